/*
 * Reads an ad type template row by field number. Field 2 is its column definition id, and fields 3
 * to 9 flag availability from Sunday to Saturday. They follow the same order as the AVAIL_ columns
 * listed in AoAdTypeDefinitionFactory, so Wednesday is field 6.
 */
package com.fennodex.po.adorder;

import com.fennodex.po.PersistentObject;

/**
 * An ad type template: its column definition and the weekdays it can run.
 */
public class AoAdTypeDefinition extends PersistentObject
{
    public int getColumnDefId()
    {
        return getInt(2);
    }

    public boolean isAvailSunday()
    {
        return getBoolean(3);
    }

    public boolean isAvailMonday()
    {
        return getBoolean(4);
    }

    public boolean isAvailTuesday()
    {
        return getBoolean(5);
    }

    public boolean isAvailWednesday()
    {
        return getBoolean(6);
    }

    public boolean isAvailThursday()
    {
        return getBoolean(7);
    }

    public boolean isAvailFriday()
    {
        return getBoolean(8);
    }

    public boolean isAvailSaturday()
    {
        return getBoolean(9);
    }
}
