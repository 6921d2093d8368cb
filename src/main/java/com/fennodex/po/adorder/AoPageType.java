package com.fennodex.po.adorder;

import com.fennodex.po.PersistentObject;

/**
 * A page type, laid out in one column definition.
 */
public class AoPageType extends PersistentObject
{
    public void setColumnDefId(int aValue)
    {
        setInt(17, aValue);
    }
}
