// Stands in for the Adbase server's date handling: CoDateTime_s (month 0-based, as CorbaDateConverter sends it)
// to and from calendars; 1901-01-01 is the server's "no date".
package com.fennodex.adbasestandin;

import com.fennodex.corba.AdbaseIF.CoDateTime_s;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class Dates {

  public static CoDateTime_s none() {
    return new CoDateTime_s((short) 1, (short) 0, (short) 1901, (short) 0, (short) 0, (short) 0, (short) 0);
  }

  public static boolean isNone(CoDateTime_s aDate) {
    return aDate == null || aDate.Year <= 1901;
  }

  public static CoDateTime_s toCorba(Calendar aDate) {
    return new CoDateTime_s((short) aDate.get(Calendar.DAY_OF_MONTH), (short) aDate.get(Calendar.MONTH),
        (short) aDate.get(Calendar.YEAR), (short) aDate.get(Calendar.HOUR_OF_DAY), (short) aDate.get(Calendar.MINUTE),
        (short) aDate.get(Calendar.SECOND), (short) 0);
  }

  public static CoDateTime_s toCorba(java.util.Date aDate) {
    return toCorba(toCalendar(aDate));
  }

  public static GregorianCalendar toCalendar(java.util.Date aDate) {
    GregorianCalendar aCalendar = new GregorianCalendar();
    aCalendar.setTime(aDate);
    return aCalendar;
  }

  /** The day of the date (time cleared). */
  public static GregorianCalendar toDay(CoDateTime_s aDate) {
    return new GregorianCalendar(aDate.Year, aDate.Month, aDate.Day);
  }

  public static GregorianCalendar today() {
    GregorianCalendar aNow = new GregorianCalendar();
    return new GregorianCalendar(aNow.get(Calendar.YEAR), aNow.get(Calendar.MONTH), aNow.get(Calendar.DAY_OF_MONTH));
  }

  public static CoDateTime_s copy(CoDateTime_s aDate) {
    return new CoDateTime_s(aDate.Day, aDate.Month, aDate.Year, aDate.Hour, aDate.Minute, aDate.Second, aDate.TimeZone);
  }
}
