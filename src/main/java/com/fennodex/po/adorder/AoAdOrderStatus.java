package com.fennodex.po.adorder;

import com.fennodex.po.PersistentObject;

/**
 * An ad order status.
 */
public class AoAdOrderStatus extends PersistentObject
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
