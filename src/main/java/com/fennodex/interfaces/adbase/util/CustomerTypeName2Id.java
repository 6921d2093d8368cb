package com.fennodex.interfaces.adbase.util;

import com.fennodex.po.customer.CustomerType;
import com.fennodex.po.customer.factory.CustomerTypeFactory;

import java.util.List;

/**
 * Simple set of conversion static functions used to convert the 
 * customer type name which is actually an object of CustomerType 
 * 
 */
public class CustomerTypeName2Id
{
    /**
     * Attempt to find the equivalent Id id the CustomerType table based on the customer type name    
     *
     * @param theName The customer type name to search for and find
     * @return        The customer type table id for the corresponding customer type name
     */
    public static int ConvertCustomerTypeName2Id(String theName)
    {
        // Returns 0 when the cache holds no match. When several types match, the id of the first
        // one is returned.
        int returnValue = 0;
        List theCustomerTypeList = CustomerTypeFactory.findInCache(2, theName);

        if (theCustomerTypeList.size() != 0)
        {
            returnValue = ((CustomerType) theCustomerTypeList.get(0)).getId();
        }

        return returnValue;
    }

    /**
     * Attempt to find the equivalent Customer Type Name in the CustomerType table based on the customer type id    
     *
     * @param theId The customer type id to search for and find
     * @return      The customer type name for the corresponding customer type id
     */
    public static String ConvertId2CustomerTypeName(int theId)
    {
        // Returns an empty string, not null, when the id is not found in the cache.
        String returnValue = "";
        CustomerType theCustomerType = null;

        theCustomerType = CustomerTypeFactory.findByIdInCache(theId);

        if (theCustomerType != null)
        {
            returnValue = theCustomerType.getName();
        }

        return returnValue;
    }
}
