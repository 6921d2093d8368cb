/*
 * Reads product-to-page-type links, either all from the cache or by matching an example bean.
 */
package com.fennodex.po.adorder.factory;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.adorder.AoPageTypeLink;

import java.util.List;

/**
 * The AO_PAGE_TYPE_LINK table.
 */
public class AoPageTypeLinkFactory
{
    /**
     * The order sets PAGE_TYPE_ID as field 2 and PRODUCT_ID as field 3, which AoPageTypeLink's
     * accessors use.
     */
    private static final PersistentTable _theTable = new PersistentTable("AO_PAGE_TYPE_LINK", AoPageTypeLink.class,
        new String[] { "PAGE_TYPE_LINK_ID", "PAGE_TYPE_ID", "PRODUCT_ID" });

    public static List findAllInCache()
    {
        return _theTable.findAllInCache();
    }

    /**
     * setPageTypeId on the example plus a criterion on field 2 selects the products having that
     * page type.
     */
    public static List findMatch(AoPageTypeLink aExample, List aSearchList)
    {
        return _theTable.findMatch(aExample, aSearchList);
    }
}
