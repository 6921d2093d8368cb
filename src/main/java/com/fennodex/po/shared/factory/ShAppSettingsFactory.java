/*
 * Ties SH_APP_SETTINGS to ShAppSettings; listed column n is field n, so APP_ID is field 2,
 * VAR_NAME field 7 and VAR_VALUE field 8, and fields 3 to 6 have no column.
 */
package com.fennodex.po.shared.factory;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.shared.ShAppSettings;

import java.util.List;

/**
 * The SH_APP_SETTINGS table.
 */
public class ShAppSettingsFactory
{
    private static final PersistentTable _theTable = new PersistentTable("SH_APP_SETTINGS", ShAppSettings.class,
        new String[] { "APP_SETTING_ID", "APP_ID", null, null, null, null, "VAR_NAME", "VAR_VALUE" });

    public static List findInCache(int aField, Object aKey)
    {
        return _theTable.findInCache(aField, aKey);
    }

    /**
     * ext.ShAppSettings calls this with criteria on fields 2 and 7.
     */
    public static List findMatch(ShAppSettings aExample, List aSearchList)
    {
        return _theTable.findMatch(aExample, aSearchList);
    }
}
