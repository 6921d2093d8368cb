/*
 * Reads cached AO_PROMOTIONS rows, an id and a name each, through one static PersistentTable, by
 * field value or by id.
 */
package com.fennodex.po.adorder.factory;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.adorder.AoPromotions;

import java.util.List;

/**
 * The AO_PROMOTIONS table.
 */
public class AoPromotionsFactory
{
    private static final PersistentTable _theTable = new PersistentTable("AO_PROMOTIONS", AoPromotions.class,
        new String[] { "PROMOTION_ID", "PROMOTION_NAME" });

    /**
     * Field 2 searches by PROMOTION_NAME with a String key.
     */
    public static List findInCache(int aField, Object aKey)
    {
        return _theTable.findInCache(aField, aKey);
    }

    /**
     * The cast relies on the table having been built with AoPromotions.class.
     */
    public static AoPromotions findByIdInCache(int aId)
    {
        return (AoPromotions) _theTable.findByIdInCache(aId);
    }
}
