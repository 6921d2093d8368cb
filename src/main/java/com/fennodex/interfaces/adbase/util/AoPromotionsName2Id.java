/*
 * Maps promotion names to ids and back through the AoPromotionsFactory caches, with static methods
 * and no shared state.
 */
package com.fennodex.interfaces.adbase.util;

import com.fennodex.po.adorder.AoPromotions;
import com.fennodex.po.adorder.factory.AoPromotionsFactory;

import java.util.List;

public class AoPromotionsName2Id {

    public static int ConvertAoPromotions2Id( String theName ){
        // Zero is returned when the cached lookup finds nothing; with several results the entry at
        // index 0 wins.
        int returnValue = 0;

        List theList = AoPromotionsFactory.findInCache( 2, theName );
        if( theList.size() != 0 ){
            returnValue = ((AoPromotions)theList.get( 0 )).getId();
        }
        return returnValue;
    }

    public static String ConvertId2AoPromotions( int theId ){
        // Stays empty if no promotion is cached under the id.
        String returnValue = "";

        AoPromotions theAoPromotions = AoPromotionsFactory.findByIdInCache( theId );
        if( theAoPromotions != null ){
            returnValue = theAoPromotions.getName();
        }
        return returnValue;
    }
}
