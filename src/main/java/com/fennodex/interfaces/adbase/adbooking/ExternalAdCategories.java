package com.fennodex.interfaces.adbase.adbooking;

import com.fennodex.corba.AdbaseConfigurationIF.CoAdCategoryList_tHolder;
import com.fennodex.corba.AdbaseConfigurationIF.CoAdCategory_s;
import com.fennodex.interfaces.adbase.util.OrbManager;

import java.util.Collection;
import java.util.TreeMap;

/**
* <p>CoAdCategory_s</p>
*/
public class ExternalAdCategories
{
	private String				id;              //    string Id;
	private String				name;            //    string Name; // not unique
	private String				description;     //    string Description; // brief description
	private String				adTypeId;        //    string AdTypeCreated;

	/**
	 * allAdCategoriesMap keys by name, with a composite key for repeated names.
	 * allAdCategoriesByIdMap keys by id. Both are replaced together.
	 */
	private static TreeMap		allAdCategoriesMap = null;
	private static TreeMap		allAdCategoriesByIdMap = null;

	// ORB callers should use the getAllExternalAdCategories() method to obtain collections of AtCategory objects
	protected ExternalAdCategories(String Id, String Name, String Description, String AdTypeId)
	{
		this.id = Id;
		this.name = Name;
		this.description = Description;
		this.adTypeId = AdTypeId;
	}

	/**
	 * This method returns a collection of all of the ExternalAdCategories objects found in aOrbManager
	 *
	 * @return a Collection containing ExternalAdCategories objects found in aOrbManager
	 */
	public static Collection getAllExternalAdCategories(OrbManager aOrbManager)
	{
		// An empty cache counts as not loaded. While the configuration yields nothing, every call
		// fetches again.
		if ((allAdCategoriesMap != null) && !allAdCategoriesMap.isEmpty()) return allAdCategoriesMap.values();
		// Both maps are replaced before fetching, so a refetch drops earlier entries.
		allAdCategoriesMap = new TreeMap();
		allAdCategoriesByIdMap = new TreeMap();
		if (aOrbManager.getCoAdbaseConfiguration() != null)
		{
			CoAdCategoryList_tHolder	aHolder = new CoAdCategoryList_tHolder();
			int list_size = aOrbManager.getCoAdbaseConfiguration().GetAllAdCategories(aHolder);
			for (int list_i = 0; list_i < list_size; list_i++)
			{
				CoAdCategory_s aVal_s = aHolder.value[list_i];
				ExternalAdCategories newitem = new ExternalAdCategories(aVal_s.Id, aVal_s.Name, aVal_s.Description, aVal_s.AdTypeCreated);
				// names are not unique: a later one of the same name is kept under its name and id
				allAdCategoriesMap.put(allAdCategoriesMap.containsKey(newitem.name) ? newitem.name + '\0' + newitem.id : newitem.name, newitem);
				// The lowest char is '\0', so a composite key of name, '\0' and id sorts right
				// after the plain name in values(). A repeated id keeps only the last entry here.
				allAdCategoriesByIdMap.put(newitem.id, newitem);
			}
		}
		return allAdCategoriesMap.values();
	}

	public static ExternalAdCategories getById(OrbManager aOrbManager, String aId)
	{
		if ((allAdCategoriesByIdMap == null) || allAdCategoriesByIdMap.isEmpty()) ExternalAdCategories.getAllExternalAdCategories(aOrbManager);
		ExternalAdCategories retItem = (ExternalAdCategories)allAdCategoriesByIdMap.get(aId);
		return retItem;
	}

	public static ExternalAdCategories getByName(OrbManager aOrbManager, String aName)
	{
		if ((allAdCategoriesMap == null) || allAdCategoriesMap.isEmpty()) ExternalAdCategories.getAllExternalAdCategories(aOrbManager);
		// Only the first category with a repeated name is found by its plain name.
		ExternalAdCategories retItem = (ExternalAdCategories)allAdCategoriesMap.get(aName);
		return retItem;
	}

	// getters
	public String getId() { return id; }
	public String getName() { return name; }
	public String getDescription() { return description; }
	public String getAdTypeId() { return adTypeId; }
}
