/*
 * Provides only cached id lookups of placement templates, returning AoPlacementDefinition beans
 * with their period and weekday flags.
 */
package com.fennodex.po.adorder.factory;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.adorder.AoPlacementDefinition;

/**
 * The AO_PLACEMENT_DEFINITION table.
 */
public class AoPlacementDefinitionFactory
{
    /**
     * Ten names give fields 1 to 10. START_DATE and END_DATE are fields 2 and 3, and the AVAIL_
     * flags are fields 4 to 10, read by the weekday getters.
     */
    private static final PersistentTable _theTable = new PersistentTable("AO_PLACEMENT_DEFINITION", AoPlacementDefinition.class,
        new String[] { "PLAC_TEMPLATE_ID", "START_DATE", "END_DATE", "AVAIL_SUNDAY", "AVAIL_MONDAY", "AVAIL_TUESDAY",
            "AVAIL_WEDNESDAY", "AVAIL_THURSDAY", "AVAIL_FRIDAY", "AVAIL_SATURDAY" });

    public static AoPlacementDefinition findByIdInCache(int aId)
    {
        return (AoPlacementDefinition) _theTable.findByIdInCache(aId);
    }
}
