package com.fennodex.po.adorder;

import com.fennodex.po.PersistentObject;

/**
 * Where an order comes from (phone, walk-in, web).
 */
public class AoOrderSource extends PersistentObject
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
