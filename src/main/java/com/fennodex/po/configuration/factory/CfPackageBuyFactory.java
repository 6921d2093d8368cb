package com.fennodex.po.configuration.factory;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.configuration.CfPackageBuy;

/**
 * The CF_PACKAGE_BUY table.
 */
public class CfPackageBuyFactory
{
    private static final PersistentTable _theTable = new PersistentTable("CF_PACKAGE_BUY", CfPackageBuy.class,
        new String[] { "PACKAGE_BUY_ID", "PACKAGE_NAME", "DESCRIPTION" });

    /**
     * Looks up by PACKAGE_BUY_ID in the cache. The cast matches the class the table is built with.
     */
    public static CfPackageBuy findByIdInCache(int aId)
    {
        return (CfPackageBuy) _theTable.findByIdInCache(aId);
    }
}
