package com.fennodex.po.query;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.SearchObject;
import com.fennodex.po.exception.MactiveDbException;
import com.fennodex.po.query.result.UserFieldPermissionSearchResult;
import com.fennodex.po.query.search.UserFieldPermissionSearchInformation;

import java.util.List;

/**
 * A user's access to fields, from the permission groups the user belongs to. The rows come
 * ordered by access code, so where groups differ the widest access comes last.
 */
public class UserFieldPermissionQuery
{
    private static final PersistentTable _theQuery = new PersistentTable(
        "USR_USER_GROUP_LINK L JOIN USR_GROUP_FIELD F ON F.GROUP_ID = L.GROUP_ID", UserFieldPermissionSearchResult.class,
        new String[] { "L.USER_ID", "F.FUNCTION_GRP_ID", "F.FIELD_ID", "F.ACCESS_CODE" });

    public List execute(UserFieldPermissionSearchInformation aSearchInformation, SearchObject aSearchObject)
        throws MactiveDbException
    {
        return _theQuery.select(aSearchInformation, aSearchObject.getSearchList());
    }
}
