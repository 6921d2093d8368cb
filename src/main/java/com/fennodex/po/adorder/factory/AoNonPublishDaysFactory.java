/*
 * Provides cached lookup of a product's non-publish dates by field, through one static
 * PersistentTable.
 */
package com.fennodex.po.adorder.factory;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.adorder.AoNonPublishDays;

import java.util.List;

/**
 * The AO_NON_PUBLISH_DAYS table.
 */
public class AoNonPublishDaysFactory
{
    /**
     * PRODUCT_ID is field 2 and NON_PUBLISH_DAY is field 3, the Timestamp returned by
     * AoNonPublishDays.getNonPublishDay.
     */
    private static final PersistentTable _theTable = new PersistentTable("AO_NON_PUBLISH_DAYS", AoNonPublishDays.class,
        new String[] { "NON_PUBLISH_DAY_ID", "PRODUCT_ID", "NON_PUBLISH_DAY" });

    public static List findInCache(int aField, Object aKey)
    {
        return _theTable.findInCache(aField, aKey);
    }
}
