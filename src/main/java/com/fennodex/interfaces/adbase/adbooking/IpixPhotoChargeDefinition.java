/*
 * Parses a comma-separated photo charge definition into a list of PhotoMaterial entries, each with
 * a name and a photo-count range. It then picks the entry that applies to a given number of
 * photos. parseDefinition replaces the list and sorts it by maximum count, and getPhotoMaterial
 * depends on that order because the first matching entry wins.
 */
package com.fennodex.interfaces.adbase.adbooking;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/**
 * This class manages the photo charge definitions for Ipix images and
 * determines which PhotoMaterial object to use for a number of photos.
 *
 */
public class IpixPhotoChargeDefinition {
	/**
	 * The list is sorted ascending by maxCount after a successful parse. setMaterialList installs
	 * a list without sorting it, so callers supply the order.
	 */
	private ArrayList _materialList = new ArrayList();

	public ArrayList getMaterialList() {
		return _materialList;
	}

	public void setMaterialList(ArrayList aList) {
		_materialList = aList;
	}

	/**
	 * Expects tokens of the form "material:name;min;max" or "material:name;count". Returns false
	 * and leaves the list empty if any token is malformed.
	 */
	public boolean parseDefinition(String definition) {
		boolean returnValue = true;

		_materialList.clear();

		// Only commas delimit tokens, so spaces around names and numbers are allowed and are
		// trimmed.
		StringTokenizer tok = new StringTokenizer(definition, ",");
		String charge = "";
		while (tok.hasMoreTokens() && returnValue) {
			charge = tok.nextToken();

			String nameValuePair[] = charge.split(":");

			if (2 == nameValuePair.length) {
				String name = nameValuePair[0].toLowerCase().trim();
				String value = nameValuePair[1].trim();

				// Pairs whose name is not "material" are ignored, but they must still be a
				// two-part name:value pair.
				if (name.equals("material")) {
					String valueParts[] = value.split(";");

					if (3 == valueParts.length) {
						PhotoMaterial entry = new PhotoMaterial();
						entry.setName(valueParts[0].trim());
						// A non-integer count makes Integer.parseInt throw NumberFormatException
						// out of this method rather than returning false.
						entry.setMinCount(Integer.parseInt(valueParts[1].trim()));
						entry.setMaxCount(Integer.parseInt(valueParts[2].trim()));

						// A maximum of 0 marks an open-ended per-photo material. For example,
						// "material:Extra;5;0" applies to 5 or more photos.
						if (entry.getMaxCount() == 0) {
							entry.setPerPhoto(true);
						}

						_materialList.add(entry);
					} else if (2 == valueParts.length) {
						PhotoMaterial entry = new PhotoMaterial();
						entry.setName(valueParts[0].trim());
						entry.setMinCount(Integer.parseInt(valueParts[1].trim()));
						// The two-part form gives an exact count. "Single;1" matches only one
						// photo, and "X;0" becomes per-photo with minimum 0, which matches any
						// count.
						entry.setMaxCount(entry.getMinCount());

						if (entry.getMaxCount() == 0) {
							entry.setPerPhoto(true);
						}

						_materialList.add(entry);
					} else {
						// invalid entry
						returnValue = false;
					}
				}
			} else {
				// invalid number of elements
				returnValue = false;
			}
		} // while

		// A failed parse discards entries added before the bad token, so the list is never left
		// partly filled.
		if (!returnValue) {
			_materialList.clear();
		} else {
			// Because the sort is by maxCount, open-ended entries (max 0) come before bounded ones
			// and are tried first. Take "A;1;3" and "B;4;0": two photos skip B because 2 is less
			// than 4 and match A, while five photos match B. Collections.sort is stable, so
			// entries with equal maxCount keep their definition order.
			Collections.sort(_materialList, new Comparator() {
				public int compare(Object o1, Object o2) {
					PhotoMaterial aMaterial1 = (PhotoMaterial) o1;
					PhotoMaterial aMaterial2 = (PhotoMaterial) o2;

					if (aMaterial1.getMaxCount() < aMaterial2.getMaxCount())
						return -1;
					else if (aMaterial1.getMaxCount() == aMaterial2.getMaxCount())
						return 0;
					else
						return 1;
				}
			});
		}

		return returnValue;
	}

	/**
	 * Determine which PhotoMaterial object to use based on number of photos.
	 *
	 */
	public PhotoMaterial getPhotoMaterial(int numberOfPhotos) {
		PhotoMaterial theMaterial = null;

		Iterator theIterator = _materialList.iterator();

		// The first entry in list order whose range covers the count is chosen. Null is returned
		// if none matches or the list is empty.
		while (theIterator.hasNext() && theMaterial == null) {
			PhotoMaterial aPhotoMaterial = (PhotoMaterial) theIterator.next();

			if ((aPhotoMaterial.getMaxCount() == 0 && numberOfPhotos >= aPhotoMaterial.getMinCount())
					|| ((numberOfPhotos >= aPhotoMaterial.getMinCount()) && (numberOfPhotos <= aPhotoMaterial.getMaxCount()))) {
				// Returns a new PhotoMaterial constructed from the matching entry, not the list
				// element itself.
				theMaterial = new PhotoMaterial(aPhotoMaterial);
			}
		}

		return theMaterial;
	}

	/**
	 * Return the list of available material names.
	 *
	 */
	public List getPhotoMaterialNames() {
		// Names come out in list order, which after a parse is ascending maxCount.
		ArrayList theMaterialNameList = new ArrayList();

		Iterator theIter = _materialList.iterator();

		while (theIter.hasNext()) {
			PhotoMaterial aPhotoMaterial = (PhotoMaterial) theIter.next();

			theMaterialNameList.add(aPhotoMaterial.getName());
		}

		return theMaterialNameList;
	}
}
