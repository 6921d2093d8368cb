/*
 * A staff user row: fields 2 to 4 hold the last name, first name and login; field 1, USER_ID, has
 * no getter.
 */
package com.fennodex.po.user;

import com.fennodex.po.PersistentObject;

/**
 * A staff user.
 */
public class UsrUsers extends PersistentObject
{
    public String getUserLname()
    {
        return getString(2);
    }

    public String getUserFname()
    {
        return getString(3);
    }

    public String getLoginName()
    {
        return getString(4);
    }
}
