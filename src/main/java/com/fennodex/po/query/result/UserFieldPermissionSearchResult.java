package com.fennodex.po.query.result;

import com.fennodex.po.PersistentObject;

/**
 * A row of UserFieldPermissionQuery: the user's access to a field of a function group
 * (1 invisible, 2 read-only, 4 writable).
 */
public class UserFieldPermissionSearchResult extends PersistentObject
{
    public int getFunctionGrpId()
    {
        return getInt(2);
    }

    public int getFieldId()
    {
        return getInt(3);
    }

    public int getAccessCode()
    {
        return getInt(4);
    }
}
