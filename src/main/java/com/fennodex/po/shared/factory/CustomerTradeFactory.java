/*
 * Ties SH_CUSTOMER_TRADE to CustomerTrade: TRADE_ID is field 1 and TRADE_NAME field 2, and both
 * static lookups pass straight to the one shared table object's cache.
 */
package com.fennodex.po.shared.factory;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.shared.CustomerTrade;

import java.util.List;

/**
 * The SH_CUSTOMER_TRADE table.
 */
public class CustomerTradeFactory
{
    private static final PersistentTable _theTable = new PersistentTable("SH_CUSTOMER_TRADE", CustomerTrade.class,
        new String[] { "TRADE_ID", "TRADE_NAME" });

    public static List findInCache(int aField, Object aKey)
    {
        return _theTable.findInCache(aField, aKey);
    }

    /**
     * The cast is to CustomerTrade, the table's row class.
     */
    public static CustomerTrade findByIdInCache(int aId)
    {
        return (CustomerTrade) _theTable.findByIdInCache(aId);
    }
}
