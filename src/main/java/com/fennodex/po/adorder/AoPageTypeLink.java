/*
 * Links a page type to a product. Field 2 is the page type id and field 3 the product id, in the
 * order of AoPageTypeLinkFactory's columns.
 */
package com.fennodex.po.adorder;

import com.fennodex.po.PersistentObject;

/**
 * A page type of a product.
 */
public class AoPageTypeLink extends PersistentObject
{
    public void setPageTypeId(int aValue)
    {
        setInt(2, aValue);
    }

    public int getPageTypeId()
    {
        return getInt(2);
    }

    public int getProductId()
    {
        return getInt(3);
    }
}
