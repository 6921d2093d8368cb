package com.fennodex.po.adorder;

import com.fennodex.po.PersistentObject;

/**
 * A merchandise price band of an ad category.
 */
public class AoPriceRange extends PersistentObject
{
    public int getId()
    {
        return getInt(1);
    }

    public String getName()
    {
        return getString(2);
    }

    public double getMinimum()
    {
        return getDouble(3);
    }

    public double getMaximum()
    {
        return getDouble(4);
    }
}
