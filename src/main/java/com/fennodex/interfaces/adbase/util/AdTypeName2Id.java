package com.fennodex.interfaces.adbase.util;

import com.fennodex.po.adorder.AoAdType;
import com.fennodex.po.adorder.factory.AoAdTypeFactory;

import java.util.List;

/**
 * Two-way lookup between ad type names and ids through the factory cache.
 */
public class AdTypeName2Id{

    /**
     * Returns an AoAdType ID, for the name specified.
     *
     * In the event of multiple Adtypes with the same name, returns the first one found.
     */
    public static int ConvertAdTypeName2Id( String theName ){
        int returnValue = 0;

        // Query type 2 looks up by name.
        List theAoAdTypeList = AoAdTypeFactory.findInCache( 2, theName );
        // 0 means no match. getAdTypeDefinitionForAdTypeName tests for it.
        if( theAoAdTypeList.size() != 0 ){
            returnValue = ((AoAdType)theAoAdTypeList.get( 0 )).getId();
        }
        return returnValue;
    }

    /**
     * Returns the name of the AoAdType with the specified id.
     */
    public static String ConvertId2AdTypeName( int theId ){
        // An unknown id gives an empty string, not null.
        String returnValue = "";

        AoAdType theAoAdType = AoAdTypeFactory.findByIdInCache( theId );
        if( theAoAdType != null ){
            returnValue = theAoAdType.getName();
        }
        return returnValue;
    }
}
