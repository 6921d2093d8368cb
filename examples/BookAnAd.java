/*
 * Runs one booking end to end against a server started in this same process, and every business
 * object is built on the one OrbManager. The steps must run in order: the customer is stored first
 * because the order and the search both use the account number it gets, and the finally block
 * stops the server whether a step succeeds or throws.
 */
import com.fennodex.adbasestandin.AdbaseStandInServer;
import com.fennodex.interfaces.adbase.adbooking.Ad;
import com.fennodex.interfaces.adbase.adbooking.AdOrder;
import com.fennodex.interfaces.adbase.adbooking.AdOrderSearch;
import com.fennodex.interfaces.adbase.adbooking.AdRunSchedule;
import com.fennodex.interfaces.adbase.adbooking.Customer;
import com.fennodex.interfaces.adbase.util.OrbManager;

import java.util.GregorianCalendar;

/**
 * Books a classified ad as a booking page does: starts the Adbase stand-in server in this process, connects
 * to it with OrbManager, registers a customer, books an order with one ad and one run schedule on the sample
 * configuration, stores it, reads its number and price back and finds it again with AdOrderSearch.
 */
public class BookAnAd
{
   public static void main(String[] args) throws Exception
   {
      AdbaseStandInServer theServer = AdbaseStandInServer.start(0);
      try
      {
         OrbManager theOrbManager = new OrbManager();
         System.out.println("1. Connected to the Adbase server: node " + theOrbManager.getCurrentlyConnectedNodeName());

         Customer theCustomer = new Customer(theOrbManager);
         theCustomer.setFirstName("Maria");
         theCustomer.setLastName("Lindqvist");
         theCustomer.setCustomerTypeCode("Private Party");
         theCustomer.setStreet1("12 Main Street");
         theCustomer.setCity("Springfield");
         // Store reports failure by returning false, so the throw turns it into an exception that
         // ends the run before an order is booked.
         if (!theCustomer.Store())
         {
            throw new IllegalStateException("the customer was not stored");
         }
         System.out.println("2. Registered customer " + theCustomer.getLastName() + ", account " + theCustomer.getAccountNumber());

         AdOrder theOrder = new AdOrder(theOrbManager);
         theOrder.MakeNewAdOrder();
         Ad theAd = theOrder.createAd();
         theAd.setAdText("Garage sale Saturday 9-5, furniture, tools, toys and books. 12 Main Street.");
         AdRunSchedule theRunSchedule = theAd.addAdRunSchedule();
         theRunSchedule.setProductCode("Daily News");
         theRunSchedule.setPlacementCode("300");
         // Months in GregorianCalendar count from zero, so (2030, 5, 1) is 1 June 2030, the date
         // printed below.
         theRunSchedule.setStartDate(new GregorianCalendar(2030, 5, 1));
         theRunSchedule.setRunCount(3);
         // Links the order to the customer through the account number read from the stored
         // customer.
         theOrder.setOrderCustomerByAccnumber(theCustomer.getAccountNumber());
         System.out.println("3. Booked one ad in the Daily News, placement 300, 3 insertions from 2030-06-01");

         if (!theOrder.Store())
         {
            throw new IllegalStateException("the order was not stored");
         }
         System.out.println("4. Stored order number " + theOrder.getAdOrderNumberStr() + ", price " + theOrder.getAdOrderCost());

         AdOrderSearch theSearch = new AdOrderSearch(theOrbManager);
         theSearch.SearchByCustomerId(theCustomer.getAccountNumber(), 0, "");
         // Takes the first match only; if the search found none, get(0) throws and the finally
         // block still stops the server.
         AdOrderSearch.SearchResults theResult = (AdOrderSearch.SearchResults) theSearch.getSearchResults().get(0);
         System.out.println("5. Found by the customer's account: order " + theResult.AdOrderNumber + " of " + theResult.PrimaryCustomerName);
         theOrder.Release();
      }
      finally
      {
         theServer.stop();
      }
      // Reached only when every step succeeded; an exception leaves main before this exit.
      System.exit(0);
   }
}
