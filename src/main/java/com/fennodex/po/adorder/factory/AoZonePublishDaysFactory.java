/*
 * Matches AO_ZONE_PUBLISH_DAYS rows, one per zone template and publish day, against an example
 * through one static PersistentTable.
 */
package com.fennodex.po.adorder.factory;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.adorder.AoZonePublishDays;

import java.util.List;

/**
 * The AO_ZONE_PUBLISH_DAYS table.
 */
public class AoZonePublishDaysFactory
{
    /**
     * Field 2 is AO_ZONE_TEMPLATE_ID and field 3 PUBLISH_DAY, in the same layout as the
     * non-publish-day table.
     */
    private static final PersistentTable _theTable = new PersistentTable("AO_ZONE_PUBLISH_DAYS", AoZonePublishDays.class,
        new String[] { "ZONE_PUBLISH_DAY_ID", "AO_ZONE_TEMPLATE_ID", "PUBLISH_DAY" });

    public static List findMatch(AoZonePublishDays aExample, List aSearchList)
    {
        return _theTable.findMatch(aExample, aSearchList);
    }
}
