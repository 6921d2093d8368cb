/*
 * Maps price range names to ids and back through the AoPriceRangeFactory caches, with static
 * methods and no shared state.
 */
package com.fennodex.interfaces.adbase.util;

import com.fennodex.po.adorder.AoPriceRange;
import com.fennodex.po.adorder.factory.ext.AoPriceRangeFactory;

import java.util.List;

public class AoPriceRangeName2Id {

    public static int ConvertAoPriceRangeName2Id( String theName ){
        // Zero is returned when the cached lookup finds nothing; with several results the entry at
        // index 0 wins.
        int returnValue = 0;

        List theList = AoPriceRangeFactory.findInCache( 2, theName );
        if( theList.size() != 0 ){
            returnValue = ((AoPriceRange)theList.get( 0 )).getId();
        }
        return returnValue;
    }

    public static String ConvertId2AoPriceRangeName( int theId ){
        // Stays empty if no price range is cached under the id.
        String returnValue = "";

        AoPriceRange theAoPriceRange = AoPriceRangeFactory.findByIdInCache( theId );
        if( theAoPriceRange != null ){
            returnValue = theAoPriceRange.getName();
        }
        return returnValue;
    }
}
