package com.fennodex.interfaces.adbase.util;

import com.fennodex.po.adorder.AoPlacements;
import com.fennodex.po.adorder.factory.AoPlacementsFactory;

import java.util.List;

/**
 * Class PlacementName2Id.
 */
public class PlacementName2Id {

    /**
     * Constructor PlacementName2Id.
     */
    public PlacementName2Id() {
    }

    /**
     * Method ConvertPlacementName2Id.
     * Take a placement name and convert it to an id
     *
     * @param theName String
     * @return int
     */
    public static int ConvertPlacementName2Id(String theName) {
        int returnValue = 0;
        // When several placements share the name, the first in the cached list wins. No match
        // returns 0.
        List theAoPlacementsList = AoPlacementsFactory.findInCache(2, theName);
        if (theAoPlacementsList.size() != 0) {
            AoPlacements theAoPlacements = (AoPlacements) theAoPlacementsList.get(0);
            returnValue = theAoPlacements.getId();
        }
        return returnValue;
    }

    /**
     * Method ConvertId2PlacementName.
     * Take a placement id and convert it to a name
     *
     * @param theId int
     * @return String
     */
    public static String ConvertId2PlacementName(int theId) {
        String returnValue = "";
        // An unknown id returns an empty string rather than null.
        AoPlacements theAoPlacements = AoPlacementsFactory.findByIdInCache(theId);
        if (theAoPlacements != null) {
            returnValue = theAoPlacements.getName();
        }
        return returnValue;
    }
}
