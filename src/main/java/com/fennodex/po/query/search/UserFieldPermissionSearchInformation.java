package com.fennodex.po.query.search;

import com.fennodex.po.PersistentObject;

/**
 * Search values of UserFieldPermissionQuery: field 1 = user id.
 */
public class UserFieldPermissionSearchInformation extends PersistentObject
{
    public void setUserId(int aUserId)
    {
        setInt(1, aUserId);
    }
}
