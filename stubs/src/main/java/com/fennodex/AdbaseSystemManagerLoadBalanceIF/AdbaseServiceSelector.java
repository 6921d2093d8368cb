// Stands in for Adbase's AdbaseServiceSelector (its client-side load balancer, which can't be had): it reads
// the cluster configuration file (one line per node: node name, then the stringified reference of the node's
// CoSystemNodeManager), resolves each node manager and takes the services of the least loaded node.
package com.fennodex.AdbaseSystemManagerLoadBalanceIF;

import com.fennodex.corba.AdbaseConfigurationIF.CoAdbaseConfigurationHolder;
import com.fennodex.corba.AdbaseIF.CoAdOrderFactoryHolder;
import com.fennodex.corba.AdbaseIF.CoBankAccountFactoryHolder;
import com.fennodex.corba.AdbaseIF.CoCreditCardFactoryHolder;
import com.fennodex.corba.AdbaseIF.CoCustomerFactoryHolder;
import com.fennodex.corba.AdbaseIF.CoUserLoginManagerHolder;
import com.fennodex.corba.AdbaseImageIF.CoImageManagerHolder;
import com.fennodex.corba.AdbaseImageIF.CoJPEGImageCreatorHolder;
import com.fennodex.corba.AdbaseRatingServiceIF.CoOrderRaterHolder;
import com.fennodex.corba.AdbaseServiceIF.CoBlindBoxServicesHolder;
import com.fennodex.corba.AdbaseServiceIF.CoCustomerAddressHolder;
import com.fennodex.corba.AdbaseSystemManagerIF.CoSystemNodeManager;
import com.fennodex.corba.AdbaseSystemManagerIF.CoSystemNodeManagerHelper;
import com.fennodex.corba.AdbaseSystemManagerIF.CoSystemNodeManagerHolder;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.omg.CORBA.ORB;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.SystemException;

public class AdbaseServiceSelector {

  private Map _theNodeManagers = new LinkedHashMap();  // node name -> CoSystemNodeManager

  public AdbaseServiceSelector(ORB aOrb, String aClusterConfigFile) {
    try {
      BufferedReader aReader = new BufferedReader(new FileReader(aClusterConfigFile));
      String aLine;
      while ((aLine = aReader.readLine()) != null) {
        String[] aFields = aLine.trim().split("\\s+");
        if (aFields.length != 2) {
          continue;
        }
        try {
          _theNodeManagers.put(aFields[0], CoSystemNodeManagerHelper.narrow(aOrb.string_to_object(aFields[1])));
        } catch (SystemException e) {
          System.err.println("AdbaseServiceSelector: node " + aFields[0] + " is not reachable: " + e);
        }
      }
      aReader.close();
    } catch (IOException e) {
      System.err.println("AdbaseServiceSelector: cannot read the cluster configuration file " + aClusterConfigFile);
    }
  }

  public boolean isInitialized() {
    return !_theNodeManagers.isEmpty();
  }

  public boolean GetServicesForLeastLoadedHost(StringHolder aHostName, StringHolder aInstanceName,
      CoCustomerFactoryHolder aCustomerFactory, CoAdOrderFactoryHolder aAdOrderFactory,
      CoUserLoginManagerHolder aUserLoginManager, CoAdbaseConfigurationHolder aConfiguration,
      CoCreditCardFactoryHolder aCreditCardFactory, CoBankAccountFactoryHolder aBankAccountFactory,
      CoBlindBoxServicesHolder aBlindBoxServices, CoJPEGImageCreatorHolder aJPEGImageCreator,
      CoImageManagerHolder aImageManager, CoOrderRaterHolder aOrderRater, CoCustomerAddressHolder aCustomerAddress,
      CoSystemNodeManagerHolder aNodeManager) {
    CoSystemNodeManager aLeastLoaded = null;
    int aLeastLoad = Integer.MAX_VALUE;
    for (Iterator iter = _theNodeManagers.values().iterator(); iter.hasNext(); ) {
      CoSystemNodeManager aCandidate = (CoSystemNodeManager) iter.next();
      try {
        int aLoad = aCandidate.GetCurrentLoad();
        if (aLoad < aLeastLoad) {
          aLeastLoad = aLoad;
          aLeastLoaded = aCandidate;
        }
      } catch (SystemException e) {
        System.err.println("AdbaseServiceSelector: a node manager did not answer: " + e);
      }
    }
    if (aLeastLoaded == null) {
      return false;
    }
    aLeastLoaded.GetServices(aHostName, aInstanceName, aCustomerFactory, aAdOrderFactory, aUserLoginManager,
        aConfiguration, aCreditCardFactory, aBankAccountFactory, aBlindBoxServices, aJPEGImageCreator, aImageManager,
        aOrderRater, aCustomerAddress);
    aNodeManager.value = aLeastLoaded;
    return true;
  }

  public CoSystemNodeManager LookupSystemNodeManager(String aNodeName) {
    return (CoSystemNodeManager) _theNodeManagers.get(aNodeName);
  }

  public void ReleaseCorbaResources() {
    for (Iterator iter = _theNodeManagers.values().iterator(); iter.hasNext(); ) {
      ((CoSystemNodeManager) iter.next())._release();
    }
    _theNodeManagers.clear();
  }
}
