package com.fennodex.po.adorder;

import com.fennodex.po.PersistentObject;

/**
 * An edition of a product.
 */
public class AoEditions extends PersistentObject
{
    public int getId()
    {
        return getInt(1);
    }

    public String getName()
    {
        return getString(2);
    }
}
