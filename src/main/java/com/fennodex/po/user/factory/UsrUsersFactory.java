package com.fennodex.po.user.factory;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.user.UsrUsers;

import java.util.List;

/**
 * The USR_USERS table.
 */
public class UsrUsersFactory
{
    private static final PersistentTable _theTable = new PersistentTable("USR_USERS", UsrUsers.class,
        new String[] { "USER_ID", "USER_LNAME", "USER_FNAME", "LOGIN_NAME" });

    public static List findInCache(int aField, Object aKey)
    {
        return _theTable.findInCache(aField, aKey);
    }

    public static UsrUsers findByIdInCache(int aId)
    {
        return (UsrUsers) _theTable.findByIdInCache(aId);
    }
}
