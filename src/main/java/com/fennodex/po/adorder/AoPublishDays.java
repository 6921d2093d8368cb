package com.fennodex.po.adorder;

import com.fennodex.po.PersistentObject;

import java.sql.Timestamp;

/**
 * An explicit publish date of a product; when a product has any, only those dates publish.
 */
public class AoPublishDays extends PersistentObject
{
    public Timestamp getPublishDay()
    {
        return getTimestamp(3);
    }
}
