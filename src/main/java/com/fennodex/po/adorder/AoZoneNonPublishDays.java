package com.fennodex.po.adorder;

import com.fennodex.po.PersistentObject;

import java.sql.Timestamp;

/**
 * A date a zone template does not publish on.
 */
public class AoZoneNonPublishDays extends PersistentObject
{
    public void setAoZoneTemplateId(int aValue)
    {
        setInt(2, aValue);
    }

    public Timestamp getNonPublishDay()
    {
        return getTimestamp(3);
    }
}
