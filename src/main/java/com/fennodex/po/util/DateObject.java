package com.fennodex.po.util;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * A date and time of day. Weekdays are Calendar's (1 = Sunday ... 7 = Saturday), months are
 * 0-based, getDay() is the day of the month.
 */
public class DateObject implements Cloneable
{
    /** "No date": what CorbaDateConverter makes of the server's empty date, 1901-01-01. */
    public static final DateObject InvalidDateValue = new DateObject(new GregorianCalendar(1901, 0, 1, 0, 0, 0));

    private GregorianCalendar _theCalendar = new GregorianCalendar();

    /** Now. */
    public DateObject()
    {
    }

    public DateObject(Date aDate)
    {
        _theCalendar.setTime(aDate);
    }

    public DateObject(Calendar aCalendar)
    {
        _theCalendar.setTime(aCalendar.getTime());
    }

    /** One bit per weekday: Sunday 0x01 ... Saturday 0x40. */
    public static int DayOfWeekToMask(int aDayOfWeek)
    {
        return 1 << (aDayOfWeek - 1);
    }

    /** The stored weekday code (0 = Sunday ... 6 = Saturday) as a Calendar weekday. */
    public static int EnumToDayOfWeek(int aDayEnum)
    {
        return aDayEnum + 1;
    }

    public GregorianCalendar getGregorianCalendar()
    {
        return (GregorianCalendar) _theCalendar.clone();
    }

    public void setEqualTo(DateObject aDate)
    {
        _theCalendar.setTime(aDate._theCalendar.getTime());
    }

    public Object clone()
    {
        return new DateObject(_theCalendar);
    }

    public int getYear()
    {
        return _theCalendar.get(Calendar.YEAR);
    }

    public int getMonth()
    {
        return _theCalendar.get(Calendar.MONTH);
    }

    public int getDay()
    {
        return _theCalendar.get(Calendar.DAY_OF_MONTH);
    }

    public int getDOW()
    {
        return _theCalendar.get(Calendar.DAY_OF_WEEK);
    }

    public int getHour()
    {
        return _theCalendar.get(Calendar.HOUR_OF_DAY);
    }

    public int getMinute()
    {
        return _theCalendar.get(Calendar.MINUTE);
    }

    public int getSecond()
    {
        return _theCalendar.get(Calendar.SECOND);
    }

    public void updateTime(int aHour, int aMinute, int aSecond)
    {
        _theCalendar.set(Calendar.HOUR_OF_DAY, aHour);
        _theCalendar.set(Calendar.MINUTE, aMinute);
        _theCalendar.set(Calendar.SECOND, aSecond);
        _theCalendar.set(Calendar.MILLISECOND, 0);
    }

    public void addDays(int aDays)
    {
        _theCalendar.add(Calendar.DAY_OF_MONTH, aDays);
    }

    public void addMinutes(int aMinutes)
    {
        _theCalendar.add(Calendar.MINUTE, aMinutes);
    }

    public void subtractMinutes(int aMinutes)
    {
        _theCalendar.add(Calendar.MINUTE, -aMinutes);
    }

    /** Strictly later, date and time. */
    public boolean dateTimeAfter(DateObject aDate)
    {
        return _theCalendar.after(aDate._theCalendar);
    }

    /** -1, 0 or 1 as this date (the day, not the time) is before, on or after aDate's. */
    public int compareToDate(DateObject aDate)
    {
        int aThis = (getYear() * 12 + getMonth()) * 32 + getDay();
        int aOther = (aDate.getYear() * 12 + aDate.getMonth()) * 32 + aDate.getDay();
        return (aThis < aOther) ? -1 : ((aThis == aOther) ? 0 : 1);
    }

    public boolean dateEqual(Date aDate)
    {
        return compareToDate(new DateObject(aDate)) == 0;
    }

    /** Whether the day is before today. */
    public boolean dateBeforeCurrent()
    {
        return compareToDate(new DateObject()) < 0;
    }
}
