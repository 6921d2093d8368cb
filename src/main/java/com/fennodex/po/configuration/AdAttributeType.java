package com.fennodex.po.configuration;

import com.fennodex.po.PersistentObject;

/**
 * A classified attribute type: its data type (1, 2: has choices) and the server fields it is stored in.
 */
public class AdAttributeType extends PersistentObject
{
    public int getAttrDataType()
    {
        return getInt(2);
    }

    public int getShUserFieldPropertiesId()
    {
        return getInt(3);
    }

    public int getShConfigurationId()
    {
        return getInt(4);
    }
}
