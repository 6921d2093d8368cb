package com.fennodex.interfaces.adbase.util;

import com.fennodex.po.shared.CustomerTrade;
import com.fennodex.po.shared.factory.CustomerTradeFactory;

import java.util.List;

/**
 * Simple set of conversion static functions used to convert the
 * customer trade name which is actually an object of CustomerTrade
 *
 */
public class CustomerTradeName2Id
{
    /**
     * Attempt to find the equivalent Id id the CustomerTrade table based on the customer trade name
     *
     * @param theName The customer trade name to search for and find
     * @return        The customer trade table id for the corresponding customer trade name
     */
    public static int ConvertCustomerTradeName2Id(String theName)
    {
        // Returns 0 when the cache holds no match. When several trades match, the id of the first
        // one is returned.
        int returnValue = 0;
        List theCustomerTradeList = CustomerTradeFactory.findInCache(2, theName);

        if (theCustomerTradeList.size() != 0)
        {
            returnValue = ((CustomerTrade) theCustomerTradeList.get(0)).getId();
        }

        return returnValue;
    }

    /**
     * Attempt to find the equivalent Customer Trade Name in the CustomerTrade table based on the customer trade id
     *
     * @param theId The customer trade id to search for and find
     * @return      The customer trade name for the corresponding customer trade id
     */
    public static String ConvertId2CustomerTradeName(int theId)
    {
        // Returns an empty string, not null, when the id is not found in the cache.
        String returnValue = "";
        CustomerTrade theCustomerTrade;

        theCustomerTrade = CustomerTradeFactory.findByIdInCache(theId);

        if (theCustomerTrade != null)
        {
            returnValue = theCustomerTrade.getName();
        }

        return returnValue;
    }
}
