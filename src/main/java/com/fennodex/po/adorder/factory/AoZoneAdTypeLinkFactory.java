/*
 * Matches AO_ZONE_AD_TYPE_LINK rows, which link a zone template to an ad type, against an example
 * through one static PersistentTable.
 */
package com.fennodex.po.adorder.factory;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.adorder.AoZoneAdTypeLink;

import java.util.List;

/**
 * The AO_ZONE_AD_TYPE_LINK table.
 */
public class AoZoneAdTypeLinkFactory
{
    /**
     * Field 2 is AO_ZONE_TEMPLATE_ID and field 3 AO_AD_TYPE_ID, counting the column array from 1.
     */
    private static final PersistentTable _theTable = new PersistentTable("AO_ZONE_AD_TYPE_LINK", AoZoneAdTypeLink.class,
        new String[] { "ZONE_AD_TYPE_LINK_ID", "AO_ZONE_TEMPLATE_ID", "AO_AD_TYPE_ID" });

    public static List findMatch(AoZoneAdTypeLink aExample, List aSearchList)
    {
        return _theTable.findMatch(aExample, aSearchList);
    }
}
