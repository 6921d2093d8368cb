/*
 * Provides cached lookups of AO_EDITIONS rows by field or by id through one static
 * PersistentTable.
 */
package com.fennodex.po.adorder.factory;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.adorder.AoEditions;

import java.util.List;

/**
 * The AO_EDITIONS table.
 */
public class AoEditionsFactory
{
    /**
     * EDITION_ID is field 1 and EDITION_NAME is field 2.
     */
    private static final PersistentTable _theTable = new PersistentTable("AO_EDITIONS", AoEditions.class,
        new String[] { "EDITION_ID", "EDITION_NAME" });

    public static List findInCache(int aField, Object aKey)
    {
        return _theTable.findInCache(aField, aKey);
    }

    /**
     * Casts to AoEditions, the class this table was built with.
     */
    public static AoEditions findByIdInCache(int aId)
    {
        return (AoEditions) _theTable.findByIdInCache(aId);
    }
}
