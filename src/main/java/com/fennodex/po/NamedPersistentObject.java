package com.fennodex.po;

/**
 * A persistent bean whose field 2 is its name (the code tables: products, placements,
 * customer types, ...).
 */
public class NamedPersistentObject extends PersistentObject
{
    public String getName()
    {
        return getString(2);
    }

    public void setName(String aValue)
    {
        setString(2, aValue);
    }
}
