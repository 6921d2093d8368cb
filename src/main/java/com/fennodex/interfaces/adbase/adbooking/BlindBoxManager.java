/*
 * Asks the blind-box service, reached through the shared OrbManager, for a free blind box for a
 * customer.
 */
package com.fennodex.interfaces.adbase.adbooking;

import com.fennodex.corba.AdbaseIF.CoAd;
import com.fennodex.corba.AdbaseIF.CoDateTime_s;
import com.fennodex.corba.AdbaseServiceIF.CoBlindBoxServices;
import com.fennodex.interfaces.adbase.util.CorbaDateConverter;
import com.fennodex.interfaces.adbase.util.OrbManager;

import java.util.GregorianCalendar;

public class BlindBoxManager
{
  private CoAd corbaAd;
  private OrbManager _theOrbManager;

  public BlindBoxManager(OrbManager aOrbManager)
  {
    _theOrbManager = aOrbManager;
  }

  /**
   * Converts the expiry date to the CORBA date struct and passes it with the other arguments to
   * FindFreeBlindBox. It returns that service's integer result unchanged; exceptions from the call
   * are not caught here.
   */
  public int getNewBlindBox(int aCustomerId, int aBlindBoxTypeId, GregorianCalendar anExpireDate, boolean isMailBack, String aAttentionStr)
  {
    int retval = 0;

    CoBlindBoxServices aBlindBoxServices = _theOrbManager.getCoBlindBoxServices();

    CoDateTime_s aCorbaExpireDate = CorbaDateConverter.convertGregorian2Corba(anExpireDate);

    retval = aBlindBoxServices.FindFreeBlindBox(aCustomerId, aBlindBoxTypeId, aCorbaExpireDate, isMailBack, aAttentionStr);

    return retval;
  }
}
