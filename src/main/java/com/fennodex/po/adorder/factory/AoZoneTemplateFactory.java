/*
 * Loads one AO_ZONE_TEMPLATE row by id through a static PersistentTable; each row holds a publish
 * flag for every weekday.
 */
package com.fennodex.po.adorder.factory;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.adorder.AoZoneTemplate;

/**
 * The AO_ZONE_TEMPLATE table.
 */
public class AoZoneTemplateFactory
{
    /**
     * The day columns run Sunday through Saturday as fields 2 to 8, counting from 1.
     */
    private static final PersistentTable _theTable = new PersistentTable("AO_ZONE_TEMPLATE", AoZoneTemplate.class,
        new String[] { "ZONE_TEMPLATE_ID", "PUBLISH_SUNDAY", "PUBLISH_MONDAY", "PUBLISH_TUESDAY", "PUBLISH_WEDNESDAY",
            "PUBLISH_THURSDAY", "PUBLISH_FRIDAY", "PUBLISH_SATURDAY" });

    /**
     * Calls the table's findById, not its cache lookup; the cast relies on the table being built
     * with AoZoneTemplate.class.
     */
    public static AoZoneTemplate findById(int aId)
    {
        return (AoZoneTemplate) _theTable.findById(aId);
    }
}
