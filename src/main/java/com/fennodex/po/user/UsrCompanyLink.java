package com.fennodex.po.user;

import com.fennodex.po.PersistentObject;

/**
 * A link of a user to a company (link type 1: the user books for the company's products).
 */
public class UsrCompanyLink extends PersistentObject
{
    public void setUserId(int aValue)
    {
        setInt(2, aValue);
    }

    public int getCompanyId()
    {
        return getInt(3);
    }

    public void setLinkType(int aValue)
    {
        setInt(4, aValue);
    }
}
