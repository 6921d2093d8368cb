package com.fennodex.interfaces.adbase.util;

import com.fennodex.po.shared.CustomerGroup;
import com.fennodex.po.shared.factory.CustomerGroupFactory;

import java.util.List;

/**
 * Simple set of conversion static functions used to convert the 
 * customer group name which is actually an object of CustomerGroup 
 * 
 */
public class CustomerGroupName2Id
{
    /**
     * Attempt to find the equivalent Id id the CustomerGroup table based on the customer group name    
     *
     * @param theName The customer group name to search for and find
     * @return        The customer group table id for the corresponding customer group name
     */
    public static int ConvertCustomerGroupName2Id(String theName)
    {
        // Returns 0 when the cache holds no match. When several groups match, the id of the first
        // one is returned.
        int returnValue = 0;
        List theCustomerGroupList = CustomerGroupFactory.findInCache(2, theName);

        if (theCustomerGroupList.size() != 0)
        {
            returnValue = ((CustomerGroup) theCustomerGroupList.get(0)).getId();
        }

        return returnValue;
    }

    /**
     * Attempt to find the equivalent Customer Group Name in the CustomerGroup table based on the customer group id    
     *
     * @param theId The customer group id to search for and find
     * @return      The customer group name for the corresponding customer group id
     */
    public static String ConvertId2CustomerGroupName(int theId)
    {
        // Returns an empty string, not null, when the id is not found in the cache.
        String returnValue = "";
        CustomerGroup theCustomerGroup = null;

        theCustomerGroup = CustomerGroupFactory.findByIdInCache(theId);

        if (theCustomerGroup != null)
        {
            returnValue = theCustomerGroup.getName();
        }

        return returnValue;
    }
}
