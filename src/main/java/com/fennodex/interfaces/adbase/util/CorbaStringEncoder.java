package com.fennodex.interfaces.adbase.util;

import java.io.UnsupportedEncodingException;
import java.util.ResourceBundle;

/**
 * Class CorbaStringEncoder This class handles the conversion of strings that must be passed back and
 * forth between the browser and AdBase.
 */
public class CorbaStringEncoder {
  /**
   * This method encodes a string received from the browser to prepare it to be used in a call to
   * AdBase.
   */
  public static String encodeCorbaString(String value) {
    // Takes the string's bytes in the "from" charset and reads them back as the "to" charset. With
    // both set to ISO-8859-1 the text is unchanged. With from UTF-8 and to ISO-8859-1, "é" becomes
    // the bytes C3 A9 and reads as "Ã©".
    String encodedString = value;
    boolean useEncoding = useCharsetEncoding();

    if (encodedString != null && useEncoding) {
      String fromCharsetEncoding = getFromCharsetEncoding();
      String toCharsetEncoding = getToCharsetEncoding();
      try {
        byte[] encodingBytes = value.getBytes(fromCharsetEncoding);
        encodedString = new String(encodingBytes,toCharsetEncoding);
      } catch (UnsupportedEncodingException e) {
        // On an unknown charset name the input is returned unchanged.
        encodedString = value;
        System.err.println("Caught UnsupportedEncodingException on getBytes() for encoding: "
            + fromCharsetEncoding);
        System.err.println("Message was: " + e.getMessage());
        System.err.println("Stack trace follows:");
        e.printStackTrace();
      }
    }

    return encodedString;
  }

  /**
   * This method translates a string received from AdBase so it will display correctly in the
   * browser.
   */
  public static String unEncodeCorbaString(String value) {
    // The inverse of encodeCorbaString. It restores the text exactly when every byte value maps to
    // a character in the "to" charset, as in ISO-8859-1.
    String unEncodedString = value;
    boolean useEncoding = useCharsetEncoding();

    if (unEncodedString != null && useEncoding) {
      String fromCharsetEncoding = getFromCharsetEncoding();
      String toCharsetEncoding = getToCharsetEncoding();
      try {
        byte[] encodingBytes = value.getBytes(toCharsetEncoding);
        unEncodedString = new String(encodingBytes,fromCharsetEncoding);
      } catch (UnsupportedEncodingException e) {
        unEncodedString = value;
        System.err.println("Caught UnsupportedEncodingException on getBytes() for encoding: "
            + toCharsetEncoding);
        System.err.println("Message was: " + e.getMessage());
        System.err.println("Stack trace follows:");
        e.printStackTrace();
      }
    }

    return unEncodedString;
  }

  public static boolean useCharsetEncoding() {
    // getBundle is outside the try, so a missing WebBaseProperties bundle throws
    // MissingResourceException to the caller.
    ResourceBundle resources = ResourceBundle.getBundle("WebBaseProperties");
    String useCharsetEncoding = null;
    boolean aUseCharsetEncodingFlag = false;

    // If USE_CHARSET_ENCODING is not set or not set to "true" then we do not use charset
    // conversion and so just return passed in value.
    try {
      // Only "true", in any case, turns conversion on. A missing key throws
      // MissingResourceException, which is caught and leaves the flag false.
      useCharsetEncoding = resources.getString("App.UseCharsetEncoding");

      if (useCharsetEncoding != null) {
        if (useCharsetEncoding.compareToIgnoreCase("true") == 0) {
          aUseCharsetEncodingFlag = true;
        }
      }
    } catch (Exception e) {}

    return aUseCharsetEncodingFlag;
  }

  public static String getFromCharsetEncoding() {
    ResourceBundle resources = ResourceBundle.getBundle("WebBaseProperties");
    String fromCharsetEncoding = null;

    // If Encoding is not specified then ISO-8859-1 is used.
    try {
      // getString throws rather than returning null for an absent key, so the catch supplies the
      // default.
      fromCharsetEncoding = resources.getString("App.FromCharsetEncoding");

      if (fromCharsetEncoding == null) {
        fromCharsetEncoding = "ISO-8859-1";
      }
    } catch (Exception e) {
      fromCharsetEncoding = "ISO-8859-1";
    }

    return fromCharsetEncoding;
  }

  public static String getToCharsetEncoding() {
    ResourceBundle resources = ResourceBundle.getBundle("WebBaseProperties");
    String toCharsetEncoding = null;

    // If Encoding is not specified then ISO-8859-1 is used.
    try {
      toCharsetEncoding = resources.getString("App.ToCharsetEncoding");

      if (toCharsetEncoding == null) {
        toCharsetEncoding = "ISO-8859-1";
      }
    } catch (Exception e) {
      toCharsetEncoding = "ISO-8859-1";
    }

    return toCharsetEncoding;
  }
}
