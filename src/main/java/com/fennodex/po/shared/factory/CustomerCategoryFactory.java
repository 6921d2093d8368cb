/*
 * Ties SH_CUSTOMER_CATEGORY to CustomerCategory, with CATEGORY_ID as field 1 and CATEGORY_NAME as
 * field 2, and passes both lookups to the table object's cache.
 */
package com.fennodex.po.shared.factory;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.shared.CustomerCategory;

import java.util.List;

/**
 * The SH_CUSTOMER_CATEGORY table.
 */
public class CustomerCategoryFactory
{
    private static final PersistentTable _theTable = new PersistentTable("SH_CUSTOMER_CATEGORY", CustomerCategory.class,
        new String[] { "CATEGORY_ID", "CATEGORY_NAME" });

    public static List findInCache(int aField, Object aKey)
    {
        return _theTable.findInCache(aField, aKey);
    }

    /**
     * The cast relies on the table being built with CustomerCategory.class.
     */
    public static CustomerCategory findByIdInCache(int aId)
    {
        return (CustomerCategory) _theTable.findByIdInCache(aId);
    }
}
