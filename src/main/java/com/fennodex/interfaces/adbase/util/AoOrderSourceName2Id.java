/*
 * Maps order source names to ids and back through the AoOrderSourceFactory caches, with static
 * methods and no shared state.
 */
package com.fennodex.interfaces.adbase.util;

import com.fennodex.po.adorder.AoOrderSource;
import com.fennodex.po.adorder.factory.AoOrderSourceFactory;

import java.util.List;

public class AoOrderSourceName2Id {

    public static int ConvertAoOrderSourceName2Id( String theName ){
        // Zero is returned when the cached lookup finds nothing; with several results the entry at
        // index 0 wins.
        int returnValue = 0;

        List theList = AoOrderSourceFactory.findInCache( 2, theName );
        if( theList.size() != 0 ){
            returnValue = ((AoOrderSource)theList.get( 0 )).getId();
        }
        return returnValue;
    }

    public static String ConvertId2AoOrderSourceName( int theId ){
        // Stays empty if no source is cached under the id.
        String returnValue = "";

        AoOrderSource theAoOrderSource = AoOrderSourceFactory.findByIdInCache( theId );
        if( theAoOrderSource != null ){
            returnValue = theAoOrderSource.getName();
        }
        return returnValue;
    }
}
