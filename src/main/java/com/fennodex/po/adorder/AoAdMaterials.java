package com.fennodex.po.adorder;

import com.fennodex.po.PersistentObject;

/**
 * An extra-charge material an ad can use (photo, logo, ...).
 */
public class AoAdMaterials extends PersistentObject
{
    public int getId()
    {
        return getInt(1);
    }

    public String getName()
    {
        return getString(2);
    }
}
