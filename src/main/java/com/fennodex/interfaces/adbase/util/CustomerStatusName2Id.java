package com.fennodex.interfaces.adbase.util;

import com.fennodex.po.shared.CustomerStatus;
import com.fennodex.po.shared.factory.CustomerStatusFactory;

import java.util.List;

/**
 * Simple set of conversion static functions used to convert the 
 * customer status name which is actually an object of CustomerStatus 
 * 
 */
public class CustomerStatusName2Id
{
    /**
     * Attempt to find the equivalent Id id the CustomerStatus table based on the customer status name    
     *
     * @param theName The customer status name to search for and find
     * @return        The customer status table id for the corresponding customer status name
     */
    public static int ConvertCustomerStatusName2Id(String theName)
    {
        // Returns 0 when the cache holds no match. When several statuses match, the id of the
        // first one is returned.
        int returnValue = 0;
        List theCustomerStatusList = CustomerStatusFactory.findInCache(2, theName);

        if (theCustomerStatusList.size() != 0)
        {
            returnValue = ((CustomerStatus) theCustomerStatusList.get(0)).getId();
        }

        return returnValue;
    }

    /**
     * Attempt to find the equivalent Customer Status Name in the CustomerStatus table based on the customer status id    
     *
     * @param theId The customer status id to search for and find
     * @return      The customer status name for the corresponding customer status id
     */
    public static String ConvertId2CustomerStatusName(int theId)
    {
        // Returns an empty string, not null, when the id is not found in the cache.
        String returnValue = "";
        CustomerStatus theCustomerStatus = null;

        theCustomerStatus = CustomerStatusFactory.findByIdInCache(theId);

        if (theCustomerStatus != null)
        {
            returnValue = theCustomerStatus.getName();
        }

        return returnValue;
    }
}
