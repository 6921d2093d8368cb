// Stands in for the Axis-generated locator of the Dow Jones ACPTokenService: the client of the service at
// an endpoint is the Dow Jones stand-in server of that endpoint's host.
package wsdl.com.dowjones.util.acp.ACPTokenService;

import com.fennodex.djstandin.DowJonesServer;

public class ACPTokenServiceServiceLocator {

  public ACPTokenService getACPTokenService(java.net.URL portAddress) {
    return DowJonesServer.at(portAddress);
  }
}
