/*
 * Runs customer searches against the CORBA customer factory obtained from an OrbManager and copies
 * each returned record into a flat SearchResults object. Both search methods clear the shared
 * resultsList before filling it, so getSearchResults reflects only the latest search that reached
 * the factory. A method that returns false because no factory is available leaves the previous
 * results in place. getSearchResults hands out the internal list itself, so a later search changes
 * a list callers already hold.
 */
package com.fennodex.interfaces.adbase.adbooking;

import com.fennodex.corba.AdbaseIF.CoCustomerAddressValue_s;
import com.fennodex.corba.AdbaseIF.CoCustomerSearchResultList_tHolder;
import com.fennodex.corba.AdbaseIF.CoCustomerSearchResult_s;
import com.fennodex.interfaces.adbase.util.OrbManager;

import java.util.ArrayList;
import java.util.List;

//
//  This Utility Class is used to search Adbase customers through the
//  CORBA customer factory and keep the results as SearchResults objects.
//
public class CustomerSearch
{
	/**
	 * One customer record flattened together with its primary address. The no-match placeholder
	 * sets only CustomerId and CustomerName, leaving every other field null.
	 */
	public static class SearchResults
	{
		public String CustomerId;
		public String CustomerName;
		public String CustomerAcctNumber;
		public String FederalId;
		public String PrimaryTelephone;
		public String SecondaryTelephone;
		public String FaxTelephone;
		public String CustomerTypeId;
		public String PrimarySalesPersonId;
		public String SecondarySalesPersonId;
		public String CompanyName;
		
		public String AddrStreet1;
		public String AddrStreet2;
		public String AddrStreet3;
		public String AddrCity;
		public String AddrState;
		public String AddrZipCode;
		public String AddrCountry;
	}
	
	/**
	 * Shared by both search methods and replaced in place on each search rather than reallocated.
	 */
	private List resultsList=new ArrayList();
	private OrbManager orbManager;

	public CustomerSearch(OrbManager aOrbManager)
	{
		orbManager=aOrbManager;
	}
	
	/**
	 * Finds customers by rep id, passing includeRep2Customers straight to FindCustomersByRepId. It
	 * returns true whenever a factory exists, so zero matches leave an empty list, with no
	 * placeholder row.
	 */
	public boolean SearchByCustomerId(String aRepId, boolean includeRep2Customers)
	{
		boolean retval=true;
		
		// Checked before the list is cleared, so a missing factory keeps the earlier results.
		if (orbManager.getCoCustomerFactory() == null) return false;
		
		//Results Holder
		CoCustomerSearchResultList_tHolder customerList = new CoCustomerSearchResultList_tHolder();

		//Search
		int customerCount = orbManager.getCoCustomerFactory().FindCustomersByRepId(aRepId,includeRep2Customers,customerList);
		 
		//Result Collection
		resultsList.clear();
		// The count returned by the factory bounds the loop; the holder's value array is filled
		// through the CORBA out parameter.
		for(int i=0;i < customerCount; i++)
		{
			CoCustomerSearchResult_s aSearchResult = customerList.value[i];
			SearchResults tmpres=new SearchResults();
			 
			tmpres.CustomerId=aSearchResult.CustomerId;
			tmpres.CustomerName=aSearchResult.CustomerName;
			tmpres.CustomerAcctNumber=aSearchResult.CustomerAcctNumber;
			tmpres.FederalId=aSearchResult.FederalId;
			
			tmpres.PrimaryTelephone=aSearchResult.PrimaryTelephone;
			tmpres.SecondaryTelephone=aSearchResult.SecondaryTelephone;
			tmpres.FaxTelephone=aSearchResult.FaxTelephone;
			
			tmpres.CustomerTypeId=aSearchResult.CustomerTypeId;
			tmpres.PrimarySalesPersonId=aSearchResult.PrimarySalesPersonId;
			tmpres.SecondarySalesPersonId = aSearchResult.SecondarySalesPersonId;
			tmpres.CompanyName = aSearchResult.CompanyName;
			
			// The address is dereferenced without a check, so a record with a null PrimaryAddress
			// throws NullPointerException.
			CoCustomerAddressValue_s customerAddr = aSearchResult.PrimaryAddress;
			tmpres.AddrStreet1=customerAddr.Address1;
			tmpres.AddrStreet2=customerAddr.Address2;
			tmpres.AddrStreet3=customerAddr.Address3;
			tmpres.AddrCity=customerAddr.City;
			tmpres.AddrState=customerAddr.State;
			tmpres.AddrZipCode=customerAddr.ZipCode;
			tmpres.AddrCountry=customerAddr.Country;			
						
			resultsList.add(tmpres);
		}
		return retval; 	
	}
	
	/**
	 * A method, not a constructor, because it declares a return type. It builds the search
	 * criteria from the Customer and sets every field it does not take from the Customer to an
	 * empty string.
	 */
	public boolean CustomerSearch(Customer customerSearchCriteria)
	{
		boolean retValue=false;
		
		if (orbManager.getCoCustomerFactory() == null) return retValue;
		
		//Search Criteria Holders
		CoCustomerSearchResult_s searchCritera = new CoCustomerSearchResult_s();
		CoCustomerAddressValue_s addrSearchCriteria = new CoCustomerAddressValue_s();
		
		//Setup Search Criteria
		searchCritera.CustomerId = "";
		// The customer name criterion comes from the last name only.
		searchCritera.CustomerName = customerSearchCriteria.getLastName();
		searchCritera.CustomerAcctNumber = customerSearchCriteria.getAccountNumber();
		searchCritera.CustomerTypeId = "";
		searchCritera.FederalId = "";
		searchCritera.PrimarySalesPersonId = "";
		searchCritera.SecondarySalesPersonId = "";
		searchCritera.CompanyName = customerSearchCriteria.getCustomerCompany();
		searchCritera.PrimaryTelephone = customerSearchCriteria.getPrimaryTelephone();
		searchCritera.SecondaryTelephone = "";
		searchCritera.FaxTelephone = "";
		
		addrSearchCriteria.Address1 = customerSearchCriteria.getStreet1();
		addrSearchCriteria.Address2 = "";
		addrSearchCriteria.Address3 = "";
		addrSearchCriteria.AddressTypeCode = "";
		addrSearchCriteria.City = customerSearchCriteria.getCity();
		addrSearchCriteria.Country = customerSearchCriteria.getCountry();
		addrSearchCriteria.State = customerSearchCriteria.getState();
		addrSearchCriteria.ZipCode = customerSearchCriteria.getZipCode();
		// HouseNumber is sent as a criterion but is not copied back into SearchResults.
		addrSearchCriteria.HouseNumber = customerSearchCriteria.getHouseNumber();
		
		searchCritera.PrimaryAddress = addrSearchCriteria;

		//Search
		CoCustomerSearchResultList_tHolder customerList = new CoCustomerSearchResultList_tHolder();
		int customerCount = orbManager.getCoCustomerFactory().FindCustomers(searchCritera,customerList);
		 
		//Result Collection
		resultsList.clear();
		// With zero matches a single placeholder row is added, with CustomerId "0" and
		// CustomerName "No Entries Found...". The list is therefore never empty after this method,
		// and callers can recognize the placeholder by its id.
		if (customerCount == 0)
		{
			SearchResults tmpres=new SearchResults();
			tmpres.CustomerId="0";
			tmpres.CustomerName="No Entries Found...";
			resultsList.add(tmpres);
		}
		else
		{
				
			for(int i=0;i < customerCount; i++)
			{
				CoCustomerSearchResult_s aSearchResult = customerList.value[i];
				SearchResults tmpres=new SearchResults();
				 
				tmpres.CustomerId=aSearchResult.CustomerId;
				tmpres.CustomerName=aSearchResult.CustomerName;
				tmpres.CustomerAcctNumber=aSearchResult.CustomerAcctNumber;
				tmpres.FederalId=aSearchResult.FederalId;
				
				tmpres.PrimaryTelephone=aSearchResult.PrimaryTelephone;
				tmpres.SecondaryTelephone=aSearchResult.SecondaryTelephone;
				tmpres.FaxTelephone=aSearchResult.FaxTelephone;
				
				tmpres.CustomerTypeId=aSearchResult.CustomerTypeId;
				tmpres.PrimarySalesPersonId=aSearchResult.PrimarySalesPersonId;
				tmpres.SecondarySalesPersonId = aSearchResult.SecondarySalesPersonId;
				tmpres.CompanyName = aSearchResult.CompanyName;
				
				CoCustomerAddressValue_s customerAddr = aSearchResult.PrimaryAddress;
				tmpres.AddrStreet1=customerAddr.Address1;
				tmpres.AddrStreet2=customerAddr.Address2;
				tmpres.AddrStreet3=customerAddr.Address3;
				tmpres.AddrCity=customerAddr.City;
				tmpres.AddrState=customerAddr.State;
				tmpres.AddrZipCode=customerAddr.ZipCode;
				tmpres.AddrCountry=customerAddr.Country;			
							
				resultsList.add(tmpres);
			}
		}
		// Reached after any completed search, including one with zero matches.
		retValue = true;
		return retValue; 	
	}
	
	/**
	 * Returns the live internal list, not a copy.
	 */
	public List getSearchResults()
	{
		return resultsList;
	}
}
