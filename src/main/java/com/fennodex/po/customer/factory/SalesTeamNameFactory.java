/*
 * Reads cached CU_SALES_TEAM_NAME rows through one static PersistentTable, by field value or by
 * id, as SalesTeamName objects.
 */
package com.fennodex.po.customer.factory;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.customer.SalesTeamName;

import java.util.List;

/**
 * The CU_SALES_TEAM_NAME table.
 */
public class SalesTeamNameFactory
{
    private static final PersistentTable _theTable = new PersistentTable("CU_SALES_TEAM_NAME", SalesTeamName.class,
        new String[] { "SALES_TEAM_ID", "TEAM_NAME" });

    /**
     * Field 2 searches by TEAM_NAME with a String key; field 1 is SALES_TEAM_ID.
     */
    public static List findInCache(int aField, Object aKey)
    {
        return _theTable.findInCache(aField, aKey);
    }

    /**
     * The cast holds because the table was built with SalesTeamName.class.
     */
    public static SalesTeamName findByIdInCache(int aId)
    {
        return (SalesTeamName) _theTable.findByIdInCache(aId);
    }
}
