package com.fennodex.po.adorder;

import com.fennodex.po.PersistentObject;

/**
 * A work queue of the production system.
 */
public class AoQueueInfo extends PersistentObject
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
