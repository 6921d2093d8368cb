package com.fennodex.po.adorder;

import com.fennodex.po.PersistentObject;

import java.sql.Timestamp;

/**
 * A date a product does not publish on.
 */
public class AoNonPublishDays extends PersistentObject
{
    public Timestamp getNonPublishDay()
    {
        return getTimestamp(3);
    }
}
