package com.fennodex.po.adorder;

import com.fennodex.po.PersistentObject;

/**
 * A level-3 subclass of a position.
 */
public class AoPosLevel3Link extends PersistentObject
{
    public void setPositionId(int aValue)
    {
        setInt(1, aValue);
    }

    public int getLevel3Id()
    {
        return getInt(2);
    }
}
