/*
 * Provides cached lookup of the colours allowed for a placement template.
 */
package com.fennodex.po.adorder.factory;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.adorder.AoPlacementColorLink;

import java.util.List;

/**
 * The AO_PLACEMENT_COLOR_LINK table.
 */
public class AoPlacementColorLinkFactory
{
    /**
     * PLAC_TEMPLATE_ID is field 1, the usual key, and COLOR_ID is field 2, read by getColorId.
     */
    private static final PersistentTable _theTable = new PersistentTable("AO_PLACEMENT_COLOR_LINK", AoPlacementColorLink.class,
        new String[] { "PLAC_TEMPLATE_ID", "COLOR_ID" });

    public static List findInCache(int aField, Object aKey)
    {
        return _theTable.findInCache(aField, aKey);
    }
}
