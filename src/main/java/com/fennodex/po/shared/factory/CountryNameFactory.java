/*
 * Ties SH_COUNTRY_NAME to CountryName, with COUNTRY_ID as field 1 and COUNTRY_NAME as field 2;
 * both lookups go to the table object's cache methods.
 */
package com.fennodex.po.shared.factory;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.shared.CountryName;

import java.util.List;

/**
 * The SH_COUNTRY_NAME table.
 */
public class CountryNameFactory
{
    private static final PersistentTable _theTable = new PersistentTable("SH_COUNTRY_NAME", CountryName.class,
        new String[] { "COUNTRY_ID", "COUNTRY_NAME" });

    public static List findInCache(int aField, Object aKey)
    {
        return _theTable.findInCache(aField, aKey);
    }

    /**
     * ShCountryMasks calls this with its field 2.
     */
    public static CountryName findByIdInCache(int aId)
    {
        return (CountryName) _theTable.findByIdInCache(aId);
    }
}
