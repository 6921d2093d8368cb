// Stands in for the Axis-generated locator of the Dow Jones CreditCardService: the client of the service at
// an endpoint is the Dow Jones stand-in server of that endpoint's host.
package WebContent.wsdl.com.dowjones.util.CC.CreditCardService;

import com.fennodex.djstandin.DowJonesServer;

public class CreditCardServiceServiceLocator {

  public CreditCardService getCreditCardService(java.net.URL portAddress) {
    return DowJonesServer.at(portAddress);
  }
}
