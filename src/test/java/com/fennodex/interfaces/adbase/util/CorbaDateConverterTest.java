package com.fennodex.interfaces.adbase.util;

import static org.junit.Assert.assertEquals;

import com.fennodex.corba.AdbaseIF.CoDateTime_s;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

public class CorbaDateConverterTest {

  // W6: a run date goes to Adbase and comes back unchanged; the month stays 0-based both ways
  @Test
  public void dateGoesToAdbaseAndBack() {
    // GregorianCalendar months are 0-based, so Calendar.MARCH is 2, and the Adbase struct must
    // carry that same 2, not 3.
    GregorianCalendar aDate = new GregorianCalendar(2024, Calendar.MARCH, 9, 14, 30, 5);

    CoDateTime_s aCorbaDate = CorbaDateConverter.convertGregorian2Corba(aDate);
    assertEquals(9, aCorbaDate.Day);
    assertEquals(Calendar.MARCH, aCorbaDate.Month);
    assertEquals(2024, aCorbaDate.Year);
    assertEquals(14, aCorbaDate.Hour);

    // The check compares field by field rather than with equals(), which also compares
    // milliseconds and calendar settings that the round trip need not keep.
    GregorianCalendar aBack = CorbaDateConverter.convertCorba2Gregorian(aCorbaDate);
    assertEquals(aDate.get(Calendar.YEAR), aBack.get(Calendar.YEAR));
    assertEquals(aDate.get(Calendar.MONTH), aBack.get(Calendar.MONTH));
    assertEquals(aDate.get(Calendar.DAY_OF_MONTH), aBack.get(Calendar.DAY_OF_MONTH));
    assertEquals(aDate.get(Calendar.HOUR_OF_DAY), aBack.get(Calendar.HOUR_OF_DAY));
    assertEquals(aDate.get(Calendar.MINUTE), aBack.get(Calendar.MINUTE));
    assertEquals(aDate.get(Calendar.SECOND), aBack.get(Calendar.SECOND));
  }

  // A missing Adbase date reads as the "no date" value, 1 January 1901
  @Test
  public void missingAdbaseDateIsTheNoDateValue() {
    // null is accepted and gives the fixed "no date" value instead of throwing.
    GregorianCalendar aDate = CorbaDateConverter.convertCorba2Gregorian(null);
    assertEquals(1901, aDate.get(Calendar.YEAR));
    assertEquals(Calendar.JANUARY, aDate.get(Calendar.MONTH));
    assertEquals(1, aDate.get(Calendar.DAY_OF_MONTH));
  }
}
