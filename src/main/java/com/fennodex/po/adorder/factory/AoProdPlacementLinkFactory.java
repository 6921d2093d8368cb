/*
 * Gives static access to the AO_PROD_PLACEMENT_LINK rows through one PersistentTable that both
 * methods share.
 */
package com.fennodex.po.adorder.factory;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.adorder.AoProdPlacementLink;

import java.util.List;

/**
 * The AO_PROD_PLACEMENT_LINK table.
 */
public class AoProdPlacementLinkFactory
{
    /**
     * The column array fixes the field numbers, counting from 1, so PRODUCT_ID is field 2 and
     * ZONE_ID field 5.
     */
    private static final PersistentTable _theTable = new PersistentTable("AO_PROD_PLACEMENT_LINK", AoProdPlacementLink.class,
        new String[] { "PROD_PLACEMENT_LINK_ID", "PRODUCT_ID", "PAGE_TYPE_ID", "PLACEMENT_ID", "ZONE_ID",
            "AO_ZONE_TEMPLATE_ID" });

    /**
     * Returns the table's whole cached row list, with no filtering here.
     */
    public static List findAllInCache()
    {
        return _theTable.findAllInCache();
    }

    public static List findMatch(AoProdPlacementLink aExample, List aSearchList)
    {
        return _theTable.findMatch(aExample, aSearchList);
    }
}
