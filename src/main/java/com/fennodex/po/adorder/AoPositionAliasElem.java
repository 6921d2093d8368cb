package com.fennodex.po.adorder;

import com.fennodex.po.PersistentObject;

/**
 * A position that belongs to a position alias.
 */
public class AoPositionAliasElem extends PersistentObject
{
    public void setPositionId(int aValue)
    {
        setInt(3, aValue);
    }
}
