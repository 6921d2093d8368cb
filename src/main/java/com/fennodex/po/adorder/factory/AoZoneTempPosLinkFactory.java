/*
 * Finds cached AO_ZONE_TEMP_POS_LINK rows, each pairing a zone template with a POSITION_ID,
 * through one static PersistentTable.
 */
package com.fennodex.po.adorder.factory;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.adorder.AoZoneTempPosLink;

import java.util.List;

/**
 * The AO_ZONE_TEMP_POS_LINK table.
 */
public class AoZoneTempPosLinkFactory
{
    private static final PersistentTable _theTable = new PersistentTable("AO_ZONE_TEMP_POS_LINK", AoZoneTempPosLink.class,
        new String[] { "ZONE_TEMP_POS_LINK_ID", "AO_ZONE_TEMPLATE_ID", "POSITION_ID" });

    /**
     * Field 2 gives a template's position links, field 3 the links of one position, each with a
     * boxed Integer key.
     */
    public static List findInCache(int aField, Object aKey)
    {
        return _theTable.findInCache(aField, aKey);
    }
}
