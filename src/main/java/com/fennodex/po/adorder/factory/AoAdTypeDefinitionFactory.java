/*
 * Provides only cached id lookups of ad type templates. AoAdType.getRelatedAdTypeDefinition uses
 * it to turn its field 6 into a definition.
 */
package com.fennodex.po.adorder.factory;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.adorder.AoAdTypeDefinition;

/**
 * The AO_AD_TYPE_DEFINITION table.
 */
public class AoAdTypeDefinitionFactory
{
    /**
     * The nine names map to fields 1 to 9. The seven AVAIL_ columns are fields 3 to 9, which the
     * weekday getters read.
     */
    private static final PersistentTable _theTable = new PersistentTable("AO_AD_TYPE_DEFINITION", AoAdTypeDefinition.class,
        new String[] { "AD_TEMPLATE_ID", "COLUMN_DEF_ID", "AVAIL_SUNDAY", "AVAIL_MONDAY", "AVAIL_TUESDAY",
            "AVAIL_WEDNESDAY", "AVAIL_THURSDAY", "AVAIL_FRIDAY", "AVAIL_SATURDAY" });

    public static AoAdTypeDefinition findByIdInCache(int aId)
    {
        return (AoAdTypeDefinition) _theTable.findByIdInCache(aId);
    }
}
