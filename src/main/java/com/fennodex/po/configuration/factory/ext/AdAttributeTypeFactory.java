/*
 * Reads AD_ATTRIBUTE_TYPE rows by id from the cache of one static PersistentTable.
 */
package com.fennodex.po.configuration.factory.ext;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.configuration.AdAttributeType;

/**
 * The AD_ATTRIBUTE_TYPE table.
 */
public class AdAttributeTypeFactory
{
    /**
     * The columns give AdAttributeType's fields: ATTR_DATA_TYPE is 2, SH_USER_FIELD_PROPERTIES_ID
     * 3 and SH_CONFIGURATION_ID 4.
     */
    private static final PersistentTable _theTable = new PersistentTable("AD_ATTRIBUTE_TYPE", AdAttributeType.class,
        new String[] { "AD_ATTRIBUTE_TYPE_ID", "ATTR_DATA_TYPE", "SH_USER_FIELD_PROPERTIES_ID",
            "SH_CONFIGURATION_ID" });

    public static AdAttributeType findByIdInCache(int aId)
    {
        return (AdAttributeType) _theTable.findByIdInCache(aId);
    }
}
