/*
 * Looks up AO_PRODUCT_DEF rows through one static PersistentTable that both methods share; each
 * row holds seven publish-day columns and a COMPANY_ID.
 */
package com.fennodex.po.adorder.factory;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.adorder.AoProductDef;

import java.util.List;

/**
 * The AO_PRODUCT_DEF table.
 */
public class AoProductDefFactory
{
    private static final PersistentTable _theTable = new PersistentTable("AO_PRODUCT_DEF", AoProductDef.class,
        new String[] { "PRODUCT_DEF_ID", "PRODUCT_ID", "PUBLISH_SUNDAY", "PUBLISH_MONDAY", "PUBLISH_TUESDAY",
            "PUBLISH_WEDNESDAY", "PUBLISH_THURSDAY", "PUBLISH_FRIDAY", "PUBLISH_SATURDAY", "COMPANY_ID" });

    /**
     * aField counts the column array from 1, so 2 selects PRODUCT_ID and 10 selects COMPANY_ID; an
     * int column takes a boxed Integer key.
     */
    public static List findInCache(int aField, Object aKey)
    {
        return _theTable.findInCache(aField, aKey);
    }

    public static List findMatch(AoProductDef aExample, List aSearchList)
    {
        return _theTable.findMatch(aExample, aSearchList);
    }
}
