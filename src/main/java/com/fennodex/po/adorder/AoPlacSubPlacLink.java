package com.fennodex.po.adorder;

import com.fennodex.po.PersistentObject;

/**
 * A position (sub-placement) of a placement.
 */
public class AoPlacSubPlacLink extends PersistentObject
{
    public int getSubPlacId()
    {
        return getInt(2);
    }
}
