/*
 * Reads cached AO_PRODUCTS rows (name, inactive flag, start and end date) through one static
 * PersistentTable, either by a field's value or by id.
 */
package com.fennodex.po.adorder.factory;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.adorder.AoProducts;

import java.util.List;

/**
 * The AO_PRODUCTS table.
 */
public class AoProductsFactory
{
    private static final PersistentTable _theTable = new PersistentTable("AO_PRODUCTS", AoProducts.class,
        new String[] { "PRODUCT_ID", "PRODUCT_NAME", "IS_INACTIVE_FLAG", "START_DATE", "END_DATE" });

    /**
     * Field 2 is PRODUCT_NAME and field 3 IS_INACTIVE_FLAG, counting the column array from 1.
     */
    public static List findInCache(int aField, Object aKey)
    {
        return _theTable.findInCache(aField, aKey);
    }

    /**
     * The cast holds because the table was built with AoProducts.class.
     */
    public static AoProducts findByIdInCache(int aId)
    {
        return (AoProducts) _theTable.findByIdInCache(aId);
    }
}
