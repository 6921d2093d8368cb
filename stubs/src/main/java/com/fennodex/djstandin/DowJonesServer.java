// Stands in for the Dow Jones card services host: its CreditCardService and ACPTokenService web services and
// its hosted card-capture (ACP) page. It keeps in memory, per consumer (the site) and customer, the cards
// captured on the page, each under a token that keeps the card's last four digits; an ACP session is opened
// with a token for a known customer and lasts until released. What it doesn't know it refuses with a fault.
package com.fennodex.djstandin;

import WebContent.wsdl.com.dowjones.util.CC.CreditCardService.CreditCardService;

import com.dowjones.util.CC.AllCardInfo;
import com.dowjones.util.acp.ACPToken;
import com.fennodex.standin.CardNumbers;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.apache.axis.AxisFault;

import wsdl.com.dowjones.util.acp.ACPTokenService.ACPTokenService;

public class DowJonesServer implements CreditCardService, ACPTokenService {

  private static Map _theServers = new HashMap();

  private Map _theCustomers = new HashMap();  // consumer/customer -> Map of card token -> String[] {brand, expiry}
  private Map _theSessions = new HashMap();   // ACP token -> ACPToken
  private long _theLastCardNumber = 0;

  /** The server of the host of aURL (its services and its ACP page share one host). */
  public static synchronized DowJonesServer at(URL aURL) {
    String aHost = aURL.getProtocol() + "://" + aURL.getAuthority();
    DowJonesServer aServer = (DowJonesServer) _theServers.get(aHost);
    if (aServer == null) {
      aServer = new DowJonesServer();
      _theServers.put(aHost, aServer);
    }
    return aServer;
  }

  private Map getCards(String aConsumerId, String aCustomerId) throws AxisFault {
    Map theCards = (Map) _theCustomers.get(aConsumerId + "/" + aCustomerId);
    if (theCards == null) {
      throw new AxisFault("Unknown customer " + aCustomerId + " of consumer " + aConsumerId);
    }
    return theCards;
  }

  public synchronized String addCustomer(String aConsumerId, String aCustomerId, String aName, String anEmail) throws AxisFault {
    String aKey = aConsumerId + "/" + aCustomerId;
    if (_theCustomers.containsKey(aKey)) {
      throw new AxisFault("Customer " + aCustomerId + " already exists");
    }
    _theCustomers.put(aKey, new HashMap());
    return "added";
  }

  public synchronized AllCardInfo getCardInfo(String aConsumerId, String aCustomerId, String aToken) throws AxisFault {
    String[] aCard = (String[]) getCards(aConsumerId, aCustomerId).get(aToken);
    if (aCard == null) {
      return new AllCardInfo("Card not found", "", "", "");
    }
    return new AllCardInfo("success", aCard[0], aCard[1], aToken.substring(0, aToken.length() - 4).replaceAll(".", "x")
        + aToken.substring(aToken.length() - 4));
  }

  public synchronized String deleteCard(String aConsumerId, String aCustomerId, String aToken) throws AxisFault {
    return (getCards(aConsumerId, aCustomerId).remove(aToken) == null) ? "Card not found" : "deleted";
  }

  public synchronized String getACPToken(ACPToken aRequest) throws AxisFault {
    getCards(aRequest.getConsumerID(), aRequest.getCustomerID());
    if (!"add".equals(aRequest.getActionType())) {
      throw new AxisFault("Unsupported ACP action " + aRequest.getActionType());
    }
    String anACPToken = UUID.randomUUID().toString();
    _theSessions.put(anACPToken, aRequest);
    return anACPToken;
  }

  public synchronized void releaseACPToken(String anACPToken) throws AxisFault {
    if (_theSessions.remove(anACPToken) == null) {
      throw new AxisFault("Unknown ACP token " + anACPToken);
    }
  }

  /**
   * The hosted ACP page: the customer of the session enters a card number and its expiry ("MM/yyyy").
   * @return the token the card is kept under
   */
  public synchronized String captureCard(String anACPToken, String aCardNumber, String anExpiration) throws AxisFault {
    ACPToken aSession = (ACPToken) _theSessions.get(anACPToken);
    if (aSession == null) {
      throw new AxisFault("Unknown ACP token " + anACPToken);
    }
    String aBrand = getBrand(aCardNumber);
    if (aBrand == null || !anExpiration.matches("(0[1-9]|1[0-2])/\\d{4}")) {
      throw new AxisFault("Card number or expiry not accepted");
    }
    String aToken = "9" + String.format("%011d", ++_theLastCardNumber) + aCardNumber.substring(aCardNumber.length() - 4);
    getCards(aSession.getConsumerID(), aSession.getCustomerID()).put(aToken, new String[] { aBrand, anExpiration });
    return aToken;
  }

  /** The brand of a card number that passes the Luhn check, or null. */
  private static String getBrand(String aCardNumber) {
    if (!CardNumbers.isValid(aCardNumber)) {
      return null;
    }
    if (aCardNumber.startsWith("4")) {
      return "Visa";
    } else if (aCardNumber.matches("5[1-5].*")) {
      return "MasterCard";
    } else if (aCardNumber.matches("3[47].*")) {
      return "American Express";
    } else if (aCardNumber.matches("(6011|65).*")) {
      return "Discover";
    } else if (aCardNumber.matches("35.*")) {
      return "JCB";
    } else if (aCardNumber.matches("3[068].*")) {
      return "Diners Club";
    }
    return null;
  }
}
