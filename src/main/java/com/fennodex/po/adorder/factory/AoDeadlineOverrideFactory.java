/*
 * Offers cached lookups of AO_DEADLINE_OVERRIDE rows by one field, returning AoDeadlineOverride
 * beans.
 */
package com.fennodex.po.adorder.factory;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.adorder.AoDeadlineOverride;

import java.util.List;

/**
 * The AO_DEADLINE_OVERRIDE table.
 */
public class AoDeadlineOverrideFactory
{
    /**
     * Thirteen names in order. OVERRIDE_DATE is the thirteenth, read by
     * AoDeadlineOverride.getOverrideDate as field 13, so fields 1 to 12 must keep this order.
     */
    private static final PersistentTable _theTable = new PersistentTable("AO_DEADLINE_OVERRIDE", AoDeadlineOverride.class,
        new String[] { "DEADLINE_OVERRIDE_ID", "PRODUCT_ID", "PAGE_TYPE_ID", "ORDER_SOURCE_ID", "EDITION_ID",
            "ZONE_ID", "PLACEMENT_ID", "POSITION_ID", "SUB_CLASS_LEVEL3_ID", "AD_TYPE_ID", "DEADLINE_LINK_ID",
            "DEADLINE_TYPE", "OVERRIDE_DATE" });

    /**
     * For example, field 2, PRODUCT_ID, with a product id as key picks that product's overrides.
     */
    public static List findInCache(int aField, Object aKey)
    {
        return _theTable.findInCache(aField, aKey);
    }
}
