package com.fennodex.po.adorder;

import com.fennodex.po.PersistentObject;

import java.sql.Timestamp;

/**
 * A deadline rule of a product for one publish date, used instead of the product's deadline rules.
 */
public class AoDeadlineOverride extends PersistentObject
{
    public int getPageTypeId()
    {
        return getInt(3);
    }

    public int getOrderSourceId()
    {
        return getInt(4);
    }

    public int getEditionId()
    {
        return getInt(5);
    }

    public int getZoneId()
    {
        return getInt(6);
    }

    public int getPlacementId()
    {
        return getInt(7);
    }

    public int getPositionId()
    {
        return getInt(8);
    }

    public int getSubClassLevel3Id()
    {
        return getInt(9);
    }

    public int getAdTypeId()
    {
        return getInt(10);
    }

    public int getDeadlineLinkId()
    {
        return getInt(11);
    }

    public int getDeadlineType()
    {
        return getInt(12);
    }

    public Timestamp getOverrideDate()
    {
        return getTimestamp(13);
    }
}
