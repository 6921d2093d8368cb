/*
 * Reads AD_CATEGORY_TREE nodes by id from the cache of one static PersistentTable.
 */
package com.fennodex.po.configuration.factory.ext;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.configuration.AdCategoryTree;

/**
 * The AD_CATEGORY_TREE table.
 */
public class AdCategoryTreeFactory
{
    /**
     * PARENT_ID is field 2, and fields 3 to 6 are the placement, position, level-3 and level-4 ids
     * that AdCategoryTree reads.
     */
    private static final PersistentTable _theTable = new PersistentTable("AD_CATEGORY_TREE", AdCategoryTree.class,
        new String[] { "AD_CATEGORY_ID", "PARENT_ID", "PLACEMENT_ID", "POSITION_ID", "LEVEL3_ID", "LEVEL4_ID" });

    /**
     * Despite the shorter name, this is the table's findByIdInCache.
     */
    public static AdCategoryTree findByIdCache(int aId)
    {
        return (AdCategoryTree) _theTable.findByIdInCache(aId);
    }
}
