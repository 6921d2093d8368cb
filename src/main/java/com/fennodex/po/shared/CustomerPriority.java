package com.fennodex.po.shared;

import com.fennodex.po.PersistentObject;

/**
 * A customer priority.
 */
public class CustomerPriority extends PersistentObject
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
