package com.fennodex.interfaces.adbase.adbooking;

import com.fennodex.interfaces.adbase.util.OrbManager;

/**
 * <p>CoAdbaseConfiguration interface GetAllDocParaStyles()</p>
 */
public class ExternalStyles
{
	private static String[]			styleList = null;

	/**
	 * This method returns all of the document paragraph styles found in aOrbManager
	 *
	 * @return an array of style names, or null if none could be obtained
	 */
	public static String[] getAllStyles(OrbManager aOrbManager)
	{
		// Once obtained, the same array is returned to every caller, so a change to it is seen by
		// later callers. A null result is retried on the next call.
		if (styleList != null) return styleList;
		if (aOrbManager.getCoAdbaseConfiguration() != null)
			styleList = aOrbManager.getCoAdbaseConfiguration().GetAllDocParaStyles();
		return styleList;
	}

}
