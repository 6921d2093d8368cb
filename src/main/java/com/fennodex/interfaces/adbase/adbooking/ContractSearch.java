/*
 * Fetches contract data for a customer or a contract through the customer factory of an
 * OrbManager, and keeps the results as plain Java lists of SearchResults, VarResults and
 * FulfillmentResults. Each Find method clears the state it owns and makes one CORBA call. On
 * success it converts the returned structs with the matching static Convert method, and the
 * getters then read that state until the next Find call. A failed CORBA call is reported as a
 * false return plus a message on standard error.
 */
package com.fennodex.interfaces.adbase.adbooking;

import com.fennodex.corba.AdbaseIF.CoContractFulfillmentList_tHolder;
import com.fennodex.corba.AdbaseIF.CoContractFulfillment_s;
import com.fennodex.corba.AdbaseIF.CoContractSearchResultList_tHolder;
import com.fennodex.corba.AdbaseIF.CoContractSearchResult_s;
import com.fennodex.corba.AdbaseIF.CoContractStatsResult_tHolder;
import com.fennodex.corba.AdbaseIF.CoContractVarStats_s;
import com.fennodex.interfaces.adbase.util.CorbaDateConverter;
import com.fennodex.interfaces.adbase.util.OrbManager;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

public class ContractSearch {

	// Data storage for search results
	public static class SearchResults {
		public String ContractInstanceId;
		public String ContractName;
		public String ContractStatusStr;
		public String CurrentLevel;
		public String ContractDefinition;
		public GregorianCalendar StartDate;
		public GregorianCalendar EndDate;
	}
	
	// Data storage for contract statistics results
	public static class VarResults {
		public GregorianCalendar StartDate;
		public GregorianCalendar EndDate;
		public double VarFulfillment;
		public double VarExpected;
		public double VarPercentFulfillment;
  }
	
	// Data storage for contract fulfillment results
	public static class FulfillmentResults {
		public GregorianCalendar EffectiveDate;
		public String Product;
		public double Var1Fulfillment;
		public double Var1Actual;
		public double Var2Fulfillment;
		public double Var2Actual;
		public String AdOrderNumber;
		public String AdOrderId;
	}

	// List of search results
	private List contractResultsList = new ArrayList();
	private List var1ResultsList     = new ArrayList();
	private List var2ResultsList     = new ArrayList();
	/**
	 * Stays null until FindContractFulfillment succeeds and is set back to null by every Find
	 * method, so getFulfillment can return null, while the other lists are only ever empty.
	 */
	private List fulfillmentResultsList = null;
	/**
	 * Not cleared by any Find method; only a successful statistics call overwrites them.
	 */
	private String var1Description = "";
	private String var2Description = "";
	private String contractName    = "";
	private String contractId      = "";
	
	private OrbManager orbManager;

	public ContractSearch(OrbManager aOrbManager) {
		orbManager = aOrbManager;
	}
	
	public boolean FindContractsByCustomerId(String aCustomerId) {
 		
		boolean retval = true;
		int aCount = 0;
 		CoContractSearchResultList_tHolder aContractHolder;

		// All cached state is cleared before the factory check, so a missing factory or a failed
		// call still leaves empty results.
		contractId = "";
		contractName = "";
		contractResultsList.clear();
		var1ResultsList.clear();
		var2ResultsList.clear();
		fulfillmentResultsList = null;
				
		if( orbManager.getCoCustomerFactory() == null ) { return false; }
		
		aContractHolder = new CoContractSearchResultList_tHolder();
		
		// The returned count, not the holder's array length, decides how many entries are
		// converted.
		try {
			//Make the corba call to get search results
			aCount = orbManager.getCoCustomerFactory().FindContractsByCustomerId(aCustomerId,aContractHolder);
		} catch(Exception e) {
			System.err.println("ContractSearch: caught some type of CORBA exception");
			retval = false;  // Error occured on the CORBA call, so don't process the results.
		}

		if( retval ) {
			// Fill the List of search results from the CORBA struct.
			contractResultsList = ConvertContractSearchFromCorba(aContractHolder,aCount);
		}
		
		return retval;
	}

	public boolean FindContractStats(String aContractId) {
 		
		boolean retval = true;

		// contractResultsList is not cleared here, so an earlier customer search stays readable
		// alongside these statistics.
		contractId = "";
		contractName = "";
		var1ResultsList.clear();
		var2ResultsList.clear();
		fulfillmentResultsList = null;
				
		if( orbManager.getCoCustomerFactory() == null ) { return false; }
		
		// A null or empty id returns true without any call, leaving the statistics empty and
		// contractId blank.
		if( aContractId == null || aContractId.length() <= 0 ) return retval;
		else contractId = aContractId;
		
// ****************************** Statistics *******************************
		CoContractStatsResult_tHolder aContractStatsHolder = new CoContractStatsResult_tHolder();
		
		// Here the service's own boolean result becomes retval, so a false reply skips conversion
		// just as an exception does.
		try {
			//Make the corba call to get statistics results
			retval = orbManager.getCoCustomerFactory().GetContractStatistics(aContractId, aContractStatsHolder);
		} catch(Exception e) {
			System.err.println("ContractSearch for Statistics: caught some type of CORBA exception");
			retval = false;  // Error occured on the CORBA call, so don't process the results.
		}

		if( retval ) {
			contractName = aContractStatsHolder.value.ContractName;
			var1Description = aContractStatsHolder.value.Var1Description;
			var1ResultsList = ConvertVarStatsFromCorba(aContractStatsHolder.value.Var1Stats, aContractStatsHolder.value.Var1Count);
			var2Description = aContractStatsHolder.value.Var2Description;
			var2ResultsList = ConvertVarStatsFromCorba(aContractStatsHolder.value.Var2Stats, aContractStatsHolder.value.Var2Count);
		}

		return retval;
	}

	public boolean FindContractFulfillment(String aContractId) {
 		
		boolean retval = true;
		int aCount = 0;

		// Only the fulfillment list is reset; contractId, the names and the statistics from
		// earlier calls are left as they are.
		fulfillmentResultsList = null;
				
		if( orbManager.getCoCustomerFactory() == null ) { return false; }
		
		// A null or empty id returns true with the list still null.
		if( aContractId == null || aContractId.length() <= 0 ) return retval;
		
// ****************************** Fulfillment *******************************
		
		CoContractFulfillmentList_tHolder aFulfillmentHolder = new CoContractFulfillmentList_tHolder();
		
		try {
			//Make the corba call to get fulfillment results
			aCount = orbManager.getCoCustomerFactory().GetContractFulfillment(aContractId, aFulfillmentHolder);
		} catch(Exception e) {
			System.err.println("ContractSearch for Fulfillment: caught some type of CORBA exception");
			retval = false;  // Error occured on the CORBA call, so don't process the results.
		}
		
		if( retval ) {
			fulfillmentResultsList = ConvertFulfillmentFromCorba(aFulfillmentHolder, aCount);
		}
		
		return retval;
	}

	/**
	 * Copies the first aCount entries field by field, converting dates with CorbaDateConverter.
	 * aCount must not exceed the holder's array length, and 0 gives an empty list.
	 */
	static public List ConvertContractSearchFromCorba(CoContractSearchResultList_tHolder aHolder,int aCount) {
		
		List aResultList = new ArrayList();
		CoContractSearchResult_s aVal_s;
		SearchResults aResult;
		
		for( int i=0;i < aCount;i++) {
			 aVal_s = aHolder.value[i];
			 
			 aResult = new SearchResults();
			 
			 aResult.ContractInstanceId = aVal_s.ContractInstanceId;
			 aResult.ContractName = aVal_s.ContractName;
			 aResult.ContractStatusStr = aVal_s.ContractStatusStr;
			 aResult.CurrentLevel = aVal_s.CurrentLevel;
			 aResult.ContractDefinition = aVal_s.ContractDefinition;
			 aResult.StartDate = CorbaDateConverter.convertCorba2Gregorian(aVal_s.StartDate);
			 aResult.EndDate   = CorbaDateConverter.convertCorba2Gregorian(aVal_s.EndDate);
			 
			 aResultList.add(aResult);
		}  
		
    return aResultList;
	}
	
	/**
	 * Same pattern for one variable's statistics, used once for Var1 and once for Var2 with their
	 * own counts.
	 */
	static public List ConvertVarStatsFromCorba(CoContractVarStats_s[] theVarStats, int aCount) {
		
		List aResultList = new ArrayList();
		CoContractVarStats_s aVal_s;
		VarResults aResult;
		
		for( int i=0;i < aCount;i++) {
			 aVal_s = theVarStats[i];
			 
			 aResult = new VarResults();
			 
			 aResult.StartDate = CorbaDateConverter.convertCorba2Gregorian(aVal_s.StartDate);
			 aResult.EndDate   = CorbaDateConverter.convertCorba2Gregorian(aVal_s.EndDate);
			 aResult.VarFulfillment = aVal_s.VarFulfillment;
			 aResult.VarExpected = aVal_s.VarExpected;
			 aResult.VarPercentFulfillment = aVal_s.VarPercentFulfillment;
			 
			 aResultList.add(aResult);
		}  
		
    return aResultList;
	}

	/**
	 * Reads the first aCount entries of the holder; a count larger than the array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	static public List ConvertFulfillmentFromCorba(CoContractFulfillmentList_tHolder aHolder,int aCount) {
		
		List aResultList = new ArrayList();
		CoContractFulfillment_s aVal_s;
		FulfillmentResults aResult;
		
		for( int i=0;i < aCount;i++) {
			 aVal_s = aHolder.value[i];
			 
			 aResult = new FulfillmentResults();
			 
			 aResult.EffectiveDate = CorbaDateConverter.convertCorba2Gregorian(aVal_s.EffectiveDate);
			 aResult.Var1Fulfillment = aVal_s.Var1Fulfillment;
			 aResult.Var2Fulfillment = aVal_s.Var2Fulfillment;
			 aResult.Var1Actual = aVal_s.Var1Actual;
			 aResult.Var2Actual = aVal_s.Var2Actual;
			 aResult.AdOrderNumber = aVal_s.AdOrderNumber;
			 aResult.AdOrderId = aVal_s.AdOrderId;
			 aResult.Product = aVal_s.Product;
			 
			 aResultList.add(aResult);
		}  
		
    return aResultList;
	}
	
	/**
	 * The getters hand out the stored list objects themselves, and a later Find call may clear
	 * those objects in place before replacing them.
	 */
	public List getSearchResults() {
		return contractResultsList;
	}
	
  public List getVar1Stats() {
		return var1ResultsList;
	}
  
  public List getVar2Stats() {
		return var2ResultsList;
	}
	
  public List getFulfillment() {
    return fulfillmentResultsList;
  }

  public String getVar1Description() {
    return var1Description;
  }

  public String getVar2Description() {
    return var2Description;
  }
  
  public String getContractId() {
	  return contractId;
  }
  
  public String getContractName() {
	  return contractName;
  }
  
}// end ContractSearch
