// Stands in for the Axis-generated port type of the Dow Jones ACPTokenService web service.
package wsdl.com.dowjones.util.acp.ACPTokenService;

import com.dowjones.util.acp.ACPToken;

public interface ACPTokenService extends java.rmi.Remote {

  public String getACPToken(ACPToken token) throws java.rmi.RemoteException;

  public void releaseACPToken(String token) throws java.rmi.RemoteException;
}
