package com.fennodex.po.shared;

import com.fennodex.po.PersistentObject;

/**
 * A customer group.
 */
public class CustomerGroup extends PersistentObject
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
