/*
 * Reads CF_LOGICAL_PLACEMENT rows by id from the cache of one static PersistentTable.
 */
package com.fennodex.po.configuration.factory;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.configuration.CfLogicalPlacement;

/**
 * The CF_LOGICAL_PLACEMENT table.
 */
public class CfLogicalPlacementFactory
{
    /**
     * Only the id column is listed, so each row carries field 1 and nothing more.
     */
    private static final PersistentTable _theTable = new PersistentTable("CF_LOGICAL_PLACEMENT", CfLogicalPlacement.class,
        new String[] { "LOGICAL_PLACEMENT_ID" });

    public static CfLogicalPlacement findByIdInCache(int aId)
    {
        return (CfLogicalPlacement) _theTable.findByIdInCache(aId);
    }
}
