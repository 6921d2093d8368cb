package com.fennodex.po.adorder;

import com.fennodex.po.PersistentObject;

/**
 * A colour allowed for a placement template.
 */
public class AoPlacementColorLink extends PersistentObject
{
    public int getColorId()
    {
        return getInt(2);
    }
}
