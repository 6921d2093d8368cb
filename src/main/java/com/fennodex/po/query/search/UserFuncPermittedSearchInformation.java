package com.fennodex.po.query.search;

import com.fennodex.po.PersistentObject;

/**
 * Search values of UserFuncPermittedQuery: field 1 = user id.
 */
public class UserFuncPermittedSearchInformation extends PersistentObject
{
    public void setUserId(int aUserId)
    {
        setInt(1, aUserId);
    }
}
