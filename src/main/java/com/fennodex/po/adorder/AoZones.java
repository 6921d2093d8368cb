/*
 * Reads a zone row's publishing weekdays as fields 3 to 9, Sunday first. For example, Wednesday,
 * the fourth day, is field 6. The field numbers match AoProducts' layout, which also starts its
 * own data at field 3.
 */
package com.fennodex.po.adorder;

import com.fennodex.po.NamedPersistentObject;

/**
 * A zone of a product, with the weekdays it publishes.
 */
public class AoZones extends NamedPersistentObject
{
    public boolean isPublishSunday()
    {
        return getBoolean(3);
    }

    public boolean isPublishMonday()
    {
        return getBoolean(4);
    }

    public boolean isPublishTuesday()
    {
        return getBoolean(5);
    }

    public boolean isPublishWednesday()
    {
        return getBoolean(6);
    }

    public boolean isPublishThursday()
    {
        return getBoolean(7);
    }

    public boolean isPublishFriday()
    {
        return getBoolean(8);
    }

    public boolean isPublishSaturday()
    {
        return getBoolean(9);
    }
}
