/*
 * Loads one CF_WEEK_DAY_PATTERN row by id through a static PersistentTable.
 */
package com.fennodex.po.configuration.factory;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.configuration.CfWeekDayPattern;

/**
 * The CF_WEEK_DAY_PATTERN table.
 */
public class CfWeekDayPatternFactory
{
    /**
     * The column order fixes CfWeekDayPattern's field numbers: WEEK_INDEX is field 2, SUNDAY field
     * 3 and SATURDAY field 9.
     */
    private static final PersistentTable _theTable = new PersistentTable("CF_WEEK_DAY_PATTERN", CfWeekDayPattern.class,
        new String[] { "WEEK_DAY_PATTERN_ID", "WEEK_INDEX", "SUNDAY", "MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY",
            "FRIDAY", "SATURDAY" });

    /**
     * Calls the table's findById, not a cache lookup.
     */
    public static CfWeekDayPattern findById(int aId)
    {
        return (CfWeekDayPattern) _theTable.findById(aId);
    }
}
