package com.fennodex.interfaces.adbase.adbooking;

import com.fennodex.corba.AdbaseConfigurationIF.AdAttributeEnum_t;
import com.fennodex.corba.AdbaseConfigurationIF.CoAdAttributeGroupList_tHolder;
import com.fennodex.corba.AdbaseConfigurationIF.CoAdAttributeGroup_s;
import com.fennodex.corba.AdbaseConfigurationIF.CoAdAttributeTypeList_tHolder;
import com.fennodex.corba.AdbaseConfigurationIF.CoAdAttributeType_s;
import com.fennodex.corba.AdbaseConfigurationIF.CoAdChoiceInfoList_tHolder;
import com.fennodex.corba.AdbaseConfigurationIF.CoAdChoiceInfo_s;
import com.fennodex.interfaces.adbase.util.OrbManager;

import java.util.Collection;
import java.util.TreeMap;

/**
 * <p>CoAdAttributeType_s</p>
 */
public class ExternalAdAttributes
{
	/**
	 * <p>CoAdChoiceInfo_s</p>
	 */
	public static class ExternalAdChoiceInfo
	{
		/**
		 * Fields copy one CoAdChoiceInfo_s entry. There are no setters, so an instance does not
		 * change after construction.
		 */
		private String					id;                         //    string id;
		private String					name;                       //    string Name;
		private String					explanation;                //    string Explanation;
		private String					adAttributeTypeId;          //    string AdAttributeTypeId;
		private String					adTextDefault;              //    string AdTextDefault;
		private boolean					numericRangeFlag;           //    boolean NumericRangeFlag;
		private int						numStart;                   //    long NumStart;
		private int						numEnd;                     //    long NumEnd;
		private int						numIncrement;               //    long NumIncrement;
		private int						viewOrderPriority;          //    long ViewOrderPriority;

		public ExternalAdChoiceInfo(String Id, String Name, String Explanation, String AttrTypeId, String AdTextDef,
				boolean Range_b, int NumStart, int NumEnd, int NumInc, int Priority_i)
		{
			this.id = Id; this.name = Name; this.explanation = Explanation; this.adAttributeTypeId = AttrTypeId;
			this.adTextDefault = AdTextDef; this.numericRangeFlag = Range_b; this.numStart = NumStart;
			this.numEnd = NumEnd; this.numIncrement = NumInc; this.viewOrderPriority = Priority_i;
		}

		public String getId() { return id; }
		public String getName() { return name; }
		public String getExplanation() { return explanation; }
		public String getAdAttributeTypeId() { return adAttributeTypeId; }
		public String getAdTextDefault() { return adTextDefault; }
		public boolean getNumericRangeFlag() { return numericRangeFlag; }
		public int getNumStart() { return numStart; }
		public int getNumEnd() { return numEnd; }
		public int getNumIncrement() { return numIncrement; }
		public int getViewOrderPriority() { return viewOrderPriority; }
	}

	/**
	 * <p>CoAdAttributeGroup_s</p>
	 */
	public static class ExternalAdAttributeGroup
	{
		/**
		 * Fields copy one CoAdAttributeGroup_s entry. Names may repeat, so the lookups below go by
		 * id.
		 */
		private String					id;                         //    string id;
		private String					name;                       //    string Name;  // not unique
		private String					description;                //    string Description;  // brief description
		private int						viewOrderPriority;          //    long ViewOrderPriority;
		private String					verboseDescription;         //    string VerboseDescription;

		public ExternalAdAttributeGroup(String aId, String aName, String aDescription, int aPriority,
				String aVerboseDescription)
		{
			this.id = aId; this.name = aName; this.description = aDescription;
			this.viewOrderPriority = aPriority; this.verboseDescription = aVerboseDescription;
		}

		public String getId() { return id; }
		public String getName() { return name; }
		public String getDescription() { return description; }
		public int getViewOrderPriority() { return viewOrderPriority; }
		public String getVerboseDescription() { return verboseDescription; }
	}

	/**
	 * Fields copy one CoAdAttributeType_s entry and are set only by the constructor.
	 */
	private String					id;                         //    string id;
	private String					name;                       //    string Name;
	private int						viewOrderPriority;          //    long  ViewOrderPriority;
	private boolean					requiredFieldFlag;          //    boolean RequiredFieldFlag;
	private AdAttributeEnum_t		attrDataType;               //    AdAttributeEnum_t AttrDataType;
	private String					attrXMLTag;                 //    string AttrXMLTag;    // as referenced in external XML file
	private String					appendString;               //    string AppendString;  // string to append to choice returned by customer
	private String					prependString;              //    string PrependString; // string to prepend to choice returned by customer
	private String					choiceSeparatorString;      //    string ChoiceSeparatorString;  // string to put between choices from selected ChoiceIds
	private String					attributeSeparatorString;   //    string AttributeSeparatorString; // string to put between last character of AdAttributeType and first of next
	private String					attributeGroupId;           //    string AttrGroupId;
	private String					displayLabel;               //    string DisplayLabel;
	private int						numLines;                   //    long   NumLines;
	private int						fieldWidth;                 //    long   FieldWidth;
	private String					helpURL;                    //    string HelpURL;

	/**
	 * These static caches are shared by every caller and every OrbManager. They are filled lazily
	 * and never cleared here. AdAttributesMap maps a subcategory id to a TreeMap of attribute id
	 * to ExternalAdAttributes.
	 */
	private static TreeMap			AdAttributesMap = null;
	/**
	 * Maps an attribute type id to a TreeMap of choice id to ExternalAdChoiceInfo.
	 */
	private static TreeMap			AdChoiceInfoMap = null;
	/**
	 * Maps group id to ExternalAdAttributeGroup. It stays null until a fetch returns at least one
	 * group.
	 */
	private static TreeMap			AdAttributeGroupMap = null;

	// ORB callers should use the getAllExternalAdAttributes() method to obtain collections of AtAttributeType objects
	protected ExternalAdAttributes(String Id, String Name, int ViewOrderPriority, boolean Required_b, AdAttributeEnum_t AttrDataType,
			   String XMLTag, String AppendString, String PrependString, String Separator, String attributeSeparator,
			   String attributeGroup, String theDisplayLabel, int numberLines_i, int fieldWidth_i, String HelpUrl)
	{
		this.id = Id; this.name = Name; this.viewOrderPriority = ViewOrderPriority; this.requiredFieldFlag = Required_b;
		this.attrDataType = AttrDataType; this.attrXMLTag = XMLTag; this.appendString = AppendString;
		this.prependString = PrependString; this.choiceSeparatorString = Separator;
		this.attributeSeparatorString = attributeSeparator; this.attributeGroupId = attributeGroup;
		this.displayLabel = theDisplayLabel; this.numLines = numberLines_i; this.fieldWidth = fieldWidth_i;
		this.helpURL = HelpUrl;
	}

	/**
	* This method returns a collection of all of the AdAttribute objects for the specified AdSubCategory
	*
	* @return a Collection containing ExternalAdAttributes objects found in aOrbManager
	*/
	public static Collection getAllExternalAdAttributes(OrbManager aOrbManager, String aSubCategoryId)
	{
		// Results are the values view of a cached TreeMap. They iterate in attribute id order, not
		// ViewOrderPriority order, and are backed by the cached map itself.
		TreeMap attributeList = new TreeMap();
		if ((AdAttributesMap != null) && (AdAttributesMap.containsKey(aSubCategoryId)))
		{
			attributeList = (TreeMap)AdAttributesMap.get(aSubCategoryId);
			return attributeList.values();
		}
		else
		{
			// The outer cache is created on the first miss, so the put at the end of the fetch
			// always has a map.
			if (AdAttributesMap == null) AdAttributesMap = new TreeMap();
		}
		// OK, we don't have a list of Attributes for this subCategory so lets build it
		if (aOrbManager.getCoAdbaseConfiguration() != null)
		{
			// When the configuration is unavailable, nothing is cached and the empty map from the
			// start is returned. The next call asks again.
			CoAdAttributeTypeList_tHolder	aHolder = new CoAdAttributeTypeList_tHolder();
			// The returned count bounds the loop over aHolder.value.
			int list_size = aOrbManager.getCoAdbaseConfiguration().GetAllAdAttributeTypes4AdSubCategory(aSubCategoryId, aHolder);
			attributeList = new TreeMap();
			for (int list_i = 0; list_i < list_size; list_i++)
			{
				CoAdAttributeType_s aVal_s = aHolder.value[list_i];
				ExternalAdAttributes newitem = new ExternalAdAttributes(aVal_s.Id, aVal_s.Name, aVal_s.ViewOrderPriority,
						aVal_s.RequiredFieldFlag, aVal_s.AttrDataType, aVal_s.AttrXMLTag, aVal_s.AppendString, aVal_s.PrependString,
						aVal_s.ChoiceSeparatorString, aVal_s.AttributeSeparatorString, aVal_s.AttrGroupId, aVal_s.DisplayLabel,
						aVal_s.NumLines, aVal_s.FieldWidth, aVal_s.HelpURL);
				// A repeated id replaces the earlier entry. A null id makes TreeMap throw
				// NullPointerException.
				attributeList.put(aVal_s.Id, newitem);
			}
			// An empty result is cached too, so a subcategory with no attributes is not fetched
			// again.
			AdAttributesMap.put(aSubCategoryId, attributeList);
		}
		return attributeList.values();
	}


	/**
	* This method returns the AdAttribute object with the given id for the specified AdSubCategory
	*
	* @return the matching ExternalAdAttributes object, or null if there is none
	*/
	public static ExternalAdAttributes getAdAttributeById(OrbManager aOrbManager, String theSubCatId, String aAttributeId)
	{
		// After this call AdAttributesMap is never null. It has no entry for the subcategory if
		// the configuration was unavailable, which gives null below.
		if ((AdAttributesMap == null) || !AdAttributesMap.containsKey(theSubCatId)) ExternalAdAttributes.getAllExternalAdAttributes(aOrbManager, theSubCatId);
		TreeMap subCatList = (TreeMap)AdAttributesMap.get(theSubCatId);
		ExternalAdAttributes retItem = (subCatList != null) ? (ExternalAdAttributes)subCatList.get(aAttributeId) : null;
		return retItem;
	}


	/**
	 * This method returns a collection of all of the AdChoices for the specified AdAttributeType
	 *
	 * @return a Collection containing ExternalAdChoiceInfo objects found in aOrbManager
	 */
	public static Collection getAllAdChoicesForAttribute(OrbManager aOrbManager, String attributeId)
	{
		// Same caching as getAllExternalAdAttributes, keyed by attribute type id. Values iterate
		// in choice id order.
		TreeMap choiceList = new TreeMap();
		if ((AdChoiceInfoMap != null) && (AdChoiceInfoMap.containsKey(attributeId)))
		{
			choiceList = (TreeMap)AdChoiceInfoMap.get(attributeId);
			return choiceList.values();
		}
		else
		{
			if (AdChoiceInfoMap == null) AdChoiceInfoMap = new TreeMap();
		}
		if (aOrbManager.getCoAdbaseConfiguration() != null)
		{
			CoAdChoiceInfoList_tHolder	aHolder = new CoAdChoiceInfoList_tHolder();
			int list_size = aOrbManager.getCoAdbaseConfiguration().GetAllAdChoices4AdAttributeType(attributeId, aHolder);
			choiceList = new TreeMap();
			for (int list_i = 0; list_i < list_size; list_i++)
			{
				CoAdChoiceInfo_s aVal_s = aHolder.value[list_i];
				ExternalAdChoiceInfo newitem = new ExternalAdChoiceInfo(aVal_s.Id, aVal_s.Name, aVal_s.Explanation,
						aVal_s.AdAttributeTypeId, aVal_s.AdTextDefault, aVal_s.NumericRangeFlag, aVal_s.NumStart,
						aVal_s.NumEnd, aVal_s.NumIncrement, aVal_s.ViewOrderPriority);
				// A repeated choice id replaces the earlier entry.
				choiceList.put(aVal_s.Id, newitem);
			}
			// Empty choice lists are cached as well, so they are not fetched again.
			AdChoiceInfoMap.put(attributeId, choiceList);
		}
		return choiceList.values();
	}


	/**
	* This method returns the AdChoice with the given id for the specified AdAttributeType
	*
	* @return the matching ExternalAdChoiceInfo object, or null if there is none
	*/
	public static ExternalAdChoiceInfo getChoiceInfoById(OrbManager aOrbManager, String attributeId, String aId)
	{
		// A miss fills the cache first. With no configuration there is still no entry, and null is
		// returned.
		if ((AdChoiceInfoMap == null) || !AdChoiceInfoMap.containsKey(attributeId)) ExternalAdAttributes.getAllAdChoicesForAttribute(aOrbManager, attributeId);
		TreeMap choiceMap = (TreeMap)AdChoiceInfoMap.get(attributeId);
		ExternalAdChoiceInfo retItem = (choiceMap != null) ? (ExternalAdChoiceInfo)choiceMap.get(aId) : null;
		return retItem;
	}


	/**
	 * This method returns a collection of all of the AdAttributeGroups
	 *
	 * @return a Collection containing ExternalAdAttributeGroups objects found in aOrbManager
	 */
	public static Collection getAllAdAttributeGroups(OrbManager aOrbManager)
	{
		// Groups are fetched only while the cache is null.
		if ((AdAttributeGroupMap == null) && (aOrbManager.getCoAdbaseConfiguration() != null))
		{
			CoAdAttributeGroupList_tHolder	aHolder = new CoAdAttributeGroupList_tHolder();
			int list_size = aOrbManager.getCoAdbaseConfiguration().GetAllAdAttributeGroups(aHolder);
			// With a count of zero the map stays null. This method then returns null rather than
			// an empty collection, and the next call fetches again.
			if (list_size > 0) AdAttributeGroupMap = new TreeMap();
			for (int list_i = 0; list_i < list_size; list_i++)
			{
				CoAdAttributeGroup_s aVal_s = aHolder.value[list_i];
				ExternalAdAttributeGroup item = new ExternalAdAttributeGroup(aVal_s.Id, aVal_s.Name, aVal_s.Description,
									aVal_s.ViewOrderPriority, aVal_s.VerboseDescription);
				// A repeated group id replaces the earlier entry.
				AdAttributeGroupMap.put(aVal_s.Id, item);
			}
		}
		if (AdAttributeGroupMap != null) return AdAttributeGroupMap.values();
		return null;
	}


	/**
	* This method returns the AdAttributeGroup with the given id
	*
	* @return the matching ExternalAdAttributeGroup object, or null if there is none
	*/
	public static ExternalAdAttributeGroup getAdAttributeGroupById(OrbManager aOrbManager, String aId)
	{
		ExternalAdAttributeGroup returnItem = null;
		// Returns null when no groups could be obtained.
		if (AdAttributeGroupMap == null) ExternalAdAttributes.getAllAdAttributeGroups(aOrbManager);
		if (AdAttributeGroupMap != null ) returnItem = (ExternalAdAttributeGroup)AdAttributeGroupMap.get(aId);
		return returnItem;
	}

	// getters
	public String getId() { return this.id; }
	public String getName() { return this.name; }
	public int getViewOrderPriority() { return this.viewOrderPriority; }
	public boolean getRequiredFieldFlag() { return this.requiredFieldFlag; }
	public AdAttributeEnum_t getAttrDataType() { return this.attrDataType; }
	public String getAttrXMLTag() { return this.attrXMLTag; }
	public String getAppendString() { return this.appendString; }
	public String getPrependString() { return this.prependString; }
	public String getChoiceSeparatorString() { return this.choiceSeparatorString; }
	public String getAttributeSeparatorString() { return this.attributeSeparatorString; }
	public String getAttributeGroupId() { return this.attributeGroupId; }
	public String getDisplayLabel() { return this.displayLabel; }
	public int getNumLines() { return this.numLines; }
	public int getFieldWidth() { return this.fieldWidth; }
	public String getHelpURL() { return this.helpURL; }
}
