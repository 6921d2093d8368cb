/*
 * Maps queue names to ids and back through the AoQueueInfoFactory caches, with static methods and
 * no shared state.
 */
package com.fennodex.interfaces.adbase.util;

import com.fennodex.po.adorder.AoQueueInfo;
import com.fennodex.po.adorder.factory.AoQueueInfoFactory;

import java.util.List;

public class AoQueueInfoName2Id {

    public static int ConvertAoQueueInfoName2Id( String theName ){
        // Zero is returned when the cached lookup finds nothing; with several results the entry at
        // index 0 wins.
        int returnValue = 0;

        List theAoQueueInfoList = AoQueueInfoFactory.findInCache( 2, theName );
        if( theAoQueueInfoList.size() != 0 ){
            returnValue = ((AoQueueInfo)theAoQueueInfoList.get( 0 )).getId();
        }
        return returnValue;
    }

    public static String ConvertId2AoQueueInfo( int theId ){
        // Stays empty if no queue entry is cached under the id.
        String returnValue = "";

        AoQueueInfo theAoQueueInfo = AoQueueInfoFactory.findByIdInCache( theId );
        if( theAoQueueInfo != null ){
            returnValue = theAoQueueInfo.getName();
        }
        return returnValue;
    }
}
