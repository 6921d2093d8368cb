/*
 * Wraps an AO_AD_TYPE row and ties it to its ad type template. Field 6 holds the template id,
 * which is the sixth column name, AD_TEMPLATE_ID, in AoAdTypeFactory, and
 * getRelatedAdTypeDefinition resolves that id through the template table's cache.
 */
package com.fennodex.po.adorder;

import com.fennodex.po.NamedPersistentObject;
import com.fennodex.po.adorder.factory.AoAdTypeDefinitionFactory;

/**
 * An ad type, built on an ad type template (AoAdTypeDefinition).
 */
public class AoAdType extends NamedPersistentObject
{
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
