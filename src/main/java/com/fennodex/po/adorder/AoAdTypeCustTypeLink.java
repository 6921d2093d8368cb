package com.fennodex.po.adorder;

import com.fennodex.po.PersistentObject;

/**
 * A customer type allowed to book the ad types of an ad type template.
 */
public class AoAdTypeCustTypeLink extends PersistentObject
{
    public int getAdTypeTemplateId()
    {
        return getInt(1);
    }

    public void setCustTypeId(int aValue)
    {
        setInt(2, aValue);
    }

    public int getCustTypeId()
    {
        return getInt(2);
    }
}
