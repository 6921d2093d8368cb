/*
 * Converts between zone names and ids through the zone cache; an unmatched name gives 0 and an
 * unknown id gives an empty string.
 */
package com.fennodex.interfaces.adbase.util;

import com.fennodex.po.adorder.AoZones;
import com.fennodex.po.adorder.factory.AoZonesFactory;

import java.util.List;

public class ZoneName2Id {
	public static int ConvertZoneName2Id( String theName ){
		int returnValue = 0;
		List theAoZonesList = AoZonesFactory.findInCache( 2, theName );
		if( theAoZonesList.size() != 0 ) {
			// When several zones match the name, only the first in the list is used.
			returnValue = ((AoZones)theAoZonesList.get(0)).getId();
		}
		return returnValue;
	}
			
	public static String ConvertId2ZoneName( int theId ){
		String returnValue = "";
		AoZones theAoZones = AoZonesFactory.findByIdInCache( theId );
		if( theAoZones != null ){
			returnValue = theAoZones.getName();
		}
		return returnValue;
	}
}
