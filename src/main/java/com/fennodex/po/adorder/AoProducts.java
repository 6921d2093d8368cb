package com.fennodex.po.adorder;

import com.fennodex.po.NamedPersistentObject;

import java.sql.Timestamp;

/**
 * A product (a paper or other publication) ads are booked in.
 */
public class AoProducts extends NamedPersistentObject
{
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
