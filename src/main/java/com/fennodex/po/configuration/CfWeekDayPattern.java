/*
 * Exposes one CF_WEEK_DAY_PATTERN row: field 2 is WEEK_INDEX and fields 3 to 9 are the day flags,
 * Sunday first, in the same order as CfWeekDayPatternFactory's columns.
 */
package com.fennodex.po.configuration;

import com.fennodex.po.PersistentObject;

/**
 * One week (0-based index) of a package's weekday pattern: the days it runs.
 */
public class CfWeekDayPattern extends PersistentObject
{
    public int getWeekIndex()
    {
        return getInt(2);
    }

    /**
     * Each day getter reads the field at that day's column position, so Sunday is field 3 and
     * Saturday field 9; reordering the factory's columns shifts every getter.
     */
    public boolean isSunday()
    {
        return getBoolean(3);
    }

    public boolean isMonday()
    {
        return getBoolean(4);
    }

    public boolean isTuesday()
    {
        return getBoolean(5);
    }

    public boolean isWednesday()
    {
        return getBoolean(6);
    }

    public boolean isThursday()
    {
        return getBoolean(7);
    }

    public boolean isFriday()
    {
        return getBoolean(8);
    }

    public boolean isSaturday()
    {
        return getBoolean(9);
    }
}
