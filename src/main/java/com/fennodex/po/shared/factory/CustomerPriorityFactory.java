/*
 * Ties SH_CUSTOMER_PRIORITY to CustomerPriority, with PRIORITY_ID as field 1 and PRIORITY_NAME as
 * field 2.
 */
package com.fennodex.po.shared.factory;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.shared.CustomerPriority;

import java.util.List;

/**
 * The SH_CUSTOMER_PRIORITY table.
 */
public class CustomerPriorityFactory
{
    private static final PersistentTable _theTable = new PersistentTable("SH_CUSTOMER_PRIORITY", CustomerPriority.class,
        new String[] { "PRIORITY_ID", "PRIORITY_NAME" });

    public static List findInCache(int aField, Object aKey)
    {
        return _theTable.findInCache(aField, aKey);
    }

    /**
     * Casts the cached row to CustomerPriority, the class the table was built with, whereas
     * findInCache returns the raw list.
     */
    public static CustomerPriority findByIdInCache(int aId)
    {
        return (CustomerPriority) _theTable.findByIdInCache(aId);
    }
}
