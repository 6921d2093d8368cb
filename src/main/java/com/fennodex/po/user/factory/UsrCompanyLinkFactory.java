/*
 * Ties USR_COMPANY_LINK to UsrCompanyLink: USER_ID, COMPANY_ID and LINK_TYPE are fields 2, 3 and
 * 4, the fields UsrCompanyLink sets and reads; findMatch takes an example and criteria.
 */
package com.fennodex.po.user.factory;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.user.UsrCompanyLink;

import java.util.List;

/**
 * The USR_COMPANY_LINK table.
 */
public class UsrCompanyLinkFactory
{
    private static final PersistentTable _theTable = new PersistentTable("USR_COMPANY_LINK", UsrCompanyLink.class,
        new String[] { "USR_COMPANY_LINK_ID", "USER_ID", "COMPANY_ID", "LINK_TYPE" });

    public static List findMatch(UsrCompanyLink aExample, List aSearchList)
    {
        return _theTable.findMatch(aExample, aSearchList);
    }
}
