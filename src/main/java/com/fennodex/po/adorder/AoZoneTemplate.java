package com.fennodex.po.adorder;

import com.fennodex.po.PersistentObject;

/**
 * A zone template: the weekdays a zone publishes, its extra and missing days and its positions.
 */
public class AoZoneTemplate extends PersistentObject
{
    public boolean isPublishSunday()
    {
        return getBoolean(2);
    }

    public boolean isPublishMonday()
    {
        return getBoolean(3);
    }

    public boolean isPublishTuesday()
    {
        return getBoolean(4);
    }

    public boolean isPublishWednesday()
    {
        return getBoolean(5);
    }

    public boolean isPublishThursday()
    {
        return getBoolean(6);
    }

    public boolean isPublishFriday()
    {
        return getBoolean(7);
    }

    public boolean isPublishSaturday()
    {
        return getBoolean(8);
    }
}
