package com.fennodex.interfaces.adbase.financial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fennodex.adbasestandin.AdbaseStandInServer;
import com.fennodex.corba.AdbaseIF.CoBankAccountValueList_tHolder;
import com.fennodex.interfaces.adbase.adbooking.Customer;
import com.fennodex.interfaces.adbase.util.OrbManager;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class PaymentTest {

  private static AdbaseStandInServer _theServer;
  private static OrbManager _theOrbManager;
  /**
   * Read once when the class loads. The month is Calendar's zero-based month, so "this month"
   * below means the current month as card() is given it.
   */
  private static int _theMonth = new GregorianCalendar().get(Calendar.MONTH);
  private static int _theYear = new GregorianCalendar().get(Calendar.YEAR);

  @BeforeClass
  public static void startServer() throws Exception {
    _theServer = AdbaseStandInServer.start(0);
    _theOrbManager = new OrbManager();
  }

  @AfterClass
  public static void stopServer() {
    _theServer.stop();
  }

  /**
   * Stored at once so the customer has an id its cards and accounts can refer to.
   */
  private static Customer customer(String aLastName) {
    Customer aCustomer = new Customer(_theOrbManager);
    aCustomer.setFirstName("Aino");
    aCustomer.setLastName(aLastName);
    aCustomer.setStreet1("1 Pier Road");
    aCustomer.setCity("Helsinki");
    assertTrue(aCustomer.Store());
    return aCustomer;
  }

  /**
   * Not stored; each caller calls Store or a find method itself.
   */
  private static CreditCard card(Customer aCustomer, String aNumber, int aMonth, int aYear) {
    CreditCard aCard = new CreditCard(_theOrbManager, aCustomer);
    aCard.setCardNumber(aNumber);
    aCard.setCCID("123");
    aCard.setExpirationDate(aMonth, aYear);
    return aCard;
  }

  // P2, P1: cards entered for a customer (one expiring this month) are stored, validated, and listed masked;
  // a wrong check digit and a past expiry are refused with code 4
  @Test
  public void storeAndListCards() {
    Customer aCustomer = customer("Virtanen");
    CreditCard aVisa = card(aCustomer, "4111 1111 1111 1111", _theMonth, _theYear);
    // The mask is as long as the entered text, spaces included: 19 characters give 15 x plus
    // "1111".
    assertEquals("xxxxxxxxxxxxxxx1111", aVisa.getMaskedCardNumber());
    assertTrue(aVisa.getLastErrorCodeMsg(), aVisa.Store());
    assertEquals("Visa", aVisa.getCardKind());
    assertTrue(aVisa.getUniqueId().length() > 0);
    // The list below holds two cards because the wrong and the expired ones are refused.
    assertTrue(card(aCustomer, "5555555555554444", 11, _theYear + 2).Store());

    CreditCard aWrong = card(aCustomer, "4111111111111112", 11, _theYear + 2);
    assertFalse(aWrong.Store());
    assertEquals(4, aWrong.getLastErrorCode());
    assertEquals("Please check the credit card number.", aWrong.getLastErrorCodeMsg());
    CreditCard aExpired = card(aCustomer, "4111111111111111", _theMonth, _theYear - 1);
    assertFalse(aExpired.Store());
    assertEquals("The credit card has expired.", aExpired.getLastErrorCodeMsg());

    List aCards = aCustomer.getCreditCardList();
    assertEquals(2, aCards.size());
    CreditCard aListed = (CreditCard) aCards.get(0);
    assertEquals("xxxxxxxxxxxxxxx1111", aListed.getMaskedCardNumber());
    // The listed card returns the number as it was entered, spaces included.
    assertEquals("4111 1111 1111 1111", aListed.getUnenctyptedCreditCardNumber());
    assertEquals("Aino Virtanen", aListed.getCardholderName());
    assertEquals("123", aListed.getCCID());
    assertEquals(_theMonth, aListed.getExpirationDate().get(Calendar.MONTH));
    // A customer with no cards gets an empty list, not null.
    assertEquals(0, customer("Nobody").getCreditCardList().size());
  }

  // P3: a number is judged without storing: issuer prefix and Luhn digit, the brand reported
  @Test
  public void validateWithoutStoring() {
    CreditCard aCard = new CreditCard(_theOrbManager);
    // Dashes are accepted in the number.
    aCard.setCardNumber("3782-822463-10005");
    assertTrue(aCard.IsValidNumber());
    assertEquals("American Express", aCard.getCardKind());
    aCard.setCardNumber("6011111111111117");
    assertTrue(aCard.IsValidNumber());
    assertEquals("Discover", aCard.getCardKind());
    aCard.setCardNumber("9111111111111111");
    assertFalse(aCard.IsValidNumber());
    assertEquals("", aCard.getCardKind());
    // A 4-digit number with a still valid expiry fails on the number, with the same code 4 as a
    // bad check digit.
    aCard.setCardNumber("4111");
    aCard.setExpirationDate(_theMonth, _theYear);
    assertFalse(aCard.isValidCard());
    assertEquals(4, aCard.getLastErrorCode());
  }

  // P4, P5: the same card entered again is found, a new one is stored; a card is loaded by id and deleted only
  // through its own customer
  @Test
  public void findLoadAndDeleteCards() {
    Customer aCustomer = customer("Harbor");
    CreditCard aFirst = card(aCustomer, "4012888888881881", 4, _theYear + 1);
    String aId = aFirst.findCreditCardByCardInfo();
    assertTrue(aId.length() > 0);
    CreditCard aAgain = card(aCustomer, "4012888888881881", 4, _theYear + 1);
    // A different cardholder name still finds the same card; a different expiry month below does
    // not.
    aAgain.setCardholderName("AINO HARBOR");
    assertEquals(aId, aAgain.findCreditCardByCardInfo());
    String aOtherId = card(aCustomer, "4012888888881881", 5, _theYear + 1).findCreditCardByCardInfo();
    assertFalse(aId.equals(aOtherId));

    CreditCard aLoaded = new CreditCard(_theOrbManager, aId);
    assertEquals(aCustomer.getUniqueId(), aLoaded.getCustomerAcctId());
    // Loaded from storage, the number masks to 12 x plus the last four.
    assertEquals("xxxxxxxxxxxx1881", aLoaded.getMaskedCardNumber());
    aLoaded.Release();
    // An unknown id gives an empty unique id, not an exception.
    assertEquals("", new CreditCard(_theOrbManager, "no-such-card").getUniqueId());

    assertFalse(customer("Stranger").deleteCreditCardById(aId));
    assertTrue(aCustomer.deleteCreditCardById(aId));
    // The card left is the one found with the other expiry month.
    assertEquals(1, CreditCard.findCreditCardsByCustomerId(_theOrbManager, aCustomer.getUniqueId()).size());
    // The card is gone, so deleting it by id again is refused.
    assertFalse(CreditCard.DeleteCardById(_theOrbManager, aId));
    new CreditCard(_theOrbManager, aOtherId).DeleteCard();
    assertEquals(0, CreditCard.findCreditCardsByCustomerId(_theOrbManager, aCustomer.getUniqueId()).size());
  }

  // P6: a bank account is stored, listed masked, loaded, found again for its customer (or stored when there is
  // none) and deleted; one without its bank number is refused with code 2
  @Test
  public void bankAccounts() {
    Customer aCustomer = customer("Banker");
    BankAccount aAccount = new BankAccount(_theOrbManager, aCustomer, false);
    aAccount.setBankAcctNum("FI2112345600000785");
    aAccount.setBankNum("NDEAFIHH");
    aAccount.setBankName("Nordea");
    assertTrue(aAccount.getLastErrorCodeMsg(), aAccount.Store());
    String aId = aAccount.getUniqueId();
    assertTrue(aId.length() > 0);

    List aAccounts = aCustomer.getBankAccountList();
    assertEquals(1, aAccounts.size());
    // 18 characters: 14 X plus the last four.
    assertEquals("XXXXXXXXXXXXXX0785", ((BankAccount) aAccounts.get(0)).getBankAcctNum());
    BankAccount aLoaded = new BankAccount(_theOrbManager, aId);
    assertEquals("Nordea", aLoaded.getBankName());
    assertEquals(aCustomer.getUniqueId(), aLoaded.getCustomerAcctId());
    // a loaded account changed and stored again keeps its number and its customer
    aLoaded.setBankName("Nordea Bank");
    assertTrue(aLoaded.getLastErrorCodeMsg(), aLoaded.Store());
    aLoaded.Release();
    CoBankAccountValueList_tHolder aStored = new CoBankAccountValueList_tHolder();
    // Read straight from the factory, because the listed accounts are masked.
    assertEquals(1, _theOrbManager.getCoBankAccountFactory().FindBankAccountByCustomerAccountId(aCustomer.getUniqueId(), true, aStored));
    assertEquals("FI2112345600000785", aStored.value[0].bankAcctNum);
    assertEquals("Nordea Bank", aStored.value[0].bankName);

    // No account number is set, yet the customer's stored account is found.
    BankAccount aSearch = new BankAccount(_theOrbManager, aCustomer, false);
    assertEquals(aId, aSearch.findBankAccountByAccountInfo());
    BankAccount aNew = new BankAccount(_theOrbManager, customer("Saver"), false);
    aNew.setBankAcctNum("DE89370400440532013000");
    aNew.setBankNum("COBADEFF");
    String aNewId = aNew.findBankAccountByAccountInfo();
    assertTrue(aNewId.length() > 0);
    assertFalse(aNewId.equals(aId));

    BankAccount aIncomplete = new BankAccount(_theOrbManager, aCustomer, false);
    aIncomplete.setBankAcctNum("123456789");
    assertFalse(aIncomplete.Store());
    assertEquals(2, aIncomplete.getLastErrorCode());

    assertTrue(aCustomer.deleteBankAccountById(aId));
    assertEquals(0, BankAccount.findBankAccountsByCustomerId(_theOrbManager, aCustomer.getUniqueId()).size());
  }
}
