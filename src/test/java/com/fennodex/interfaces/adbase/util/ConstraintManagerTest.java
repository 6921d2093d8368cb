package com.fennodex.interfaces.adbase.util;

import static org.junit.Assert.*;

import com.fennodex.po.adorder.AoDeadlineDefinition;
import com.fennodex.po.adorder.AoProducts;
import com.fennodex.po.adorder.factory.AoDeadlineDefinitionFactory;
import com.fennodex.po.util.DateObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

public class ConstraintManagerTest
{
   /** The names a page would show for a level of the current selection. */
   private static String names(ConstraintManager aManager, int aLevel)
   {
      List theNames = new ArrayList();
      // The map's own order is the order a page shows.
      Iterator theIterator = aManager.getConstraintMap(aLevel).values().iterator();
      while (theIterator.hasNext())
      {
         theNames.add(((ConstraintMapEntry) theIterator.next()).getConstraintName());
      }
      return theNames.toString();
   }

   private static DateObject date(int aYear, int aMonth, int aDay)
   {
      // GregorianCalendar months are zero-based, so callers pass Calendar constants.
      return new DateObject(new GregorianCalendar(aYear, aMonth, aDay));
   }

   private static String day(DateObject aDate)
   {
      // %tF prints yyyy-MM-dd.
      return String.format("%tF", aDate.getGregorianCalendar());
   }

   /** Today plus aDays, moved on to a Monday to Friday. */
   private static DateObject weekdayIn(int aDays)
   {
      DateObject theDate = new DateObject();
      theDate.addDays(aDays);
      // Only moves forward, so the date may be up to two days later than today plus aDays.
      while (theDate.getDOW() == Calendar.SATURDAY || theDate.getDOW() == Calendar.SUNDAY)
      {
         theDate.addDays(1);
      }
      return theDate;
   }

   @Test
   public void bookingSelectionStepByStep()   // B1
   {
      ConstraintManager theManager = new ConstraintManager();
      // The customer type must be set first.
      assertFalse(theManager.setAdType(1));                  // out of order
      assertFalse(theManager.setCustomerType(0));
      assertTrue(theManager.setCustomerType(1));
      assertEquals("[Classified Liner, Bold Liner]", names(theManager, ConstraintManager.LevelAdType));
      assertFalse(theManager.setAdType(2));                  // display ads are for commercial customers
      assertTrue(theManager.setAdType(1));
      // the inactive Evening Gazette and the Sunday Extra (its deadline rule is broken) are not offered
      assertEquals("Daily News", ((AoProducts) theManager.getProducts().get(0)).getName());
      assertEquals(1, theManager.getProducts().size());
      assertFalse(theManager.setProduct(2));                 // the Weekly Shopper takes display ads only
      assertTrue(theManager.setProduct(1));
      assertEquals(ConstraintManager.stSetEditionAndZone, theManager.getBookingState());
      assertEquals("[Morning, Late City]", names(theManager, ConstraintManager.LevelEdition));
      assertTrue(theManager.setEdition(1));
      assertEquals("[City, North County]", names(theManager, ConstraintManager.LevelZone));
      // Zone 3 is not among the zones offered for this edition.
      assertFalse(theManager.setZone(3));
      assertTrue(theManager.setZone(1));
      assertEquals(ConstraintManager.stSetPlacement, theManager.getBookingState());
      assertEquals("[100-Real Estate, 200-Automotive, 300-Merchandise]", names(theManager, ConstraintManager.LevelPlacement));
      assertFalse(theManager.setPlacement(4));               // display page type, business customers
      assertTrue(theManager.setPlacement(1));
      assertEquals("[Top of Column, Run of Column]", names(theManager, ConstraintManager.LevelPosition));
      assertFalse(theManager.setPosition(3));                // Featured: commercial and agency customers only
      assertTrue(theManager.setPosition(1));
      assertEquals("[Houses, Apartments]", names(theManager, ConstraintManager.LevelSubClass3));
      assertTrue(theManager.setSubClassLevel3(1));
      assertEquals("[Detached, Semi-detached]", names(theManager, ConstraintManager.LevelSubClass4));
      assertFalse(theManager.setSubClassLevel4(3));          // a studio is an apartment
      assertTrue(theManager.setSubClassLevel4(2));
      assertEquals(ConstraintManager.stSetRunDays, theManager.getBookingState());
      assertEquals(1, theManager.getPlacementId());
      assertEquals(1, theManager.getPositionId());

      // another ad type of the same template keeps the lower choices
      assertTrue(theManager.setAdType(3));
      assertEquals(ConstraintManager.stSetRunDays, theManager.getBookingState());
      assertEquals(1, theManager.getPlacementId());
   }

   @Test
   public void displayAdsFollowTheZoneTemplate()
   {
      ConstraintManager theManager = new ConstraintManager();
      // && stops at the first refused step, so the assertion fails there.
      assertTrue(theManager.setCustomerType(2) && theManager.setAdType(2) && theManager.setProduct(1));
      assertTrue(theManager.setEdition(1) && theManager.setZone(1));
      assertEquals("[400-Business Notices]", names(theManager, ConstraintManager.LevelPlacement));
      assertTrue(theManager.setPlacement(4));
      assertEquals("[Top of Column, Featured]", names(theManager, ConstraintManager.LevelPosition));
      assertTrue(theManager.setPosition(3));                 // no subclasses: on to the run dates
      assertEquals(ConstraintManager.stSetRunDays, theManager.getBookingState());
      assertTrue(theManager.isBookableDate(date(2030, Calendar.DECEMBER, 26), true));
      // Dates far ahead, so the booking deadline plays no part.
      assertFalse(theManager.isBookableDate(date(2030, Calendar.DECEMBER, 27), true));  // the zone's day off
      assertTrue(theManager.isBookableDate(date(2030, Calendar.DECEMBER, 28), true));   // an extra Saturday
      assertFalse(theManager.isBookableDate(date(2030, Calendar.DECEMBER, 21), true));
   }

   @Test
   public void emptyLevelsAreSkipped()
   {
      ConstraintManager theManager = new ConstraintManager();
      assertTrue(theManager.setCustomerType(2));
      assertTrue(theManager.setAdType(2));
      assertTrue(theManager.setProduct(2));                  // no editions, no zones
      assertEquals(ConstraintManager.stSetPlacement, theManager.getBookingState());
      assertEquals("[No Editions]", names(theManager, ConstraintManager.LevelEdition));
      // The edition and zone levels were skipped: each shows a placeholder entry and the state
      // went straight to placement.
      assertTrue(theManager.setPlacement(3));                // no positions: on to the run dates
      assertEquals("[No Positions]", names(theManager, ConstraintManager.LevelPosition));
      assertEquals(ConstraintManager.stSetRunDays, theManager.getBookingState());
      // A skipped position level leaves a null in the positions list.
      assertTrue(theManager.getPositions().contains(null));
   }

   @Test
   public void productsOfTheUsersCompanies()   // B2
   {
      ConstraintManager theManager = new ConstraintManager();
      theManager.setCustomerType(2);
      theManager.setAdType(2);
      assertEquals("[Daily News, Weekly Shopper]", names(theManager, ConstraintManager.LevelProduct));
      // A user id narrows the products to that user's; 0 lifts the filter again.
      theManager.setUserId(2);                               // books for Fennodex Daily News only
      assertEquals("[Daily News]", names(theManager, ConstraintManager.LevelProduct));
      assertFalse(theManager.setProduct(2));
      theManager.setUserId(1);
      assertEquals("[Daily News, Weekly Shopper]", names(theManager, ConstraintManager.LevelProduct));
      theManager.setUserId(0);
      assertTrue(theManager.setProduct(2));
   }

   @Test
   public void runDatesOfTheSelection()   // B3
   {
      ConstraintManager theManager = new ConstraintManager();
      // With nothing chosen, no date is bookable and there are no publish days.
      assertFalse(theManager.isBookableDate(weekdayIn(30), true));   // nothing chosen yet
      assertNull(theManager.getPublishDays());

      // a private party's liner ad in the Daily News, Morning edition, City zone, Merchandise (no positions)
      assertTrue(theManager.setCustomerType(1) && theManager.setAdType(1) && theManager.setProduct(1));
      assertTrue(theManager.setEdition(1) && theManager.setZone(1) && theManager.setPlacement(3));
      assertEquals(ConstraintManager.stSetRunDays, theManager.getBookingState());
      assertEquals(0x3e, theManager.getValidDayMask());     // the paper Monday to Saturday, Merchandise Sunday to Friday
      assertTrue(theManager.isBookableDate(date(2030, Calendar.DECEMBER, 26), true));
      assertFalse(theManager.isBookableDate(date(2030, Calendar.DECEMBER, 28), true));  // Saturday
      assertFalse(theManager.isBookableDate(date(2030, Calendar.DECEMBER, 25), true));  // not published
      assertFalse(theManager.isBookableDate(date(2030, Calendar.DECEMBER, 24), true));  // deadline override: closed
      assertFalse(theManager.isBookableDate(date(2100, Calendar.JANUARY, 4), true));    // after the paper's end date
      assertEquals(1, theManager.getNonpublishDays().size());
      DateObject theNearDate = weekdayIn(2);
      // Two weekdays ahead is inside the week-ahead deadline.
      assertFalse(theManager.isBookableDate(theNearDate, true));     // past its deadline (a week ahead)
      theNearDate.addDays(21);
      // Now about 23 days ahead, well past the deadline.
      assertTrue(theManager.isBookableDate(theNearDate, true));
      theNearDate.addDays(-42);
      // Now about 19 days in the past.
      assertFalse(theManager.isBookableDate(theNearDate, true));
      assertTrue(theManager.isBookableDate(theNearDate, false));     // a past date: no deadline check
      assertEquals(7, theManager.getBookableDates().size());

      // the Weekly Shopper publishes on Wednesdays only; booking as of a Thursday, the other days' dates come first
      ConstraintManager theShopper = new ConstraintManager();
      // Minutes until the next Thursday: on a Monday (Calendar 2), (5 + 7 - 2) % 7 = 3 days, 4320
      // minutes. On a Thursday it is 0.
      theShopper.setDeadlineMinutesOffset(((Calendar.THURSDAY + 7) - new DateObject().getDOW()) % 7 * 24 * 60);
      assertTrue(theShopper.setCustomerType(2) && theShopper.setAdType(2) && theShopper.setProduct(2) && theShopper.setPlacement(3));
      DateObject theEarliest = theShopper.getEarliestBookableDate();
      assertEquals(Calendar.WEDNESDAY, theEarliest.getDOW());
      assertTrue(theShopper.isBookableDate(theEarliest, true));
      theEarliest.addDays(-7);
      // A week earlier falls before the earliest bookable date and is refused.
      assertFalse(theShopper.isBookableDate(theEarliest, true));

      List theSources = new ArrayList();
      assertTrue(theManager.getAllowedOrderSources(theSources));
      assertEquals("[1, 2, 3]", theSources.toString());     // the last one too
      assertTrue(theManager.setOrderSource(3));
   }

   @Test
   public void earliestBookableDateOfAWeekday()   // B3
   {
      // deadline definition 1: a week ahead at noon; Monday issues the Friday 10 days ahead, 16:30
      BookingDeadline theDeadline = new BookingDeadline((AoDeadlineDefinition) AoDeadlineDefinitionFactory.findAllInCache().get(0));
      DateObject theStart = new DateObject(new GregorianCalendar(2030, Calendar.JUNE, 5, 10, 0));   // a Wednesday
      // 06-10's deadline was Friday 05-31 at 16:30, already past, so the next Monday counts.
      assertEquals("2030-06-17", day(theDeadline.getEarliestBookableDate(theStart, Calendar.MONDAY)));   // 06-10's deadline has passed
      // 06-08's deadline was 06-01 at noon, past; 06-15's is 06-08 at noon.
      assertEquals("2030-06-15", day(theDeadline.getEarliestBookableDate(theStart, Calendar.SATURDAY)));
      // 06-12's deadline is 06-05 at noon, still ahead at 10:00.
      assertEquals("2030-06-12", day(theDeadline.getEarliestBookableDate(theStart, Calendar.WEDNESDAY)));
      theStart.updateTime(13, 0, 0);                                                                 // past noon
      // At 13:00 the 06-05 noon deadline has passed, so the next Wednesday counts.
      assertEquals("2030-06-19", day(theDeadline.getEarliestBookableDate(theStart, Calendar.WEDNESDAY)));
   }
}
