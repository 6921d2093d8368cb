/*
 * Reads cached CU_CUSTOMER_TYPE rows, an id and a name each, through one static PersistentTable,
 * by field value or by id.
 */
package com.fennodex.po.customer.factory;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.customer.CustomerType;

import java.util.List;

/**
 * The CU_CUSTOMER_TYPE table.
 */
public class CustomerTypeFactory
{
    private static final PersistentTable _theTable = new PersistentTable("CU_CUSTOMER_TYPE", CustomerType.class,
        new String[] { "CUST_TYPE_ID", "CUST_TYPE_NAME" });

    /**
     * Field 2 searches by CUST_TYPE_NAME with a String key.
     */
    public static List findInCache(int aField, Object aKey)
    {
        return _theTable.findInCache(aField, aKey);
    }

    /**
     * The cast holds because the table was built with CustomerType.class.
     */
    public static CustomerType findByIdInCache(int aId)
    {
        return (CustomerType) _theTable.findByIdInCache(aId);
    }
}
