// Stands in for the Adbase server's constraint manager and scheduler rules: the booking choices a run schedule
// offers at each step (ad types of the customer type, products taking the ad type, their editions and zones,
// placements and positions) and the bookable run dates (publish days, deadlines), read from the ad-order
// configuration tables.
package com.fennodex.adbasestandin;

import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

public class BookingRules {

  /** Days a run date is looked for past the date asked for. */
  public static final int BOOKING_HORIZON_DAYS = 366;

  private static final String[] DAYS = { "SUNDAY", "MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY" };

  private static final String COLUMN_DEF = "(SELECT D.COLUMN_DEF_ID FROM AO_AD_TYPE A "
      + "JOIN AO_AD_TYPE_DEFINITION D ON D.AD_TEMPLATE_ID = A.AD_TEMPLATE_ID WHERE A.AD_TYPE_NAME = ?)";

  private static final String CUSTOMER_TEMPLATES = "(SELECT L.PLAC_TEMPLATE_ID FROM AO_PLACEMENT_CUST_TYPE_LINK L "
      + "JOIN CU_CUSTOMER_TYPE C ON C.CUST_TYPE_ID = L.CUST_TYPE_ID WHERE C.CUST_TYPE_NAME = ?)";

  public static List adTypes(String aCustomerType) {
    return names("SELECT A.AD_TYPE_NAME FROM AO_AD_TYPE A "
        + "JOIN AO_AD_TYPE_CUST_TYPE_LINK L ON L.AD_TYPE_TEMPLATE_ID = A.AD_TEMPLATE_ID "
        + "JOIN CU_CUSTOMER_TYPE C ON C.CUST_TYPE_ID = L.CUST_TYPE_ID WHERE C.CUST_TYPE_NAME = ? ORDER BY A.AD_TYPE_ID",
        new Object[] { aCustomerType });
  }

  /** The active products with a page type for the ad type and a deadline rule that names a deadline. */
  public static List products(String aAdType) {
    return names("SELECT DISTINCT P.PRODUCT_NAME, P.PRODUCT_ID FROM AO_PRODUCTS P "
        + "JOIN AO_PAGE_TYPE_LINK L ON L.PRODUCT_ID = P.PRODUCT_ID JOIN AO_PAGE_TYPE T ON T.PAGE_TYPE_ID = L.PAGE_TYPE_ID "
        + "WHERE NOT P.IS_INACTIVE_FLAG AND T.COLUMN_DEF_ID = " + COLUMN_DEF + " AND EXISTS (SELECT 1 FROM "
        + "AO_PRODUCT_DEADLINES X JOIN AO_DEADLINE_DEFINITION D ON D.DEADLINE_DEF_ID = X.DEADLINE_LINK_ID "
        + "WHERE X.PRODUCT_ID = P.PRODUCT_ID) ORDER BY P.PRODUCT_ID", new Object[] { aAdType });
  }

  public static List editions(String aProduct) {
    return names("SELECT E.EDITION_NAME FROM AO_EDITIONS E JOIN AO_PRODUCT_EDITION_LINK L ON L.EDITION_ID = E.EDITION_ID "
        + "JOIN AO_PRODUCTS P ON P.PRODUCT_ID = L.PRODUCT_ID WHERE P.PRODUCT_NAME = ? ORDER BY E.EDITION_ID",
        new Object[] { aProduct });
  }

  public static List zones(String aProduct) {
    return names("SELECT Z.ZONE_NAME FROM AO_ZONES Z JOIN AO_PRODUCT_ZONE_LINK L ON L.ZONE_ID = Z.ZONE_ID "
        + "JOIN AO_PRODUCTS P ON P.PRODUCT_ID = L.PRODUCT_ID WHERE P.PRODUCT_NAME = ? ORDER BY Z.ZONE_ID",
        new Object[] { aProduct });
  }

  /** The product's placements on the ad type's page type in the zone ("": any) that the customer type may book. */
  public static List placements(String aProduct, String aAdType, String aZone, String aCustomerType) {
    return names("SELECT DISTINCT PL.PLACEMENT_NAME, PL.PLACEMENT_ID FROM AO_PROD_PLACEMENT_LINK L "
        + "JOIN AO_PRODUCTS P ON P.PRODUCT_ID = L.PRODUCT_ID JOIN AO_PAGE_TYPE T ON T.PAGE_TYPE_ID = L.PAGE_TYPE_ID "
        + "JOIN AO_PLACEMENTS PL ON PL.PLACEMENT_ID = L.PLACEMENT_ID LEFT JOIN AO_ZONES Z ON Z.ZONE_ID = L.ZONE_ID "
        + "WHERE P.PRODUCT_NAME = ? AND T.COLUMN_DEF_ID = " + COLUMN_DEF + " AND (? = '' OR L.ZONE_ID IS NULL "
        + "OR Z.ZONE_NAME = ?) AND PL.PLAC_TEMPLATE_ID IN " + CUSTOMER_TEMPLATES + " ORDER BY PL.PLACEMENT_ID",
        new Object[] { aProduct, aAdType, aZone, aZone, aCustomerType });
  }

  /** The placement's positions: those of the placement's template, and those of a template of the customer type. */
  public static List positions(String aPlacement, String aCustomerType) {
    return names("SELECT A.POSITION_NAME FROM AO_AD_POSITIONS A JOIN AO_PLAC_SUB_PLAC_LINK L ON L.SUB_PLAC_ID = A.POSITION_ID "
        + "JOIN AO_PLACEMENTS P ON P.PLACEMENT_ID = L.PLACEMENT_ID WHERE P.PLACEMENT_NAME = ? "
        + "AND (A.PLAC_TEMPLATE_ID = 0 OR A.PLAC_TEMPLATE_ID IN " + CUSTOMER_TEMPLATES + ") ORDER BY A.POSITION_ID",
        new Object[] { aPlacement, aCustomerType });
  }

  /** The first bookable date of the product (and zone, "" = any) on or after aFrom, or null. */
  public static GregorianCalendar nextBookableDate(Calendar aFrom, String aProduct, String aZone) {
    GregorianCalendar aDay = new GregorianCalendar(aFrom.get(Calendar.YEAR), aFrom.get(Calendar.MONTH),
        aFrom.get(Calendar.DAY_OF_MONTH));
    for (int i = 0; i < BOOKING_HORIZON_DAYS; i++, aDay.add(Calendar.DATE, 1)) {
      if (isBookable(aDay, aProduct, aZone)) {
        return aDay;
      }
    }
    return null;
  }

  /** aCount bookable dates from aFrom on (fewer when the horizon ends first). */
  public static List bookableDates(Calendar aFrom, int aCount, String aProduct, String aZone) {
    List aDates = new ArrayList();
    GregorianCalendar aDay = nextBookableDate(aFrom, aProduct, aZone);
    while (aDay != null && aDates.size() < aCount) {
      aDates.add(aDay);
      GregorianCalendar aNext = (GregorianCalendar) aDay.clone();
      aNext.add(Calendar.DATE, 1);
      aDay = nextBookableDate(aNext, aProduct, aZone);
    }
    return aDates;
  }

  /** A publish day of the product and zone whose booking deadline has not passed. */
  public static boolean isBookable(Calendar aDay, String aProduct, String aZone) {
    String aWeekday = DAYS[aDay.get(Calendar.DAY_OF_WEEK) - 1];
    Timestamp aDate = new Timestamp(aDay.getTimeInMillis());
    Object[] aProductRow = ConfigurationTables.queryRow("SELECT P.PRODUCT_ID, D.PUBLISH_" + aWeekday
        + " FROM AO_PRODUCTS P JOIN AO_PRODUCT_DEF D ON D.PRODUCT_ID = P.PRODUCT_ID WHERE P.PRODUCT_NAME = ?",
        new Object[] { aProduct });
    if (aProductRow == null) {
      return false;
    }
    Object aId = aProductRow[0];
    boolean aPublished = Boolean.TRUE.equals(aProductRow[1])
        && ConfigurationTables.queryRow("SELECT 1 FROM AO_NON_PUBLISH_DAYS WHERE PRODUCT_ID = ? AND NON_PUBLISH_DAY = ?",
            new Object[] { aId, aDate }) == null
        || ConfigurationTables.queryRow("SELECT 1 FROM AO_PUBLISH_DAYS WHERE PRODUCT_ID = ? AND PUBLISH_DAY = ?",
            new Object[] { aId, aDate }) != null;
    if (!aPublished) {
      return false;
    }
    if (aZone != null && aZone.length() > 0) {
      Object[] aZoneRow = ConfigurationTables.queryRow("SELECT PUBLISH_" + aWeekday + " FROM AO_ZONES WHERE ZONE_NAME = ?",
          new Object[] { aZone });
      if (aZoneRow == null || !Boolean.TRUE.equals(aZoneRow[0])) {
        return false;
      }
    }
    GregorianCalendar aDeadline = deadline(aId, aDay, aWeekday);
    return aDeadline != null && new GregorianCalendar().before(aDeadline);
  }

  /**
   * The booking deadline of a run date: the deadline definition of the product's booking rule (or of an override
   * for that date); date based, or on the weekday of the run date's column, so many weeks before it, at its time
   * less its offset in minutes. Null when the rule names no definition.
   */
  private static GregorianCalendar deadline(Object aProductId, Calendar aDay, String aWeekday) {
    Timestamp aDate = new Timestamp(aDay.getTimeInMillis());
    Object[] aLink = ConfigurationTables.queryRow("SELECT DEADLINE_LINK_ID FROM AO_DEADLINE_OVERRIDE WHERE PRODUCT_ID = ? "
        + "AND DEADLINE_TYPE = 0 AND OVERRIDE_DATE = ?", new Object[] { aProductId, aDate });
    if (aLink == null) {
      aLink = ConfigurationTables.queryRow("SELECT DEADLINE_LINK_ID FROM AO_PRODUCT_DEADLINES WHERE PRODUCT_ID = ? "
          + "AND DEADLINE_TYPE = 0 ORDER BY PRODUCT_DEADLINE_ID", new Object[] { aProductId });
    }
    Object[] aRule = aLink == null ? null : ConfigurationTables.queryRow("SELECT IS_DATE_BASED, DEADLINE_DATE_TIME, "
        + aWeekday + "_DAY, " + aWeekday + "_WEEKS, " + aWeekday + "_TIME, " + aWeekday + "_OFFSET "
        + "FROM AO_DEADLINE_DEFINITION WHERE DEADLINE_DEF_ID = ?", new Object[] { aLink[0] });
    if (aRule == null) {
      return null;
    }
    GregorianCalendar aDeadline = new GregorianCalendar();
    if (((Boolean) aRule[0]).booleanValue()) {
      aDeadline.setTime((Timestamp) aRule[1]);
      return aDeadline;
    }
    aDeadline.setTimeInMillis(aDay.getTimeInMillis());
    aDeadline.add(Calendar.DATE, -7 * ConfigurationTables.number(aRule[3]));
    while (aDeadline.get(Calendar.DAY_OF_WEEK) - 1 != ConfigurationTables.number(aRule[2])) {
      aDeadline.add(Calendar.DATE, -1);
    }
    GregorianCalendar aTime = new GregorianCalendar();
    aTime.setTime((Time) aRule[4]);
    aDeadline.set(Calendar.HOUR_OF_DAY, aTime.get(Calendar.HOUR_OF_DAY));
    aDeadline.set(Calendar.MINUTE, aTime.get(Calendar.MINUTE) - ConfigurationTables.number(aRule[5]));
    return aDeadline;
  }

  /** The ids of the week-day patterns with a day the product publishes on, by week index. */
  public static List weekDayPatterns(String aProduct) {
    StringBuffer aDays = new StringBuffer("FALSE");
    for (int d = 0; d < DAYS.length; d++) {
      aDays.append(" OR W.").append(DAYS[d]).append(" AND D.PUBLISH_").append(DAYS[d]);
    }
    return names("SELECT W.WEEK_DAY_PATTERN_ID, W.WEEK_INDEX FROM CF_WEEK_DAY_PATTERN W, AO_PRODUCT_DEF D "
        + "JOIN AO_PRODUCTS P ON P.PRODUCT_ID = D.PRODUCT_ID WHERE P.PRODUCT_NAME = ? AND (" + aDays + ") "
        + "ORDER BY W.WEEK_INDEX", new Object[] { aProduct });
  }

  private static List names(String aSql, Object[] aArgs) {
    List aNames = new ArrayList();
    for (Iterator i = ConfigurationTables.query(aSql, aArgs).iterator(); i.hasNext();) {
      aNames.add(((Object[]) i.next())[0]);
    }
    return aNames;
  }
}
