package com.fennodex.interfaces.adbase.adbooking;

import com.fennodex.corba.AdbaseConfigurationIF.CoEOReasonsValueList_tHolder;
import com.fennodex.corba.AdbaseConfigurationIF.CoEOReasonsValue_s;
import com.fennodex.interfaces.adbase.util.OrbManager;

import java.util.Collection;
import java.util.TreeMap;

/**
 * <p>CoEOReasonsValueList_tHolder</p>
 */
public class ExternalOrderStatusReasons
{
	private String				id;              //    string id;
	private String				name;
	private String				description;

	/**
	 * Maps reason id to ExternalOrderStatusReasons. Values iterate in id order.
	 */
	private static TreeMap		allExternalOrderStatusReasonsMap = null;


	// ORB callers should use the getAllExternalOrderStatusReasons() method to obtain collections of AtTypes objects
	protected ExternalOrderStatusReasons(String Id, String Name, String Description)
	{
		this.id = Id;
		this.name = Name;
		this.description = Description;
	}


	/**
	 * This method returns a collection of all of the ExternalOrderStatusReasons objects found in aOrbManager
	 *
	 * @return a Collection containing ExternalOrderStatusReasons objects found in aOrbManager
	 */
	public static Collection getAllExternalOrderStatusReasons(OrbManager aOrbManager)
	{
		// An empty cache counts as not loaded. While no reasons are obtained, each call fetches
		// again.
		if ((allExternalOrderStatusReasonsMap != null) && !allExternalOrderStatusReasonsMap.isEmpty()) return allExternalOrderStatusReasonsMap.values();

		// Replaced before fetching, so the map is non-null even when the configuration is
		// unavailable.
		allExternalOrderStatusReasonsMap = new TreeMap();
		if (aOrbManager.getCoAdbaseConfiguration() != null)
		{
			CoEOReasonsValueList_tHolder aHolder = new CoEOReasonsValueList_tHolder();
			int list_size = aOrbManager.getCoAdbaseConfiguration().GetAllEOReasonsDefinitions(aHolder);
			for (int list_i = 0; list_i < list_size; list_i++)
			{
				CoEOReasonsValue_s aVal_s = aHolder.value[list_i];
				ExternalOrderStatusReasons newitem = new ExternalOrderStatusReasons(aVal_s.Id_s, aVal_s.Name_s, aVal_s.Description_s);
				// A repeated id replaces the earlier entry.
				allExternalOrderStatusReasonsMap.put(newitem.id, newitem);
			}
		}
		return allExternalOrderStatusReasonsMap.values();
	}


	/**
	 * This method returns the ExternalOrderStatusReasons object with the given id
	 *
	 * @return the matching ExternalOrderStatusReasons object, or null if there is none
	 */
	public static ExternalOrderStatusReasons getById(OrbManager aOrbManager, String aId)
	{
		if ((allExternalOrderStatusReasonsMap == null) || allExternalOrderStatusReasonsMap.isEmpty()) ExternalOrderStatusReasons.getAllExternalOrderStatusReasons(aOrbManager);
		// Null when the id is unknown or nothing could be fetched.
		ExternalOrderStatusReasons retItem = (ExternalOrderStatusReasons)allExternalOrderStatusReasonsMap.get(aId);
		return retItem;
	}

	// getters
	public String getId() { return id; }
	public String getName() { return name; }
	public String getDescription() { return description; }
}
