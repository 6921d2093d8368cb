/*
 * Serves order sources from the cache in three ways: the rows matching one field, a single row by
 * id, or every row.
 */
package com.fennodex.po.adorder.factory;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.adorder.AoOrderSource;

import java.util.List;

/**
 * The AO_ORDER_SOURCE table.
 */
public class AoOrderSourceFactory
{
    /**
     * ORDER_SOURCE_ID is field 1 and ORDER_SOURCE_NAME is field 2, in the order listed.
     */
    private static final PersistentTable _theTable = new PersistentTable("AO_ORDER_SOURCE", AoOrderSource.class,
        new String[] { "ORDER_SOURCE_ID", "ORDER_SOURCE_NAME" });

    public static List findInCache(int aField, Object aKey)
    {
        return _theTable.findInCache(aField, aKey);
    }

    public static AoOrderSource findByIdInCache(int aId)
    {
        return (AoOrderSource) _theTable.findByIdInCache(aId);
    }

    /**
     * Returns the complete cached table, which suits building a full choice list.
     */
    public static List findAllInCache()
    {
        return _theTable.findAllInCache();
    }
}
