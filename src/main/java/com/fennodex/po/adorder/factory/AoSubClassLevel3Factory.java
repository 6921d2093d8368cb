/*
 * Reads AO_SUB_CLASS_LEVEL3 rows, an id and a name each, through one static PersistentTable, by id
 * or by matching an example object against a given list.
 */
package com.fennodex.po.adorder.factory;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.adorder.AoSubClassLevel3;

import java.util.List;

/**
 * The AO_SUB_CLASS_LEVEL3 table.
 */
public class AoSubClassLevel3Factory
{
    private static final PersistentTable _theTable = new PersistentTable("AO_SUB_CLASS_LEVEL3", AoSubClassLevel3.class,
        new String[] { "LEVEL3_ID", "LEVEL3_NAME" });

    /**
     * Uses the table's cache lookup, unlike findById below.
     */
    public static AoSubClassLevel3 findByIdInCache(int aId)
    {
        return (AoSubClassLevel3) _theTable.findByIdInCache(aId);
    }

    /**
     * Goes through the table's findById rather than findByIdInCache, so the two id lookups are not
     * interchangeable.
     */
    public static AoSubClassLevel3 findById(int aId)
    {
        return (AoSubClassLevel3) _theTable.findById(aId);
    }

    /**
     * Passes the example and list straight to the table, which decides which fields are compared.
     */
    public static List findMatch(AoSubClassLevel3 aExample, List aSearchList)
    {
        return _theTable.findMatch(aExample, aSearchList);
    }
}
