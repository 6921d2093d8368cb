package com.fennodex.po.adorder;

import com.fennodex.po.PersistentObject;

/**
 * A zone of a product.
 */
public class AoProductZoneLink extends PersistentObject
{
    public int getZoneId()
    {
        return getInt(2);
    }
}
