/*
 * Collects search conditions for ad orders as a list of SearchElement records, and maps the local
 * search-type codes onto the CORBA OrderCriteriaTypeEnum. Callers add string, id or filter
 * conditions through addCriteria and date conditions through addDateCriteria. Each of these
 * methods silently drops input that does not fit its kind. getCriteriaList then hands out the
 * accumulated list, and resetCriteria empties it for reuse.
 */
package com.fennodex.interfaces.adbase.adbooking;

import com.fennodex.corba.AdbaseIF.OrderCriteriaTypeEnum;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

public class AdOrderSearchCriteria {

	
	public static final int    AOSEARCH_TYPE_ID                =1;
	public static final int    AOSEARCH_TYPE_STRING            =2;
	public static final int    AOSEARCH_TYPE_DATE              =3;
	public static final int    AOSEARCH_TYPE_FILTER            =4;
	
	/**
	 * The field-id constants reuse numbers across groups (4, 6 and 7 each appear more than once),
	 * so a field id only has meaning together with the search type stored beside it in
	 * SearchElement.
	 */
	public static final int    AoSearchAdType                  = 6;
	public static final int    AoSearchProducts                = 7;
	public static final int    AoOrderCustomerId               = 30;
	public static final int    AoSearchPlacement               = 12;
	public static final int    AoSearchPositions               = 13;
	
	public static final int    AoSearchAdOrderNumber           = 4;
	public static final int    AoSearchSortText                = 6;
	public static final int    AoSearchInvoiceText             = 7;
	public static final int    AoSearchPONumber                = 11;
	public static final int    AoSearchRSInvoiceText           = 18;
	public static final int    AoSearchAdOrderExpireDate       = 1;
	public static final int    AoSearchStartAdRunDate          = 3;
	public static final int    AoSearchEndAdRunDate            = 4;
	public static final int    AoSearchAdOrderCreateDate       = 7;
	
	public static final int    AoSearchAdOrderEditDate         = 10;
	
	private static final String EmptyString = "";
	
  private static final boolean _Debug = false;
	
	
	/**
	 * One condition: a search type code, a field id, a comparator, and either a string or a date
	 * value depending on the type.
	 */
	public static class SearchElement {
	
		public int  searchType;
		public int  searchFieldId;
		public String strValue;
		public GregorianCalendar dateValue;
		public int  comparator;
		
		public SearchElement(int aType,int aFieldId,String aStrValue,GregorianCalendar aDateValue,int aComparator) {
			searchType    = aType;
			searchFieldId = aFieldId;
			strValue      = aStrValue;
			dateValue     = aDateValue;
			comparator    = aComparator;
		}
	}
	
	private List criteriaList;
	
	public AdOrderSearchCriteria() {
		criteriaList = new ArrayList();
	}
	
	/**
	 * Rejects the date type and null or empty strings without any error or return value, so
	 * callers cannot tell whether the condition was added.
	 */
	public void addCriteria(int aType,int aFieldId,String aStrValue,int aComparator) {
		
		// Check for valid data types
		if( ( aType == AOSEARCH_TYPE_DATE ) ||
		    ( aStrValue == null ) ||
		    ( aStrValue.length() == 0 ) ) return;
		
		// A fresh calendar holding the current time fills dateValue, so dateValue is never null
		// even for non-date conditions.
		GregorianCalendar anyDate = new GregorianCalendar();
		SearchElement elem = new SearchElement(aType,aFieldId,aStrValue,anyDate,aComparator);
		criteriaList.add(elem);
		return;
	}
	
	public void addDateCriteria(int aType,int aFieldId,GregorianCalendar aSearchDateTime,int aComparator) {
		
		// Check for valid data types
		if( ( aType != AOSEARCH_TYPE_DATE ) ||
		    ( aSearchDateTime == null ) ) return;
		
		
		// Date conditions store the empty string as strValue, so strValue is likewise never null.
		SearchElement elem = new SearchElement(aType,aFieldId,EmptyString,aSearchDateTime,aComparator);
		criteriaList.add(elem);
		return;
		
	}
	
	/**
	 * Returns the live list, not a copy: later additions and resetCriteria are visible through it.
	 */
	public List getCriteriaList() {
		return criteriaList;
	}
	
	public void resetCriteria() {
		criteriaList.clear();
	}
	
	// Helper to convert between this classes search type and the CORBA enum
	public static OrderCriteriaTypeEnum ConvertSearchType2Corba(int aSearchType) {
		// Any code outside 1 to 4, for example 0 or 5, maps to UndefinedCriteriaType.
		switch(aSearchType) {
			case  AOSEARCH_TYPE_ID:
				return OrderCriteriaTypeEnum.IdCriteria;
			case  AOSEARCH_TYPE_STRING:
				return OrderCriteriaTypeEnum.StringCriteria;
			case  AOSEARCH_TYPE_DATE:
				return OrderCriteriaTypeEnum.DateCriteria;
			case  AOSEARCH_TYPE_FILTER:
				return OrderCriteriaTypeEnum.FilterCriteria;
			default:
				return OrderCriteriaTypeEnum.UndefinedCriteriaType;
		}
	}
}
