/*
 * Reads a placement template row by field number. Fields 2 and 3 are the start and end of its
 * period, and fields 4 to 10 flag the available weekdays from Sunday to Saturday, one field later
 * than the same flags in AoAdTypeDefinition.
 */
package com.fennodex.po.adorder;

import com.fennodex.po.PersistentObject;

import java.sql.Timestamp;

/**
 * A placement template: the period and weekdays its placements can run.
 */
public class AoPlacementDefinition extends PersistentObject
{
    /**
     * Both bounds are returned exactly as stored. Nothing here checks that the start comes before
     * the end or that a given date falls inside the period.
     */
    public Timestamp getStartDate()
    {
        return getTimestamp(2);
    }

    public Timestamp getEndDate()
    {
        return getTimestamp(3);
    }

    public boolean isAvailSunday()
    {
        return getBoolean(4);
    }

    public boolean isAvailMonday()
    {
        return getBoolean(5);
    }

    public boolean isAvailTuesday()
    {
        return getBoolean(6);
    }

    public boolean isAvailWednesday()
    {
        return getBoolean(7);
    }

    public boolean isAvailThursday()
    {
        return getBoolean(8);
    }

    public boolean isAvailFriday()
    {
        return getBoolean(9);
    }

    public boolean isAvailSaturday()
    {
        return getBoolean(10);
    }
}
