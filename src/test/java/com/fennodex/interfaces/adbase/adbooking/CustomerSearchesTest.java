package com.fennodex.interfaces.adbase.adbooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fennodex.adbasestandin.AdbaseStandInServer;
import com.fennodex.interfaces.adbase.util.OrbManager;

import java.util.GregorianCalendar;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class CustomerSearchesTest {

  private static AdbaseStandInServer _theServer;
  private static OrbManager _theOrbManager;
  private static Customer _theHarbor;
  private static Customer _theAino;

  @BeforeClass
  public static void startServer() throws Exception {
    _theServer = AdbaseStandInServer.start(0);
    _theOrbManager = new OrbManager();
    // Harbor Realty and Harbison both begin with "harb", and only Harbor Realty's city begins with
    // "new". The name and city searches below rely on this.
    _theHarbor = store("Harbor Realty", "", "5550001", "New York", 7);
    _theAino = store("Virtanen", "Aino", "", "Helsinki", 7);
    store("Harbison", "Hal", "", "Boston", 9);
  }

  @AfterClass
  public static void stopServer() {
    _theServer.stop();
  }

  private static Customer store(String aLastName, String aFirstName, String aAccountNumber, String aCity, int aRepId) {
    Customer aCustomer = new Customer(_theOrbManager);
    aCustomer.setLastName(aLastName);
    aCustomer.setFirstName(aFirstName);
    aCustomer.setAccountNumber(aAccountNumber);
    aCustomer.setCity(aCity);
    // The phone is built from the rep id, so rep 7 gives "555-017". Both rep-7 customers therefore
    // share a phone number.
    aCustomer.setPrimaryTelephone("555-01" + aRepId);
    aCustomer.setRepId(aRepId);
    // A failed store here would throw off every count the tests expect.
    assertTrue(aCustomer.Store());
    return aCustomer;
  }

  // C8: a rep's customers; a search by example (a name's beginning and a city); no match gives the placeholder row
  @Test
  public void searchCustomers() {
    CustomerSearch aSearch = new CustomerSearch(_theOrbManager);
    // Results come in the order the customers were stored, with Harbor Realty at index 0 and
    // Virtanen at index 1.
    assertTrue(aSearch.SearchByCustomerId("7", true));
    assertEquals(2, aSearch.getSearchResults().size());
    CustomerSearch.SearchResults aAino = (CustomerSearch.SearchResults) aSearch.getSearchResults().get(1);
    assertEquals("Virtanen, Aino", aAino.CustomerName);
    // Aino was stored with an empty account number, so the expected value is read from the stored
    // object rather than written as a literal.
    assertEquals(_theAino.getAccountNumber(), aAino.CustomerAcctNumber);
    assertEquals("Helsinki", aAino.AddrCity);
    assertEquals("7", aAino.PrimarySalesPersonId);

    // The criteria object is never stored, so it is built without an OrbManager.
    Customer aCriteria = new Customer();
    aCriteria.MakeCorbaAddressObject();
    // A lowercase beginning still matches, so both "Harbor Realty" and "Harbison" are found.
    aCriteria.setLastName("harb");
    assertTrue(aSearch.CustomerSearch(aCriteria));
    assertEquals(2, aSearch.getSearchResults().size());
    // Criteria accumulate on the same object: the name and the city now both apply.
    aCriteria.setCity("new");
    assertTrue(aSearch.CustomerSearch(aCriteria));
    assertEquals(1, aSearch.getSearchResults().size());
    assertEquals(_theHarbor.getUniqueId(), ((CustomerSearch.SearchResults) aSearch.getSearchResults().get(0)).CustomerId);

    // No match still returns true. The list then holds one placeholder row whose id is "0", not an
    // empty list.
    aCriteria.setCity("Paris");
    assertTrue(aSearch.CustomerSearch(aCriteria));
    CustomerSearch.SearchResults aNone = (CustomerSearch.SearchResults) aSearch.getSearchResults().get(0);
    assertEquals("0", aNone.CustomerId);
    assertEquals("No Entries Found...", aNone.CustomerName);
  }

  // C9: the account's transactions posted since a date, oldest first; a customer without any gets none
  @Test
  public void accountTransactions() {
    CustomerTransactionSearch aSearch = new CustomerTransactionSearch(_theOrbManager);
    // GregorianCalendar months count from 0, so this date is 2026-01-15.
    assertTrue(aSearch.SearchByCustomerId(_theHarbor.getUniqueId(), new GregorianCalendar(2026, 0, 15)));
    List aTransactions = aSearch.getSearchResults();
    assertEquals(5, aTransactions.size());
    CustomerTransaction aPayment = (CustomerTransaction) aTransactions.get(0);
    assertEquals(CustomerTransaction.TRANSACTION_PAYMENT, aPayment.getTransactionType());
    assertEquals("Payment - thank you", aPayment.getTransactionDescription());
    assertEquals(-120.00, aPayment.getAmount(), 0.001);
    assertEquals(19, aPayment.getTransactionDate().get(GregorianCalendar.DATE));
    CustomerTransaction aLast = (CustomerTransaction) aTransactions.get(4);
    assertEquals(CustomerTransaction.TRANSACTION_CREDIT_DEBIT, aLast.getTransactionType());
    // MONTH is zero-based, so 1 means February.
    assertEquals(1, aLast.getDatePosted().get(GregorianCalendar.MONTH));

    // Unlike the customer search, an account with no transactions gives an empty list rather than
    // a placeholder row.
    assertTrue(aSearch.SearchByCustomerId(_theAino.getUniqueId(), new GregorianCalendar(2020, 0, 1)));
    assertEquals(0, aSearch.getSearchResults().size());
  }

  // C10: the customer's contracts; a contract's quarterly statistics and its fulfilment; an empty id fetches nothing
  @Test
  public void contracts() {
    ContractSearch aSearch = new ContractSearch(_theOrbManager);
    assertTrue(aSearch.FindContractsByCustomerId(_theHarbor.getUniqueId()));
    assertEquals(2, aSearch.getSearchResults().size());
    ContractSearch.SearchResults aContract = (ContractSearch.SearchResults) aSearch.getSearchResults().get(0);
    assertEquals("2026 Real Estate Volume", aContract.ContractName);
    assertEquals("Active", aContract.ContractStatusStr);

    assertTrue(aSearch.FindContractStats(aContract.ContractInstanceId));
    assertEquals("2026 Real Estate Volume", aSearch.getContractName());
    assertEquals("Revenue", aSearch.getVar1Description());
    assertEquals(4, aSearch.getVar1Stats().size());
    ContractSearch.VarResults aFirstQuarter = (ContractSearch.VarResults) aSearch.getVar1Stats().get(0);
    assertEquals(225.50, aFirstQuarter.VarFulfillment, 0.001);
    assertEquals(1000.00, aFirstQuarter.VarExpected, 0.001);
    // The percentage is fulfilment over expected times 100: 225.50 / 1000.00 * 100 = 22.55.
    assertEquals(22.55, aFirstQuarter.VarPercentFulfillment, 0.001);
    // Month 2 is March, the end of the first quarter.
    assertEquals(2, aFirstQuarter.EndDate.get(GregorianCalendar.MONTH));
    assertEquals(18.0, ((ContractSearch.VarResults) aSearch.getVar2Stats().get(1)).VarFulfillment, 0.001);

    assertTrue(aSearch.FindContractFulfillment(aContract.ContractInstanceId));
    List aOrders = aSearch.getFulfillment();
    assertEquals(3, aOrders.size());
    ContractSearch.FulfillmentResults aLast = (ContractSearch.FulfillmentResults) aOrders.get(2);
    assertEquals("100502", aLast.AdOrderNumber);
    assertEquals(535.50, aLast.Var1Fulfillment, 0.001);
    assertEquals(310.00, aLast.Var1Actual, 0.001);

    // An empty id still returns true and clears the statistics read before: four rows drop to
    // none.
    assertTrue(aSearch.FindContractStats(""));
    assertEquals("", aSearch.getContractId());
    assertEquals(0, aSearch.getVar1Stats().size());
  }
}
