package com.fennodex.interfaces.adbase.util;

import com.fennodex.po.shared.StateName;
import com.fennodex.po.shared.factory.StateNameFactory;

import java.util.List;

/**
 * Class StateName2Id.
 */
public class StateName2Id {

    /**
     * Constructor StateName2Id.
     */
    public StateName2Id() {
    }

    /**
     * Method ConvertStateName2Id.
     * Take a state name and convert it to an id
     *
     * @param theName String
     * @return int
     */
    public static int ConvertStateName2Id(String theName) {
        int returnValue = 0;
        // The first matching state gives the id. 0 means no state has this name.
        List theStateNameList = StateNameFactory.findInCache(2, theName);
        if (theStateNameList.size() != 0) {
            StateName theState = (StateName) theStateNameList.get(0);
            returnValue = theState.getStateId();
        }
        return returnValue;
    }

    /**
     * Method ConvertId2StateName.
     * Take a state id and convert it to a name
     *
     * @param theId int
     * @return String
     */
    public static String ConvertId2StateName(int theId) {
        String returnValue = "";
        // A missing id yields an empty string rather than null.
        StateName theState = StateNameFactory.findByIdInCache(theId);
        if (theState != null) {
            returnValue = theState.getStateName_a();
        }
        return returnValue;
    }
}
