package com.fennodex.po.shared;

import com.fennodex.po.PersistentObject;

/**
 * A customer's trade.
 */
public class CustomerTrade extends PersistentObject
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
