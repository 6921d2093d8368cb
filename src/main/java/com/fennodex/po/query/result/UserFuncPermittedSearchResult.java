package com.fennodex.po.query.result;

import com.fennodex.po.PersistentObject;

/**
 * A row of UserFuncPermittedQuery: a function that the user may use, in its function group.
 */
public class UserFuncPermittedSearchResult extends PersistentObject
{
    public int getFunctionGrpId()
    {
        return getInt(2);
    }

    public int getFunctionId()
    {
        return getInt(3);
    }
}
