/*
 * Offers lookups of AO_AD_POSITIONS rows through one static PersistentTable. It has cached lookups
 * by field or id, plus one by id that does not go through the cache method.
 */
package com.fennodex.po.adorder.factory;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.adorder.AoAdPositions;

import java.util.List;

/**
 * The AO_AD_POSITIONS table.
 */
public class AoAdPositionsFactory
{
    /**
     * PLAC_TEMPLATE_ID is the third name, which is the field AoAdPositions.getPlacTemplateId reads
     * with getInt(3).
     */
    private static final PersistentTable _theTable = new PersistentTable("AO_AD_POSITIONS", AoAdPositions.class,
        new String[] { "POSITION_ID", "POSITION_NAME", "PLAC_TEMPLATE_ID" });

    public static List findInCache(int aField, Object aKey)
    {
        return _theTable.findInCache(aField, aKey);
    }

    public static AoAdPositions findByIdInCache(int aId)
    {
        return (AoAdPositions) _theTable.findByIdInCache(aId);
    }

    /**
     * Uses the table's findById instead of findByIdInCache, so use it where the cached method does
     * not fit.
     */
    public static AoAdPositions findById(int aId)
    {
        return (AoAdPositions) _theTable.findById(aId);
    }
}
