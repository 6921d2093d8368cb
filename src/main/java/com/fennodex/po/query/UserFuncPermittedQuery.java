/*
 * Lists the functions a user may use by joining the user's group links to each group's functions;
 * execute hands the select the search information, with the user id in field 1, and the
 * SearchObject's criteria list.
 */
package com.fennodex.po.query;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.SearchObject;
import com.fennodex.po.exception.MactiveDbException;
import com.fennodex.po.query.result.UserFuncPermittedSearchResult;
import com.fennodex.po.query.search.UserFuncPermittedSearchInformation;

import java.util.List;

/**
 * The functions that a user may use: those of the permission groups the user belongs to.
 */
public class UserFuncPermittedQuery
{
    /**
     * Listed column n is field n of a result row: 1 is the user, 2 the function group and 3 the
     * function.
     */
    private static final PersistentTable _theQuery = new PersistentTable(
        "USR_USER_GROUP_LINK L JOIN USR_GROUP_FUNCTION F ON F.GROUP_ID = L.GROUP_ID", UserFuncPermittedSearchResult.class,
        new String[] { "L.USER_ID", "F.FUNCTION_GRP_ID", "F.FUNCTION_ID" });

    public List execute(UserFuncPermittedSearchInformation aSearchInformation, SearchObject aSearchObject)
        throws MactiveDbException
    {
        return _theQuery.select(aSearchInformation, aSearchObject.getSearchList());
    }
}
