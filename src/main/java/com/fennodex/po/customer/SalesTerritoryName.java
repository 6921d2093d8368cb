/*
 * Wraps one CU_SALES_TERRITORY_NAME row: field 1 is its id column and field 2 TERRITORY_NAME.
 */
package com.fennodex.po.customer;

import com.fennodex.po.PersistentObject;

/**
 * A sales territory.
 */
public class SalesTerritoryName extends PersistentObject
{
    public int getSalesTerritoryNameId()
    {
        return getInt(1);
    }

    public String getTerritoryName()
    {
        return getString(2);
    }
}
