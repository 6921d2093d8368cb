/*
 * Converts between order status names and ids in both directions using the cached lookups of
 * AoAdOrderStatusFactory; both methods are static and keep no state.
 */
package com.fennodex.interfaces.adbase.util;

import com.fennodex.po.adorder.AoAdOrderStatus;
import com.fennodex.po.adorder.factory.AoAdOrderStatusFactory;

import java.util.List;

public class AoAdOrderStatusName2Id {

    public static int ConvertAoAdOrderStatusName2Id( String theName ){
        // If there aren't any matching previous names this will return zero.
        int returnValue = 0;

        List theList = AoAdOrderStatusFactory.findInCache( 2, theName );
        // When several statuses come back, only the id of the entry at index 0 is used.
        if( theList.size() != 0 ){
            returnValue = ((AoAdOrderStatus)theList.get( 0 )).getId();
        }
        return returnValue;
    }

    public static String ConvertId2AoAdOrderStatusName( int theId ){
        // Stays empty, never null, when no status is cached under the id.
        String returnValue = "";

        AoAdOrderStatus theAoAdOrderStatus = AoAdOrderStatusFactory.findByIdInCache( theId );
        if( theAoAdOrderStatus != null ){
            returnValue = theAoAdOrderStatus.getName();
        }
        return returnValue;
    }
}
