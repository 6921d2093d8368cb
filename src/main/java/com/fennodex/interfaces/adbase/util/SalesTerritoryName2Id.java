package com.fennodex.interfaces.adbase.util;

import com.fennodex.po.customer.SalesTerritoryName;
import com.fennodex.po.customer.factory.SalesTerritoryNameFactory;

import java.util.List;

/**
 * Class SalesTerritoryName2Id.
 */
public class SalesTerritoryName2Id {

    /**
     * Constructor SalesTerritoryName2Id.
     */
    public SalesTerritoryName2Id() {
    }

    /**
     * Method ConvertSalesTerritoryName2Id.
     * Take a Sales Territory name and convert it to an id
     *
     * @param theName String
     * @return int
     */
    public static int ConvertSalesTerritoryName2Id(String theName) {
        int returnValue = 0;
        // Returns the id of the first matching territory, or 0 when the name is unknown. Later
        // entries with the same name are ignored.
        List theSalesTerritoryNameList = SalesTerritoryNameFactory.findInCache(2, theName);
        if (theSalesTerritoryNameList.size() != 0) {
            SalesTerritoryName theSalesTerritoryName = (SalesTerritoryName) theSalesTerritoryNameList.get(0);
            returnValue = theSalesTerritoryName.getSalesTerritoryNameId();
        }
        return returnValue;
    }

    /**
     * Method ConvertId2SalesTerritoryName.
     * Take a sales Territory id and convert it to a name
     *
     * @param theId int
     * @return String
     */
    public static String ConvertId2SalesTerritoryName(int theId) {
        String returnValue = "";
        // A missing id yields an empty string, otherwise the territory name.
        SalesTerritoryName theSalesTerritoryName = SalesTerritoryNameFactory.findByIdInCache(theId);
        if (theSalesTerritoryName != null) {
            returnValue = theSalesTerritoryName.getTerritoryName();
        }
        return returnValue;
    }
}
