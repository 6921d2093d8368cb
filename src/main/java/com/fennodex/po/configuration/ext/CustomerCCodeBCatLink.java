package com.fennodex.po.configuration.ext;

/**
 * A business category under a customer's code link, with its name and description.
 */
public class CustomerCCodeBCatLink extends BaseClusterCategoryLink
{
    public void setCCodeLinkId(int aValue)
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
