package com.fennodex.po.configuration;

import com.fennodex.po.PersistentObject;

/**
 * The schedule group of a super schedule.
 */
public class CfSuperScheduleGroupLink extends PersistentObject
{
    public int getScheduleGroupId()
    {
        return getInt(2);
    }
}
