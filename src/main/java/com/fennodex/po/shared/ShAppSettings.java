package com.fennodex.po.shared;

import com.fennodex.po.PersistentObject;

/**
 * An application setting: field 2 the application id, 7 the variable name, 8 its value.
 */
public class ShAppSettings extends PersistentObject
{
    public String getVarValue()
    {
        return getString(8);
    }
}
