package com.fennodex.po.configuration.ext;

/**
 * A CAT cluster of a customer, with the cluster's name and description.
 */
public class CustomerCClusterLink extends BaseClusterCategoryLink
{
    public void setCustomerId(int aValue)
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
