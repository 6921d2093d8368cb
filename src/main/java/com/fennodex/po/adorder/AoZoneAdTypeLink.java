package com.fennodex.po.adorder;

import com.fennodex.po.PersistentObject;

/**
 * A zone template allowed for an ad type.
 */
public class AoZoneAdTypeLink extends PersistentObject
{
    public int getAoZoneTemplateId()
    {
        return getInt(2);
    }

    public void setAoAdTypeId(int aValue)
    {
        setInt(3, aValue);
    }
}
