package com.fennodex.po.adorder;

import com.fennodex.po.PersistentObject;

/**
 * A level-4 subclass under a level-3 subclass.
 */
public class AoLevel3Level4Link extends PersistentObject
{
    public void setLevel3Id(int aValue)
    {
        setInt(1, aValue);
    }

    public int getLevel4Id()
    {
        return getInt(2);
    }
}
