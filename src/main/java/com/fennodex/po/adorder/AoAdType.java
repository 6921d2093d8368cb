package com.fennodex.po.adorder;

import com.fennodex.po.PersistentObject;
import com.fennodex.po.adorder.factory.AoAdTypeDefinitionFactory;

/**
 * An ad type, built on an ad type template (AoAdTypeDefinition).
 */
public class AoAdType extends PersistentObject
{
    public int getId()
    {
        return getInt(1);
    }

    public String getName()
    {
        return getString(2);
    }

    public void setAdTemplateId(int aValue)
    {
        setInt(6, aValue);
    }

    public int getAdTemplateId()
    {
        return getInt(6);
    }

    public AoAdTypeDefinition getRelatedAdTypeDefinition()
    {
        return AoAdTypeDefinitionFactory.findByIdInCache(getAdTemplateId());
    }
}
