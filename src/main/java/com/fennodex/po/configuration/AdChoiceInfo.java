package com.fennodex.po.configuration;

import com.fennodex.po.PersistentObject;

/**
 * A choice of a classified attribute, and the server list entry it stands for.
 */
public class AdChoiceInfo extends PersistentObject
{
    public String getName()
    {
        return getString(2);
    }

    public int getShUserListId()
    {
        return getInt(3);
    }
}
