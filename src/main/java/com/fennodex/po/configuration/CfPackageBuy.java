package com.fennodex.po.configuration;

import com.fennodex.po.PersistentObject;

/**
 * A package buy: a ready-made schedule offered for an ad category.
 */
public class CfPackageBuy extends PersistentObject
{
    public String getName()
    {
        return getString(2);
    }

    public String getDescription()
    {
        return getString(3);
    }
}
