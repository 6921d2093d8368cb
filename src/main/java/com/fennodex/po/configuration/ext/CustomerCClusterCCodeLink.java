package com.fennodex.po.configuration.ext;

/**
 * A CAT code under a customer's cluster link, with the code's name and description.
 */
public class CustomerCClusterCCodeLink extends BaseClusterCategoryLink
{
    public void setCClusterLinkId(int aValue)
    {
        setInt(2, aValue);
    }

    public String getName()
    {
        return getString(4);
    }

    public String getDescription()
    {
        return getString(5);
    }
}
