package com.fennodex.interfaces.adbase.adbooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.fennodex.adbasestandin.AdbaseStandInServer;
import com.fennodex.corba.AdbaseIF.ExternalOrderStatusEnum;
import com.fennodex.interfaces.adbase.util.OrbManager;
import com.fennodex.interfaces.adbase.util.SearchOperatorEnum;
import com.fennodex.po.util.DateObject;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class AdOrderTest {

  /** 76 characters: 3 lines of 30 */
  static final String TEXT = "Garage sale Saturday 9-5, furniture, tools, toys and books. 12 Main Street.";
  /**
   * GregorianCalendar months count from 0, so 5 is June. day() adds the 1 back.
   */
  static final GregorianCalendar JUNE_1 = new GregorianCalendar(2030, 5, 1);

  private static AdbaseStandInServer _theServer;
  private static OrbManager _theOrb;

  @BeforeClass
  public static void startServer() throws Exception {
    // Each test class starts its own server and ORB, and all its tests share them. So every test
    // books fresh orders and never relies on another test's orders.
    _theServer = AdbaseStandInServer.start(0);
    _theOrb = new OrbManager();
    customer(_theOrb, "Nguyen", "5550001");
  }

  @AfterClass
  public static void stopServer() {
    _theServer.stop();
  }

  /**
   * Stores a private-party customer so that orders can name its account. The test fails at once if
   * the server refuses it.
   */
  static Customer customer(OrbManager aOrb, String aLastName, String aAccountNumber) {
    Customer aCustomer = new Customer(aOrb);
    aCustomer.setLastName(aLastName);
    aCustomer.setAccountNumber(aAccountNumber);
    aCustomer.setCustomerTypeCode("Private Party");
    assertTrue(aCustomer.Store());
    return aCustomer;
  }

  /** A new order of the account with one ad of aText running aCount days from aStart; stored, or only sent. */
  static AdOrder order(OrbManager aOrb, String aAccount, String aText, String aProduct, String aPlacement, String aPosition,
      GregorianCalendar aStart, int aCount, boolean aStore) {
    AdOrder aOrder = new AdOrder(aOrb);
    assertTrue(aOrder.MakeNewAdOrder());
    Ad aAd = aOrder.createAd();
    aAd.setAdText(aText);
    AdRunSchedule aRun = aAd.addAdRunSchedule();
    aRun.setProductCode(aProduct);
    aRun.setPlacementCode(aPlacement);
    aRun.setPositionCode(aPosition);
    aRun.setStartDate(aStart);
    aRun.setRunCount(aCount);
    // With a null account the order is left without a customer.
    if (aAccount != null) {
      aOrder.setOrderCustomerByAccnumber(aAccount);
    }
    // Pass aStore false for orders that must be refused, or checked before storing. Store() here
    // asserts success, so such orders are only sent.
    if (aStore) {
      assertTrue(aOrder.Store());
    } else {
      aOrder.UpdateToCorba();
    }
    return aOrder;
  }

  /** A stored order of one ad whose online photos come from aSource: the test resource WebBaseProperties_aSource
   * names it in Photo.Source, read when the ad is made. */
  static AdOrder photoOrder(OrbManager aOrb, String aSource) {
    // The default locale picks which WebBaseProperties bundle is read, and it is JVM-wide. It is
    // restored in finally even when the order fails; otherwise later tests would read aSource's
    // photo settings.
    Locale aDefault = Locale.getDefault();
    Locale.setDefault(new Locale(aSource));
    try {
      return order(aOrb, "5550001", TEXT, "Daily News", "300", "", JUNE_1, 1, true);
    } finally {
      Locale.setDefault(aDefault);
    }
  }

  private static AdOrder order(String aPlacement, GregorianCalendar aStart, int aCount) {
    return order(_theOrb, "5550001", TEXT, "Daily News", aPlacement, "", aStart, aCount, true);
  }

  /**
   * There is no zero padding: June 3 gives "2030-6-3".
   */
  private static String day(GregorianCalendar aDate) {
    return aDate.get(Calendar.YEAR) + "-" + (aDate.get(Calendar.MONTH) + 1) + "-" + aDate.get(Calendar.DAY_OF_MONTH);
  }

  // O3, O5: a new order gets ads and loses one, is stored partially (partial queue) and then for good, numbered
  // once, unlocked and released, and opens again for editing; an ad of another order is not deleted, and an order
  // without ads is not stored
  @Test
  public void newOrderWithAdsIsStoredAndNumbered() {
    // Stored first, so its ad belongs to another order, which deleteAd must refuse.
    AdOrder aOther = order("300", JUNE_1, 1);
    AdOrder aOrder = new AdOrder(_theOrb);
    assertTrue(aOrder.MakeNewAdOrder());
    Ad aFirst = aOrder.createAd();
    Ad aSecond = aOrder.createAd();
    assertEquals(2, aOrder.GetAllAds().size());
    assertFalse(aOrder.deleteAd(aOther.getAd()));
    assertTrue(aOrder.deleteAd(aSecond));
    assertEquals(1, aOrder.GetAllAds().size());
    assertEquals(aFirst, aOrder.GetAdByDatabaseId(aFirst.getDatabaseId()));
    aFirst.setAdText(TEXT);
    aFirst.addAdRunSchedule().setProductCode("Daily News");

    // A partial store already numbers the order. The full store that follows keeps that number.
    assertTrue(aOrder.StorePartialOrder());
    assertEquals("Partial", aOrder.getQueueName());
    String aNumber = aOrder.getAdOrderNumberStr();
    assertTrue(aNumber.length() > 0);
    assertNotEquals(aOther.getAdOrderNumberStr(), aNumber);
    assertTrue(aOrder.Store());
    assertEquals(aNumber, aOrder.getAdOrderNumberStr());
    // Unlocking ends editing in this session, but a fresh load opens the order editable again.
    assertTrue(aOrder.Unlock());
    assertFalse(aOrder.isEditEnabled());
    aOrder.Release();
    AdOrder aReopened = new AdOrder(_theOrb);
    assertTrue(aReopened.LoadByOrderNumber(aNumber));
    assertTrue(aReopened.isEditEnabled());

    // Without an ad, Store() fails and the order number stays empty.
    AdOrder aEmpty = new AdOrder(_theOrb);
    assertTrue(aEmpty.MakeNewAdOrder());
    assertFalse(aEmpty.Store());
    assertEquals("", aEmpty.getAdOrderNumberStr());
  }

  // O1: a stored order opens by number and by id with its ads, price, run dates and customer; an unknown number
  // does not open
  @Test
  public void opensAStoredOrder() {
    AdOrder aStored = order("300", JUNE_1, 3);
    AdOrder aByNumber = new AdOrder(_theOrb);
    assertTrue(aByNumber.LoadByOrderNumber(aStored.getAdOrderNumberStr()));
    assertEquals(aStored.getAdOrderIdStr(), aByNumber.getAdOrderIdStr());
    assertEquals(1, aByNumber.GetAllAds().size());
    // 3 lines times 3 insertions at 2.50 is 22.50, plus 1.80 tax.
    assertEquals(24.30, aByNumber.getAdOrderCost(), 0.001);
    // Three daily runs from June 1 end on June 3.
    assertEquals("2030-6-3", day(aByNumber.getOrderRunDateLast()));
    assertEquals("Nguyen", aByNumber.getOrderCustomer().getLastName());
    AdOrder aById = new AdOrder(_theOrb);
    assertTrue(aById.LoadByOrderId(aStored.getAdOrderIdStr()));
    assertEquals(aStored.getAdOrderNumberStr(), aById.getAdOrderNumberStr());
    assertFalse(new AdOrder(_theOrb).LoadByOrderNumber("999999"));
  }

  // O2: a renewal copies the order and its ads to the new start date as a copy of the old number, and gets its own
  // number when stored; an unknown order id gives no copy
  @Test
  public void renewsAnOrder() {
    AdOrder aStored = order("300", JUNE_1, 3);
    AdOrder aRenewed = new AdOrder(_theOrb);
    // Month 8 is September. The three runs move to Sept 1 to 3 and the price stays the same.
    assertTrue(aRenewed.LoadCopiedOrder(aStored.getAdOrderIdStr(), new GregorianCalendar(2030, 8, 1)));
    assertTrue(aRenewed.isRenewedOrder());
    assertEquals(aStored.getAdOrderNumberStr(), aRenewed.getCopyFromOrderNumberStr());
    assertEquals("2030-9-1", day(aRenewed.getOrderRunDateFirst()));
    assertEquals("2030-9-3", day(aRenewed.getOrderRunDateLast()));
    assertEquals(aStored.getAdOrderCost(), aRenewed.getAdOrderCost(), 0.001);
    assertTrue(aRenewed.Store());
    assertNotEquals(aStored.getAdOrderNumberStr(), aRenewed.getAdOrderNumberStr());
    assertFalse(new AdOrder(_theOrb).LoadCopiedOrder("999999", JUNE_1));
  }

  // O4: header values set on the page (the deadline offset too) are kept by the server and come back when the order is
  // opened again;
  // an order without a payment method is refused
  @Test
  public void headerValuesAreKept() {
    AdOrder aOrder = order("300", JUNE_1, 1);
    aOrder.setOrderNotes("Call before noon");
    aOrder.setRepName("bjones");
    aOrder.setBlindBoxId(500);
    aOrder.setDeadlineMinutesOffset(90);
    aOrder.setExternalOrderStatus(ExternalOrderStatusEnum.EOStatus_Approved);
    // Only sent, not stored. The reopen below shows the server already holds the values.
    aOrder.UpdateToCorba();
    AdOrder aReopened = new AdOrder(_theOrb);
    assertTrue(aReopened.LoadByOrderNumber(aOrder.getAdOrderNumberStr()));
    assertEquals("Call before noon", aReopened.getOrderNotes());
    assertEquals("bjones", aReopened.getRepName());
    assertEquals(500, aReopened.getBlindBoxId());
    assertEquals(90, aReopened.getDeadlineMinutesOffset());
    assertEquals(ExternalOrderStatusEnum.EOStatus_Approved, aReopened.getExternalOrderStatus());
    // A blank payment method code counts as none.
    aReopened.setPaymentMethodCode(" ");
    assertFalse(aReopened.SetCorbaValues());
  }

  // O6: the price is the ad's lines times its insertions at the product's line rate (the least lines billed), plus
  // tax, also per ad and per run schedule; a premium position booked twice a day is reported; a product without a
  // rate is a rating error and is not stored
  @Test
  public void pricesFromLinesAndInsertions() {
    AdOrder aOrder = order("300", JUNE_1, 3);
    // 3 lines x 3 insertions x 2.50 gives 22.50. The tax of 1.80 is 8 percent of that.
    assertEquals(22.50, aOrder.getAdOrderGrossCost(), 0.001);
    assertEquals(1.80, aOrder.getAdOrderTaxAmount(), 0.001);
    assertEquals(24.30, aOrder.getAdOrderCost(), 0.001);
    assertEquals(22.50, aOrder.getCostForAd(aOrder.getAd()), 0.001);
    assertEquals(24.30, aOrder.getTotalOrderAmountDue(), 0.001);
    AdRunSchedule aRun = (AdRunSchedule) aOrder.getAd().getAdRunSchedules().get(0);
    // Fills in the run schedule's net amount, which is read next.
    aOrder.getChargeInfoForRunSchedule(aRun);
    assertEquals(22.50, aRun.getNetAmount(), 0.001);
    // The text fits one line, yet 2 insertions cost 16.00 (8.00 each), because the product bills a
    // least number of lines.
    AdOrder aShort = order(_theOrb, "5550001", "Bike, 20 EUR", "Weekly Shopper", "300", "", JUNE_1, 2, true);
    assertEquals(16.00, aShort.getAdOrderGrossCost(), 0.001);

    // Two insertions at the top-of-column position cost 30.00, 15.00 each.
    AdOrder aTop = order(_theOrb, "5550001", TEXT, "Daily News", "100", "Top of Column", JUNE_1, 2, true);
    assertEquals(30.00, aTop.getAdOrderGrossCost(), 0.001);
    assertFalse(aTop.premPosOverbooked());
    // Only sent, never stored. It asks for the same position on June 1 that aTop already holds.
    AdOrder aSecondTop = order(_theOrb, "5550001", TEXT, "Daily News", "100", "Top of Column", JUNE_1, 1, false);
    assertTrue(aSecondTop.premPosOverbooked());
    List aMessages = aSecondTop.getPremPosMessageReport();
    assertEquals(1, aMessages.size());
    // Dates in the report are zero-padded, unlike day().
    assertTrue(((AdOrderMessage.ReportMessage) aMessages.get(0)).getMsgString().contains("2030-06-01"));

    // Only sent, since Store() must fail here. UpdateFromCorba pulls the server's rating result
    // before it is checked.
    AdOrder aUnrated = order(_theOrb, "5550001", TEXT, "Sunday Extra", "300", "", JUNE_1, 1, false);
    aUnrated.UpdateFromCorba();
    assertTrue(aUnrated.isRatingError());
    assertFalse(aUnrated.Store());
  }

  // O9: an order is killed on one of its coming run dates, or now (then it is read-only); another date and a blank
  // reason are refused
  @Test
  public void killsAnOrder() {
    AdOrder aOrder = order("300", JUNE_1, 3);
    // One possible kill date per run: June 1, 2 and 3.
    List aDates = aOrder.DeterminePossibleFutureKillDates();
    assertEquals(3, aDates.size());
    // Month 0 is January, which is not a run date of this order.
    assertFalse(aOrder.KillAdOrder(new GregorianCalendar(2030, 0, 1), "1"));
    // Killed from its second run date onward, the order stays editable. Killing it now, below,
    // makes it read-only.
    assertTrue(aOrder.KillAdOrder(((DateObject) aDates.get(1)).getGregorianCalendar(), "2"));
    aOrder.UpdateFromCorba();
    assertTrue(aOrder.isKilled());
    assertEquals("2", aOrder.getKillReasonCode());
    assertFalse(aOrder.isReadOnly());

    AdOrder aNow = order("300", JUNE_1, 3);
    // A blank reason is refused.
    assertFalse(aNow.KillAdOrder(" "));
    assertTrue(aNow.KillAdOrder("1"));
    aNow.UpdateFromCorba();
    assertTrue(aNow.isKilled());
    assertTrue(aNow.isReadOnly());
    assertFalse(aNow.isEditEnabled());
  }

  // O17, O18: the editor's XML is saved, read back and removed (not under another name); a stored order may be
  // edited, its renewal only when it carries the editor's XML
  @Test
  public void editorXmlAndEditing() {
    AdOrder aOrder = order("300", JUNE_1, 2);
    assertTrue(aOrder.isEditEnabled());
    // null names the default document. "Other.xml" below does not match it, so nothing is removed
    // there.
    assertTrue(aOrder.StoreEditAdOrderXMLDocument(null, "<order step='2'/>".getBytes()));
    assertEquals("<order step='2'/>", new String(aOrder.GetAdOrderXMLDocument()));
    AdOrder aCopy = new AdOrder(_theOrb);
    // While the editor's XML is kept, a copy is a full copy and can be edited.
    assertTrue(aCopy.LoadCopiedOrder(aOrder.getAdOrderIdStr(), JUNE_1));
    assertTrue(aCopy.isEditEnabled());
    assertEquals(AdOrder.COPY_FULL, aCopy.get_copyMode());

    assertFalse(aOrder.RemoveEditAdOrderXMLDocument("Other.xml"));
    assertTrue(aOrder.RemoveEditAdOrderXMLDocument(null));
    assertEquals(0, aOrder.GetAdOrderXMLDocument().length);
    AdOrder aRenewal = new AdOrder(_theOrb);
    // Once the XML is removed, the copy becomes a renewal and cannot be edited.
    assertTrue(aRenewal.LoadCopiedOrder(aOrder.getAdOrderIdStr(), JUNE_1));
    assertFalse(aRenewal.isEditEnabled());
    assertEquals(AdOrder.COPY_RENEW, aRenewal.get_copyMode());
  }

  // O19: stored orders are found by customer (a look-back window for recent ones), by review status (and user)
  // and by criteria; an unknown number finds nothing
  @Test
  public void findsOrders() {
    // A customer of its own, so the counts below don't include orders other tests book for
    // 5550001.
    customer(_theOrb, "Berg", "5550007");
    AdOrder aFirst = order(_theOrb, "5550007", TEXT, "Daily News", "300", "", JUNE_1, 1, true);
    // Only sent, so the PO number, rep and status are all set before the single Store().
    AdOrder aSecond = order(_theOrb, "5550007", TEXT, "Weekly Shopper", "200", "", JUNE_1, 2, false);
    aSecond.setPONumber("PO-42");
    aSecond.setRepName("asmith");
    aSecond.setExternalOrderStatus(ExternalOrderStatusEnum.EOStatus_Declined);
    assertTrue(aSecond.Store());

    AdOrderSearch aSearch = new AdOrderSearch(_theOrb);
    assertTrue(aSearch.SearchByCustomerId("5550007", 0, ""));
    assertEquals(2, aSearch.getSearchResults().size());
    // Results come back in the order the orders were stored, so index 1 is aSecond.
    AdOrderSearch.SearchResults aResult = (AdOrderSearch.SearchResults) aSearch.getSearchResults().get(1);
    assertEquals(aSecond.getAdOrderNumberStr(), aResult.AdOrderNumber);
    assertEquals("Berg", aResult.PrimaryCustomerName);
    assertEquals("PO-42", aResult.PONumber);
    assertEquals("200", aResult.Placement);
    assertEquals(AdOrder.EOSTSTUS_Declined, aResult.ExternalOrderStatus);
    assertTrue(aSearch.SearchByCustomerId("5550007", 2, "seven"));
    assertEquals(2, aSearch.getSearchResults().size());
    assertTrue(aSearch.SearchByCustomerId("5550007", 4, "7"));
    assertEquals(0, aSearch.getSearchResults().size());

    assertTrue(aSearch.SearchByExternalOrderStatus(AdOrder.EOSTSTUS_Declined));
    assertEquals(1, aSearch.getSearchResults().size());
    assertTrue(aSearch.SearchByExternalOrderStatus("1", AdOrder.EOSTSTUS_Declined));
    assertEquals(1, aSearch.getSearchResults().size());
    assertTrue(aSearch.SearchByExternalOrderStatus("2", AdOrder.EOSTSTUS_Declined));
    assertEquals(0, aSearch.getSearchResults().size());

    AdOrderSearchCriteria aCriteria = aSearch.getSearchCriteria();
    // Customer 5550007, product "weekly%", last run on or after June 2. aFirst ends June 1 in the
    // Daily News. aSecond runs June 1 to 2 in the Weekly Shopper, so only aSecond matches, the
    // lowercase pattern included.
    aCriteria.addCriteria(AdOrderSearchCriteria.AOSEARCH_TYPE_ID, AdOrderSearchCriteria.AoOrderCustomerId, "5550007",
        SearchOperatorEnum.Equal);
    aCriteria.addCriteria(AdOrderSearchCriteria.AOSEARCH_TYPE_ID, AdOrderSearchCriteria.AoSearchProducts, "weekly%",
        SearchOperatorEnum.LikeNC);
    aCriteria.addDateCriteria(AdOrderSearchCriteria.AOSEARCH_TYPE_DATE, AdOrderSearchCriteria.AoSearchEndAdRunDate,
        new GregorianCalendar(2030, 5, 2), SearchOperatorEnum.GreaterEqual);
    assertTrue(aSearch.SearchByCriteria());
    assertEquals(1, aSearch.getSearchResults().size());
    // Criteria accumulate until they are reset.
    aCriteria.resetCriteria();
    aCriteria.addCriteria(AdOrderSearchCriteria.AOSEARCH_TYPE_STRING, AdOrderSearchCriteria.AoSearchAdOrderNumber,
        aFirst.getAdOrderNumberStr(), SearchOperatorEnum.Equal);
    assertTrue(aSearch.SearchByCriteria());
    assertEquals(1, aSearch.getSearchResults().size());
    aCriteria.resetCriteria();
    aCriteria.addCriteria(AdOrderSearchCriteria.AOSEARCH_TYPE_STRING, AdOrderSearchCriteria.AoSearchAdOrderNumber, "1",
        SearchOperatorEnum.Equal);
    assertTrue(aSearch.SearchByCriteria());
    assertEquals(0, aSearch.getSearchResults().size());
  }
}
