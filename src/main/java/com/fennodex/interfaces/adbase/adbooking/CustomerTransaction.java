/*
 * Holds one customer account transaction: a type code, posting and transaction dates, a
 * description and an amount. The fields are set only in the constructor and have no setters, but
 * the GregorianCalendar objects are returned as they are, so callers can change them.
 */
package com.fennodex.interfaces.adbase.adbooking;

import java.util.GregorianCalendar;

//
//  This Data Class holds a single customer account transaction.
//

public class CustomerTransaction
{
	/**
	 * The type codes run from 0 to 4. The constructor does not check theType against them, so any
	 * int is accepted.
	 */
	public static final int TRANSACTION_ORDER = 0x0000;
	public static final int TRANSACTION_ADJUSTMENT = 0x0001;
	public static final int TRANSACTION_PAYMENT = 0x0002;
	public static final int TRANSACTION_CREDIT_DEBIT = 0x0003;
	public static final int TRANSACTION_BAL_FORWARD = 0x0004;
	
	private int TransactionType;
	private GregorianCalendar DatePosted;
	private GregorianCalendar TransactionDate;
	private String TransactionDescription;
	private double Amount;

	///////////////////////////////////////////////////////////////////////////////
	//Public Methods
	public CustomerTransaction(
		int theType, 
		GregorianCalendar theDatePosted,
		GregorianCalendar theTransactionDate,
		String theDescription,
		double theAmount)
	{
		TransactionType = theType;
		DatePosted = theDatePosted;
		TransactionDate = theTransactionDate;
		TransactionDescription = theDescription;
		Amount = theAmount;
	}	

	///////////////////////////////////////////////////////////////////////////////
	//Getters

	public int getTransactionType() { return TransactionType; }
	public GregorianCalendar getDatePosted() { return DatePosted; }
	public GregorianCalendar getTransactionDate() { return TransactionDate; }
	public String getTransactionDescription() { return TransactionDescription; }
	public double getAmount() { return Amount; }

}
