// Stands in for the Adbase server's blind-box service (CoBlindBoxServices): reserves the lowest free box number
// of a box type (the numbers of each type come from BB_BLIND_BOX_TYPE) and keeps the reservations in memory.
package com.fennodex.adbasestandin;

import com.fennodex.corba.AdbaseIF.CoDateTime_s;

import java.util.HashMap;
import java.util.Map;

public class BlindBoxServices {

  /** Reserved box number -> its reservation {customer id, expire date, mail back, attention}. */
  private Map _theReservations = new HashMap();

  /** The box number reserved for the customer, or 0 when the type is unknown or all its boxes are taken. */
  public synchronized int FindFreeBlindBox(int aCustomerId, int aBlindBoxTypeId, CoDateTime_s aExpire, boolean aMailBack,
      String aAttention) {
    Object[] aType = ConfigurationTables.queryRow("SELECT FIRST_BOX_NUMBER, LAST_BOX_NUMBER FROM BB_BLIND_BOX_TYPE "
        + "WHERE BOX_TYPE_ID = ?", new Object[] { Integer.valueOf(aBlindBoxTypeId) });
    if (aType == null) {
      return 0;
    }
    for (int aBox = ConfigurationTables.number(aType[0]); aBox <= ConfigurationTables.number(aType[1]); aBox++) {
      if (!_theReservations.containsKey(Integer.valueOf(aBox))) {
        _theReservations.put(Integer.valueOf(aBox),
            new Object[] { Integer.valueOf(aCustomerId), aExpire, Boolean.valueOf(aMailBack), aAttention });
        return aBox;
      }
    }
    return 0;
  }
}
