/*
 * Provides cached lookup of the customer types allowed for a placement template.
 */
package com.fennodex.po.adorder.factory;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.adorder.AoPlacementCustTypeLink;

import java.util.List;

/**
 * The AO_PLACEMENT_CUST_TYPE_LINK table.
 */
public class AoPlacementCustTypeLinkFactory
{
    /**
     * PLAC_TEMPLATE_ID and CUST_TYPE_ID are fields 1 and 2, matching the bean's two getters.
     */
    private static final PersistentTable _theTable = new PersistentTable("AO_PLACEMENT_CUST_TYPE_LINK", AoPlacementCustTypeLink.class,
        new String[] { "PLAC_TEMPLATE_ID", "CUST_TYPE_ID" });

    public static List findInCache(int aField, Object aKey)
    {
        return _theTable.findInCache(aField, aKey);
    }
}
