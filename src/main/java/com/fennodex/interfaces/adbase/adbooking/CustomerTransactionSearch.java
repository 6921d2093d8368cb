/*
 * Fetches a customer's transactions from the CORBA customer factory for a given date. It converts
 * the date to its CORBA form and each returned record into a CustomerTransaction. As in
 * CustomerSearch, the results are cleared and refilled on each search, getSearchResults returns
 * the live list, and a missing factory returns false and keeps the previous results.
 */
package com.fennodex.interfaces.adbase.adbooking;

import com.fennodex.corba.AdbaseIF.CoDateTime_s;
import com.fennodex.corba.AdbaseIF.CoTransactionSearchResultList_tHolder;
import com.fennodex.corba.AdbaseIF.CoTransactionSearchResult_s;
import com.fennodex.interfaces.adbase.util.CorbaDateConverter;
import com.fennodex.interfaces.adbase.util.OrbManager;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

//
//  This Utility Class is used to search a customer's transactions through the
//  CORBA customer factory and keep the results as CustomerTransaction objects.
//
public class CustomerTransactionSearch
{
	private List resultsList = new ArrayList();
	private OrbManager orbManager;

	public CustomerTransactionSearch(OrbManager aOrbManager)
	{
		orbManager=aOrbManager;		
	}
	
	/**
	 * theDate is converted before the call. The method returns true even when zero transactions
	 * come back, leaving an empty list with no placeholder row.
	 */
	public boolean SearchByCustomerId(String theId, GregorianCalendar theDate)
	{
		boolean retval=true;
		
		if (orbManager.getCoCustomerFactory() == null) return false;
				
		//Create searchDate
		CoDateTime_s searchDate = CorbaDateConverter.convertGregorian2Corba(theDate);
		//Results Holder
		CoTransactionSearchResultList_tHolder aTransactionList = new CoTransactionSearchResultList_tHolder();
		
		//Search by id
		int transactionCount = orbManager.getCoCustomerFactory().FindTransactionsByCustomerId(theId,searchDate,aTransactionList);
		 
		//Result Collection
		resultsList.clear();
		// Bounded by the count the factory returns. Both dates are converted back to
		// GregorianCalendar, and TransactionType is passed on unchanged.
		for(int i=0; i < transactionCount; i++)
		{
			CoTransactionSearchResult_s aSearchResult = aTransactionList.value[i];
			
			CustomerTransaction tmpres=new CustomerTransaction(aSearchResult.TransactionType,
																								 CorbaDateConverter.convertCorba2Gregorian(aSearchResult.DatePosted),
																								 CorbaDateConverter.convertCorba2Gregorian(aSearchResult.TransactionDate),
																								 aSearchResult.TransactionDescription,
																								 aSearchResult.TransactionAmount); 
			resultsList.add(tmpres);
		}
		return retval;
	}
	
	/**
	 * Returns the internal list itself, so it is cleared and refilled by the next search.
	 */
	public List getSearchResults()
	{
		return resultsList;
	}
}
