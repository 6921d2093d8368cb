/*
 * Ties SH_COUNTRY_MASKS to ShCountryMasks; COUNTRY_ID and CURRENCY_ID become fields 2 and 3, which
 * ShCountryMasks resolves through CountryNameFactory and FnCurrencyFactory. Only findInCache is
 * offered.
 */
package com.fennodex.po.shared.factory;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.shared.ShCountryMasks;

import java.util.List;

/**
 * The SH_COUNTRY_MASKS table.
 */
public class ShCountryMasksFactory
{
    private static final PersistentTable _theTable = new PersistentTable("SH_COUNTRY_MASKS", ShCountryMasks.class,
        new String[] { "COUNTRY_MASK_ID", "COUNTRY_ID", "CURRENCY_ID" });

    public static List findInCache(int aField, Object aKey)
    {
        return _theTable.findInCache(aField, aKey);
    }
}
