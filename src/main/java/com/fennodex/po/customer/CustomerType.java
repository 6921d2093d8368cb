package com.fennodex.po.customer;

import com.fennodex.po.PersistentObject;

/**
 * A customer type (e.g. private, commercial).
 */
public class CustomerType extends PersistentObject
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
