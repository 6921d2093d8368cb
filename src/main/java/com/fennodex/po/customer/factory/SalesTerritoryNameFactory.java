/*
 * Reads cached CU_SALES_TERRITORY_NAME rows through one static PersistentTable, by field value or
 * by id, as SalesTerritoryName objects.
 */
package com.fennodex.po.customer.factory;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.customer.SalesTerritoryName;

import java.util.List;

/**
 * The CU_SALES_TERRITORY_NAME table.
 */
public class SalesTerritoryNameFactory
{
    private static final PersistentTable _theTable = new PersistentTable("CU_SALES_TERRITORY_NAME", SalesTerritoryName.class,
        new String[] { "SALES_TERRITORY_NAME_ID", "TERRITORY_NAME" });

    /**
     * Field 2 searches by TERRITORY_NAME with a String key; field 1 is the id column.
     */
    public static List findInCache(int aField, Object aKey)
    {
        return _theTable.findInCache(aField, aKey);
    }

    /**
     * The cast holds because the table was built with SalesTerritoryName.class.
     */
    public static SalesTerritoryName findByIdInCache(int aId)
    {
        return (SalesTerritoryName) _theTable.findByIdInCache(aId);
    }
}
