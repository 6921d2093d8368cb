/*
 * Finds AO_PRODUCT_ZONE_LINK rows, each pairing PRODUCT_ID with ZONE_ID, through one static
 * PersistentTable.
 */
package com.fennodex.po.adorder.factory;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.adorder.AoProductZoneLink;

import java.util.List;

/**
 * The AO_PRODUCT_ZONE_LINK table.
 */
public class AoProductZoneLinkFactory
{
    private static final PersistentTable _theTable = new PersistentTable("AO_PRODUCT_ZONE_LINK", AoProductZoneLink.class,
        new String[] { "PRODUCT_ID", "ZONE_ID" });

    /**
     * Field 1 searches by PRODUCT_ID and field 2 by ZONE_ID, each with a boxed Integer key.
     */
    public static List findInCache(int aField, Object aKey)
    {
        return _theTable.findInCache(aField, aKey);
    }
}
