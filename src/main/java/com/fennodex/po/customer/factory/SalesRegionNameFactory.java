/*
 * Reads cached CU_SALES_REGION_NAME rows through one static PersistentTable, by field value or by
 * id, as SalesRegionName objects.
 */
package com.fennodex.po.customer.factory;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.customer.SalesRegionName;

import java.util.List;

/**
 * The CU_SALES_REGION_NAME table.
 */
public class SalesRegionNameFactory
{
    private static final PersistentTable _theTable = new PersistentTable("CU_SALES_REGION_NAME", SalesRegionName.class,
        new String[] { "SALES_REGION_NAME_ID", "REGION_NAME" });

    /**
     * Field 2 searches by REGION_NAME with a String key; field 1 is the id column.
     */
    public static List findInCache(int aField, Object aKey)
    {
        return _theTable.findInCache(aField, aKey);
    }

    /**
     * The cast holds because the table was built with SalesRegionName.class.
     */
    public static SalesRegionName findByIdInCache(int aId)
    {
        return (SalesRegionName) _theTable.findByIdInCache(aId);
    }
}
