package com.fennodex.interfaces.adbase.util;

import com.fennodex.po.customer.SalesRegionName;
import com.fennodex.po.customer.factory.SalesRegionNameFactory;

import java.util.List;

/**
 * Class SalesRegionName2Id.
 */
public class SalesRegionName2Id {

    /**
     * Constructor SalesRegionName2Id.
     */
    public SalesRegionName2Id() {
    }

    /**
     * Method ConvertSalesRegionName2Id.
     * Take a Sales Region name and convert it to an id
     *
     * @param theName String
     * @return int
     */
    public static int ConvertSalesRegionName2Id(String theName) {
        int returnValue = 0;
        // Returns the id of the first matching region, or 0 when nothing matches. Callers cannot
        // tell an unknown name from id 0.
        List theSalesRegionNameList = SalesRegionNameFactory.findInCache(2, theName);
        if (theSalesRegionNameList.size() != 0) {
            SalesRegionName theSalesRegionName = (SalesRegionName) theSalesRegionNameList.get(0);
            returnValue = theSalesRegionName.getSalesRegionNameId();
        }
        return returnValue;
    }

    /**
     * Method ConvertId2SalesRegionName.
     * Take a sales region id and convert it to a name
     *
     * @param theId int
     * @return String
     */
    public static String ConvertId2SalesRegionName(int theId) {
        String returnValue = "";
        // A missing id yields an empty string, otherwise the region name.
        SalesRegionName theSalesRegionName = SalesRegionNameFactory.findByIdInCache(theId);
        if (theSalesRegionName != null) {
            returnValue = theSalesRegionName.getRegionName();
        }
        return returnValue;
    }
}
