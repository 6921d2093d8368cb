/*
 * Matches AO_ZONE_NON_PUBLISH_DAYS rows, one per zone template and non-publish day, against an
 * example through one static PersistentTable.
 */
package com.fennodex.po.adorder.factory;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.adorder.AoZoneNonPublishDays;

import java.util.List;

/**
 * The AO_ZONE_NON_PUBLISH_DAYS table.
 */
public class AoZoneNonPublishDaysFactory
{
    /**
     * Field 2 is AO_ZONE_TEMPLATE_ID and field 3 NON_PUBLISH_DAY, counting the column array from
     * 1.
     */
    private static final PersistentTable _theTable = new PersistentTable("AO_ZONE_NON_PUBLISH_DAYS", AoZoneNonPublishDays.class,
        new String[] { "ZONE_NON_PUBLISH_DAY_ID", "AO_ZONE_TEMPLATE_ID", "NON_PUBLISH_DAY" });

    public static List findMatch(AoZoneNonPublishDays aExample, List aSearchList)
    {
        return _theTable.findMatch(aExample, aSearchList);
    }
}
