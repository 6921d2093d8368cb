/*
 * Offers cached lookups of AO_AD_ORDER_STATUS rows, by any field or by id, through one static
 * PersistentTable bound to AoAdOrderStatus.
 */
package com.fennodex.po.adorder.factory;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.adorder.AoAdOrderStatus;

import java.util.List;

/**
 * The AO_AD_ORDER_STATUS table.
 */
public class AoAdOrderStatusFactory
{
    /**
     * AD_ORDER_STATUS_ID is field 1 and STATUS_NAME is field 2, counted from 1 in the order
     * listed.
     */
    private static final PersistentTable _theTable = new PersistentTable("AO_AD_ORDER_STATUS", AoAdOrderStatus.class,
        new String[] { "AD_ORDER_STATUS_ID", "STATUS_NAME" });

    public static List findInCache(int aField, Object aKey)
    {
        return _theTable.findInCache(aField, aKey);
    }

    /**
     * The result is cast to AoAdOrderStatus, the class passed to the table.
     */
    public static AoAdOrderStatus findByIdInCache(int aId)
    {
        return (AoAdOrderStatus) _theTable.findByIdInCache(aId);
    }
}
