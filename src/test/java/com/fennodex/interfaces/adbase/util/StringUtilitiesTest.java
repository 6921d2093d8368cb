package com.fennodex.interfaces.adbase.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class StringUtilitiesTest
{
   @Test
   public void moneyAmountsInAdText()   // W5
   {
      // Taken: a space after "$" and a single decimal digit. Not taken: the comma after
      // "$1,250.00" and "555-1234", which has no symbol.
      Object[] theAmounts = new CurrencyParser().parse("Sofa $1,250.00, chair $ 99, lamp $12.5, call 555-1234");
      assertArrayEquals(new Object[] {"$1,250.00", "$ 99", "$12.5"}, theAmounts);

      // The arguments are the symbol, the thousands separator and the decimal separator; "$20" is
      // not matched by this parser.
      CurrencyParser theEuroParser = new CurrencyParser("\u20ac", ".", ",");
      assertArrayEquals(new Object[] {"\u20ac1.234,50"}, theEuroParser.parse("Bike \u20ac1.234,50 or $20"));
      // an empty symbol keeps the default
      assertArrayEquals(new Object[] {"$5"}, new CurrencyParser("", ",", ".").parse("only $5"));
   }

   @Test
   public void stringsKeptBetweenBrowserAndServer()   // W6: JacORB and the server keep Java strings
   {
      String theBrowserValue = "M\u00fcller Caf\u00e9";
      // Both directions must return the string unchanged, including non-ASCII letters.
      String theServerValue = CorbaStringEncoder.unEncodeCorbaString(theBrowserValue);
      assertEquals(theBrowserValue, theServerValue);
      assertEquals(theBrowserValue, CorbaStringEncoder.encodeCorbaString(theServerValue));
   }

   @Test
   public void browserDetection()   // W8
   {
      // The version is read as a float, 6.0 from "MSIE 6.0".
      BrowserDetector theIE = new BrowserDetector("Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1)");
      assertEquals(BrowserDetector.MSIE, theIE.getBrowserName());
      assertEquals(6.0f, theIE.getBrowserVersion(), 0.001f);
      assertEquals(BrowserDetector.WINDOWS, theIE.getBrowserPlatform());
      assertTrue(theIE.isJavascriptOK() && theIE.isCssOK() && theIE.isFileUploadOK());

      // An empty user agent gives an empty name and no capabilities.
      BrowserDetector theNone = new BrowserDetector("");
      assertEquals("", theNone.getBrowserName());
      assertFalse(theNone.isJavascriptOK());
   }

   @Test
   public void imgTagReducedToSafeAttributes()   // W9
   {
      // Only src, width, height and border survive, in tag order, each with its leading space; alt
      // and event handlers are dropped.
      String theTag = "<img alt=\"x\" src=\"/a.gif\" onclick=\"evil()\" width=\"10\" height=\"20\" border=\"0\">";
      assertEquals(" src=\"/a.gif\" width=\"10\" height=\"20\" border=\"0\"", TagStripper.strip(theTag));
      // An attribute with an unclosed quote is dropped while src is kept.
      assertEquals(" src=\"/b.gif\"", TagStripper.strip("<img src=\"/b.gif\" width=\"10>"));
   }

   @Test
   public void cardDataEncryptedForTheServer()   // P11
   {
      // The fixed expected value pins key, mode and padding; a change to any of them changes it.
      String theCipher = WebCryptoManager.encryptData("4111111111111111");
      assertEquals("8E9494DD439D8CC4FB82926BE4D6C213", theCipher);
      assertEquals("4111111111111111", WebCryptoManager.decryptData(theCipher));
      String theCvv = WebCryptoManager.encryptData("123");
      // Output is hex, two digits per byte: 16 digits for "123" is 8 bytes.
      assertEquals(16, theCvv.length());
      assertEquals("123", WebCryptoManager.decryptData(theCvv));
      // Latin-1 letters above 127 come back as they went in
      assertEquals("J\u00f6rg M\u00fcller", WebCryptoManager.decryptData(WebCryptoManager.encryptData("J\u00f6rg M\u00fcller")));
   }
}
