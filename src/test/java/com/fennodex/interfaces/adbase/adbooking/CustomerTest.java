package com.fennodex.interfaces.adbase.adbooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fennodex.adbasestandin.AdbaseStandInServer;
import com.fennodex.corba.AdbaseIF.SearchStatusEnum;
import com.fennodex.corba.AdbaseIF.SearchStatusEnumHolder;
import com.fennodex.interfaces.adbase.financial.BankAccount;
import com.fennodex.interfaces.adbase.financial.CreditCard;
import com.fennodex.interfaces.adbase.util.CATCodeSelection;
import com.fennodex.interfaces.adbase.util.CATCodeUtil;
import com.fennodex.interfaces.adbase.util.CustomerCATCodeManager;
import com.fennodex.interfaces.adbase.util.InternationalizationSupport;
import com.fennodex.interfaces.adbase.util.OrbManager;

import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Three customers are registered once for the class, and several tests change them. Harbor has
 * account 5550001, Aino has none given, and Mäkinen has non-ASCII name and country.
 */
public class CustomerTest {

  private static AdbaseStandInServer _theServer;
  private static OrbManager _theOrbManager;
  private static Customer _theHarbor;
  private static Customer _theAino;
  private static Customer _theMakinen;

  @BeforeClass
  public static void startServer() throws Exception {
    _theServer = AdbaseStandInServer.start(0);
    _theOrbManager = new OrbManager();
    // Aino's account number is left empty, so the account number the tests read comes from the
    // server.
    _theHarbor = register("Harbor Realty", "", "5550001", "(555) 010-2000", "office@harbor.example", "United States");
    _theAino = register("Virtanen", "Aino", "", "555-0300", "aino@virtanen.example", "Finland");
    _theMakinen = register("Mäkinen", "Eeva", "5550002", "555-0400", "eeva@makinen.example", "Österreich");
  }

  @AfterClass
  public static void stopServer() {
    _theServer.stop();
  }

  static Customer register(String aLastName, String aFirstName, String aAccountNumber, String aPhone, String aEmail,
      String aCountry) {
    Customer aCustomer = new Customer(_theOrbManager);
    aCustomer.setLastName(aLastName);
    aCustomer.setFirstName(aFirstName);
    aCustomer.setAccountNumber(aAccountNumber);
    aCustomer.setPrimaryTelephone(aPhone);
    aCustomer.setEmailAddress(aEmail);
    aCustomer.setStreet1("1 Pier Road");
    aCustomer.setZipCode("10001");
    aCustomer.setCountry(aCountry);
    // The federal id takes only the phone's digits, so "(555) 010-2000" gives "FI-5550102000".
    aCustomer.setFederalId("FI-" + aPhone.replaceAll("[^0-9]", ""));
    aCustomer.setCustomerTypeCode("Commercial");
    aCustomer.setRepId(7);
    // On failure the assertion message carries the customer's last error.
    assertTrue(aCustomer.getLastErrorMsg(), aCustomer.Store());
    return aCustomer;
  }

  // C2: a new customer gets its id and account number from the server; a change (guest, force-change and data
  // protection flags too) is stored and read back; a web login taken by another customer is refused with the server's reason
  @Test
  public void registerAndChange() {
    assertEquals("5550001", _theHarbor.getAccountNumber());
    assertTrue(_theAino.getUniqueId().length() > 0);
    assertTrue(_theAino.getAccountNumber().length() > 0);
    assertFalse(_theAino.getUniqueId().equals(_theHarbor.getUniqueId()));

    Customer aCustomer = new Customer(_theOrbManager);
    assertTrue(aCustomer.LoadByCustomerId(_theAino.getUniqueId()));
    aCustomer.setCity("Helsinki");
    aCustomer.setWebLoginName("aino");
    aCustomer.setGuest(true);
    aCustomer.setWebLoginForcePasswordChange(true);
    aCustomer.setSetDataProtection(true);
    assertTrue(aCustomer.Store());
    Customer aReloaded = new Customer(_theOrbManager);
    // Reloading by account number into a fresh object shows what the server stored, not what the
    // first object holds.
    assertTrue(aReloaded.LoadByCustomerNumber(_theAino.getAccountNumber()));
    assertEquals("Helsinki", aReloaded.getCity());
    assertEquals("aino", aReloaded.getWebLoginName());
    assertTrue(aReloaded.isGuest() && aReloaded.isWebLoginForcePasswordChange());
    assertTrue(aReloaded.getSetDataProtection());

    Customer aClash = new Customer(_theOrbManager);
    aClash.setLastName("Other");
    // "AINO" clashes with "aino", so login names are compared regardless of case. The refusal uses
    // code 2 and quotes the login as given.
    aClash.setWebLoginName("AINO");
    assertFalse(aClash.Store());
    assertEquals(2, aClash.getLastErrorCode());
    assertEquals("Web login name AINO is already in use", aClash.getLastErrorMsg());

    // A Customer built without an OrbManager cannot be stored.
    assertFalse(new Customer().Store());
  }

  // C1: the same customer is found by each key, a name outside ASCII too; a lookup that finds nothing fails with code 1
  @Test
  public void lookUp() {
    Customer aCustomer = new Customer(_theOrbManager);
    assertTrue(aCustomer.LoadByCustomerNumber("5550001"));
    assertEquals("Harbor Realty", aCustomer.getLastName());
    // The phone written with spaces still finds the customer stored as "(555) 010-2000".
    assertTrue(aCustomer.LoadByPhoneNumber("555 010 2000"));
    assertEquals("5550001", aCustomer.getAccountNumber());
    StringBuffer aMultiple = new StringBuffer();
    // The email is matched regardless of case, and the buffer receives "false" when one customer
    // has that address.
    assertTrue(aCustomer.LoadByCustomerEmail("AINO@virtanen.example", aMultiple));
    assertEquals("Virtanen", aCustomer.getLastName());
    assertEquals("false", aMultiple.toString());

    SearchStatusEnumHolder aStatus = new SearchStatusEnumHolder();
    // The phone is given as digits only and the street as a beginning, "1 Pier".
    assertTrue(aCustomer.LoadByCustomerNameTeleAddr("harbor", "5550102000", "1 Pier", aStatus));
    assertEquals(SearchStatusEnum.SearchFoundOne, aStatus.value);
    assertEquals("5550001", aCustomer.getAccountNumber());
    assertTrue(aCustomer.LoadByCustomerNameTeleZipCodeOrgId("Virtanen", "", "10001", "", aStatus));
    assertEquals("Aino", aCustomer.getFirstName());
    // The salutation is stored before the lookup so that the non-ASCII text makes a round trip in
    // three fields.
    _theMakinen.setSalutation("Hyvä Eeva");
    assertTrue(_theMakinen.Store());
    assertTrue(aCustomer.LoadByCustomerNameTeleZipCodeOrgId("Mäkinen", "", "10001", "", aStatus));
    assertEquals("Mäkinen Hyvä Eeva Österreich", aCustomer.getLastName() + " " + aCustomer.getSalutation() + " "
        + aCustomer.getCountry());

    // An empty name and phone do not widen the search: an unknown company alone gives false and
    // SearchNotFound.
    assertFalse(aCustomer.LoadByCustomerNameTeleAddrCo("", "", "1 Pier", "No Such Company", aStatus));
    assertEquals(SearchStatusEnum.SearchNotFound, aStatus.value);
    assertFalse(aCustomer.LoadByCustomerNumber("9999999"));
    // A number that matches nothing reports code 1 with this message.
    assertEquals(1, aCustomer.getLastErrorCode());
    assertEquals("Corba object not initialized", aCustomer.getLastErrorMsg());
  }

  // C1, P1, P6: an object that listed one customer's cards and bank accounts lists the next customer's own once it
  // looks that customer up, and deletes no account of the one before
  @Test
  public void cardsAndAccountsOfTheCustomerLookedUp() {
    CreditCard aCard = new CreditCard(_theOrbManager, _theMakinen);
    aCard.setCardNumber("4111111111111111");
    aCard.setCCID("123");
    // The expiry is two years past the current year, so the card is in date whenever the test
    // runs.
    aCard.setExpirationDate(10, new GregorianCalendar().get(Calendar.YEAR) + 2);
    assertTrue(aCard.getLastErrorCodeMsg(), aCard.Store());
    BankAccount aAccount = new BankAccount(_theOrbManager, _theAino, false);
    aAccount.setBankAcctNum("FI2112345600000785");
    aAccount.setBankNum("NDEAFIHH");
    assertTrue(aAccount.getLastErrorCodeMsg(), aAccount.Store());

    Customer aCustomer = new Customer(_theOrbManager);
    assertTrue(aCustomer.LoadByCustomerId(_theAino.getUniqueId()));
    // The card and account lists belong to the customer last loaded. Loading 5550002 replaces them
    // rather than adding to them.
    assertEquals(0, aCustomer.getCreditCardList().size());
    assertEquals(1, aCustomer.getBankAccountList().size());
    assertTrue(aCustomer.LoadByCustomerNumber("5550002"));
    assertEquals(1, aCustomer.getCreditCardList().size());
    assertEquals(0, aCustomer.getBankAccountList().size());
    // Aino's account id is no longer in this object's list once Mäkinen is loaded, so the delete
    // fails.
    assertFalse(aCustomer.deleteBankAccountById(aAccount.getUniqueId()));
  }

  // C4: the customer sets web credentials, logs in, fails once, changes the password
  @Test
  public void webLogin() {
    Customer aCustomer = new Customer(_theOrbManager);
    assertTrue(aCustomer.LoadByCustomerNumber("5550001"));
    aCustomer.unlockCustomer();
    assertTrue(aCustomer.StoreWebCredentialsForUnlockedCustomer("harbor", "s3cret", "Boat?", "Skiff"));
    // The login lookup ignores case, like the clash check in registerAndChange.
    assertTrue(aCustomer.LoadByCustomerWebLogin("HARBOR"));
    assertEquals("Boat?", aCustomer.getWebLoginQuestion());
    assertTrue(aCustomer.verifyPassword("s3cret"));
    assertFalse(aCustomer.verifyPassword("guess"));
    assertTrue(aCustomer.LoadByCustomerWebLogin("harbor"));
    // One success and then one failure leave the stored failed-attempt count at 1.
    assertEquals(1, aCustomer.getWebFailedLoginAttempts());
    assertTrue(aCustomer.updatePassword("n3w"));
    assertEquals("n3w", aCustomer.getPassword());
    assertFalse(aCustomer.verifyPassword("s3cret"));
    assertFalse(new Customer().StoreWebCredentialsForUnlockedCustomer("x", "y", "q", "a"));
  }

  // C5: credit figures from the account's transactions; the check against its limit
  @Test
  public void creditStanding() {
    Customer aCustomer = new Customer(_theOrbManager);
    assertTrue(aCustomer.LoadByCustomerNumber("5550001"));
    assertEquals(200.50, aCustomer.getCreditTotalBalance(), 0.001);
    assertEquals(140.00, aCustomer.getCreditUnbilledAmount(), 0.001);
    // The current balance is the total less the unbilled amount: 200.50 - 140.00 = 60.50.
    assertEquals(60.50, aCustomer.getCurrentBalance(), 0.001);
    assertEquals(120.00, aCustomer.getCreditLastPaymentAmount(), 0.001);
    assertEquals(19, aCustomer.getCreditLastPaymentDate().get(GregorianCalendar.DATE));
    assertFalse(aCustomer.isCreditStoppedFlag());
    assertEquals(1, aCustomer.checkCustomerCredit(250));
    // The result depends on the amount: 250 gives 1, 400 gives 2. Aino, with a zero balance, gets
    // 2 even for 10.
    assertEquals(2, aCustomer.checkCustomerCredit(400));

    Customer aAino = new Customer(_theOrbManager);
    assertTrue(aAino.LoadByCustomerId(_theAino.getUniqueId()));
    assertEquals(0, aAino.getCreditTotalBalance(), 0.001);
    assertEquals(2, aAino.checkCustomerCredit(10));
  }

  // C3: CAT codes chosen in the CAT tree and given by name are linked to the customer, where the po layer reads
  // them; a path outside the tree is refused and nothing is added. C7: the logos of the customer's account, also when
  // the same object looks up another account
  @Test
  public void catCodesAndLogos() {
    Customer aCustomer = new Customer(_theOrbManager);
    assertTrue(aCustomer.LoadByCustomerId(_theAino.getUniqueId()));
    CATCodeSelection aSelection = new CATCodeSelection();
    aSelection.setSelection("2", "3", "Brokers");
    aCustomer.setCatCodeSelection(aSelection);
    assertTrue(aCustomer.addCATCode());
    // Adding a code resets the selection's level to 0.
    assertEquals(0, aSelection.getCATLevel());
    CATCodeUtil aNames = new CATCodeUtil();
    aNames.addParsedTier("AU,DLR");
    aCustomer.setCatCodeTierNames(aNames.getTierList());
    assertTrue(aCustomer.addNamedCATCodes());
    int aId = Integer.parseInt(_theAino.getUniqueId());
    // The codes are read back through CustomerCATCodeManager with the numeric id. There are two
    // entries: the tree selection first, then the named tier.
    assertEquals("[RE,RES,BRK, AU,DLR]", new CustomerCATCodeManager(aId, null, true).getCatNames().toString());

    aNames = new CATCodeUtil();
    aNames.addParsedTier("RE,DLR");
    aCustomer.setCatCodeTierNames(aNames.getTierList());
    // A tier not in the CAT tree is refused, and the count stays at 2.
    assertFalse(aCustomer.addNamedCATCodes());
    assertEquals(2, new CustomerCATCodeManager(aId, null, true).getCatNames().size());

    assertEquals("[1, 2]", _theHarbor.getLogoIdList().toString());
    assertEquals(0, _theAino.getLogoIdList().size());
    // Looking up another account replaces the logo list rather than merging it.
    assertTrue(aCustomer.LoadByCustomerNumber("5550001"));
    assertEquals("[1, 2]", aCustomer.getLogoIdList().toString());
    assertTrue(aCustomer.LoadByCustomerNumber("5550002"));
    assertEquals("[3]", aCustomer.getLogoIdList().toString());
  }

  // C6: the year's documents (a custom one that isn't a PDF left out) and one downloaded; another's is refused
  @Test
  public void documents() throws Exception {
    // Since 2026-01-01 the list holds three documents. A custom document that is not a PDF is not
    // among them.
    List aLinks = _theHarbor.GetDocsLinkInfo(new GregorianCalendar(2026, 0, 1));
    assertEquals(3, aLinks.size());
    CustomerDocsLink.DocsLink aInvoice = (CustomerDocsLink.DocsLink) aLinks.get(0);
    assertEquals("Invoice", aInvoice.getDescription());
    assertEquals("inv100234.pdf", aInvoice.getDocumentName());
    assertEquals(_theHarbor.getUniqueId(), aInvoice.getCustomerId());
    CustomerDocsLink.DocsLink aStatement = (CustomerDocsLink.DocsLink) aLinks.get(1);
    assertEquals("Statement", aStatement.getDescription());
    assertEquals("rates.pdf", ((CustomerDocsLink.DocsLink) aLinks.get(2)).getDocumentName());
    assertEquals(1, _theHarbor.GetDocsLinkInfo(new GregorianCalendar(2025, 0, 1)).size());

    // ISO-8859-1 turns each byte into one character, so the PDF header and text can be searched as
    // a string.
    String aPdf = _theHarbor.GetDocumentData(aStatement.getLinkId()).toString("ISO-8859-1");
    assertTrue(aPdf.startsWith("%PDF"));
    assertTrue(aPdf.contains("(ST-2026-01 2026-01-31 account 5550001"));
    assertTrue(aPdf.contains("(2026-01-20 Payment - thank you -120.00)"));
    // Another customer asking for this link gets empty data rather than an error.
    assertEquals(0, _theAino.GetDocumentData(aStatement.getLinkId()).size());
  }

  // W5: a customer's money format comes from its country's masks; no mask row gives the defaults
  @Test
  public void moneyFormat() {
    // The expected separators come from the default locale, so the test holds under any locale.
    // Only the currency is fixed.
    DecimalFormatSymbols aSymbols = new DecimalFormatSymbols();
    assertEquals("EUR", InternationalizationSupport.getCurrencySymbol(_theAino));
    assertEquals(String.valueOf(aSymbols.getDecimalSeparator()), InternationalizationSupport.getDecimalSeparator(_theAino));
    assertEquals(String.valueOf(aSymbols.getGroupingSeparator()), InternationalizationSupport.getNumericSeparator(_theAino));
    // A null customer gets "$".
    assertEquals("$", InternationalizationSupport.getCurrencySymbol(null));

    Customer aCustomer = new Customer();
    aCustomer.MakeCorbaAddressObject();
    // A country without a mask row gives "$", "," and ".".
    aCustomer.setCountry("Atlantis");
    assertEquals("$", InternationalizationSupport.getCurrencySymbol(aCustomer));
    assertEquals(",", InternationalizationSupport.getNumericSeparator(aCustomer));
    assertEquals(".", InternationalizationSupport.getDecimalSeparator(aCustomer));
  }
}
