/*
 * Finds cached AO_PUBLISH_OVERRIDE rows, each tied to a PRODUCT_ID, through one static
 * PersistentTable.
 */
package com.fennodex.po.adorder.factory;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.adorder.AoPublishOverride;

import java.util.List;

/**
 * The AO_PUBLISH_OVERRIDE table.
 */
public class AoPublishOverrideFactory
{
    private static final PersistentTable _theTable = new PersistentTable("AO_PUBLISH_OVERRIDE", AoPublishOverride.class,
        new String[] { "PUBLISH_OVERRIDE_ID", "PRODUCT_ID" });

    /**
     * Field 2 returns every override row of one product, using a boxed Integer product id.
     */
    public static List findInCache(int aField, Object aKey)
    {
        return _theTable.findInCache(aField, aKey);
    }
}
