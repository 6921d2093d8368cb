/*
 * A state or province row: field 1 holds its id, field 2 its name.
 */
package com.fennodex.po.shared;

import com.fennodex.po.PersistentObject;

/**
 * A state or province.
 */
public class StateName extends PersistentObject
{
    public int getStateId()
    {
        return getInt(1);
    }

    public String getStateName_a()
    {
        return getString(2);
    }
}
