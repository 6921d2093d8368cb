/*
 * Reads a product definition row. Field 2 links it to a product and fields 3 to 9 flag the
 * publishing weekdays, Sunday first. Field 10 holds the owning company, which is the only field
 * this class writes.
 */
package com.fennodex.po.adorder;

import com.fennodex.po.PersistentObject;

/**
 * The definition of a product: the weekdays it publishes and the company that owns it.
 */
public class AoProductDef extends PersistentObject
{
    public int getProductId()
    {
        return getInt(2);
    }

    public boolean isPublishSunday()
    {
        return getBoolean(3);
    }

    public boolean isPublishMonday()
    {
        return getBoolean(4);
    }

    public boolean isPublishTuesday()
    {
        return getBoolean(5);
    }

    public boolean isPublishWednesday()
    {
        return getBoolean(6);
    }

    public boolean isPublishThursday()
    {
        return getBoolean(7);
    }

    public boolean isPublishFriday()
    {
        return getBoolean(8);
    }

    public boolean isPublishSaturday()
    {
        return getBoolean(9);
    }

    /**
     * Field 10 is the single setter here; the weekday flags and the product link can only be read
     * through this class.
     */
    public void setCompanyId(int aValue)
    {
        setInt(10, aValue);
    }
}
