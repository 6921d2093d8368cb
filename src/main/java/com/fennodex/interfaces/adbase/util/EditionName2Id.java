package com.fennodex.interfaces.adbase.util;

import com.fennodex.po.adorder.AoEditions;
import com.fennodex.po.adorder.factory.AoEditionsFactory;

import java.util.List;

/**
 * Simple set of conversion static functions used to convert the 
 * edition name which is actually an object of AoEditions 
 * 
 */
public class EditionName2Id
{
    /**
     * Attempt to find the equivalent Id id the AoEditions table based on the edition name
     *
     * @param theName The edition name to search for and find
     * @return        The edition table id for the corresponding edition name
     */
    public static int ConvertEditionName2Id(String theName)
    {
        // Returns 0 when the cache holds no match. When several editions match, the id of the
        // first one is returned.
        int returnValue = 0;
        List theAoEditionsList =
            AoEditionsFactory.findInCache(2, theName);

        if (theAoEditionsList.size() != 0)
        {
            returnValue = ((AoEditions) theAoEditionsList.get(0)).getId();
        }

        return returnValue;
    }

    /**
     * Attempt to find the equivalent Edition Name in the AoEditions table based on the edition id
     *
     * @param theId The edition id to search for and find
     * @return      The edition name for the corresponding edition id
     */
    public static String ConvertId2EditionName(int theId)
    {
        // Returns an empty string, not null, when the id is not found in the cache.
        String returnValue = "";
        AoEditions theAoEditions = null;

        theAoEditions = AoEditionsFactory.findByIdInCache(theId);

        if (theAoEditions != null)
        {
            returnValue = theAoEditions.getName();
        }

        return returnValue;
    }
}
