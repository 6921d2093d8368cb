/*
 * Finds AO_PRODUCT_EDITION_LINK rows, each pairing PRODUCT_ID with EDITION_ID, through one static
 * PersistentTable.
 */
package com.fennodex.po.adorder.factory;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.adorder.AoProductEditionLink;

import java.util.List;

/**
 * The AO_PRODUCT_EDITION_LINK table.
 */
public class AoProductEditionLinkFactory
{
    private static final PersistentTable _theTable = new PersistentTable("AO_PRODUCT_EDITION_LINK", AoProductEditionLink.class,
        new String[] { "PRODUCT_ID", "EDITION_ID" });

    /**
     * Field 1 searches by PRODUCT_ID and field 2 by EDITION_ID; an int column takes a boxed
     * Integer key.
     */
    public static List findInCache(int aField, Object aKey)
    {
        return _theTable.findInCache(aField, aKey);
    }
}
