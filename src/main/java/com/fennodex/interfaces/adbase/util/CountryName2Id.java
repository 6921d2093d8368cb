package com.fennodex.interfaces.adbase.util;

import com.fennodex.po.shared.CountryName;
import com.fennodex.po.shared.factory.CountryNameFactory;

import java.util.List;

public class CountryName2Id {


	/**
	 * Method ConvertCountryName2Id
	 *
	 * Checks the persistent cache for a country with the name specified, and if it
	 * is found, it returns 	the ID of that country, otherwise it returns 0.
	 *
	 * @_Param theName
	 */
	public static int ConvertCountryName2Id (String theName) {
		int returnValue = 0;

		// Only the first match is used when several countries share the name.
		List theCountryList = CountryNameFactory.findInCache(2, theName);

		if (theCountryList.size() != 0) {
			returnValue = ((CountryName) theCountryList.get(0)).getCountryId();
		}

		return returnValue;
	}

	/**
	 * Returns "" when the id is not in the cache.
	 */
	public static String ConvertId2CountryName (int theId) {
		String returnValue = "";
		CountryName theCountry = CountryNameFactory.findByIdInCache(theId);

		if (theCountry != null) {
			returnValue = theCountry.getCountryName_a();
		}

		return returnValue;
	}


}
