/*
 * Reads the time from the database's LOCALTIMESTAMP, not from the JVM clock.
 */
package com.fennodex.po.util;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.exception.MactiveDbException;

/**
 * The database server's clock.
 */
public class ServerTime
{
    public static DateObject getServerTime() throws MactiveDbException
    {
        // Any value that is not a java.util.Date makes the cast throw.
        return new DateObject((java.util.Date) PersistentTable.selectValue("SELECT LOCALTIMESTAMP"));
    }
}
