package com.fennodex.po.configuration.ext;

/**
 * A CAT code under a customer type's cluster link.
 */
public class AoCatClusterCatCodeLink extends BaseClusterCategoryLink
{
    public void setCatClusterLinkId(int aValue)
    {
        setInt(2, aValue);
    }

    public int getCatClusterLinkId()
    {
        return getInt(2);
    }

    public int getCatCodeId()
    {
        return getInt(3);
    }
}
