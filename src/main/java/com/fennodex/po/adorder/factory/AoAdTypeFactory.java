/*
 * Serves AO_AD_TYPE rows through one static PersistentTable. It supports cached lookup by field or
 * id and matching against an example bean with search criteria.
 */
package com.fennodex.po.adorder.factory;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.adorder.AoAdType;

import java.util.List;

/**
 * The AO_AD_TYPE table.
 */
public class AoAdTypeFactory
{
    /**
     * The three null entries hold positions 3 to 5 open, so AD_TEMPLATE_ID stays sixth to match
     * AoAdType's getInt(6) and setInt(6). Removing them would shift that field.
     */
    private static final PersistentTable _theTable = new PersistentTable("AO_AD_TYPE", AoAdType.class,
        new String[] { "AD_TYPE_ID", "AD_TYPE_NAME", null, null, null, "AD_TEMPLATE_ID" });

    public static List findInCache(int aField, Object aKey)
    {
        return _theTable.findInCache(aField, aKey);
    }

    public static AoAdType findByIdInCache(int aId)
    {
        return (AoAdType) _theTable.findByIdInCache(aId);
    }

    /**
     * Set the wanted values on the example first, for instance setAdTemplateId, then list criteria
     * on those field numbers.
     */
    public static List findMatch(AoAdType aExample, List aSearchList)
    {
        return _theTable.findMatch(aExample, aSearchList);
    }
}
