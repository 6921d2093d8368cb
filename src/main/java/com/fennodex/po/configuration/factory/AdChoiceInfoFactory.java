/*
 * Reads AD_CHOICE_INFO rows by id from the cache of one static PersistentTable.
 */
package com.fennodex.po.configuration.factory;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.configuration.AdChoiceInfo;

/**
 * The AD_CHOICE_INFO table.
 */
public class AdChoiceInfoFactory
{
    /**
     * CHOICE_NAME is field 2 and SH_USER_LIST_ID field 3, the fields AdChoiceInfo's getName and
     * getShUserListId read.
     */
    private static final PersistentTable _theTable = new PersistentTable("AD_CHOICE_INFO", AdChoiceInfo.class,
        new String[] { "AD_CHOICE_INFO_ID", "CHOICE_NAME", "SH_USER_LIST_ID" });

    public static AdChoiceInfo findByIdInCache(int aId)
    {
        return (AdChoiceInfo) _theTable.findByIdInCache(aId);
    }
}
