package com.fennodex.interfaces.adbase.util;

import com.fennodex.po.shared.CustomerPriority;
import com.fennodex.po.shared.factory.CustomerPriorityFactory;

import java.util.List;

/**
 * Simple set of conversion static functions used to convert the 
 * customer priority name which is actually an object of CustomerPriority 
 * 
 */
public class CustomerPriorityName2Id
{
    /**
     * Attempt to find the equivalent Id id the CustomerPriority table based on the customer priority name    
     *
     * @param theName The customer priority name to search for and find
     * @return        The customer priority table id for the corresponding customer priority name
     */
    public static int ConvertCustomerPriorityName2Id(String theName)
    {
        // Returns 0 when the cache holds no match. When several priorities match, the id of the
        // first one is returned.
        int returnValue = 0;
        List theCustomerPriorityList = CustomerPriorityFactory.findInCache(2,
                                                                           theName);

        if (theCustomerPriorityList.size() != 0)
        {
            returnValue = ((CustomerPriority) theCustomerPriorityList.get(0)).getId();
        }

        return returnValue;
    }

    /**
     * Attempt to find the equivalent Customer Priority Name in the CustomerPriority table based on the customer priority id    
     *
     * @param theId The customer priority id to search for and find
     * @return      The customer priority name for the corresponding customer priority id
     */
    public static String ConvertId2CustomerPriorityName(int theId)
    {
        // Returns an empty string, not null, when the id is not found in the cache.
        String returnValue = "";
        CustomerPriority theCustomerPriority = null;

        theCustomerPriority = CustomerPriorityFactory.findByIdInCache(theId);

        if (theCustomerPriority != null)
        {
            returnValue = theCustomerPriority.getName();
        }

        return returnValue;
    }
}
