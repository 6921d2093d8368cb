package com.fennodex.po.adorder;

import com.fennodex.po.PersistentObject;

/**
 * A placement of a product on a page type, in a zone (none: NULL) and its zone template.
 */
public class AoProdPlacementLink extends PersistentObject
{
    public void setProductId(int aValue)
    {
        setInt(2, aValue);
    }

    public int getProductId()
    {
        return getInt(2);
    }

    public void setPageTypeId(int aValue)
    {
        setInt(3, aValue);
    }

    public int getPageTypeId()
    {
        return getInt(3);
    }

    public void setPlacementId(int aValue)
    {
        setInt(4, aValue);
    }

    public int getPlacementId()
    {
        return getInt(4);
    }

    public void setZoneId(int aValue)
    {
        setInt(5, aValue);
    }

    public int getZoneId()
    {
        return getInt(5);
    }

    public int getAoZoneTemplateId()
    {
        return getInt(6);
    }
}
