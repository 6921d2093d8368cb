package com.fennodex.po.adorder;

import com.fennodex.po.PersistentObject;

import java.sql.Timestamp;

/**
 * An extra date a zone template publishes on.
 */
public class AoZonePublishDays extends PersistentObject
{
    public void setAoZoneTemplateId(int aValue)
    {
        setInt(2, aValue);
    }

    public Timestamp getPublishDay()
    {
        return getTimestamp(3);
    }
}
