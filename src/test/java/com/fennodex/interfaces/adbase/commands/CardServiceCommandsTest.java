package com.fennodex.interfaces.adbase.commands;

import static org.junit.Assert.*;

import com.fennodex.djstandin.DowJonesServer;
import com.fennodex.interfaces.adbase.GenericCommandProcessor.GenericCommandHandler;
import com.fennodex.interfaces.adbase.GenericCommandProcessor.GenericCommandProcessor;
import com.fennodex.interfaces.adbase.adbooking.Customer;
import com.fennodex.interfaces.adbase.financial.CreditCard;
import com.fennodex.po.util.SystemLevelSettings;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLDecoder;
import java.util.Calendar;

import javax.servlet.http.HttpServletResponse;

import org.junit.Test;

public class CardServiceCommandsTest
{
   /**
    * Built once and shared by every ECCO test, so each ECCO class is defined once per run;
    * eccoAddCardInfo is synchronized for this.
    */
   private static ClassLoader theWebAppLoader = null;

   /**
    * Set by the response proxy's sendRedirect. Every redirect overwrites it, so acpToken() reads
    * the most recent redirect only.
    */
   private String theRedirect = null;

   /**
    * Without an ORB manager. State and country are full names here; the redirect carries them as
    * "NY" and "US".
    */
   private static Customer customer(String anAccountNumber)
   {
      Customer theCustomer = new Customer();
      theCustomer.MakeCorbaAddressObject();
      theCustomer.setAccountNumber(anAccountNumber);
      theCustomer.setCustomerTypeCode("Commercial");
      theCustomer.setFirstName("Jane");
      theCustomer.setLastName("Doe");
      theCustomer.setEmailAddress("jane@example.com");
      theCustomer.setStreet1("1 Main St");
      theCustomer.setCity("Albany");
      theCustomer.setState("New York");
      theCustomer.setZipCode("12207");
      theCustomer.setCountry("United States");
      return theCustomer;
   }

   /** Runs a command as a page does, through a GenericCommandProcessor. */
   private static boolean run(GenericCommandHandler aCommand)
   {
      GenericCommandProcessor theProcessor = new GenericCommandProcessor();
      theProcessor.registerCommandHandler("card", aCommand, true);
      return theProcessor.executeCommand("card", true);
   }

   private HttpServletResponse response()
   {
      // Only sendRedirect is recorded. Every other call returns null, which throws
      // NullPointerException for a method with a primitive return type.
      return (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { HttpServletResponse.class },
         (aProxy, aMethod, anArgs) -> { if (aMethod.getName().equals("sendRedirect")) theRedirect = (String) anArgs[0]; return null; });
   }

   private String acpToken() throws Exception
   {
      // With no '?' in the redirect, indexOf gives -1 and the whole redirect is used.
      String theQuery = theRedirect.substring(theRedirect.indexOf('?') + 1);
      // If acp_token is absent the pattern does not match and the whole query comes back. The
      // token is URL-encoded in the redirect, so it is decoded.
      return URLDecoder.decode(theQuery.replaceAll(".*acp_token=([^&]*).*", "$1"), "UTF-8");
   }

   /** The customer goes to the ACP page and enters a card there; the card's token comes back. */
   private String captureCard(Customer aCustomer, String aNumber, String anExpiry) throws Exception
   {
      // Must run first: the server is found from this redirect's URL and the token is parsed from
      // its query.
      assertTrue(run(new DJACPRedirect(aCustomer, "https://booking.example/card.jsp", response())));
      return DowJonesServer.at(new URL(theRedirect)).captureCard(acpToken(), aNumber, anExpiry);
   }

   @Test
   public void acpRedirectSendsTheCustomerToTheCardPageWithAToken() throws Exception   // P7
   {
      assertTrue(run(new DJACPRedirect(customer("A7001"), "https://booking.example/card.jsp", response())));

      assertTrue(theRedirect, theRedirect.startsWith("https://cards.dowjones.example/acp/ACPPost.jsp?lng_code=1&acp_token="));
      assertTrue(acpToken().length() > 0);
      assertTrue(theRedirect, theRedirect.endsWith("&acp_nameoncard=Jane+Doe&acp_adress=1+Main+St&acp_city=Albany"
         + "&acp_state=NY&acp_postalcode=12207&acp_country=US"));
      // the customer is known at Dow Jones now; a customer never added gets no ACP token
      assertFalse(run(new DJAddCustomer("A7001", "Jane Doe", "jane@example.com")));
      assertFalse(run(new DJGetACPToken("A7999", "https://booking.example/card.jsp")));

      // a site is set on one redirect only
      DJACPRedirect theSiteRedirect = new DJACPRedirect(customer("A7002"), "https://booking.example/card.jsp", response());
      theSiteRedirect.setSite("weekend");
      assertTrue(run(theSiteRedirect));
      assertTrue(theRedirect, theRedirect.endsWith("&acp_country=US&site=weekend"));
      assertTrue(run(new DJACPRedirect(customer("A7003"), "https://booking.example/card.jsp", response())));
      assertTrue(theRedirect, theRedirect.endsWith("&acp_country=US"));
      // a redirect that could not be sent is no success
      HttpServletResponse theLostResponse = (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
         new Class[] { HttpServletResponse.class }, (aProxy, aMethod, anArgs) -> { throw new IOException("Connection reset"); });
      // Every call on this response throws, sendRedirect included.
      assertFalse(run(new DJACPRedirect(customer("A7004"), "https://booking.example/card.jsp", theLostResponse)));
   }

   @Test
   public void cardDetailsComeFromDowJonesIntoTheCard() throws Exception   // P8
   {
      Customer theCustomer = customer("A8001");
      String theToken = captureCard(theCustomer, "4111111111111111", "11/2031");
      CreditCard theCard = new CreditCard(null, theCustomer, true);

      DJUpdateCardInfo theCommand = new DJUpdateCardInfo(theCustomer, theCard, theToken);
      assertTrue(run(theCommand));
      assertSame(theCard, theCommand.getCurrentCard());
      assertEquals("Visa", theCard.getCardKind());
      assertEquals(theToken, theCard.getCardToken());
      assertEquals("xxxxxxxxxxxx1111", theCard.getMaskedNumber());
      assertEquals(10, theCard.getExpirationDate().get(Calendar.MONTH));
      assertEquals(2031, theCard.getExpirationDate().get(Calendar.YEAR));

      // a brand the web tier doesn't take (JCB) leaves the card as it was
      CreditCard theOtherCard = new CreditCard(null, theCustomer, true);
      assertFalse(run(new DJUpdateCardInfo(theCustomer, theOtherCard, captureCard(theCustomer, "3530111333300000", "01/2030"))));
      assertEquals("", theOtherCard.getCardToken());
   }

   @Test
   public void cardIsDeletedAndTheACPTokenReleasedAtDowJones() throws Exception   // P9
   {
      Customer theCustomer = customer("A9001");
      String theToken = captureCard(theCustomer, "5500000000000004", "03/2030");

      assertTrue(run(new DJDeleteCardInfo(theCustomer, theToken)));
      // the card is gone: deleting it again is refused
      assertFalse(run(new DJDeleteCardInfo(theCustomer, theToken)));
      assertFalse(run(new DJUpdateCardInfo(theCustomer, new CreditCard(null, theCustomer, true), theToken)));
      // Reads the redirect left by captureCard above.
      assertTrue(run(new DJReleaseACPToken(acpToken())));
      // the token is gone: releasing it again is refused
      assertFalse(run(new DJReleaseACPToken(acpToken())));
   }

   @Test
   public void underPaymentSystem30TheAccountCarriesTheCustomerTypeCode() throws Exception
   {
      // the commands read "Payment System" once per class; a page may set it on them (setPaymentType)
      int theSetting = ((Integer) SystemLevelSettings.getSystemLevelSetting("Payment System")).intValue();
      Customer theCustomer = customer("A3001");
      try
      {
         // A throwaway instance is enough, since the value is kept per class; the DJACPRedirect
         // inside captureCard then runs under 30.
         new DJACPRedirect(theCustomer, "", null).setPaymentType(30);
         String theToken = captureCard(theCustomer, "4012888888881881", "05/2032");
         DJUpdateCardInfo theCommand = new DJUpdateCardInfo(theCustomer, new CreditCard(null, theCustomer, true), theToken);
         theCommand.setPaymentType(30);
         assertTrue(run(theCommand));
         // Dow Jones knows the customer as COMA3001 only
         theCommand.setPaymentType(theSetting);
         assertFalse(run(theCommand));
         assertFalse(run(new DJAddCustomer("COMA3001", "Jane Doe", "jane@example.com")));
      }
      finally
      {
         // Restored on both classes even when an assertion fails, so later tests run under the
         // configured payment system.
         new DJACPRedirect(theCustomer, "", null).setPaymentType(theSetting);
         new DJUpdateCardInfo(theCustomer, null, "").setPaymentType(theSetting);
      }
   }

   /**
    * The ECCO command as the web application's class loader makes it: like a servlet container's, it finds
    * "../ECCO.properties" beside its classes' root (WEB-INF/; target/ here), which the JDK's class loaders refuse.
    */
   private static synchronized GenericCommandHandler eccoAddCardInfo(CreditCard aCard) throws Exception
   {
      if (theWebAppLoader == null)
      {
         // The root the main classes were loaded from; "../ECCO.properties" resolves beside it.
         final File theClassesRoot = new File(EccoBaseCommand.class.getProtectionDomain().getCodeSource().getLocation().toURI());
         theWebAppLoader = new URLClassLoader(new URL[] { theClassesRoot.toURI().toURL() }, CardServiceCommandsTest.class.getClassLoader())
         {
            protected Class loadClass(String aName, boolean aResolve) throws ClassNotFoundException
            {
               synchronized (getClassLoadingLock(aName))
               {
                  // Only classes named after the package plus ".Ecco" are defined here, child
                  // first. Everything else comes from the parent, so CreditCard and
                  // GenericCommandHandler are the test's own types and the cast below holds.
                  if (!aName.startsWith(EccoBaseCommand.class.getPackage().getName() + ".Ecco"))
                  {
                     return super.loadClass(aName, aResolve);
                  }
                  // A class already defined by this loader is returned, because defining it twice
                  // throws LinkageError.
                  Class theClass = findLoadedClass(aName);
                  return (theClass != null) ? theClass : findClass(aName);
               }
            }

            public URL getResource(String aName)
            {
               try
               {
                  // getCanonicalFile folds the "..", so the lookup may leave the classes root.
                  // When no such file exists, the parent is asked.
                  File theFile = new File(theClassesRoot, aName).getCanonicalFile();
                  return theFile.exists() ? theFile.toURI().toURL() : super.getResource(aName);
               }
               catch (Exception e)
               {
                  // Any failure counts as a missing resource.
                  return null;
               }
            }
         };
      }
      // Loaded by name and built by reflection, because this loader's EccoAddCardInfo is a
      // different class from the one imported here.
      return (GenericCommandHandler) theWebAppLoader.loadClass(EccoAddCardInfo.class.getName())
         .getConstructor(CreditCard.class).newInstance(aCard);
   }

   @Test
   public void eccoTokenisesTheCard() throws Exception   // P10
   {
      CreditCard theCard = new CreditCard(null, customer("A1001"), true);
      theCard.setCardNumber("378282246310005");
      theCard.setExpirationDate(7, 2031);

      assertTrue(run(eccoAddCardInfo(theCard)));
      String theToken = theCard.getCardToken();
      // The token keeps the last four digits but is not the number itself.
      assertTrue(theToken, theToken.endsWith("0005") && !theToken.equals("378282246310005"));
      // the same card again: ECCO has its token already (352), which counts as done
      theCard.setCardToken("");
      assertTrue(run(eccoAddCardInfo(theCard)));
      assertEquals(theToken, theCard.getCardToken());

      // a mistyped number is refused and gets no token
      theCard.setCardNumber("378282246310006");
      theCard.setCardToken("");
      assertFalse(run(eccoAddCardInfo(theCard)));
      assertEquals("", theCard.getCardToken());
   }
}
