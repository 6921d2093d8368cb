/*
 * Runs ad order searches against the ad order factory that an OrbManager exposes and keeps the
 * rows of the latest search. Each search method returns false when the factory is absent.
 * Otherwise it sends its criteria to the server, receives a filled holder plus a count, and clears
 * and refills resultsList with one SearchResults per returned entry, converting dates with
 * CorbaDateConverter and encoding names and sub-level codes with CorbaStringEncoder.
 * SearchByCriteria builds its request from the object returned by getSearchCriteria, so callers
 * fill that first and read rows afterwards through getSearchResults.
 */
package com.fennodex.interfaces.adbase.adbooking;

import com.fennodex.corba.AdbaseIF.CoAdOrderSearchResultList_tHolder;
import com.fennodex.corba.AdbaseIF.CoAdOrderSearchResult_s;
import com.fennodex.corba.AdbaseIF.CoDateTime_s;
import com.fennodex.corba.AdbaseIF.CoOrderAdvSearchCriteria_s;
import com.fennodex.corba.AdbaseIF.CoOrderSearchCriteria_s;
import com.fennodex.corba.AdbaseIF.OrderSearchTypeEnum_t;
import com.fennodex.interfaces.adbase.util.CorbaDateConverter;
import com.fennodex.interfaces.adbase.util.CorbaStringEncoder;
import com.fennodex.interfaces.adbase.util.OrbManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

public class AdOrderSearch {
	/**
	 * Shared by all search methods: each completed search replaces its contents. getSearchResults
	 * hands out this same list object, so a reference kept by a caller changes on the next search.
	 */
	private List resultsList = new ArrayList();
	private OrbManager orbManager;
	/**
	 * Created in the constructor and never reset, so criteria added for one SearchByCriteria call
	 * are still present for the next.
	 */
	private AdOrderSearchCriteria searchCriteria;

	/** 
	* This class serves as a container for the results of the Order Search.
	* The set of information is sufficient to display information
	* in the result-lists.
	*/
	public static class SearchResults {
		public String AdOrderId;
		public String AdOrderNumber;
		public int ExternalOrderStatus;
		/**
		 * AdType and AdSubType start as empty strings, but every search method sets them to null.
		 */
		public String AdType = "";
		public String AdSubType = "";
		public GregorianCalendar CreateDate;
		public GregorianCalendar ExpireDate;
		public GregorianCalendar FirstRunDate;
		public GregorianCalendar LastRunDate;
		public String PrimaryCustomerName;
		public String PrimaryCustomerPhone;
		public String PrimaryCustomerAccNumber;
		public String Placement;
		public String Position;
		public double NetAmount;
		public String PrimaryOrderorName;
		public String PrimaryOrderorAccNumber;
		public String SortText;
		public String RSInvoiceText;
		public String ProdComments;
		public String PONumber;
		public String AdOrderStatus;
		public long lPackageId;
		/**
		 * These keep their empty defaults unless set: only SearchByCustomerId fills
		 * SOrderInvoiceText, and no search sets the package name or description.
		 */
		public String SPackageName = "";
		public String SPackageDescription = "";
		public String SOrderInvoiceText = "";
		public String SubLevel3Code = "";
		public String SubLevel4Code = "";
	}

	/**
	 * Stores the OrbManager without checking its factory; that check is repeated at the start of
	 * each search.
	 */
	public AdOrderSearch(OrbManager aOrbManager) 
	{
		orbManager = aOrbManager;
		searchCriteria = new AdOrderSearchCriteria();
	}

	/**
	 * Returns false without touching resultsList when there is no factory, and true otherwise,
	 * even when nothing is found. aNumberOfDays matters only for the recent-orders search type.
	 */
	public boolean SearchByCustomerId(String aCustomerId, int aOrderSearchType, String aNumberOfDays) 
	{
		boolean retval = true;

		if (orbManager.getCoAdOrderFactory() == null) {
			// If we don't have connection to CORBA-Server, don't bother searching for orders...
			return false;
		}

		// Start and end dates both default to the current moment, with UseDateRange off.
		GregorianCalendar searchDate = new GregorianCalendar();
		CoDateTime_s corbaDate = CorbaDateConverter.convertGregorian2Corba(searchDate);

		int numberOfDays = 0;
		// A null or non-numeric value such as "abc" also throws NumberFormatException here and
		// leaves numberOfDays at 0, which keeps the date range off.
		try	{
			numberOfDays = Integer.parseInt(aNumberOfDays);
		} catch (NumberFormatException e) {
			/*leave numberOfDays = 0*/
		}

		CoOrderSearchCriteria_s aOrderSearchCriteria = new CoOrderSearchCriteria_s();
		aOrderSearchCriteria.OrderSearchType = OrderSearchTypeEnum_t.from_int(aOrderSearchType);
		aOrderSearchCriteria.StartDate = corbaDate;
		aOrderSearchCriteria.EndDate = corbaDate;
		aOrderSearchCriteria.UseDateRange = false;
		// For example, a recent search with aNumberOfDays "7" moves StartDate back seven days and
		// sets UseDateRange. searchDate is shifted only after corbaDate was converted, so EndDate
		// stays at now. A value of 0 or below, or any other search type, keeps the range off.
		if ((numberOfDays > 0) && (aOrderSearchType == OrderSearchTypeEnum_t._OrderSearchRecent)) {
			searchDate.add(Calendar.DATE, -numberOfDays);
			aOrderSearchCriteria.StartDate = CorbaDateConverter.convertGregorian2Corba(searchDate);
			aOrderSearchCriteria.UseDateRange = true;
		}

		// Finally create server-holder and call the method
		CoAdOrderSearchResultList_tHolder aOrderList = new CoAdOrderSearchResultList_tHolder();
		int orderCount = orbManager.getCoAdOrderFactory().FindOrdersByCustomerId(aCustomerId, aOrderSearchCriteria, aOrderList);

		
		// Cleared only after the server call returns, so an exception from that call leaves the
		// previous results in place.
		resultsList.clear();
		for(int i=0; i<orderCount; ++i) {
			CoAdOrderSearchResult_s aSearchResult = aOrderList.value[i];
			SearchResults tmpres = new SearchResults();
			tmpres.AdOrderId = aSearchResult.AdOrderId;
			tmpres.CreateDate = CorbaDateConverter.convertCorba2Gregorian(aSearchResult.CreateDate);
			tmpres.FirstRunDate = CorbaDateConverter.convertCorba2Gregorian(aSearchResult.FirstRunDate);
			tmpres.LastRunDate = CorbaDateConverter.convertCorba2Gregorian(aSearchResult.LastRunDate);
			// ExpireDate, AdType and AdSubType are set to null here rather than copied from the
			// server entry.
			tmpres.ExpireDate = null;
			tmpres.AdOrderNumber = aSearchResult.AdOrderNumber;
			tmpres.AdType = null;
			tmpres.AdSubType = null;
			tmpres.PrimaryCustomerName = CorbaStringEncoder.encodeCorbaString(aSearchResult.PrimaryCustomerName);
			tmpres.PrimaryCustomerAccNumber = aSearchResult.PrimaryCustomerAcctNumber;
			tmpres.PrimaryCustomerPhone = aSearchResult.PrimaryPhoneNumber;
			tmpres.Placement = aSearchResult.Placement;
			tmpres.Position = aSearchResult.Position;
			tmpres.ExternalOrderStatus = AdOrder.TranslateExternalOrderStatus(aSearchResult.ExternalOrderStatus);
			tmpres.NetAmount = aSearchResult.NetAmount;
			tmpres.PrimaryOrderorName = CorbaStringEncoder.encodeCorbaString(aSearchResult.PrimaryOrderorName);
			tmpres.PrimaryOrderorAccNumber = aSearchResult.PrimaryOrderorAcctNumber;
			tmpres.SortText = aSearchResult.SortText;
			tmpres.RSInvoiceText = aSearchResult.RSInvoiceText;
			tmpres.ProdComments = aSearchResult.ProdComments;
			tmpres.PONumber = aSearchResult.PONumber; 
			tmpres.AdOrderStatus = aSearchResult.AdOrderStatus;

			//sub level codes
			tmpres.SubLevel3Code = CorbaStringEncoder.encodeCorbaString(aSearchResult.SubLevel3Code);
			tmpres.SubLevel4Code = CorbaStringEncoder.encodeCorbaString(aSearchResult.SubLevel4Code);
			// Package id and order invoice text are copied only in this search; the other searches
			// leave lPackageId at 0 and SOrderInvoiceText empty.
			tmpres.lPackageId = aSearchResult.lPackageId;
			tmpres.SOrderInvoiceText = aSearchResult.OrderInvoiceText;

			resultsList.add(tmpres);
		}
		
		return retval;
	}

	/**
	 * Follows the same flow as SearchByCustomerId but filters on one external status. The caller's
	 * value goes through AdOrder.TranslateExternalOrderStatus before it is sent, and each returned
	 * status goes through it again before it is stored.
	 */
	public boolean SearchByExternalOrderStatus(int aCExternalStatus)
	{
		boolean retval = true;

		if (orbManager.getCoAdOrderFactory() == null) {
			// If we don't have connection to CORBA-Server, don't bother searching for orders...
			return false;
		}

		// Finally create server-holder and call the method
		CoAdOrderSearchResultList_tHolder aOrderList = new CoAdOrderSearchResultList_tHolder();
		int orderCount = orbManager.getCoAdOrderFactory().FindOrdersByReviewStatus(AdOrder.TranslateExternalOrderStatus(aCExternalStatus), aOrderList);

		resultsList.clear();
		for(int i=0; i<orderCount; ++i) {
			CoAdOrderSearchResult_s aSearchResult = aOrderList.value[i];
			SearchResults tmpres = new SearchResults();
			tmpres.AdOrderId = aSearchResult.AdOrderId;
			tmpres.CreateDate = CorbaDateConverter.convertCorba2Gregorian(aSearchResult.CreateDate);
			tmpres.FirstRunDate = CorbaDateConverter.convertCorba2Gregorian(aSearchResult.FirstRunDate);
			tmpres.LastRunDate = CorbaDateConverter.convertCorba2Gregorian(aSearchResult.LastRunDate);
			tmpres.ExpireDate = null;
			tmpres.AdOrderNumber = aSearchResult.AdOrderNumber;
			tmpres.AdType = null;
			tmpres.AdSubType = null;
			tmpres.PrimaryCustomerName = CorbaStringEncoder.encodeCorbaString(aSearchResult.PrimaryCustomerName);
			tmpres.PrimaryCustomerAccNumber = aSearchResult.PrimaryCustomerAcctNumber;
			tmpres.PrimaryCustomerPhone = aSearchResult.PrimaryPhoneNumber;
			tmpres.Placement = aSearchResult.Placement;
			tmpres.Position = aSearchResult.Position;
			tmpres.ExternalOrderStatus = AdOrder.TranslateExternalOrderStatus(aSearchResult.ExternalOrderStatus);
			tmpres.NetAmount = aSearchResult.NetAmount;
			tmpres.PrimaryOrderorName = CorbaStringEncoder.encodeCorbaString(aSearchResult.PrimaryOrderorName);
			tmpres.PrimaryOrderorAccNumber = aSearchResult.PrimaryOrderorAcctNumber;
			tmpres.SortText = aSearchResult.SortText;
			tmpres.RSInvoiceText = aSearchResult.RSInvoiceText;
			tmpres.ProdComments = aSearchResult.ProdComments;
			tmpres.PONumber = aSearchResult.PONumber;
			tmpres.AdOrderStatus = aSearchResult.AdOrderStatus;

			//sub level codes
			tmpres.SubLevel3Code = CorbaStringEncoder.encodeCorbaString(aSearchResult.SubLevel3Code);
			tmpres.SubLevel4Code = CorbaStringEncoder.encodeCorbaString(aSearchResult.SubLevel4Code);
			
			resultsList.add(tmpres);
		}
		
		return retval;
	}

	/**
	 * Works like the one-argument form but also passes UserId, so the server search is limited to
	 * that user as well as the status.
	 */
	public boolean SearchByExternalOrderStatus(String UserId, int aCExternalStatus)
	{
		boolean retval = true;

		if (orbManager.getCoAdOrderFactory() == null) {
			// If we don't have connection to CORBA-Server, don't bother searching for orders...
			return false;
		}

		// Finally create server-holder and call the method
		CoAdOrderSearchResultList_tHolder aOrderList = new CoAdOrderSearchResultList_tHolder();
		int orderCount = orbManager.getCoAdOrderFactory().FindOrdersByUserIdAndReviewStatus(UserId, AdOrder.TranslateExternalOrderStatus(aCExternalStatus), aOrderList);
		
		resultsList.clear();
		for(int i=0; i<orderCount; ++i) {
			CoAdOrderSearchResult_s aSearchResult = aOrderList.value[i];
			SearchResults tmpres = new SearchResults();
			tmpres.AdOrderId = aSearchResult.AdOrderId;
			tmpres.CreateDate = CorbaDateConverter.convertCorba2Gregorian(aSearchResult.CreateDate);
			tmpres.FirstRunDate = CorbaDateConverter.convertCorba2Gregorian(aSearchResult.FirstRunDate);
			tmpres.LastRunDate = CorbaDateConverter.convertCorba2Gregorian(aSearchResult.LastRunDate);
			tmpres.ExpireDate = null;
			tmpres.AdOrderNumber = aSearchResult.AdOrderNumber;
			tmpres.AdType = null;
			tmpres.AdSubType = null;
			tmpres.PrimaryCustomerName = CorbaStringEncoder.encodeCorbaString(aSearchResult.PrimaryCustomerName);
			tmpres.PrimaryCustomerAccNumber = aSearchResult.PrimaryCustomerAcctNumber;
			tmpres.PrimaryCustomerPhone = aSearchResult.PrimaryPhoneNumber;
			tmpres.Placement = aSearchResult.Placement;
			tmpres.Position = aSearchResult.Position;
			tmpres.ExternalOrderStatus = AdOrder.TranslateExternalOrderStatus(aSearchResult.ExternalOrderStatus);
			tmpres.NetAmount = aSearchResult.NetAmount;
			tmpres.PrimaryOrderorName = CorbaStringEncoder.encodeCorbaString(aSearchResult.PrimaryOrderorName);
			tmpres.PrimaryOrderorAccNumber = aSearchResult.PrimaryOrderorAcctNumber;
			tmpres.SortText = aSearchResult.SortText;
			tmpres.RSInvoiceText = aSearchResult.RSInvoiceText;
			tmpres.ProdComments = aSearchResult.ProdComments;
			tmpres.PONumber = aSearchResult.PONumber;
			tmpres.AdOrderStatus = aSearchResult.AdOrderStatus;

			//sub level codes
			tmpres.SubLevel3Code = CorbaStringEncoder.encodeCorbaString(aSearchResult.SubLevel3Code);
			tmpres.SubLevel4Code = CorbaStringEncoder.encodeCorbaString(aSearchResult.SubLevel4Code);
			
			resultsList.add(tmpres);
		}
		
		return retval;
	}

	/**
	 * Sends every element of searchCriteria to the server in the criteria list's iteration order.
	 * An empty criteria list still makes the call, with a zero-length array. Returns false only
	 * when there is no factory.
	 */
	public boolean SearchByCriteria() 
	{
		boolean retval = true;

		if (orbManager.getCoAdOrderFactory() == null) {
			// If we don't have connection to CORBA-Server, don't bother searching for orders...
			return false;
		}


		// The array is sized once from the list, and index fills it in the order the iterator
		// yields the elements.
		CoOrderAdvSearchCriteria_s[] aHolder = new CoOrderAdvSearchCriteria_s[searchCriteria.getCriteriaList().size()];
		int index = 0;
		for (Iterator iter = searchCriteria.getCriteriaList().iterator(); iter.hasNext(); ) {
			AdOrderSearchCriteria.SearchElement aCriteria = (AdOrderSearchCriteria.SearchElement)iter.next();
			CoOrderAdvSearchCriteria_s aCorbaSearchCriteria = new CoOrderAdvSearchCriteria_s();
			aCorbaSearchCriteria.CriteriaType = AdOrderSearchCriteria.ConvertSearchType2Corba(aCriteria.searchType);
			aCorbaSearchCriteria.CriteriaSubType = aCriteria.searchFieldId;
			aCorbaSearchCriteria.StrValue = aCriteria.strValue;

			// The date is converted for every element, whether or not the criterion compares
			// dates, so dateValue goes through the converter even for string criteria.
			CoDateTime_s corbaSearchDate = CorbaDateConverter.convertGregorian2Corba(aCriteria.dateValue);
			aCorbaSearchCriteria.DateValue = corbaSearchDate;

			aCorbaSearchCriteria.Comparator = aCriteria.comparator;

			aHolder[index++] = aCorbaSearchCriteria;
		}

		// Finally create server-holder and call the method
		CoAdOrderSearchResultList_tHolder aOrderList = new CoAdOrderSearchResultList_tHolder();
		int orderCount = orbManager.getCoAdOrderFactory().SearchOrders(aHolder, aOrderList);
		
		resultsList.clear();
		for(int i=0; i<orderCount; ++i) {
			CoAdOrderSearchResult_s aSearchResult = aOrderList.value[i];
			SearchResults tmpres = new SearchResults();
			tmpres.AdOrderId = aSearchResult.AdOrderId;
			tmpres.CreateDate = CorbaDateConverter.convertCorba2Gregorian(aSearchResult.CreateDate);
			tmpres.FirstRunDate = CorbaDateConverter.convertCorba2Gregorian(aSearchResult.FirstRunDate);
			tmpres.LastRunDate = CorbaDateConverter.convertCorba2Gregorian(aSearchResult.LastRunDate);
			tmpres.ExpireDate = null;
			tmpres.AdOrderNumber = aSearchResult.AdOrderNumber;
			tmpres.AdType = null;
			tmpres.AdSubType = null;
			tmpres.PrimaryCustomerName = CorbaStringEncoder.encodeCorbaString(aSearchResult.PrimaryCustomerName);
			tmpres.PrimaryCustomerAccNumber = aSearchResult.PrimaryCustomerAcctNumber;
			tmpres.PrimaryCustomerPhone = aSearchResult.PrimaryPhoneNumber;
			tmpres.Placement = aSearchResult.Placement;
			tmpres.Position = aSearchResult.Position;
			tmpres.ExternalOrderStatus = AdOrder.TranslateExternalOrderStatus(aSearchResult.ExternalOrderStatus);
			tmpres.NetAmount = aSearchResult.NetAmount;
			tmpres.PrimaryOrderorName = CorbaStringEncoder.encodeCorbaString(aSearchResult.PrimaryOrderorName);
			tmpres.PrimaryOrderorAccNumber = aSearchResult.PrimaryOrderorAcctNumber;
			tmpres.SortText = aSearchResult.SortText;
			tmpres.RSInvoiceText = aSearchResult.RSInvoiceText;
			tmpres.ProdComments = aSearchResult.ProdComments;
			tmpres.PONumber = aSearchResult.PONumber;
			tmpres.AdOrderStatus = aSearchResult.AdOrderStatus;

			//sub level codes
			tmpres.SubLevel3Code = CorbaStringEncoder.encodeCorbaString(aSearchResult.SubLevel3Code);
			tmpres.SubLevel4Code = CorbaStringEncoder.encodeCorbaString(aSearchResult.SubLevel4Code);
			
			resultsList.add(tmpres);
		}
		
		return retval;
	}


	/**
	 * Returns the live list, not a copy; the next search clears and refills it.
	 */
	public List getSearchResults()
	{
		return resultsList;
	}

	/**
	 * Returns the same criteria object on every call; callers add their search elements here
	 * before calling SearchByCriteria.
	 */
	public AdOrderSearchCriteria getSearchCriteria()
	{
		if (searchCriteria == null) {
			searchCriteria = new AdOrderSearchCriteria();
		}

		return searchCriteria;
	}

	/**
	 * Appends three fixed sample rows to resultsList without clearing it; only the second row sets
	 * FirstRunDate and LastRunDate.
	 */
	private void FakeAdOrders() {
		SearchResults tmpres;

		tmpres = new SearchResults();
		tmpres.AdOrderId = "1";
		tmpres.CreateDate = new GregorianCalendar();
		tmpres.ExpireDate = null;
		tmpres.AdOrderNumber = "001";
		tmpres.AdType = null;
		tmpres.AdSubType = null;
		tmpres.PrimaryCustomerName = "Customer 1";
		tmpres.PrimaryCustomerAccNumber = "CA-1";
		tmpres.PrimaryCustomerPhone = "321-555-0001";
		tmpres.NetAmount = 45.60;
		tmpres.PrimaryOrderorName = "Customer 1";
		tmpres.PrimaryOrderorAccNumber = "CA-1";

		resultsList.add(tmpres);

		tmpres = new SearchResults();
		tmpres.AdOrderId = "2";
		tmpres.CreateDate = new GregorianCalendar();
		tmpres.FirstRunDate = new GregorianCalendar();
		tmpres.LastRunDate = new GregorianCalendar();
		tmpres.ExpireDate = null;
		tmpres.AdOrderNumber = "002";
		tmpres.AdType = null;
		tmpres.AdSubType = null;
		tmpres.PrimaryCustomerName = "Customer 2";
		tmpres.PrimaryCustomerAccNumber = "CA-2";
		tmpres.PrimaryCustomerPhone = "321-555-0002";
		tmpres.NetAmount = 300.01;
		tmpres.PrimaryOrderorName = "Customer 2";
		tmpres.PrimaryOrderorAccNumber = "CA-2";

		resultsList.add(tmpres);

		tmpres = new SearchResults();
		tmpres.AdOrderId = "3";
		tmpres.CreateDate = new GregorianCalendar();
		tmpres.ExpireDate = null;
		tmpres.AdOrderNumber = "003";
		tmpres.AdType = null;
		tmpres.AdSubType = null;
		tmpres.PrimaryCustomerName = "Customer 3";
		tmpres.PrimaryCustomerAccNumber = "CA-3";
		tmpres.PrimaryCustomerPhone = "321-555-0003";
		tmpres.NetAmount = 89.25;
		tmpres.PrimaryOrderorName = "Customer 3";
		tmpres.PrimaryOrderorAccNumber = "CA-3";

		resultsList.add(tmpres);
	}

}
