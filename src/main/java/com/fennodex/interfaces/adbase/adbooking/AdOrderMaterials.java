/*
 * Converts material records from two CORBA holder types into Java objects.
 * GetAllAvailableMaterials asks the configuration object held by an OrbManager for every material
 * of a company and indexes the resulting MaterialDefinition objects by numeric id. GetAllMaterials
 * copies the materials attached to one ad order, each with its own unit price and unit count, into
 * a list in holder order.
 */
package com.fennodex.interfaces.adbase.adbooking;

import com.fennodex.corba.AdbaseConfigurationIF.CoAdOrderMaterial_s;
import com.fennodex.corba.AdbaseConfigurationIF.CoAdOrderMaterial_tHolder;
import com.fennodex.interfaces.adbase.util.OrbManager;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class AdOrderMaterials {

	/** 
	* This class encapsulates a general material definition.
	*/
	public static class MaterialDefinition {
		protected String id;
		protected String name;
		protected String description;
		protected double unitPrice;

		//------------------------------------------------------------------------------------------------
		//getters section
		//------------------------------------------------------------------------------------------------
		public String getId(){
			return id;
		}

		public String getName(){
			return name;
		}

		public String getDescription(){
			return description;
		}

		public double getUnitPrice(){
			return unitPrice;
		}


		public MaterialDefinition(String aId, String aName, String aDescription, double aUnitPrice) {
			this.id = aId;
			this.name = aName;
			this.description = aDescription;
			this.unitPrice = aUnitPrice;
		}
	
	}

	/** 
	* This class encapsulates a material for a specific ad order.
	*/
	public static class Material {
		protected String id;
		protected double unitPrice;
		protected double units;

		//------------------------------------------------------------------------------------------------
		//getters and setters section
		//------------------------------------------------------------------------------------------------
		public String getId(){
			return id;
		}

		public double getUnitPrice(){
			return unitPrice;
		}

		public double getUnits(){
			return units;
		}

		public void setId(String aId){
			this.id = aId;
		}

		public void setUnitPrice(double aUnitPrice){
			this.unitPrice = aUnitPrice;
		}

		public void setUnits(double aUnits){
			this.units = aUnits;
		}


		public Material(String aId, double aUnitPrice, double aUnits) {
			this.id = aId;
			this.unitPrice = aUnitPrice;
			this.units = aUnits;
		}
	
	}

	/**
	 * Returns an empty table when the OrbManager has no configuration object. Each key is the id
	 * string parsed as an Integer, so an id of "12" is stored under 12. A non-numeric id throws
	 * NumberFormatException, and two entries with the same id leave only the later one.
	 */
	public static Hashtable GetAllAvailableMaterials(OrbManager aOrbManager, int aCompanyId) 
	{
		CoAdOrderMaterial_tHolder aHolder;
		int aCount;
		CoAdOrderMaterial_s aVal_s;
		Hashtable aResult = new Hashtable();
		MaterialDefinition aMaterialDef;

		if (aOrbManager.getCoAdbaseConfiguration() != null) {
			aHolder = new CoAdOrderMaterial_tHolder();
			// The server fills aHolder and returns how many of its entries are valid; only that
			// many are read.
			aCount = aOrbManager.getCoAdbaseConfiguration().GetAllMaterials(aCompanyId, aHolder);
			for (int i = 0; i < aCount; ++i) {
				aVal_s = aHolder.value[i];
				aMaterialDef = new MaterialDefinition(aVal_s.Id, aVal_s.Name, aVal_s.Description, aVal_s.UnitPrice);
				aResult.put(new Integer(aMaterialDef.getId()), aMaterialDef);
			}
		}
		return aResult;
	}

	/**
	 * Names the AdbaseIF types in full because the simple names CoAdOrderMaterial_s and
	 * CoAdOrderMaterial_tHolder are already imported from AdbaseConfigurationIF. aCount must not
	 * exceed the holder array length, and zero gives an empty list.
	 */
	public static List GetAllMaterials(com.fennodex.corba.AdbaseIF.CoAdOrderMaterial_tHolder aHolder, 
										int aCount)
	{
		com.fennodex.corba.AdbaseIF.CoAdOrderMaterial_s aVal_s;
		Material aMaterial;
		List	aResult = new ArrayList();

		for (int i = 0; i < aCount; ++i) {
			aVal_s = aHolder.value[i];
			aMaterial = new Material(aVal_s.MaterialId, aVal_s.UnitPrice, aVal_s.Units);
			aResult.add(aMaterial);
		}
		
		return aResult;
	}

}
