package com.fennodex.interfaces.adbase.util;

import com.fennodex.AdbaseSystemManagerLoadBalanceIF.AdbaseServiceSelector;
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
import com.fennodex.corba.AdbaseSystemManagerIF.CoSystemNodeManager;
import com.fennodex.corba.AdbaseSystemManagerIF.CoSystemNodeManagerHolder;

import java.util.Properties;
import java.util.ResourceBundle;

import org.omg.CORBA.ORB;
import org.omg.CORBA.StringHolder;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

/**
 * Holds one set of CORBA service references, taken from the least loaded node that an
 * AdbaseServiceSelector picks. The ORB and the property bundle are static and shared by every
 * instance in the process. The references belong to each instance.
 */
public class OrbManager {


  /**
   * Created at most once by initOrb and cleared by shutdownOrb. An instance constructed after a
   * shutdown creates a fresh ORB.
   */
  private static ORB orb = null;
  // Static so that all OrbManager instances in the same client process
  // share a single ORB instance.

  private static ResourceBundle mactiveProperties;


  // Private class variables holding the corba
  // object references.
  private boolean orbInitStatus = false;

  private CoCustomerFactory customerFactory = null;
  private CoAdOrderFactory adOrderFactory = null;
  private CoAdbaseConfiguration adbaseConfigurationObject = null;
  private CoUserLoginManager userLoginManager = null;
  private CoJPEGImageCreator jpegImageCreator = null;
  private CoImageManager imageManager = null;
  private CoCreditCardFactory creditCardFactory = null;
  private CoBankAccountFactory bankAccountFactory = null;
  private CoBlindBoxServices blindBoxServices = null;
  private CoOrderRater adOrderRater = null;
  private CoCustomerAddress customerAddress = null;
  private CoSystemNodeManager nodeManager = null;  // the CO Object for the specific NODE MGR being connected to

  /**
   * A new selector is built on every initCorbaResources call. The node managers of the previous
   * selector are released first.
   */
  private AdbaseServiceSelector _theServiceSelector = null;

  private String ClusterConfigFileName = null;  // Property ClusterConfigurationFile

  /**
   * Empty, not null, until a lookup succeeds.
   */
  private String _theNodeName = "";
  private String _theInstanceName = "";
  /**
   * Private and assigned nowhere else, so debug output and the JacORB verbosity in initOrb change
   * only through this initial value.
   */
  private static boolean _Debug = false;



  /**
   * A failed lookup does not throw; it leaves getOrbInitStatus false. A missing property bundle or
   * key does throw (MissingResourceException).
   */
  public OrbManager()  {


    if (orb == null) {
      initOrb();
    }

    if (mactiveProperties == null) {
      mactiveProperties = ResourceBundle.getBundle("MactiveProperties");
    }

    initCorbaResources();
  }



  /**
   * Synchronized so concurrent constructors cannot create two ORBs. The null check inside is the
   * one that counts; the constructor's check only avoids taking the lock.
   */
  public static synchronized void initOrb() {
    // Only create a new orb the first time we enter this
    // routine.  THis helps to ensure that there won't be multiple orbs
    // running in the same process

    if (orb == null) {

      //------------------------------------------------
      // Construct and register the ORB class implementation
      //------------------------------------------------
      Properties orbProperties = new Properties();
      // Passed as init properties, so JacORB is chosen for this ORB only, not through system
      // properties.
      orbProperties.put("org.omg.CORBA.ORBClass", "org.jacorb.orb.ORB");
      orbProperties.put("org.omg.CORBA.ORBSingletonClass", "org.jacorb.orb.ORBSingleton");
      // POA request threads are kept between 100 and 1000, with up to 500 requests queued.
      orbProperties.put("jacorb.poa.thread_pool_max", "1000");
      orbProperties.put("jacorb.poa.thread_pool_min", "100");
      orbProperties.put("jacorb.poa.queue_max", "500");


      if (_Debug == true) {
        orbProperties.put("jacorb.debug.dump_outgoing_message", "true");
        orbProperties.put("jacorb.verbosity", "5");
      } else {
        orbProperties.put("jacorb.verbosity", "0");
      }

      // No command-line arguments, so all settings come from orbProperties.
      orb = org.omg.CORBA.ORB.init((String[]) null, orbProperties);
      //------------------------------------------------
      // Activate the ROOT POA in the client software.
      //------------------------------------------------
      try {

        // A POA manager holds incoming requests until it is activated. A failure here is only
        // logged, and orb stays set, so initOrb will not try this again.
        POA poa = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));

        poa.the_POAManager().activate();
      } catch (Exception e) {
        System.err.println("Problem setting up the ROOT POA in the JAVA client software");
      }
    }

  }



  /**
   * shutdown(true) waits for pending requests. Clearing orb lets the next constructor or initOrb
   * build a new one. Existing instances keep references obtained through the old ORB.
   */
  public static synchronized void shutdownOrb() {

    if (orb != null) {
      orb.shutdown(true);
      orb = null;
    }

  }



  /**
   * Does nothing when orb is null. orbInitStatus changes only when the selector initialized.
   * Otherwise the status and the cached references keep their earlier values.
   */
  private void initCorbaResources() {

    if (_Debug == true)
      System.out.println("OrbManager::initCorbaResources(): ENTERING");

    if (orb != null) {
      // getString throws MissingResourceException if the key is absent. It is not caught here.
      ClusterConfigFileName = mactiveProperties.getString("ClusterConfigurationFile");

      if (_Debug == true)
        System.out.println("OrbManager::initCorbaResources():  Creating the AdbaseServiceSelector");

      // release the node managers of an earlier selector (a lookup that failed) before replacing it
      ReleaseAdbaseServiceNodeManagerResources();
      _theServiceSelector = new AdbaseServiceSelector(orb, ClusterConfigFileName);

      if ((_theServiceSelector != null) && _theServiceSelector.isInitialized()) {

        // The only place orbInitStatus is assigned after construction.
        orbInitStatus = initCorbaObjectRefs();

        if (_Debug == true)
          System.out.println("OrbManager::initCorbaResources(): Finished initializing the CORBA OBJECT references");

        if (orbInitStatus == false) {
          System.err.println("OrbMgr:  Could not initialize the CORBA service references");
          System.err.println("Make sure NAME SERVICE is running and there is at least one AdbaseSystemNodeManager running");
        }

      } else {
        System.err.println("OrbMgr:  The service selector was not initialized properly.");
        System.err.println("Check to make sure the file specified in 'ClusterConfigurationFile' name in MactiveProperties.properties");
        System.err.println("exists and is correct.  Also make sure NAME SERVICE is running and there is at least one AdbaseSystemNodeManager running");


      }

    }

    if (_Debug == true)
      System.out.println("OrbManager::initCorbaResources(): LEAVING");



  }

  //====================================================================================================
  //====================================================================================================

  // Method to release the connected Corba service objects

  public void ReleaseAdbaseServiceNodeManagerResources() {
    // Does nothing before the first selector exists. The released selector stays in
    // _theServiceSelector.
    if (_theServiceSelector != null) {
      _theServiceSelector.ReleaseCorbaResources();
    }
  }


  //====================================================================================================
  //====================================================================================================

  // This code calls out to ADbase services to initialize the object references for commonly used
  // remote corba objects

  private boolean initCorbaObjectRefs() {


    boolean retval = false;

    try {

      // bind to common objects
      CoCustomerFactoryHolder aCustomerFactoryHolder = new CoCustomerFactoryHolder();
      CoAdOrderFactoryHolder aAdOrderFactoryHolder = new CoAdOrderFactoryHolder();
      CoUserLoginManagerHolder aUserLoginManagerHolder = new CoUserLoginManagerHolder();
      CoAdbaseConfigurationHolder aConfigurationHolder = new CoAdbaseConfigurationHolder();
      CoCreditCardFactoryHolder aCreditCardFactoryHolder = new CoCreditCardFactoryHolder();
      CoBankAccountFactoryHolder aBankAccountFactoryHolder = new CoBankAccountFactoryHolder();
      CoBlindBoxServicesHolder aBlindBoxServicesHolder = new CoBlindBoxServicesHolder();
      CoJPEGImageCreatorHolder aJPEGImageCreatorHolder = new CoJPEGImageCreatorHolder();
      CoImageManagerHolder aCoImageManagerHolder = new CoImageManagerHolder();
      CoOrderRaterHolder aAdOrderRaterHolder = new CoOrderRaterHolder();
      CoCustomerAddressHolder  aCustomerAddressHolder = new CoCustomerAddressHolder();
      CoSystemNodeManagerHolder aNodeManagerHolder = new CoSystemNodeManagerHolder();
      StringHolder aHostNameHolder = new StringHolder();
      StringHolder aInstanceNameHolder = new StringHolder();


      if (_Debug == true)
        System.out.println("Looking up the services for the least loaded AdbaseWebServer node");


      // All fourteen out-parameters are filled by this one call. Fields are copied only when it
      // returns true, so a failed lookup leaves the references of an earlier successful one in
      // place.
      if (_theServiceSelector.GetServicesForLeastLoadedHost(
              aHostNameHolder, aInstanceNameHolder, aCustomerFactoryHolder, aAdOrderFactoryHolder,
              aUserLoginManagerHolder, aConfigurationHolder, aCreditCardFactoryHolder,
              aBankAccountFactoryHolder, aBlindBoxServicesHolder, aJPEGImageCreatorHolder, aCoImageManagerHolder, aAdOrderRaterHolder,
              aCustomerAddressHolder, aNodeManagerHolder
              )) {



        if (_Debug == true)
          System.out.println("OrbManager:  received the service references for the least loaded node");

        adOrderFactory = aAdOrderFactoryHolder.value;
        customerFactory = aCustomerFactoryHolder.value;
        adbaseConfigurationObject = aConfigurationHolder.value;
        userLoginManager = aUserLoginManagerHolder.value;
        jpegImageCreator = aJPEGImageCreatorHolder.value;
        imageManager = aCoImageManagerHolder.value;
        creditCardFactory = aCreditCardFactoryHolder.value;
        bankAccountFactory = aBankAccountFactoryHolder.value;
        blindBoxServices = aBlindBoxServicesHolder.value;
        adOrderRater = aAdOrderRaterHolder.value;
        customerAddress = aCustomerAddressHolder.value;
        nodeManager = aNodeManagerHolder.value;
        // The host name the selector chose is what getCurrentlyConnectedNodeName reports.
        _theNodeName = aHostNameHolder.value;
        _theInstanceName = aInstanceNameHolder.value;


        retval = true;

      } else {

        System.err.println("OrbManager:  Unable to resolve common CORBA object references");

      }

    } catch (Exception e) {

      // CORBA system exceptions are RuntimeExceptions and are also caught here, so any failure
      // ends as false.
      System.err.println("OrbManager: Unable to resolve common Corba object reference(s)");
      e.printStackTrace();

    }

    return retval;

  }

  /* Method that can be used to inquire whether in fact the orb reference
   * has been properly initialized.  If it hasn't, it is worth trying to
   * initialize it.
   */
  public boolean getOrbInitStatus() {
    return orbInitStatus;
  }


  /*
   * Method that will first check to see if the initial CORBA connection was established
   * IF that connection was established, then the method will just return the value
   * of the orbInitStatus which is now set and should be TRUE if everything worked
   * IF the connection was not established in either the constructor or in this method
   * then we will try to do it now.  If successful we return orbInitStatus.
   */
   public boolean checkStateAndReinitializeConnection() {

     // if we weren't initialized properly then try to reinitialize
     if (orbInitStatus == false) {
       // Builds a new selector and repeats the lookup, but never recreates the ORB. After
       // shutdownOrb this leaves the status false. Once the status is true, nothing in this class
       // sets it back to false, so later calls skip the lookup.
       initCorbaResources();  // <-- tries to reinitialize the connections

       // At this point we check again to see if it finally worked
       return getOrbInitStatus();
     }

     // if we were initialised properly... then return TRUE since we're already initialized
     return orbInitStatus;
   }


  /* The following methods can be called by user classes to obtain
   * the CORBA references that they'd like access to.
   */

  public CoCustomerFactory getCoCustomerFactory() {
    // These getters return null if no lookup has succeeded yet.
    return customerFactory;
  }

  public CoAdOrderFactory getCoAdOrderFactory() {

    return adOrderFactory;

  }

  public CoAdbaseConfiguration getCoAdbaseConfiguration() {

    return adbaseConfigurationObject;

  }


  public CoUserLoginManager getCoUserLoginManager() {

    return userLoginManager;

  }

  public CoJPEGImageCreator getCoJPEGImageCreator() {
    return jpegImageCreator;
  }


  public CoImageManager getCoImageManager() {
    return imageManager;

  }

  public CoCreditCardFactory getCoCreditCardFactory() {

    return creditCardFactory;

  }

  public CoBankAccountFactory getCoBankAccountFactory() {
    return bankAccountFactory;

  }

  public CoBlindBoxServices getCoBlindBoxServices() {
    return blindBoxServices;

  }

  public CoOrderRater getCoOrderRater() {
    return adOrderRater;
  }

  public CoCustomerAddress getCoCustomerAddress() {
    return customerAddress;

  }

  public CoSystemNodeManager getCurrentlyConnectedNodeManager() {
    return nodeManager;
  }

  /**
   * Returns an empty string before the first successful lookup.
   */
  public String getCurrentlyConnectedNodeName() {
    return _theNodeName;
  }

  public String getCurrentlyConnectedInstanceName() {
    return _theInstanceName;
  }

  /**
   * May return a node manager for a node other than the connected one.
   */
  public CoSystemNodeManager getNodeManagerForSpecificNode(String aNodeName) {
    CoSystemNodeManager aNodeManager = null;


    // Returns null for a null or empty name, or before any selector was built.
    if ((aNodeName != null) && (aNodeName.length() > 0) && (_theServiceSelector != null)) {
      aNodeManager = _theServiceSelector.LookupSystemNodeManager(aNodeName);
    }

    return aNodeManager;

  }

  /**
   * May return a selector whose initialization failed, so check isInitialized.
   */
  public AdbaseServiceSelector getServiceSelector() {

    return _theServiceSelector;
  }

}
