package com.fennodex.po.configuration.ext;

/**
 * A business category under a CAT code link.
 */
public class AoCatCodeBusinessCatLink extends BaseClusterCategoryLink
{
    public void setCatCodeLinkId(int aValue)
    {
        setInt(2, aValue);
    }

    public int getCatCodeLinkId()
    {
        return getInt(2);
    }

    public int getBusinessCatId()
    {
        return getInt(3);
    }
}
