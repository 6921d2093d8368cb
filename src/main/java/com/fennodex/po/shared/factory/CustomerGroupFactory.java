/*
 * Ties SH_CUSTOMER_GROUP to CustomerGroup: field 1 is GROUP_ID and field 2 GROUP_NAME; findInCache
 * takes a field number and a key, findByIdInCache an id, and both defer to the table's cache.
 */
package com.fennodex.po.shared.factory;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.shared.CustomerGroup;

import java.util.List;

/**
 * The SH_CUSTOMER_GROUP table.
 */
public class CustomerGroupFactory
{
    private static final PersistentTable _theTable = new PersistentTable("SH_CUSTOMER_GROUP", CustomerGroup.class,
        new String[] { "GROUP_ID", "GROUP_NAME" });

    public static List findInCache(int aField, Object aKey)
    {
        return _theTable.findInCache(aField, aKey);
    }

    public static CustomerGroup findByIdInCache(int aId)
    {
        return (CustomerGroup) _theTable.findByIdInCache(aId);
    }
}
