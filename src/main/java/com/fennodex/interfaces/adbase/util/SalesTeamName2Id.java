package com.fennodex.interfaces.adbase.util;

import com.fennodex.po.customer.SalesTeamName;
import com.fennodex.po.customer.factory.SalesTeamNameFactory;

import java.util.List;

/**
 * Class SalesTeamName2Id.
 */
public class SalesTeamName2Id {

    /**
     * Constructor SalesTeamName2Id.
     */
    public SalesTeamName2Id() {
    }

    /**
     * Method ConvertSalesTeamName2Id.
     * Take a Sales Team name and convert it to an id
     *
     * @param theName String
     * @return int
     */
    public static int ConvertSalesTeamName2Id(String theName) {
        int returnValue = 0;
        // The first matching team supplies getSalesTeamId. An unmatched name returns 0.
        List theSalesTeamNameList = SalesTeamNameFactory.findInCache(2, theName);
        if (theSalesTeamNameList.size() != 0) {
            SalesTeamName theSalesTeamName = (SalesTeamName) theSalesTeamNameList.get(0);
            returnValue = theSalesTeamName.getSalesTeamId();
        }
        return returnValue;
    }

    /**
     * Method ConvertId2SalesTeamName.
     * Take a sales team id and convert it to a name
     *
     * @param theId int
     * @return String
     */
    public static String ConvertId2SalesTeamName(int theId) {
        String returnValue = "";
        // A missing id yields an empty string instead of null.
        SalesTeamName theSalesTeamName = SalesTeamNameFactory.findByIdInCache(theId);
        if (theSalesTeamName != null) {
            returnValue = theSalesTeamName.getTeamName();
        }
        return returnValue;
    }
}
