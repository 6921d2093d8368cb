/*
 * Finds AO_PRODUCT_DIST_LINK rows, each pairing PRODUCT_ID with DIST_ID, through one static
 * PersistentTable.
 */
package com.fennodex.po.adorder.factory;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.adorder.AoProductDistLink;

import java.util.List;

/**
 * The AO_PRODUCT_DIST_LINK table.
 */
public class AoProductDistLinkFactory
{
    private static final PersistentTable _theTable = new PersistentTable("AO_PRODUCT_DIST_LINK", AoProductDistLink.class,
        new String[] { "PRODUCT_ID", "DIST_ID" });

    /**
     * Field 1 searches by PRODUCT_ID and field 2 by DIST_ID, both with a boxed Integer key.
     */
    public static List findInCache(int aField, Object aKey)
    {
        return _theTable.findInCache(aField, aKey);
    }
}
