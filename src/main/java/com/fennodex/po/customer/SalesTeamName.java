/*
 * Wraps one CU_SALES_TEAM_NAME row: field 1 is SALES_TEAM_ID and field 2 TEAM_NAME.
 */
package com.fennodex.po.customer;

import com.fennodex.po.PersistentObject;

/**
 * A sales team.
 */
public class SalesTeamName extends PersistentObject
{
    public int getSalesTeamId()
    {
        return getInt(1);
    }

    public String getTeamName()
    {
        return getString(2);
    }
}
