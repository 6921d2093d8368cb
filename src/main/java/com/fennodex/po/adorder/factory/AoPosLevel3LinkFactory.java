/*
 * Finds the level-3 subclasses of a position by matching an example bean against search criteria.
 */
package com.fennodex.po.adorder.factory;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.adorder.AoPosLevel3Link;

import java.util.List;

/**
 * The AO_POS_LEVEL3_LINK table.
 */
public class AoPosLevel3LinkFactory
{
    /**
     * POSITION_ID is field 1, written by setPositionId, and LEVEL3_ID is field 2, read by
     * getLevel3Id.
     */
    private static final PersistentTable _theTable = new PersistentTable("AO_POS_LEVEL3_LINK", AoPosLevel3Link.class,
        new String[] { "POSITION_ID", "LEVEL3_ID" });

    public static List findMatch(AoPosLevel3Link aExample, List aSearchList)
    {
        return _theTable.findMatch(aExample, aSearchList);
    }
}
