/*
 * Wraps one CU_SALES_REGION_NAME row: field 1 is its id column and field 2 REGION_NAME.
 */
package com.fennodex.po.customer;

import com.fennodex.po.PersistentObject;

/**
 * A sales region.
 */
public class SalesRegionName extends PersistentObject
{
    public int getSalesRegionNameId()
    {
        return getInt(1);
    }

    public String getRegionName()
    {
        return getString(2);
    }
}
