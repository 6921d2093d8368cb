package com.fennodex.po.adorder;

import com.fennodex.po.PersistentObject;

/**
 * A promotion an order can be booked under.
 */
public class AoPromotions extends PersistentObject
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
