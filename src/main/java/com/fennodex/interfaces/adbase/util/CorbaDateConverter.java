package com.fennodex.interfaces.adbase.util;

import com.fennodex.corba.AdbaseIF.CoDateTime_s;

import java.util.GregorianCalendar;

/**
 * Class CorbaDateConverter This class handles the conversion of dates from GregorianCalendar dates
 * to Corba dates and back.
 */

public class CorbaDateConverter {

  /**
   * Method convertCorba2Gregorian
   * 
   * Allocates a GregorianCalendar object and assigns it the supplied Corba Date value.
   * 
   * @_Param CoDate
   * 
   * @return a GregorianCalendar object with the assigned time (can return NULL if something goes
   *         wrong
   * 
   * 
   */
  public static GregorianCalendar convertCorba2Gregorian(CoDateTime_s CoDate) {
    GregorianCalendar GCDate = new GregorianCalendar();
    
    if (GCDate == null) {
      System.err.println("CorbaDateConverter::convertCorba2Gregorian():  Could not allocate a GregorialCalendar object from comvertCorba2Gregorian");

      return null;
    }

    if (CoDate != null) {
      // Month goes to the calendar unchanged, so it is taken as 0-based (0 is January). This
      // matches convertGregorian2Corba, which stores MONTH as is. Milliseconds keep the current
      // time's value, and the calendar uses the default time zone.
      GCDate.set(
      CoDate.Year, /* Year */
      CoDate.Month, /* Month */
      CoDate.Day, /* Day */
      CoDate.Hour, /* Hour */
      CoDate.Minute, /* Minute */
      CoDate.Second); /* Second */
    } else {
      // A null input yields 1 January 1901 at midnight.
      GCDate.set(1901, 0, 1, 0, 0, 0);
    }

    return GCDate;
  }

  /**
   * Method convertGregorian2Corba
   * 
   * Converts the time information contained within the supplied GregorianCalendar object into a
   * Corba date object containing the same time.
   * 
   * @_Param GCDate
   * 
   * @return a CoDateTime_s object with the parameters specified from the GregorianCalendar object or
   *         a default date of 1901 if the input is NULL.
   * 
   * 
   */
  public static CoDateTime_s convertGregorian2Corba(GregorianCalendar GCDate) {
    CoDateTime_s CoDate = null;

    if (GCDate != null) {
      // The constructor order here is day, month, year, and the month is stored 0-based as
      // Calendar gives it. The time zone is always sent as 0.
      CoDate = new CoDateTime_s(
          (short) GCDate.get(GregorianCalendar.DAY_OF_MONTH), /* Day */
          (short) GCDate.get(GregorianCalendar.MONTH), /* Month */
          (short) GCDate.get(GregorianCalendar.YEAR), /* Year */
          (short) GCDate.get(GregorianCalendar.HOUR_OF_DAY), /* Hour */
          (short) GCDate.get(GregorianCalendar.MINUTE), /* Minute */
          (short) GCDate.get(GregorianCalendar.SECOND), /* Second */
          (short) 0); /* TimeZone */
    } else {
      System.err.println("CorbaDateConverter::convertGregorian2Corba(): incoming GCDate was NULL!");
      CoDate = new CoDateTime_s((short) 1, /* Day */
      (short) 1, /* Month */
      (short) 1901, /* Year */
      (short) 0, /* Hour */
      (short) 0, /* Minute */
      (short) 0, /* Second */
      (short) 0); /* TimeZone */
    }

    return CoDate;
  }

}
