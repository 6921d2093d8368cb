package com.fennodex.po.adorder;

import java.sql.Timestamp;

/**
 * A deadline rule of a product for one publish date, used instead of the product's deadline rules.
 */
public class AoDeadlineOverride extends AoProductDeadlines
{
    public Timestamp getOverrideDate()
    {
        return getTimestamp(13);
    }
}
