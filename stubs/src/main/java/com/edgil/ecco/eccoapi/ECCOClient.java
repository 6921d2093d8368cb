// Stands in for Edgil's ECCO client API (com.edgil.ecco.eccoapi.ECCOClient) together with the ECCO tokenisation
// server behind it, kept in memory. The properties file a client is made with gives the keystore settings that
// certifyECCO checks the passwords and alias against (ecco.keystore.password, ecco.key.password, ecco.key.alias)
// and the logons the stand-in server knows, per application ("<application>.logon.<user>=<password>").
// A valid card number (Luhn) with a valid expiry gets a token of its own length that keeps its last four
// digits; asking again for the same number gives the same token with status 352.
package com.edgil.ecco.eccoapi;

import com.fennodex.standin.CardNumbers;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class ECCOClient {

  private static final int OK = 0;
  private static final int NOT_CERTIFIED = 100;
  private static final int LOGON_REFUSED = 101;
  private static final int NOT_LOGGED_ON = 102;
  private static final int INVALID_ACCOUNT_NUMBER = 200;
  private static final int INVALID_EXPIRATION = 201;
  private static final int TOKEN_EXISTS = 352;

  private static Properties _theKeystoreSettings = null;  // of the last client made
  private static boolean _theCertifiedFlag = false;
  private static Map _theTokens = new HashMap();          // card number -> token
  private static long _theLastToken = 0;

  private String _theApplication;
  private Properties _theSettings = new Properties();
  private boolean _theLoggedOnFlag = false;
  private String _theStatusMessage = "";

  public ECCOClient(String anApplication, String aPropertiesFilePath) {
    _theApplication = anApplication;
    try {
      FileInputStream aStream = new FileInputStream(aPropertiesFilePath);
      _theSettings.load(aStream);
      aStream.close();
    } catch (IOException e) {
      _theStatusMessage = "Cannot read " + aPropertiesFilePath;
    }
    synchronized (ECCOClient.class) {
      _theKeystoreSettings = _theSettings;
      _theCertifiedFlag = false;
    }
  }

  public static synchronized int certifyECCO(char[] aStorePassword, char[] aKeyPassword, char[] anAlias) {
    _theCertifiedFlag = _theKeystoreSettings != null
        && Arrays.equals(aStorePassword, _theKeystoreSettings.getProperty("ecco.keystore.password", "").toCharArray())
        && Arrays.equals(aKeyPassword, _theKeystoreSettings.getProperty("ecco.key.password", "").toCharArray())
        && Arrays.equals(anAlias, _theKeystoreSettings.getProperty("ecco.key.alias", "").toCharArray());
    return _theCertifiedFlag ? OK : NOT_CERTIFIED;
  }

  public int logon(String aUser, String aPassword) {
    if (!_theCertifiedFlag) {
      return status(NOT_CERTIFIED, "ECCO client not certified");
    }
    String aKnownPassword = _theSettings.getProperty(_theApplication + ".logon." + aUser);
    _theLoggedOnFlag = aKnownPassword != null && aKnownPassword.equals(aPassword);
    return _theLoggedOnFlag ? status(OK, "") : status(LOGON_REFUSED, "Logon refused for " + aUser);
  }

  /** Tokenises the card of aData and puts the token in it; what the flag asks for isn't known (callers pass false). */
  public int requestCreateToken(CardholderData aData, boolean aFlag) {
    if (!_theLoggedOnFlag) {
      return status(NOT_LOGGED_ON, "Not logged on");
    }
    String aNumber = aData.getAccountNumber();
    if (!CardNumbers.isValid(aNumber)) {
      return status(INVALID_ACCOUNT_NUMBER, "Invalid account number");
    }
    if (aData.getExpirationMonth() == null || !aData.getExpirationMonth().matches("0[1-9]|1[0-2]")
        || aData.getExpirationYear() == null || !aData.getExpirationYear().matches("\\d{2}")) {
      return status(INVALID_EXPIRATION, "Invalid expiration date");
    }
    synchronized (ECCOClient.class) {
      String aToken = (String) _theTokens.get(aNumber);
      if (aToken != null) {
        aData.setToken(aToken);
        return status(TOKEN_EXISTS, "Token already exists");
      }
      aToken = "8" + String.format("%0" + (aNumber.length() - 5) + "d", ++_theLastToken) + aNumber.substring(aNumber.length() - 4);
      _theTokens.put(aNumber, aToken);
      aData.setToken(aToken);
    }
    return status(OK, "");
  }

  public String getStatusMessage() {
    return _theStatusMessage;
  }

  private int status(int aStatus, String aMessage) {
    _theStatusMessage = aMessage;
    return aStatus;
  }
}
