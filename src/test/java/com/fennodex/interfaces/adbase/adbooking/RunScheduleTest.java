package com.fennodex.interfaces.adbase.adbooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fennodex.adbasestandin.AdbaseStandInServer;
import com.fennodex.interfaces.adbase.util.OrbManager;
import com.fennodex.po.configuration.CfWeekDayPattern;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The tests share one customer, account 5550001, created once for the class.
 */
public class RunScheduleTest {

  private static AdbaseStandInServer _theServer;
  private static OrbManager _theOrb;

  @BeforeClass
  public static void startServer() throws Exception {
    _theServer = AdbaseStandInServer.start(0);
    _theOrb = new OrbManager();
    AdOrderTest.customer(_theOrb, "Nguyen", "5550001");
  }

  @AfterClass
  public static void stopServer() {
    _theServer.stop();
  }

  /**
   * %tF formats each date as yyyy-MM-dd, so whole schedules compare as one string like
   * "[2030-12-23, 2030-12-26]".
   */
  private static String days(List aDates) {
    List aDays = new ArrayList();
    for (Iterator i = aDates.iterator(); i.hasNext();) {
      aDays.add(String.format("%tF", i.next()));
    }
    return aDays.toString();
  }

  /**
   * The ad is refreshed first, so the count is the server's rather than the local list's.
   */
  private static int serverCount(Ad aAd) {
    aAd.UpdateFromCorba();
    return aAd.getAdRunSchedules().size();
  }

  // A7: run schedules are added, deleted for good or restorably, restored one by one or all at once, and those
  // without insertions dropped; the server keeps the same list; a missing schedule is not deleted
  @Test
  public void addDeleteAndRestore() {
    Ad aAd = AdOrderTest.order(_theOrb, "5550001", AdOrderTest.TEXT, "Daily News", "300", "", AdOrderTest.JUNE_1, 2, true)
        .getAd();
    AdRunSchedule aFirst = (AdRunSchedule) aAd.getAdRunSchedules().get(0);
    AdRunSchedule aSecond = aAd.addAdRunSchedule();
    AdRunSchedule aThird = aAd.addAdRunSchedule();
    assertEquals(3, serverCount(aAd));
    assertTrue(aAd.restorableDeleteRunSchedule(aSecond));
    assertTrue(aAd.restorableDeleteRunSchedule(aThird));
    // A restorable delete removes the schedules on the server too.
    assertEquals(1, serverCount(aAd));
    assertTrue(aAd.RestoreDeletedRunSchedule(aSecond));
    assertEquals(aSecond, aAd.getAdRunScheduleByUniqueId(aSecond.getUniqueId()));
    assertTrue(aAd.ResurrectAllRestorableDeletedRunSchedules());
    assertEquals(3, serverCount(aAd));

    // After the restore, schedules are looked up again by unique id rather than through the
    // references held from before.
    aFirst = aAd.getAdRunScheduleByUniqueId(aFirst.getUniqueId());
    assertTrue(aAd.deleteRunSchedule(aAd.getAdRunScheduleByUniqueId(aThird.getUniqueId())));
    assertEquals(2, serverCount(aAd));
    // Only the schedule that came with the order has insertions, so the two added ones go.
    aAd.deleteAllNoInsertionAdRunSchedule();
    assertEquals(1, serverCount(aAd));
    assertEquals(aFirst.getUniqueId(), ((AdRunSchedule) aAd.getAdRunSchedules().get(0)).getUniqueId());
    assertFalse(aAd.deleteRunSchedule(null));
    // Database id 0 finds no schedule.
    assertNull(aAd.getAdRunScheduleByDatabaseId(0));
  }

  // A8: under the constraint manager a private party's run schedule offers the choices of each step in turn (ad
  // type, product, edition and zone, placement, position) and then takes run days; a choice not offered at its step
  // is refused; the earliest bookable date is a publish day of the product past its deadline
  @Test
  public void bookingStepByStep() {
    AdOrder aOrder = new AdOrder(_theOrb);
    assertTrue(aOrder.MakeNewAdOrder());
    aOrder.setOrderCustomerType("Private Party");
    Ad aAd = aOrder.createAd();
    aAd.setAdText(AdOrderTest.TEXT);
    // Constraint mode is set before the run schedule is added, so the schedule starts at the
    // SetAdType step.
    aAd.setInteractiveConstraintMode(true);
    AdRunSchedule aRun = aAd.addAdRunSchedule();
    assertEquals(BookingState.SetAdType, aRun.getBookingState());
    assertEquals(List.of("Classified Liner", "Bold Liner"), aRun.getAdTypeList());
    // No products are offered until an ad type is set.
    assertTrue(aRun.getProductsList().isEmpty());
    aAd.setAdTypeCode("Classified Liner");
    assertEquals(List.of("Daily News"), aRun.getProductsList());
    // A product that is not offered is refused, and the step stays at SetProduct.
    aRun.setProductCode("Weekly Shopper");
    assertEquals(BookingState.SetProduct, aRun.getBookingState());
    aRun.setProductCode("Daily News");
    assertEquals(BookingState.SetEditionAndZone, aRun.getBookingState());
    assertEquals(List.of("Morning", "Late City"), aRun.getEditionsList());
    assertEquals(List.of("City", "North County"), aRun.getZonesList());
    aRun.setEdition("Morning");
    aRun.setZone("North County");
    assertEquals(List.of("100", "200"), aRun.getPlacementsList());
    aRun.setPlacementCode("100");
    assertEquals(List.of("Top of Column", "Run of Column"), aRun.getPositionsList());
    aRun.setPositionCode("Featured");
    // A position that is not offered leaves the code empty.
    assertEquals("", aRun.getPositionCode());
    aRun.setPositionCode("Top of Column");
    assertEquals(BookingState.SetRunDays, aRun.getBookingState());
    // The refresh shows that the zone reached the server.
    aRun.UpdateFromCorba();
    assertEquals("North County", aRun.getZone());

    GregorianCalendar aEarliest = aRun.getEarliestBookableDate();
    GregorianCalendar aWeekAhead = new GregorianCalendar();
    // The earliest date must fall after today plus six days and on a Monday, Wednesday or Friday.
    aWeekAhead.add(Calendar.DATE, 6);
    assertTrue(aEarliest.after(aWeekAhead));
    int aWeekday = aEarliest.get(Calendar.DAY_OF_WEEK);
    assertTrue(aWeekday == Calendar.MONDAY || aWeekday == Calendar.WEDNESDAY || aWeekday == Calendar.FRIDAY);
  }

  // A9: a package's primary schedule is laid out from a bookable start date (days not published or closed early
  // are skipped) and takes its companion along; a start date past its deadline is refused; the primary follows
  // week-day patterns (in any order), the companion the days picked on the primary, or a count of insertions
  @Test
  public void schedulesAPackage() {
    AdOrder aOrder = AdOrderTest.order(_theOrb, "5550001", AdOrderTest.TEXT, "Daily News", "300", "", AdOrderTest.JUNE_1,
        1, false);
    aOrder.CreateOrderByPackageBuySpecification(1, 2, false, 0, 0);
    Ad aAd = aOrder.getAd();
    AdRunSchedule aPrimary = aAd.getPrimaryPackageRunSchedule();
    // XOR with 1 picks the other of exactly two schedules: index 0 gives 1, and 1 gives 0.
    AdRunSchedule aShopper = (AdRunSchedule) aAd.getAdRunSchedules().get(aAd.getAdRunSchedules().indexOf(aPrimary) ^ 1);
    // Month 11 is December. A start on 2030-12-24 is refused with this detail code, while the 23rd
    // is accepted.
    assertFalse(aPrimary.SchedulePackageFromStartDate(new GregorianCalendar(2030, 11, 24)));
    assertEquals(AdRunSchedule.PKG_SCHEDULE_FROM_USER_START_DATE_FAILED, aPrimary.getPackageSchedulingErrorDetailCode());
    assertTrue(aPrimary.SchedulePackageFromStartDate(new GregorianCalendar(2030, 11, 23)));
    aAd.UpdateFromCorba();
    // The primary skips the 24th and 25th, and the companion runs on the 25th.
    assertEquals("[2030-12-23, 2030-12-26, 2030-12-27]", days(aPrimary.getRunDates()));
    assertEquals("[2030-12-25]", days(aShopper.getRunDates()));

    List aPatterns = new ArrayList();
    assertTrue(aPrimary.GetPackageWeekDayPatternList(aPatterns));
    assertEquals(1, ((CfWeekDayPattern) aPatterns.get(1)).getWeekIndex());
    // The patterns are reversed to show that their order does not change the result.
    Collections.reverse(aPatterns);
    assertTrue(aPrimary.SetPackagePatternRepeatCount(1));
    assertTrue(aPrimary.SchedulePackageFromStartDateWithPattern(new GregorianCalendar(2031, 0, 10), aPatterns, false));
    aAd.UpdateFromCorba();
    // With a repeat count of 1 the patterns give two weeks of Friday and Saturday, starting
    // 2031-01-10.
    assertEquals("[2031-01-10, 2031-01-11, 2031-01-17, 2031-01-18]", days(aPrimary.getRunDates()));
    assertTrue(aShopper.isScheduleBasedOnPrimaryUserPickFlag());
    // The companion carries the flag for following the primary's picks, yet scheduling by those
    // picks fails here. An insert count of 2 gives two weekly dates instead.
    assertFalse(aShopper.SchedulePackageBasedOnPrimaryUserPick());
    assertTrue(aShopper.SchedulePackageByInsertCount(2));
    aAd.UpdateFromCorba();
    assertEquals("[2030-12-25, 2031-01-01]", days(aShopper.getRunDates()));
  }

  // A10: the super schedules of the ad's category, sorted by viewing priority with their group; one is booked as run
  // schedules of its products, dropped again while the order is not stored, and kept once it is; a super schedule
  // of another category is not booked
  @Test
  public void superSchedules() {
    AdOrder aOrder = AdOrderTest.order(_theOrb, "5550001", AdOrderTest.TEXT, "Daily News", "300", "", AdOrderTest.JUNE_1,
        1, false);
    Ad aAd = aOrder.getAd();
    // The category must be set before the candidate super schedules are read.
    aAd.setAdCategoryId("2");
    List aCandidates = (List) aAd.getCandidateSuperSchedules();
    assertEquals(2, aCandidates.size());
    SuperScheduleInfo aWeekend = (SuperScheduleInfo) aCandidates.get(0);
    assertEquals("Merchandise Weekend", aWeekend.getName());
    assertEquals(1, aWeekend.getGroupId());
    assertTrue(aWeekend.getEarliestBookableDate().after(new GregorianCalendar()));
    // Month 5 is June, so this is Monday 2030-06-03.
    GregorianCalendar aMonday = new GregorianCalendar(2030, 5, 3);
    // Super schedule "3" belongs to another category and is not booked.
    assertFalse(aAd.bookSuperSchedule("3", aMonday, (short) 1));
    assertTrue(aAd.bookSuperSchedule("1", aMonday, (short) 1));
    // The order's own schedule plus two booked from the super schedule's products.
    assertEquals(3, serverCount(aAd));
    AdRunSchedule aBooked = (AdRunSchedule) aAd.getAdRunSchedules().get(1);
    assertEquals(AdRunSchedule.CREATED_BY_SuperScheduleMgr, aBooked.getCreatedBy());
    // Six days in a row from the Monday.
    assertEquals("[2030-06-03, 2030-06-04, 2030-06-05, 2030-06-06, 2030-06-07, 2030-06-08]", days(aBooked.getRunDates()));

    aAd.setAdCategoryId("3");
    assertEquals(2, aAd.getCandidateSuperSchedules().size());
    // Changing the category drops the super-schedule bookings not yet stored.
    assertEquals(1, aAd.getAdRunSchedules().size());
    assertTrue(aAd.bookSuperSchedule("2", aMonday, (short) 2));
    assertTrue(aOrder.Store());
    aAd.removeUncommittedSSBookings();
    // Once the order is stored, removeUncommittedSSBookings keeps the booking: the order's
    // schedule plus one.
    assertEquals(2, serverCount(aAd));
  }
}
