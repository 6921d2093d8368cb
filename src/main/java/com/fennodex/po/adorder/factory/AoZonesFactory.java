/*
 * Reads cached AO_ZONES rows (name and seven weekday publish columns) through one static
 * PersistentTable, by field value or by id.
 */
package com.fennodex.po.adorder.factory;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.adorder.AoZones;

import java.util.List;

/**
 * The AO_ZONES table.
 */
public class AoZonesFactory
{
    /**
     * ZONE_NAME is field 2, and PUBLISH_SUNDAY to PUBLISH_SATURDAY are fields 3 to 9.
     */
    private static final PersistentTable _theTable = new PersistentTable("AO_ZONES", AoZones.class,
        new String[] { "ZONE_ID", "ZONE_NAME", "PUBLISH_SUNDAY", "PUBLISH_MONDAY", "PUBLISH_TUESDAY",
            "PUBLISH_WEDNESDAY", "PUBLISH_THURSDAY", "PUBLISH_FRIDAY", "PUBLISH_SATURDAY" });

    public static List findInCache(int aField, Object aKey)
    {
        return _theTable.findInCache(aField, aKey);
    }

    /**
     * The cast holds because the table was built with AoZones.class.
     */
    public static AoZones findByIdInCache(int aId)
    {
        return (AoZones) _theTable.findByIdInCache(aId);
    }
}
