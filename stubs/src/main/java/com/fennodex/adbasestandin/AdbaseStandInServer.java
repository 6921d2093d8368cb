// Stands in for the Adbase server (one node of the Adbase cluster), which can't be had: a JacORB server on
// 127.0.0.1 that serves the com.fennodex.corba interfaces and writes the cluster configuration file that
// AdbaseServiceSelector reads. Each service is a small handler class; an operation its handler lacks raises
// NO_IMPLEMENT.
package com.fennodex.adbasestandin;

import com.fennodex.corba.AdbaseConfigurationIF.CoAdbaseConfigurationHelper;
import com.fennodex.corba.AdbaseConfigurationIF.CoAdbaseConfigurationOperations;
import com.fennodex.corba.AdbaseIF.CoAdOrderFactoryHelper;
import com.fennodex.corba.AdbaseIF.CoAdOrderFactoryOperations;
import com.fennodex.corba.AdbaseIF.CoBankAccountFactoryHelper;
import com.fennodex.corba.AdbaseIF.CoBankAccountFactoryOperations;
import com.fennodex.corba.AdbaseIF.CoCreditCardFactoryHelper;
import com.fennodex.corba.AdbaseIF.CoCreditCardFactoryOperations;
import com.fennodex.corba.AdbaseIF.CoCustomer;
import com.fennodex.corba.AdbaseIF.CoCustomerFactoryHelper;
import com.fennodex.corba.AdbaseIF.CoCustomerFactoryOperations;
import com.fennodex.corba.AdbaseIF.CoUserLoginManagerHelper;
import com.fennodex.corba.AdbaseIF.CoUserLoginManagerOperations;
import com.fennodex.corba.AdbaseImageIF.CoImageManagerHelper;
import com.fennodex.corba.AdbaseImageIF.CoImageManagerOperations;
import com.fennodex.corba.AdbaseImageIF.CoJPEGImageCreatorHelper;
import com.fennodex.corba.AdbaseImageIF.CoJPEGImageCreatorOperations;
import com.fennodex.corba.AdbaseRatingServiceIF.CoOrderRaterHelper;
import com.fennodex.corba.AdbaseRatingServiceIF.CoOrderRaterOperations;
import com.fennodex.corba.AdbaseServiceIF.CoBlindBoxServicesHelper;
import com.fennodex.corba.AdbaseServiceIF.CoBlindBoxServicesOperations;
import com.fennodex.corba.AdbaseServiceIF.CoCustomerAddressHelper;
import com.fennodex.corba.AdbaseServiceIF.CoCustomerAddressOperations;
import com.fennodex.corba.AdbaseSystemManagerIF.CoSystemNodeManagerOperations;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Properties;
import java.util.ResourceBundle;

import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.Servant;

public class AdbaseStandInServer {

  public static final String INSTANCE_NAME = "AdbaseStandIn";

  private ORB _theOrb;
  private POA _thePOA;
  private File _theClusterFile;
  private CustomerFactory _theCustomerFactory = new CustomerFactory(this);
  private CreditCardFactory _theCreditCardFactory = new CreditCardFactory(this);
  private ImageManager _theImageManager = new ImageManager();
  private JPEGImageCreator _theJPEGImageCreator = new JPEGImageCreator(_theImageManager);

  /** Starts a node on 127.0.0.1 (aPort 0: any free port) and writes the cluster configuration file. */
  public static AdbaseStandInServer start(int aPort) throws Exception {
    AdbaseStandInServer aServer = new AdbaseStandInServer();
    aServer.init(aPort);
    return aServer;
  }

  public static void main(String[] args) throws Exception {
    AdbaseStandInServer aServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
    System.out.println("Adbase stand-in server running; cluster file " + aServer._theClusterFile.getAbsolutePath());
    aServer._theOrb.run();
  }

  private void init(int aPort) throws Exception {
    System.setProperty("java.awt.headless", "true");
    Properties aProperties = new Properties();
    aProperties.put("org.omg.CORBA.ORBClass", "org.jacorb.orb.ORB");
    aProperties.put("org.omg.CORBA.ORBSingletonClass", "org.jacorb.orb.ORBSingleton");
    aProperties.put("OAIAddr", "127.0.0.1");
    if (aPort > 0) {
      aProperties.put("OAPort", Integer.toString(aPort));
    }
    _theOrb = ORB.init((String[]) null, aProperties);
    _thePOA = POAHelper.narrow(_theOrb.resolve_initial_references("RootPOA"));
    _thePOA.the_POAManager().activate();

    NodeManager aNodeManager = new NodeManager(INSTANCE_NAME,
        CoCustomerFactoryHelper.narrow(activate(CoCustomerFactoryOperations.class, _theCustomerFactory)),
        CoAdOrderFactoryHelper.narrow(activate(CoAdOrderFactoryOperations.class, new AdOrderFactory(this))),
        CoUserLoginManagerHelper.narrow(activate(CoUserLoginManagerOperations.class, new UserLoginManager(this))),
        CoAdbaseConfigurationHelper.narrow(activate(CoAdbaseConfigurationOperations.class, new AdbaseConfiguration(this))),
        CoCreditCardFactoryHelper.narrow(activate(CoCreditCardFactoryOperations.class, _theCreditCardFactory)),
        CoBankAccountFactoryHelper.narrow(activate(CoBankAccountFactoryOperations.class, new BankAccountFactory(this))),
        CoBlindBoxServicesHelper.narrow(activate(CoBlindBoxServicesOperations.class, new BlindBoxServices())),
        CoJPEGImageCreatorHelper.narrow(activate(CoJPEGImageCreatorOperations.class, _theJPEGImageCreator)),
        CoImageManagerHelper.narrow(activate(CoImageManagerOperations.class, _theImageManager)),
        CoOrderRaterHelper.narrow(activate(CoOrderRaterOperations.class, new OrderRater())),
        CoCustomerAddressHelper.narrow(activate(CoCustomerAddressOperations.class, new Object())));
    org.omg.CORBA.Object aNodeManagerRef = activate(CoSystemNodeManagerOperations.class, aNodeManager);

    // the node's line of the cluster configuration file: node name and its node manager's reference
    _theClusterFile = new File(ResourceBundle.getBundle("MactiveProperties").getString("ClusterConfigurationFile"));
    if (_theClusterFile.getAbsoluteFile().getParentFile() != null) {
      _theClusterFile.getAbsoluteFile().getParentFile().mkdirs();
    }
    FileWriter aWriter = new FileWriter(_theClusterFile);
    aWriter.write(aNodeManager.getNodeName() + " " + _theOrb.object_to_string(aNodeManagerRef) + "\n");
    aWriter.close();
  }

  /**
   * Serves aHandler as an object of the IDL interface whose XOperations is given: the generated XPOATie
   * calls a proxy of XOperations, which calls aHandler's public method of the same name and parameter types.
   */
  public org.omg.CORBA.Object activate(Class aOperations, final Object aHandler) throws Exception {
    Object aDelegate = Proxy.newProxyInstance(aOperations.getClassLoader(), new Class[] { aOperations },
        new InvocationHandler() {
          public Object invoke(Object aProxy, Method aMethod, Object[] aArgs) throws Throwable {
            if (aMethod.getDeclaringClass() == Object.class) {
              return aMethod.invoke(aHandler, aArgs);
            }
            Method aTarget;
            try {
              aTarget = aHandler.getClass().getMethod(aMethod.getName(), aMethod.getParameterTypes());
            } catch (NoSuchMethodException e) {
              throw new NO_IMPLEMENT(aMethod.getName() + " is not served by the Adbase stand-in yet");
            }
            try {
              return aTarget.invoke(aHandler, aArgs);
            } catch (InvocationTargetException e) {
              throw e.getCause();
            }
          }
        });
    String aTieName = aOperations.getName().replaceFirst("Operations$", "POATie");
    Servant aServant = (Servant) Class.forName(aTieName).getConstructor(aOperations).newInstance(aDelegate);
    return _thePOA.servant_to_reference(aServant);
  }

  /** Ends the object's service (a deleted ad or run schedule): its reference no longer exists. */
  public void deactivate(org.omg.CORBA.Object aReference) throws Exception {
    _thePOA.deactivate_object(_thePOA.reference_to_id(aReference));
  }

  /** The customer with that account number as the node's customer service has it, or null. */
  public CoCustomer findCustomer(String aAccountNumber) {
    try {
      return _theCustomerFactory.serve(findCustomerRecord(aAccountNumber));
    } catch (Exception e) {
      return null;
    }
  }

  /** The stored customer with that account number, or null; no customer object is served for it. */
  public CustomerFactory.Record findCustomerRecord(String aAccountNumber) {
    return aAccountNumber.length() == 0 ? null : _theCustomerFactory.findByAccountNumber(aAccountNumber);
  }

  /** Does the node's card service have a card with that id? */
  public boolean creditCardExists(String aCardId) {
    return _theCreditCardFactory.has(aCardId);
  }

  /** The node's customer store (the other services look up customers here). */
  public CustomerFactory getCustomerFactory() {
    return _theCustomerFactory;
  }

  /** The node's store of uploaded images. */
  public ImageManager getImageManager() {
    return _theImageManager;
  }

  /** The node's ad renderer. */
  public JPEGImageCreator getJPEGImageCreator() {
    return _theJPEGImageCreator;
  }

  /** Stops the node and removes its cluster configuration file. */
  public void stop() {
    _theOrb.shutdown(true);
    _theClusterFile.delete();
  }
}
