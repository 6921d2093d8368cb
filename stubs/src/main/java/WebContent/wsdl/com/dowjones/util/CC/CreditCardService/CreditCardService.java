// Stands in for the Axis-generated port type of the Dow Jones CreditCardService web service.
package WebContent.wsdl.com.dowjones.util.CC.CreditCardService;

import com.dowjones.util.CC.AllCardInfo;

public interface CreditCardService extends java.rmi.Remote {

  public AllCardInfo getCardInfo(String consumerId, String customerId, String token) throws java.rmi.RemoteException;

  public String addCustomer(String consumerId, String customerId, String name, String email) throws java.rmi.RemoteException;

  public String deleteCard(String consumerId, String customerId, String token) throws java.rmi.RemoteException;
}
