/*
 * Reads cached AO_QUEUE_INFO rows, an id and a name each, through one static PersistentTable, by
 * field value or by id.
 */
package com.fennodex.po.adorder.factory;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.adorder.AoQueueInfo;

import java.util.List;

/**
 * The AO_QUEUE_INFO table.
 */
public class AoQueueInfoFactory
{
    private static final PersistentTable _theTable = new PersistentTable("AO_QUEUE_INFO", AoQueueInfo.class,
        new String[] { "QUEUE_ID", "QUEUE_NAME" });

    /**
     * Field 2 searches by QUEUE_NAME with a String key.
     */
    public static List findInCache(int aField, Object aKey)
    {
        return _theTable.findInCache(aField, aKey);
    }

    /**
     * The cast holds because the table was built with AoQueueInfo.class.
     */
    public static AoQueueInfo findByIdInCache(int aId)
    {
        return (AoQueueInfo) _theTable.findByIdInCache(aId);
    }
}
