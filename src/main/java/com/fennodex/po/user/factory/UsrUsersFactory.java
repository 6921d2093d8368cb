/*
 * Ties USR_USERS to UsrUsers, with USER_ID through LOGIN_NAME as fields 1 to 4, and offers only a
 * lookup by id through the table's cache.
 */
package com.fennodex.po.user.factory;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.user.UsrUsers;

/**
 * The USR_USERS table.
 */
public class UsrUsersFactory
{
    private static final PersistentTable _theTable = new PersistentTable("USR_USERS", UsrUsers.class,
        new String[] { "USER_ID", "USER_LNAME", "USER_FNAME", "LOGIN_NAME" });

    public static UsrUsers findByIdInCache(int aId)
    {
        return (UsrUsers) _theTable.findByIdInCache(aId);
    }
}
