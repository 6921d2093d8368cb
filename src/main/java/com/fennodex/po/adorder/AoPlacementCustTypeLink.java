package com.fennodex.po.adorder;

import com.fennodex.po.PersistentObject;

/**
 * A customer type allowed for a placement template.
 */
public class AoPlacementCustTypeLink extends PersistentObject
{
    public int getPlacTemplateId()
    {
        return getInt(1);
    }

    public int getCustTypeId()
    {
        return getInt(2);
    }
}
