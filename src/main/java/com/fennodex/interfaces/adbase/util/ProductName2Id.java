package com.fennodex.interfaces.adbase.util;

import com.fennodex.po.adorder.AoProducts;
import com.fennodex.po.adorder.factory.AoProductsFactory;

import java.util.List;

/**
 * Class ProductName2Id.
 */
public class ProductName2Id {

    /**
     * Constructor ProductName2Id.
     */
    public ProductName2Id() {
    }

    /**
     * Method ConvertProductName2Id.
     * Take a product name and convert it to an id
     *
     * @param theName String
     * @return int
     */
    public static int ConvertProductName2Id(String theName) {
        int returnValue = 0;
        // The first match wins if names repeat, and 0 means no product has this name.
        List theAoProductsList = AoProductsFactory.findInCache(2, theName);
        if (theAoProductsList.size() != 0) {
            AoProducts theAoProducts = (AoProducts) theAoProductsList.get(0);
            returnValue = theAoProducts.getId();
        }
        return returnValue;
    }

    /**
     * Method ConvertId2ProductName.
     * Take a product id and convert it to a name
     *
     * @param theId int
     * @return String
     */
    public static String ConvertId2ProductName(int theId) {
        String returnValue = "";
        // A missing id yields an empty string, so the result of this lookup is never null.
        AoProducts theAoProducts = AoProductsFactory.findByIdInCache(theId);
        if (theAoProducts != null) {
            returnValue = theAoProducts.getName();
        }
        return returnValue;
    }
}
