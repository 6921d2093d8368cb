package com.fennodex.po.adorder;

import com.fennodex.po.PersistentObject;

/**
 * A placement (classification) ads are booked under, with its placement template.
 */
public class AoPlacements extends PersistentObject
{
    public int getId()
    {
        return getInt(1);
    }

    public String getName()
    {
        return getString(2);
    }

    public String getDescription()
    {
        return getString(3);
    }

    public int getPlacTemplateId()
    {
        return getInt(4);
    }
}
