/*
 * Matches AO_PAGE_TYPE rows against an example bean; it is the only lookup this factory offers.
 */
package com.fennodex.po.adorder.factory;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.adorder.AoPageType;

import java.util.List;

/**
 * The AO_PAGE_TYPE table.
 */
public class AoPageTypeFactory
{
    /**
     * Fifteen null entries keep COLUMN_DEF_ID at position 17, the field AoPageType.setColumnDefId
     * writes with setInt(17).
     */
    private static final PersistentTable _theTable = new PersistentTable("AO_PAGE_TYPE", AoPageType.class,
        new String[] { "PAGE_TYPE_ID", null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, "COLUMN_DEF_ID" });

    /**
     * For example, set a column definition id on the example and add a criterion on field 17 to
     * find page types laid out in it.
     */
    public static List findMatch(AoPageType aExample, List aSearchList)
    {
        return _theTable.findMatch(aExample, aSearchList);
    }
}
