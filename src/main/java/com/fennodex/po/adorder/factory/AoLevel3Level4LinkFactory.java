/*
 * Finds the level-4 subclasses linked to a level-3 subclass by matching an example bean against
 * search criteria.
 */
package com.fennodex.po.adorder.factory;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.adorder.AoLevel3Level4Link;

import java.util.List;

/**
 * The AO_LEVEL3_LEVEL4_LINK table.
 */
public class AoLevel3Level4LinkFactory
{
    /**
     * LEVEL3_ID is field 1, written by setLevel3Id, and LEVEL4_ID is field 2, read by getLevel4Id.
     */
    private static final PersistentTable _theTable = new PersistentTable("AO_LEVEL3_LEVEL4_LINK", AoLevel3Level4Link.class,
        new String[] { "LEVEL3_ID", "LEVEL4_ID" });

    /**
     * A typical search sets the level-3 id on the example and adds one criterion on field 1.
     */
    public static List findMatch(AoLevel3Level4Link aExample, List aSearchList)
    {
        return _theTable.findMatch(aExample, aSearchList);
    }
}
