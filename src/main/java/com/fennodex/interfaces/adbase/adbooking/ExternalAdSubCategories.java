package com.fennodex.interfaces.adbase.adbooking;

import com.fennodex.corba.AdbaseConfigurationIF.CoAdSubCategoryList_tHolder;
import com.fennodex.corba.AdbaseConfigurationIF.CoAdSubCategory_s;
import com.fennodex.interfaces.adbase.util.OrbManager;

import java.util.Collection;
import java.util.TreeMap;

/**
 * <p>CoAdSubCategory_s</p>
 */
public class ExternalAdSubCategories
{
	private String            id;              //    string Id;
	private String            name;            //    string Name; // not unique
	private String            description;     //    string Description; // brief description
	private String            placementId;     //    string Placement;
	private String            positionId;      //    string Position;

	/**
	 * Both map a category id to a per-category TreeMap. The first is keyed by name, with composite
	 * keys for repeats. The second is keyed by subcategory id. They are created and filled
	 * together.
	 */
	private static TreeMap    allAdSubCategoriesMap = null;
	private static TreeMap    allAdSubCategoriesByIdMap = null;

	// ORB callers should use the getAllExternalAdSubCategories() method to obtain collections of AtSubCategories objects
	protected ExternalAdSubCategories(String Id, String Name, String Description, String PlacementId, String PositionId)
	{
		this.id = Id;
		this.name = Name;
		this.description = Description;
		this.placementId = PlacementId;
		this.positionId = PositionId;
	}

	/**
	 * This method returns a collection of all of the ExternalAdSubCategories objects found in aOrbManager
	 *
	 * @return a Collection containing ExternalAdSubCategories objects found in aOrbManager
	 */
	public static Collection getAllExternalAdSubCategories(OrbManager aOrbManager, String aCategoryId)
	{
		// subCatList stays null when the configuration is unavailable. The method then returns
		// null rather than an empty collection, and nothing is cached.
		TreeMap subCatList = null;
		TreeMap subCatByIdList = null;

		// Only the name map is checked, since the id map gets its entry at the same time.
		if ((allAdSubCategoriesMap != null) && (allAdSubCategoriesMap.containsKey(aCategoryId)))
		{
			subCatList = (TreeMap)allAdSubCategoriesMap.get(aCategoryId);
			return subCatList.values();
		}
		else
		{
			if (allAdSubCategoriesMap == null)
			{
				allAdSubCategoriesMap = new TreeMap();
				allAdSubCategoriesByIdMap = new TreeMap();
			}
		}

        // we don't have the list for this category yet, so fetch it
		if (aOrbManager.getCoAdbaseConfiguration() != null)
		{
			CoAdSubCategoryList_tHolder	aHolder = new CoAdSubCategoryList_tHolder();
			int list_size = aOrbManager.getCoAdbaseConfiguration().GetAllAdSubCategories4AdCategory(aCategoryId, aHolder);
			subCatList = new TreeMap();
			subCatByIdList = new TreeMap();
			for (int list_i = 0; list_i < list_size; list_i++)
			{
				CoAdSubCategory_s aVal_s = aHolder.value[list_i];
				ExternalAdSubCategories newitem = new ExternalAdSubCategories(aVal_s.Id, aVal_s.Name, aVal_s.Description,
						aVal_s.Placement, aVal_s.Position);
				// names are not unique: a later one of the same name is kept under its name and id
				subCatList.put(subCatList.containsKey(aVal_s.Name) ? aVal_s.Name + '\0' + aVal_s.Id : aVal_s.Name, newitem);
				// A repeated id keeps only the last entry. Composite name keys sort right after
				// the plain name because '\0' is the lowest char.
				subCatByIdList.put(aVal_s.Id, newitem);
			}
			// Empty lists are cached, so a category with no subcategories is not fetched again.
			allAdSubCategoriesMap.put(aCategoryId, subCatList);
			allAdSubCategoriesByIdMap.put(aCategoryId, subCatByIdList);
		}
		if (subCatList != null)
			return subCatList.values();
		else
			return null;
	}


	/**
	 * This method returns the ExternalAdSubCategories instance with the given id in the specified category
	 *
	 * @return the matching ExternalAdSubCategories object, or null if there is none
	 */
	public static ExternalAdSubCategories getById(OrbManager aOrbManager, String theCategoryId, String aId)
	{
		if ((allAdSubCategoriesByIdMap == null) || !allAdSubCategoriesByIdMap.containsKey(theCategoryId))
			ExternalAdSubCategories.getAllExternalAdSubCategories(aOrbManager, theCategoryId);
		// The map is non-null after the fill call above. A category with no entry gives null.
		TreeMap subCatList = (TreeMap)allAdSubCategoriesByIdMap.get(theCategoryId);
		ExternalAdSubCategories retItem = (subCatList != null) ? (ExternalAdSubCategories)subCatList.get(aId) : null;
		return retItem;
	}


	// get'ers
	public String getId() { return id; }
	public String getName() { return name; }
	public String getDescription() { return description; }
	public String getPlacementId() { return placementId; }
	public String getPositionId() { return positionId; }

}
