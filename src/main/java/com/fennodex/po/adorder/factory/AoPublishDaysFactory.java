/*
 * Finds cached AO_PUBLISH_DAYS rows, one per product and publish day, through one static
 * PersistentTable.
 */
package com.fennodex.po.adorder.factory;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.adorder.AoPublishDays;

import java.util.List;

/**
 * The AO_PUBLISH_DAYS table.
 */
public class AoPublishDaysFactory
{
    private static final PersistentTable _theTable = new PersistentTable("AO_PUBLISH_DAYS", AoPublishDays.class,
        new String[] { "PUBLISH_DAY_ID", "PRODUCT_ID", "PUBLISH_DAY" });

    /**
     * Field 2 gives a product's publish-day rows, and field 3 the rows for one PUBLISH_DAY value.
     */
    public static List findInCache(int aField, Object aKey)
    {
        return _theTable.findInCache(aField, aKey);
    }
}
