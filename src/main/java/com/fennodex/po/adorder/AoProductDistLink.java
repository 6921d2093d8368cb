package com.fennodex.po.adorder;

import com.fennodex.po.PersistentObject;

/**
 * A distribution of a product.
 */
public class AoProductDistLink extends PersistentObject
{
    public int getDistId()
    {
        return getInt(2);
    }
}
