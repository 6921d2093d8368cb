/*
 * Reads FN_CURRENCY rows by id from the cache of one static PersistentTable.
 */
package com.fennodex.po.financial.factory;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.financial.FnCurrency;

/**
 * The FN_CURRENCY table.
 */
public class FnCurrencyFactory
{
    /**
     * CURRENCY_STRING is field 2, the symbol that FnCurrency.getCurrencyString reads.
     */
    private static final PersistentTable _theTable = new PersistentTable("FN_CURRENCY", FnCurrency.class,
        new String[] { "CURRENCY_ID", "CURRENCY_STRING" });

    public static FnCurrency findByIdInCache(int aId)
    {
        return (FnCurrency) _theTable.findByIdInCache(aId);
    }
}
