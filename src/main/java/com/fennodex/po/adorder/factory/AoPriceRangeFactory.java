/*
 * Offers cached lookups of price bands by field or by id through one PersistentTable, which
 * subclasses may reach because it is protected.
 */
package com.fennodex.po.adorder.factory;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.adorder.AoPriceRange;

import java.util.List;

/**
 * The AO_PRICE_RANGE table.
 */
public class AoPriceRangeFactory
{
    /**
     * MINIMUM and MAXIMUM are fields 3 and 4, read as doubles by AoPriceRange. AD_CATEGORY_ID,
     * field 5, is the key for finding a category's bands.
     */
    protected static final PersistentTable _theTable = new PersistentTable("AO_PRICE_RANGE", AoPriceRange.class,
        new String[] { "PRICE_RANGE_ID", "PRICE_RANGE_NAME", "MINIMUM", "MAXIMUM", "AD_CATEGORY_ID" });

    public static List findInCache(int aField, Object aKey)
    {
        return _theTable.findInCache(aField, aKey);
    }

    public static AoPriceRange findByIdInCache(int aId)
    {
        return (AoPriceRange) _theTable.findByIdInCache(aId);
    }
}
