package com.fennodex.interfaces.adbase.util;

import com.fennodex.po.shared.CustomerCategory;
import com.fennodex.po.shared.factory.CustomerCategoryFactory;

import java.util.List;

/**
 * Simple set of conversion static functions used to convert the 
 * customer category name which is actually an object of CustomerCategory 
 * 
 */
public class CustomerCategoryName2Id
{
    /**
     * Attempt to find the equivalent Id id the CustomerCategory table based on the customer category name    
     *
     * @param theName The customer category name to search for and find
     * @return        The customer category table id for the corresponding customer category name
     */
    public static int ConvertCustomerCategoryName2Id(String theName)
    {
        // Returns 0 when the cache holds no match. When several categories match, the id of the
        // first one is returned.
        int returnValue = 0;
        List theCustomerCategoryList = CustomerCategoryFactory.findInCache(2,
                                                                           theName);

        if (theCustomerCategoryList.size() != 0)
        {
            returnValue = ((CustomerCategory) theCustomerCategoryList.get(0)).getId();
        }

        return returnValue;
    }

    /**
     * Attempt to find the equivalent Customer Category Name in the CustomerCategory table based on the customer category id    
     *
     * @param theId The customer category id to search for and find
     * @return      The customer category name for the corresponding customer category id
     */
    public static String ConvertId2CustomerCategoryName(int theId)
    {
        // Returns an empty string, not null, when the id is not found in the cache.
        String returnValue = "";
        CustomerCategory theCustomerCategory = null;

        theCustomerCategory = CustomerCategoryFactory.findByIdInCache(theId);

        if (theCustomerCategory != null)
        {
            returnValue = theCustomerCategory.getName();
        }

        return returnValue;
    }
}
