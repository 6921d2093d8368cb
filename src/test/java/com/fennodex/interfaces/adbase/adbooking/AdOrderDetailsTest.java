package com.fennodex.interfaces.adbase.adbooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fennodex.adbasestandin.AdbaseStandInServer;
import com.fennodex.corba.AdbaseIF.OrderingCustomersTypeEnum;
import com.fennodex.interfaces.adbase.financial.CreditCard;
import com.fennodex.interfaces.adbase.util.OrbManager;
import com.fennodex.po.configuration.CfPackageBuy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class AdOrderDetailsTest {

  private static final String DAILY = "Fennodex Daily News";

  private static AdbaseStandInServer _theServer;
  private static OrbManager _theOrb;
  private static Customer _theCustomer;
  private static Customer _theStopped;

  /**
   * The server and both customers are shared by all tests. Each test builds its own orders.
   */
  @BeforeClass
  public static void startServer() throws Exception {
    _theServer = AdbaseStandInServer.start(0);
    _theOrb = new OrbManager();
    _theCustomer = AdOrderTest.customer(_theOrb, "Nguyen", "5550001");
    _theStopped = AdOrderTest.customer(_theOrb, "Stopped", "5550002");
  }

  @AfterClass
  public static void stopServer() {
    _theServer.stop();
  }

  /** A stored order of 5550001: 3 lines on aCount days in the Daily News, 7.50 a day before tax. */
  private static AdOrder order(int aCount) {
    // Worked example: order(3) is 3 × 7.50 = 22.50 before tax, or 24.30 with the 8% tax the other
    // figures imply.
    return AdOrderTest.order(_theOrb, "5550001", AdOrderTest.TEXT, "Daily News", "300", "", AdOrderTest.JUNE_1, aCount,
        true);
  }

  // O7: orderer and payor are separate records; a PO number goes to every record; the payor is replaced; roles are
  // added once and removed; a blank payor account and an unknown company are refused
  @Test
  public void ordererPayorAndRoles() {
    AdOrder aOrder = order(1);
    // The first account becomes the orderer and the second the payor.
    aOrder.setOrderCustomerByAccnumber("5550001", "5550002");
    assertEquals("5550002", aOrder.getOrderCustomersRecord(OrderingCustomersTypeEnum._PrimaryPayorType)
        .getCustomerAccountNumber());
    assertEquals("5550001", aOrder.getOrderCustomersRecord(OrderingCustomersTypeEnum._PrimaryOrdererType)
        .getCustomerAccountNumber());
    assertEquals("Nguyen", aOrder.getOrderCustomer().getLastName());
    aOrder.setPONumber("PO-77");
    assertEquals("PO-77", aOrder.getPONumber());
    // An account of only spaces counts as blank.
    assertFalse(aOrder.addPrimaryPayorCustomer("  "));
    assertTrue(aOrder.replacePayor("5550009"));
    assertEquals("5550009", aOrder.getOrderCustomersRecord(OrderingCustomersTypeEnum._PrimaryPayorType)
        .getCustomerAccountNumber());
    assertTrue(aOrder.addOrderRole("Agency", "5550009"));
    // Adding the same role for the same account twice is refused, and so is removing one that is
    // already gone.
    assertFalse(aOrder.addOrderRole("Agency", "5550009"));
    assertTrue(aOrder.removeOrderRole("Agency", "5550009"));
    assertFalse(aOrder.removeOrderRole("Agency", "5550009"));
    assertTrue(aOrder.setOrderCompany("Fennodex Weekly"));
    assertFalse(aOrder.setOrderCompany("No Such Paper"));
  }

  // O8: the amount due is charged to a stored card and an overpayment refunded; an unknown card, and a charge above
  // the card limit, are refused with the server's code; the payor's credit is checked; a 3-D Secure id is kept
  @Test
  public void paymentRefundAndCredit() {
    CreditCard aCard = new CreditCard(_theOrb, _theCustomer);
    aCard.setCardNumber("4111111111111111");
    aCard.setCCID("123");
    aCard.setExpirationDate(12, 2031);
    String aCardId = aCard.findCreditCardByCardInfo();
    AdOrder aOrder = order(3);
    // Pays the full 24.30, so nothing is due afterwards and generateRefund has nothing to return.
    assertTrue(aOrder.generatePaymentByCreditCardId(aCardId, false));
    assertEquals(0.0, aOrder.getTotalOrderAmountDue(), 0.001);
    assertFalse(aOrder.generateRefund());
    assertTrue(aOrder.SetCouponPromoCodeDetermineDiscount("SPRING10"));
    // The 10% code lowers the paid 24.30 to 21.87, leaving 2.43 overpaid, which shows as a
    // negative amount due.
    assertEquals(-2.43, aOrder.getTotalOrderAmountDue(), 0.001);
    assertTrue(aOrder.generateRefund());
    assertEquals(0.0, aOrder.getTotalOrderAmountDue(), 0.001);

    assertFalse(aOrder.generatePaymentByCreditCardId("no-such-card", false));
    // 4 and 3 are the server's codes for an unknown card and for a charge above the card limit.
    assertEquals(4, aOrder.getPaymentStatus());
    // 140 × 7.50 = 1,050 before tax, chosen to exceed the card limit.
    AdOrder aLarge = order(140);
    assertFalse(aLarge.generatePaymentByCreditCardId(aCardId, true));
    assertEquals(3, aLarge.getPaymentStatus());

    assertEquals(1, aOrder.checkCustomerCredit(100));
    aLarge.setOrderCustomerByAccnumber("5550001", "5550002");
    // The same amount gives 3 once the payor is 5550002, the customer named Stopped.
    assertEquals(3, aLarge.checkCustomerCredit(100));
    String aSecureId = aOrder.getModirum3dSecureTransactionId(true);
    assertNotNull(aSecureId);
    // Asking again returns the same id, because the id is kept on the order.
    assertEquals(aSecureId, aOrder.getModirum3dSecureTransactionId(true));
  }

  // O10, O11: materials priced per unit and hot links (a billable one charged) are kept and rated with the order;
  // entries with a part missing are skipped; a material is removed again
  @Test
  public void materialsAndHotLinks() {
    AdOrder aOrder = order(1);
    // Each material is name|price|count. "Photo|10" lacks the count and is skipped, leaving two.
    aOrder.addMaterials("Border|6.50|2;Logo|7.50|1;Photo|10", DAILY);
    List aMaterials = aOrder.getMaterials(DAILY);
    assertEquals(2, aMaterials.size());
    assertEquals(0, aOrder.getMaterials("Fennodex Weekly").size());
    // Each link is type|target|billable. "broken|x" lacks a part and is skipped.
    aOrder.addHotLinks("email|sales@example.com|true;url|www.example.com|false;broken|x");
    List aLinks = aOrder.getHotLinks();
    assertEquals(2, aLinks.size());
    // Type 1 is the email link and type 2 the URL.
    assertEquals(1, ((AdOrderHotLinks.HotLink) aLinks.get(0)).getType());
    assertEquals("sales@example.com", ((AdOrderHotLinks.HotLink) aLinks.get(0)).getEmail());
    assertEquals(2, ((AdOrderHotLinks.HotLink) aLinks.get(1)).getType());
    aOrder.UpdateFromCorba();
    // The 7.50 day, plus Border at 2 × 6.50, Logo at 1 × 7.50, and 5.00 for the billable email
    // link.
    assertEquals(7.50 + 13.00 + 7.50 + 5.00, aOrder.getAdOrderGrossCost(), 0.001);
    aOrder.removeMaterials("Border");
    assertEquals(1, aOrder.getMaterials(DAILY).size());
    aOrder.UpdateFromCorba();
    // 7.50 + 7.50 + 5.00 once Border is gone.
    assertEquals(20.00, aOrder.getAdOrderGrossCost(), 0.001);
  }

  // O12: the ad's photos are charged with the photo material their count calls for, Adbase media links as IPIX ones;
  // a count no material covers is refused; the legacy update charges the extra material above the basic count
  @Test
  public void photoCharges() {
    AdOrder aOrder = order(1);
    Ad aAd = aOrder.getAd();
    // Photo covers 1 to 2 photos, and Logo covers exactly 3.
    assertTrue(aAd.getIpixPhotoChargeDefinition().parseDefinition("material:Photo;1;2,material:Logo;3;3"));
    aAd.addIpixWebLink("well1", "http://photos.example.com/1.jpg");
    aAd.addIpixWebLink("well2", "http://photos.example.com/2.jpg");
    assertTrue(aOrder.UpdateOrderPhotoValues());
    assertEquals("Photo", aOrder.getPhotoMaterial().getName());
    aOrder.UpdateFromCorba();
    // The 7.50 day plus 10.00 for the Photo material.
    assertEquals(17.50, aOrder.getAdOrderGrossCost(), 0.001);
    aAd.addIpixWebLink("well3", "http://photos.example.com/3.jpg");
    aAd.addIpixWebLink("well4", "http://photos.example.com/4.jpg");
    // Four photos fall outside both ranges, so the update is refused.
    assertFalse(aOrder.UpdateOrderPhotoValues());
    aOrder.setIpixBasicMaterial("Logo");
    aOrder.setIpixExtraMaterial("Border");
    aOrder.setIpixBasicRateCount(2);
    assertTrue(aOrder.UpdateIpixOrderValuesLegacy());
    aOrder.UpdateFromCorba();
    assertEquals(7.50 + 6.50, aOrder.getAdOrderGrossCost(), 0.001);

    AdOrder aMedia = AdOrderTest.photoOrder(_theOrb, "adbase");
    assertTrue(aMedia.getAd().getPhotoChargeDefintion().parseDefinition("material:Photo;1;2"));
    aMedia.getAd().addAdbaseWebLink("well1", "http://photos.example.com/1.jpg");
    assertTrue(aMedia.UpdateOrderPhotoValues());
    aMedia.UpdateFromCorba();
    assertEquals(17.50, aMedia.getAdOrderGrossCost(), 0.001);
  }

  // O13: a promotion code gives its discount on the order and per ad; an expired or unknown code gives none
  @Test
  public void promotionCode() {
    AdOrder aOrder = order(3);
    // The code is trimmed and upper-cased before lookup.
    assertTrue(aOrder.SetCouponPromoCodeDetermineDiscount(" spring10 "));
    assertEquals("SPRING10", aOrder.getPromotionCode());
    assertEquals(2, aOrder.getCouponDiscountStatus());
    // 22.50 less 10% is 20.25.
    assertEquals(20.25, aOrder.getCostForAd(aOrder.getAd()), 0.001);
    aOrder.UpdateFromCorba();
    // 20.25 plus 8% tax is 21.87.
    assertEquals(21.87, aOrder.getAdOrderCost(), 0.001);
    assertFalse(aOrder.SetCouponPromoCodeDetermineDiscount("SPRING05"));
    // 3 follows the expired code and 4 the unknown one. Neither gives a discount.
    assertEquals(3, aOrder.getCouponDiscountStatus());
    assertFalse(aOrder.SetCouponPromoCodeDetermineDiscount("NOPE"));
    assertEquals(4, aOrder.getCouponDiscountStatus());
  }

  // O14: a customer's first ad in the period is free; the next one is not, with the date it will be and the free
  // ad it had; an order of no stored customer is not checked
  @Test
  public void freeAds() {
    // This customer is used only here, so no earlier ad in the period counts.
    AdOrderTest.customer(_theOrb, "Free", "5550005");
    AdOrder aFirst = AdOrderTest.order(_theOrb, "5550005", "Sofa", "Daily News", "300", "", AdOrderTest.JUNE_1, 2, false);
    FreeAdOrderInfo aInfo = aFirst.getFreeAdOrderInfo();
    aInfo.ProcessFreeAdByCustomer();
    assertTrue(aInfo.isCustomerQualified());
    assertEquals("Free", aInfo.getQualifyCustomerLName());
    assertTrue(aFirst.isFreeAdFlag());
    // Storing records the free ad, so the second order in the same period is not free.
    assertTrue(aFirst.Store());
    assertEquals(0.0, aFirst.getAdOrderCost(), 0.001);

    AdOrder aSecond = AdOrderTest.order(_theOrb, "5550005", "Chair", "Daily News", "300", "", AdOrderTest.JUNE_1, 2, false);
    aInfo = aSecond.getFreeAdOrderInfo();
    aInfo.ProcessFreeAdByCustomer();
    assertEquals(1, aInfo.getCustomerQualifyCode());
    assertFalse(aSecond.isFreeAdFlag());
    assertNotNull(aInfo.getNextAvailableDate());
    assertNull(aInfo.getFreeAdHistoryList());

    AdOrder aNobody = AdOrderTest.order(_theOrb, "5550999", "Lamp", "Daily News", "300", "", AdOrderTest.JUNE_1, 1, false);
    aInfo = aNobody.getFreeAdOrderInfo();
    aInfo.ProcessFreeAdByCustomer();
    // 3 marks an order whose account has no stored customer.
    assertEquals(3, aInfo.getCustomerQualifyCode());
  }

  // O15: classified attribute values (choices, a range, text) are sent; unknown attributes and empty values are
  // left out, and nothing is sent when nothing is left
  @Test
  public void fieldedData() {
    AdOrder aOrder = order(1);
    Map aValues = new HashMap();
    // Keys are attribute ids. The values are a set of choice ids, a set with one number for the
    // range, and text.
    aValues.put("1", Set.of("1", "2"));
    aValues.put("2", Set.of(Integer.valueOf(2019)));
    aValues.put("3", "Ford");
    aValues.put("4", "");
    aValues.put("99", "unknown");
    assertTrue(aOrder.UpdateFieldedDataValues(aValues));
    // The only attribute is unknown and is left out, so nothing is sent, yet the call still
    // succeeds.
    assertTrue(aOrder.UpdateFieldedDataValues(Map.of("99", "unknown")));
  }

  // O16: a category's packages and a package's logical placements; a package bought expands into its run
  // schedules and is rescheduled to another placement; package id 0 is refused
  @Test
  public void packageBuys() {
    AdOrder aOrder = order(1);
    List aPackages = aOrder.GetAvailablePackages(2, false);
    assertEquals(1, aPackages.size());
    assertEquals("Garage Sale", ((CfPackageBuy) aPackages.get(0)).getName());
    assertEquals(2, aOrder.GetLogicalPlacementsForPackage(1).size());
    aOrder.CreateOrderByPackageBuySpecification(1, 2, false, 0, 0);
    assertEquals(1, aOrder.getPackageId());
    assertEquals(2, aOrder.getAd().getAdRunSchedules().size());
    assertEquals(2, aOrder.GetPackageBuyInsertCountInformation().length);
    // Package id 0 is refused.
    assertFalse(aOrder.ReschedulePackage(0, 1));
    assertTrue(aOrder.ReschedulePackage(1, 1));
    // Rescheduling leaves one run schedule where the purchase made two.
    assertEquals(1, aOrder.getAd().getAdRunSchedules().size());
  }

  // C7: a logo group's logos: the shared ones for everyone, with a customer's own for that customer; by group id for
  // a placement, with their descriptions (a second lookup's only); a customer's own logos
  @Test
  public void graphicLogos() {
    MactiveQuery aQuery = new MactiveQuery(_theOrb);
    assertEquals(List.of("1"), aQuery.GetLogosInLogoGroup("Realtors", null));
    assertEquals(List.of("1"), aQuery.GetLogosInLogoGroup("Realtors", _theCustomer.getUniqueId()));
    // Only 5550002 has a logo of its own, 3, which is listed after the shared 1.
    assertEquals(List.of("1", "3"), aQuery.GetLogosInLogoGroup("Realtors", _theStopped.getUniqueId()));
    assertEquals(List.of("1", "3"), aQuery.GetLogosInLogoGroupByLogoGroupId("1", _theStopped.getUniqueId(), "1"));
    // Descriptions come from the last lookup only.
    assertEquals(List.of("realtor-logo", "open-house"), aQuery.GetLogoDescList());
    // The same group and customer with last argument "2" gives only the shared logo.
    assertEquals(List.of("1"), aQuery.GetLogosInLogoGroupByLogoGroupId("1", _theStopped.getUniqueId(), "2"));
    assertEquals(List.of("realtor-logo"), aQuery.GetLogoDescList());
    assertEquals(List.of("1", "2"), _theCustomer.getLogoIdList());
  }
}
