/*
 * Reads a deadline definition row by field number. Field 2 tells the fixed deadline of field 3
 * apart from the per-weekday rules. Each weekday then has a block of four fields: day, weeks, time
 * and offset. Blocks start at field 4 for Sunday and step by four, so a weekday numbered d from
 * Sunday = 0 starts at field 4 + 4d. For example, Wednesday (d = 3) starts at field 16. No getter
 * looks at field 2, so every getter returns its stored value whichever kind the row is.
 */
package com.fennodex.po.adorder;

import com.fennodex.po.PersistentObject;

import java.sql.Timestamp;

/**
 * A deadline definition: a fixed deadline, or for each publish weekday the deadline weekday
 * (0 = Sunday ... 6 = Saturday), the weeks before, the time of day and the minutes to take off.
 */
public class AoDeadlineDefinition extends PersistentObject
{
    /**
     * Nothing here enforces this switch, so a caller has to test it before choosing between
     * getDeadlineDateTime and the weekday getters.
     */
    public boolean isIsDateBased()
    {
        return getBoolean(2);
    }

    public Timestamp getDeadlineDateTime()
    {
        return getTimestamp(3);
    }

    /**
     * The Sunday block covers fields 4 to 7, matching SUNDAY_DAY through SUNDAY_OFFSET in the
     * factory's column list.
     */
    public int getSundayDay()
    {
        return getInt(4);
    }

    public int getSundayWeeks()
    {
        return getInt(5);
    }

    /**
     * Only the time of day matters here, yet the whole Timestamp of field 6 is returned, date part
     * included.
     */
    public Timestamp getSundayTime()
    {
        return getTimestamp(6);
    }

    /**
     * Returned as stored, with no sign or range check, so any adjustment to a deadline is up to
     * the caller.
     */
    public int getSundayOffset()
    {
        return getInt(7);
    }

    public int getMondayDay()
    {
        return getInt(8);
    }

    public int getMondayWeeks()
    {
        return getInt(9);
    }

    public Timestamp getMondayTime()
    {
        return getTimestamp(10);
    }

    public int getMondayOffset()
    {
        return getInt(11);
    }

    public int getTuesdayDay()
    {
        return getInt(12);
    }

    public int getTuesdayWeeks()
    {
        return getInt(13);
    }

    public Timestamp getTuesdayTime()
    {
        return getTimestamp(14);
    }

    public int getTuesdayOffset()
    {
        return getInt(15);
    }

    public int getWednesdayDay()
    {
        return getInt(16);
    }

    public int getWednesdayWeeks()
    {
        return getInt(17);
    }

    public Timestamp getWednesdayTime()
    {
        return getTimestamp(18);
    }

    public int getWednesdayOffset()
    {
        return getInt(19);
    }

    public int getThursdayDay()
    {
        return getInt(20);
    }

    public int getThursdayWeeks()
    {
        return getInt(21);
    }

    public Timestamp getThursdayTime()
    {
        return getTimestamp(22);
    }

    public int getThursdayOffset()
    {
        return getInt(23);
    }

    public int getFridayDay()
    {
        return getInt(24);
    }

    public int getFridayWeeks()
    {
        return getInt(25);
    }

    public Timestamp getFridayTime()
    {
        return getTimestamp(26);
    }

    public int getFridayOffset()
    {
        return getInt(27);
    }

    public int getSaturdayDay()
    {
        return getInt(28);
    }

    public int getSaturdayWeeks()
    {
        return getInt(29);
    }

    public Timestamp getSaturdayTime()
    {
        return getTimestamp(30);
    }

    /**
     * The Saturday block ends at field 31 = 4 + 4·6 + 3, which is the last column,
     * SATURDAY_OFFSET, in AoDeadlineDefinitionFactory.
     */
    public int getSaturdayOffset()
    {
        return getInt(31);
    }
}
