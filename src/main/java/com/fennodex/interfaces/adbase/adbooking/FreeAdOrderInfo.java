package com.fennodex.interfaces.adbase.adbooking;

import com.fennodex.corba.AdbaseIF.CoFreeAdHistory_s;
import com.fennodex.corba.AdbaseIF.CoFreeAdQualifyResult_tHolder;
import com.fennodex.corba.AdbaseIF.FreeAdQualifyCodeEnum;
import com.fennodex.interfaces.adbase.util.CorbaDateConverter;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Holds the result of the free-ad qualify step for one AdOrder. Fields keep their defaults until
 * ProcessFreeAdByCustomer gets a result.
 */
public class FreeAdOrderInfo
{
	public static class FreeAdHistory
	{
		public GregorianCalendar	createDate;
		public String				adOrderNumber;
		public String				adOrderIdStr;
	}

	// private instance vars
	private boolean						processedFreeAdQualify				= false;
	private boolean						qualifierTypeFlag					= false;
/*
	qualifierTypeFlag: specifies the type of the qualifier result returned.
		false => the qualifier was a pseudonym
		true  => the qualifier was an email
*/
	private int							customerQualifyCode					= FreeAdQualifyCodeEnum._UnfoundCustomer;
/*
	customerQualifyCode: specifies whether the customer has a pseudonym and whether that 
		pseudonym has free ads available. Values are:
		0	HaveFreeAd
		1	DontHaveFreeAd
		2	NoPseudonym
		3	UnfoundCustomer
		4	ServerFailure
		5	HaveFreeAdsList
*/
	private String						qualifierIdStr						= "0";
/*
	qualifierIdStr: the customerIdStr for a pseudonym if the query terms were an email 
	or the pseudonymIdStr if they were a pseudonym
*/
	private GregorianCalendar			nextAvailableDate					= null;
/*
	nextAvailableDate: if the result code was "DontHaveFreeAd", this date specifies the 
	next date for which one will be available
*/
	private String						qualifyCustomerLName				= "";
/*
	qualifyCustomerLName: the last name of the customer who got the free ad.
*/
	private String						qualifyCustomerIdStr				= "0";
/*
	qualifyCustomerIdStr: the customerIdStr for the customer identified by the query terms. 
	This is meaningful only if the qualifier was an email.
*/
	private AdOrder						theAdOrder							= null;

	/**
	 * Null until a result with HaveFreeAd or HaveFreeAdsList is processed.
	 */
	private List						freeAdHistoryList					= null;


	public FreeAdOrderInfo(AdOrder aAdOrder) { this.theAdOrder = aAdOrder; }
	public int getCustomerQualifyCode() { return this.customerQualifyCode; }
	public String getQualifyCustomerLName() { return this.qualifyCustomerLName; }
	public GregorianCalendar getNextAvailableDate() { return this.nextAvailableDate; }
	public boolean isProcessedFreeAdQualify() { return this.processedFreeAdQualify; }
	public boolean isCustomerQualified() { return (this.customerQualifyCode == FreeAdQualifyCodeEnum._HaveFreeAd); }

	public List getFreeAdHistoryList() { return this.freeAdHistoryList; }

	public void ProcessFreeAdByCustomer()
	{
		// The order call runs before the lock is taken, so the lock is not held during it.
		CoFreeAdQualifyResult_tHolder aFreeAdResultHolder = this.theAdOrder.ProcessFreeAdByCustomer();
		synchronized(this)
		{
			// Reset first, so a null result leaves the object unprocessed with no history. The
			// other fields keep their earlier values.
			this.processedFreeAdQualify = false; this.freeAdHistoryList = null;
			if (aFreeAdResultHolder != null)
			{
				this.customerQualifyCode = aFreeAdResultHolder.value.CustomerQualifyCode.value();
				this.qualifierTypeFlag = aFreeAdResultHolder.value.QualifierTypeFlag;
				this.qualifierIdStr = aFreeAdResultHolder.value.QualifierIdStr;
				this.nextAvailableDate = CorbaDateConverter.convertCorba2Gregorian(aFreeAdResultHolder.value.NextAvailableDate);
				this.qualifyCustomerLName = aFreeAdResultHolder.value.QualifyCustomerLastName;
				this.qualifyCustomerIdStr = aFreeAdResultHolder.value.QualifyCustomerIdStr;
				// Only HaveFreeAd sets the order's free-ad flag. HaveFreeAdsList clears it but
				// still gets a history list below.
				this.theAdOrder.setFreeAdFlag(this.customerQualifyCode == FreeAdQualifyCodeEnum._HaveFreeAd);
				if ((customerQualifyCode == FreeAdQualifyCodeEnum._HaveFreeAdsList) || (customerQualifyCode == FreeAdQualifyCodeEnum._HaveFreeAd))
					this.freeAdHistoryList = FreeAdOrderInfo.ConvertFreeAdHistoryFromCorba(aFreeAdResultHolder.value.MaxFreeAdsHistory,
																								aFreeAdResultHolder.value.MaxFreeAdCount);
				// Set last, so it is true only after every field has been updated.
				this.processedFreeAdQualify = true;
			}
		}

	}

	/**
	 * Converts the first aCount entries in order. An aCount above the array length throws
	 * ArrayIndexOutOfBoundsException, and zero or less gives an empty list.
	 */
	public static List ConvertFreeAdHistoryFromCorba(CoFreeAdHistory_s[] theFreeAdHistory, int aCount)
	{
		List aResultList = new ArrayList();
		for (int i = 0; i < aCount; i++)
		{
			CoFreeAdHistory_s aVal_s = theFreeAdHistory[i];
			FreeAdHistory aResult = new FreeAdHistory();
			aResult.createDate = CorbaDateConverter.convertCorba2Gregorian(aVal_s.CreateDate);
			aResult.adOrderNumber = aVal_s.AdOrderNumber;
			aResult.adOrderIdStr = aVal_s.AdOrderIdStr;
			aResultList.add(aResult);
		}
		return aResultList;
	}
}
