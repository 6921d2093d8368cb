/*
 * Finds position alias elements by matching an example bean, usually on the position they hold.
 */
package com.fennodex.po.adorder.factory;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.adorder.AoPositionAliasElem;

import java.util.List;

/**
 * The AO_POSITION_ALIAS_ELEM table.
 */
public class AoPositionAliasElemFactory
{
    /**
     * The null entry fills position 2, so POSITION_ID stays third to match
     * AoPositionAliasElem.setPositionId's setInt(3).
     */
    private static final PersistentTable _theTable = new PersistentTable("AO_POSITION_ALIAS_ELEM", AoPositionAliasElem.class,
        new String[] { "POSITION_ALIAS_ELEM_ID", null, "POSITION_ID" });

    /**
     * For example, call setPositionId on the example and add a criterion on field 3 to find the
     * aliases containing that position.
     */
    public static List findMatch(AoPositionAliasElem aExample, List aSearchList)
    {
        return _theTable.findMatch(aExample, aSearchList);
    }
}
