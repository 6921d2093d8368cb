package com.fennodex.interfaces.adbase.util;

import com.fennodex.po.adorder.AoAdPositions;
import com.fennodex.po.adorder.factory.AoAdPositionsFactory;

import java.util.List;

/**
 * Class PositionName2Id.
 */
public class PositionName2Id {

    /**
     * Constructor PositionName2Id.
     */
    public PositionName2Id() {
    }

    /**
     * Method ConvertPositionName2Id.
     * Take a ad position name and convert it to an id
     *
     * @param theName String
     * @return int
     */
    public static int ConvertPositionName2Id(String theName) {
        int returnValue = 0;
        // The first matching position gives the id, so repeated names resolve to one entry. An
        // unknown name gives 0.
        List theAoAdPositionsList = AoAdPositionsFactory.findInCache(2, theName);
        if (theAoAdPositionsList.size() != 0) {
            AoAdPositions theAoAdPositions = (AoAdPositions) theAoAdPositionsList.get(0);
            returnValue = theAoAdPositions.getId();
        }
        return returnValue;
    }

    /**
     * Method ConvertId2AdPositionsName.
     * Take a ad position id and convert it to a name
     *
     * @param theId int
     * @return String
     */
    public static String ConvertId2AdPositionsName(int theId) {
        String returnValue = "";
        // An id missing from the cache yields an empty string instead of null.
        AoAdPositions theAoAdPositions = AoAdPositionsFactory.findByIdInCache(theId);
        if (theAoAdPositions != null) {
            returnValue = theAoAdPositions.getName();
        }
        return returnValue;
    }
}
