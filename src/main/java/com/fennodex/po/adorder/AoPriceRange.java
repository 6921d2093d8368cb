package com.fennodex.po.adorder;

import com.fennodex.po.NamedPersistentObject;

/**
 * A merchandise price band of an ad category.
 */
public class AoPriceRange extends NamedPersistentObject
{
    public double getMinimum()
    {
        return getDouble(3);
    }

    public double getMaximum()
    {
        return getDouble(4);
    }
}
