package com.fennodex.po.shared;

import com.fennodex.po.PersistentObject;

/**
 * A company of the publishing group.
 */
public class ShCompanies extends PersistentObject
{
    public int getId()
    {
        return getInt(1);
    }

    public String getName()
    {
        return getString(2);
    }
}
