// Stands in for the Adbase server's system node manager (CoSystemNodeManager): it hands out the node's
// service references and tells its load, the number of clients it has served.
package com.fennodex.adbasestandin;

import com.fennodex.corba.AdbaseConfigurationIF.CoAdbaseConfiguration;
import com.fennodex.corba.AdbaseConfigurationIF.CoAdbaseConfigurationHolder;
import com.fennodex.corba.AdbaseIF.CoAdOrderFactory;
import com.fennodex.corba.AdbaseIF.CoAdOrderFactoryHolder;
import com.fennodex.corba.AdbaseIF.CoBankAccountFactory;
import com.fennodex.corba.AdbaseIF.CoBankAccountFactoryHolder;
import com.fennodex.corba.AdbaseIF.CoCreditCardFactory;
import com.fennodex.corba.AdbaseIF.CoCreditCardFactoryHolder;
import com.fennodex.corba.AdbaseIF.CoCustomerFactory;
import com.fennodex.corba.AdbaseIF.CoCustomerFactoryHolder;
import com.fennodex.corba.AdbaseIF.CoUserLoginManager;
import com.fennodex.corba.AdbaseIF.CoUserLoginManagerHolder;
import com.fennodex.corba.AdbaseImageIF.CoImageManager;
import com.fennodex.corba.AdbaseImageIF.CoImageManagerHolder;
import com.fennodex.corba.AdbaseImageIF.CoJPEGImageCreator;
import com.fennodex.corba.AdbaseImageIF.CoJPEGImageCreatorHolder;
import com.fennodex.corba.AdbaseRatingServiceIF.CoOrderRater;
import com.fennodex.corba.AdbaseRatingServiceIF.CoOrderRaterHolder;
import com.fennodex.corba.AdbaseServiceIF.CoBlindBoxServices;
import com.fennodex.corba.AdbaseServiceIF.CoBlindBoxServicesHolder;
import com.fennodex.corba.AdbaseServiceIF.CoCustomerAddress;
import com.fennodex.corba.AdbaseServiceIF.CoCustomerAddressHolder;

import java.net.InetAddress;

import org.omg.CORBA.StringHolder;

public class NodeManager {

  private String _theNodeName;
  private String _theInstanceName;
  private int _theClientCount = 0;
  private CoCustomerFactory _theCustomerFactory;
  private CoAdOrderFactory _theAdOrderFactory;
  private CoUserLoginManager _theUserLoginManager;
  private CoAdbaseConfiguration _theConfiguration;
  private CoCreditCardFactory _theCreditCardFactory;
  private CoBankAccountFactory _theBankAccountFactory;
  private CoBlindBoxServices _theBlindBoxServices;
  private CoJPEGImageCreator _theJPEGImageCreator;
  private CoImageManager _theImageManager;
  private CoOrderRater _theOrderRater;
  private CoCustomerAddress _theCustomerAddress;

  public NodeManager(String aInstanceName, CoCustomerFactory aCustomerFactory, CoAdOrderFactory aAdOrderFactory,
      CoUserLoginManager aUserLoginManager, CoAdbaseConfiguration aConfiguration, CoCreditCardFactory aCreditCardFactory,
      CoBankAccountFactory aBankAccountFactory, CoBlindBoxServices aBlindBoxServices, CoJPEGImageCreator aJPEGImageCreator,
      CoImageManager aImageManager, CoOrderRater aOrderRater, CoCustomerAddress aCustomerAddress) {
    _theNodeName = InetAddress.getLoopbackAddress().getHostName();
    _theInstanceName = aInstanceName;
    _theCustomerFactory = aCustomerFactory;
    _theAdOrderFactory = aAdOrderFactory;
    _theUserLoginManager = aUserLoginManager;
    _theConfiguration = aConfiguration;
    _theCreditCardFactory = aCreditCardFactory;
    _theBankAccountFactory = aBankAccountFactory;
    _theBlindBoxServices = aBlindBoxServices;
    _theJPEGImageCreator = aJPEGImageCreator;
    _theImageManager = aImageManager;
    _theOrderRater = aOrderRater;
    _theCustomerAddress = aCustomerAddress;
  }

  public String getNodeName() {
    return _theNodeName;
  }

  public synchronized int GetCurrentLoad() {
    return _theClientCount;
  }

  public synchronized void GetServices(StringHolder aNodeName, StringHolder aInstanceName,
      CoCustomerFactoryHolder aCustomerFactory, CoAdOrderFactoryHolder aAdOrderFactory,
      CoUserLoginManagerHolder aUserLoginManager, CoAdbaseConfigurationHolder aConfiguration,
      CoCreditCardFactoryHolder aCreditCardFactory, CoBankAccountFactoryHolder aBankAccountFactory,
      CoBlindBoxServicesHolder aBlindBoxServices, CoJPEGImageCreatorHolder aJPEGImageCreator,
      CoImageManagerHolder aImageManager, CoOrderRaterHolder aOrderRater, CoCustomerAddressHolder aCustomerAddress) {
    _theClientCount++;
    aNodeName.value = _theNodeName;
    aInstanceName.value = _theInstanceName;
    aCustomerFactory.value = _theCustomerFactory;
    aAdOrderFactory.value = _theAdOrderFactory;
    aUserLoginManager.value = _theUserLoginManager;
    aConfiguration.value = _theConfiguration;
    aCreditCardFactory.value = _theCreditCardFactory;
    aBankAccountFactory.value = _theBankAccountFactory;
    aBlindBoxServices.value = _theBlindBoxServices;
    aJPEGImageCreator.value = _theJPEGImageCreator;
    aImageManager.value = _theImageManager;
    aOrderRater.value = _theOrderRater;
    aCustomerAddress.value = _theCustomerAddress;
  }
}
