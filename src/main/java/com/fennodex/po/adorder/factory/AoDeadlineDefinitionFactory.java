/*
 * Exposes the whole AO_DEADLINE_DEFINITION table from the cache, and nothing else. This means any
 * filtering, by id or otherwise, is left to the caller.
 */
package com.fennodex.po.adorder.factory;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.adorder.AoDeadlineDefinition;

import java.util.List;

/**
 * The AO_DEADLINE_DEFINITION table.
 */
public class AoDeadlineDefinitionFactory
{
    /**
     * Thirty-one names: the id, the date-based flag and the fixed deadline, then four per weekday
     * from Sunday. Each name's position is the field number its AoDeadlineDefinition getter uses;
     * for example, THURSDAY_DAY is twentieth, matching getInt(20).
     */
    private static final PersistentTable _theTable = new PersistentTable("AO_DEADLINE_DEFINITION", AoDeadlineDefinition.class,
        new String[] { "DEADLINE_DEF_ID", "IS_DATE_BASED", "DEADLINE_DATE_TIME", "SUNDAY_DAY", "SUNDAY_WEEKS",
            "SUNDAY_TIME", "SUNDAY_OFFSET", "MONDAY_DAY", "MONDAY_WEEKS", "MONDAY_TIME", "MONDAY_OFFSET",
            "TUESDAY_DAY", "TUESDAY_WEEKS", "TUESDAY_TIME", "TUESDAY_OFFSET", "WEDNESDAY_DAY", "WEDNESDAY_WEEKS",
            "WEDNESDAY_TIME", "WEDNESDAY_OFFSET", "THURSDAY_DAY", "THURSDAY_WEEKS", "THURSDAY_TIME", "THURSDAY_OFFSET",
            "FRIDAY_DAY", "FRIDAY_WEEKS", "FRIDAY_TIME", "FRIDAY_OFFSET", "SATURDAY_DAY", "SATURDAY_WEEKS",
            "SATURDAY_TIME", "SATURDAY_OFFSET" });

    /**
     * Returns every row with no criteria, so callers scan the list themselves.
     */
    public static List findAllInCache()
    {
        return _theTable.findAllInCache();
    }
}
