/*
 * Provides cached lookup of the positions (sub-placements) under a placement.
 */
package com.fennodex.po.adorder.factory;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.adorder.AoPlacSubPlacLink;

import java.util.List;

/**
 * The AO_PLAC_SUB_PLAC_LINK table.
 */
public class AoPlacSubPlacLinkFactory
{
    /**
     * PLACEMENT_ID is field 1, the usual key, and SUB_PLAC_ID is field 2, read by getSubPlacId.
     */
    private static final PersistentTable _theTable = new PersistentTable("AO_PLAC_SUB_PLAC_LINK", AoPlacSubPlacLink.class,
        new String[] { "PLACEMENT_ID", "SUB_PLAC_ID" });

    public static List findInCache(int aField, Object aKey)
    {
        return _theTable.findInCache(aField, aKey);
    }
}
