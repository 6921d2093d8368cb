/*
 * Finds cached CF_SUPER_SCHEDULE_GROUP_LINK rows, which pair a super schedule with a schedule
 * group, through one static PersistentTable.
 */
package com.fennodex.po.configuration.factory;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.configuration.CfSuperScheduleGroupLink;

import java.util.List;

/**
 * The CF_SUPER_SCHEDULE_GROUP_LINK table.
 */
public class CfSuperScheduleGroupLinkFactory
{
    private static final PersistentTable _theTable = new PersistentTable("CF_SUPER_SCHEDULE_GROUP_LINK", CfSuperScheduleGroupLink.class,
        new String[] { "SUPER_SCHEDULE_ID", "SCHEDULE_GROUP_ID" });

    /**
     * Field 1 with a boxed Integer super schedule id gives its links, each link's group id being
     * read by getScheduleGroupId from field 2.
     */
    public static List findInCache(int aField, Object aKey)
    {
        return _theTable.findInCache(aField, aKey);
    }
}
