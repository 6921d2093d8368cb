package com.fennodex.po.adorder;

import com.fennodex.po.PersistentObject;

import java.sql.Timestamp;

/**
 * A product (a paper or other publication) ads are booked in.
 */
public class AoProducts extends PersistentObject
{
    public int getId()
    {
        return getInt(1);
    }

    public String getName()
    {
        return getString(2);
    }

    public boolean isIsInactiveFlag()
    {
        return getBoolean(3);
    }

    public Timestamp getStartDate()
    {
        return getTimestamp(4);
    }

    public Timestamp getEndDate()
    {
        return getTimestamp(5);
    }
}
