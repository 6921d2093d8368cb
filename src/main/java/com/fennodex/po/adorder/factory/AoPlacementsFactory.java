/*
 * Serves AO_PLACEMENTS rows: cached lookups by field or by id, and a by-id lookup through the
 * table's findById.
 */
package com.fennodex.po.adorder.factory;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.adorder.AoPlacements;

import java.util.List;

/**
 * The AO_PLACEMENTS table.
 */
public class AoPlacementsFactory
{
    /**
     * DESCRIPTION is field 3 and PLAC_TEMPLATE_ID is field 4, read by AoPlacements' two getters.
     */
    private static final PersistentTable _theTable = new PersistentTable("AO_PLACEMENTS", AoPlacements.class,
        new String[] { "PLACEMENT_ID", "PLACEMENT_NAME", "DESCRIPTION", "PLAC_TEMPLATE_ID" });

    public static List findInCache(int aField, Object aKey)
    {
        return _theTable.findInCache(aField, aKey);
    }

    public static AoPlacements findByIdInCache(int aId)
    {
        return (AoPlacements) _theTable.findByIdInCache(aId);
    }

    /**
     * Goes through findById rather than findByIdInCache, in the same way as
     * AoAdPositionsFactory.findById.
     */
    public static AoPlacements findById(int aId)
    {
        return (AoPlacements) _theTable.findById(aId);
    }
}
