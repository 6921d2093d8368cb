package com.fennodex.po.adorder;

import com.fennodex.po.PersistentObject;

/**
 * A level-3 subclass.
 */
public class AoSubClassLevel3 extends PersistentObject
{
    public int getId()
    {
        return getInt(1);
    }

    public void setName(String aValue)
    {
        setString(2, aValue);
    }

    public String getName()
    {
        return getString(2);
    }
}
