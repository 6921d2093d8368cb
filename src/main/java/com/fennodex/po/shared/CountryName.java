/*
 * A country row: field 1 holds its id, field 2 its name.
 */
package com.fennodex.po.shared;

import com.fennodex.po.PersistentObject;

/**
 * A country.
 */
public class CountryName extends PersistentObject
{
    public int getCountryId()
    {
        return getInt(1);
    }

    public String getCountryName_a()
    {
        return getString(2);
    }
}
