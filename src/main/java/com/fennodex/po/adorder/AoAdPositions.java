package com.fennodex.po.adorder;

import com.fennodex.po.PersistentObject;

/**
 * A position within a placement; its own placement template, or 0 for the placement's.
 */
public class AoAdPositions extends PersistentObject
{
    public int getId()
    {
        return getInt(1);
    }

    public String getName()
    {
        return getString(2);
    }

    public int getPlacTemplateId()
    {
        return getInt(3);
    }
}
