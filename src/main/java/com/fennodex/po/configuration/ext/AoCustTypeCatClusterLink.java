package com.fennodex.po.configuration.ext;

/**
 * A CAT cluster offered to a customer type.
 */
public class AoCustTypeCatClusterLink extends BaseClusterCategoryLink
{
    public void setCustTypeId(int aValue)
    {
        setInt(2, aValue);
    }

    public int getCatClusterId()
    {
        return getInt(3);
    }
}
