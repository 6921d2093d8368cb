/*
 * Maps two-character bundle codes to the maximum number of images a bundle allows, in two fixed
 * tables: print-image bundles and bundles without a print image. The tables are filled once in the
 * static initialiser and are only read afterwards. Callers can ask whether a code is valid,
 * whether it is a print bundle, and what its image limit is.
 */
package com.fennodex.interfaces.adbase.adbooking;

import java.util.TreeMap;

public class IpixBundleCode {
	/**
	 * Raw TreeMaps from code String to Integer limit, compared by natural string order.
	 */
	private static TreeMap _PrintImageBundles = new TreeMap();
	private static TreeMap _NoPrintImageBundles = new TreeMap();

	static {
		_PrintImageBundles.put(new String("A8"), new Integer(1));
		_PrintImageBundles.put(new String("Z3"), new Integer(3));
		_PrintImageBundles.put(new String("R4"), new Integer(4));
		_PrintImageBundles.put(new String("JE"), new Integer(5));
		_PrintImageBundles.put(new String("3K"), new Integer(6));
		_PrintImageBundles.put(new String("4E"), new Integer(8));
		_PrintImageBundles.put(new String("KJ"), new Integer(10));
		_PrintImageBundles.put(new String("FG"), new Integer(12));
		_PrintImageBundles.put(new String("8E"), new Integer(16));
		_PrintImageBundles.put(new String("4U"), new Integer(20));

		_NoPrintImageBundles.put(new String("LY"), new Integer(1));
		_NoPrintImageBundles.put(new String("K3"), new Integer(3));
		_NoPrintImageBundles.put(new String("EE"), new Integer(4));
		_NoPrintImageBundles.put(new String("UE"), new Integer(5));
		_NoPrintImageBundles.put(new String("V3"), new Integer(6));
		_NoPrintImageBundles.put(new String("9Z"), new Integer(8));
		_NoPrintImageBundles.put(new String("LW"), new Integer(10));
		_NoPrintImageBundles.put(new String("93"), new Integer(12));
		_NoPrintImageBundles.put(new String("H6"), new Integer(16));
		_NoPrintImageBundles.put(new String("W8"), new Integer(20));
	}

	public static boolean isPrintImageBundle(String bundleCode) {
		// The null check comes first because a TreeMap with natural ordering throws
		// NullPointerException when asked about a null key.
		if ((bundleCode != null) && (_PrintImageBundles.containsKey(bundleCode)))
			return true;

		return false;
	}

	/**
	 * Looks in the print table and then in the no-print table, and returns 0 for an unknown code.
	 * This method has no null guard, so callers must pass a non-null code.
	 */
	public static int getMaxNumberImages(String bundleCode) {
		Integer maxImages = new Integer(0);
		if (_PrintImageBundles.containsKey(bundleCode)) {
			maxImages = (Integer) _PrintImageBundles.get(bundleCode);
		}
		else if (_NoPrintImageBundles.containsKey(bundleCode)) {
			maxImages = (Integer) _NoPrintImageBundles.get(bundleCode);
		}

		return maxImages.intValue();
	}

	public static boolean isValidBundle(String bundleCode) {
		// A code is valid if it appears in either table. A null code is never valid.
		if ((bundleCode != null) && ((_PrintImageBundles.containsKey(bundleCode)) || (_NoPrintImageBundles.containsKey(bundleCode))))
			return true;

		return false;
	}
}
