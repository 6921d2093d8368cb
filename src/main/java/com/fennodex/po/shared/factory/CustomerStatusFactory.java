/*
 * Ties SH_CUSTOMER_STATUS to CustomerStatus, STATUS_ID being field 1 and STATUS_NAME field 2.
 */
package com.fennodex.po.shared.factory;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.shared.CustomerStatus;

import java.util.List;

/**
 * The SH_CUSTOMER_STATUS table.
 */
public class CustomerStatusFactory
{
    private static final PersistentTable _theTable = new PersistentTable("SH_CUSTOMER_STATUS", CustomerStatus.class,
        new String[] { "STATUS_ID", "STATUS_NAME" });

    /**
     * aField is a field number in that same order, for example 2 for STATUS_NAME.
     */
    public static List findInCache(int aField, Object aKey)
    {
        return _theTable.findInCache(aField, aKey);
    }

    public static CustomerStatus findByIdInCache(int aId)
    {
        return (CustomerStatus) _theTable.findByIdInCache(aId);
    }
}
