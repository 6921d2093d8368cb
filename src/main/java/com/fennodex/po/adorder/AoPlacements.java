package com.fennodex.po.adorder;

import com.fennodex.po.NamedPersistentObject;

/**
 * A placement (classification) ads are booked under, with its placement template.
 */
public class AoPlacements extends NamedPersistentObject
{
    public String getDescription()
    {
        return getString(3);
    }

    public int getPlacTemplateId()
    {
        return getInt(4);
    }
}
