package com.fennodex.po.configuration;

import com.fennodex.po.PersistentObject;

/**
 * A node of the ad category tree (parent 0: a root), with the booking choices of its ads (0: none).
 */
public class AdCategoryTree extends PersistentObject
{
    public int getParentId()
    {
        return getInt(2);
    }

    public int getPlacementId()
    {
        return getInt(3);
    }

    public int getPositionId()
    {
        return getInt(4);
    }

    public int getLevel3Id()
    {
        return getInt(5);
    }

    public int getLevel4Id()
    {
        return getInt(6);
    }
}
