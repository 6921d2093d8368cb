/*
 * Deletes a stored card token for a customer at the remote credit-card service. When the
 * configured payment system calls for it, the account number is first prefixed with a translated
 * customer-type string. The delete call then uses the consumer id from the service factory.
 * Success means the service answered "deleted", ignoring case.
 */
package com.fennodex.interfaces.adbase.commands;

import com.fennodex.dj.DJServiceFactory;
import com.fennodex.interfaces.adbase.adbooking.Customer;
import com.fennodex.interfaces.adbase.util.CustomerTypeName2Id;
import com.fennodex.po.exception.MactiveDbException;
import com.fennodex.po.util.ExternalSystemStringTranslator;
import com.fennodex.po.util.SystemLevelSettings;

import java.rmi.RemoteException;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class DJDeleteCardInfo extends DJBaseCommand {

	private static Logger log = LogManager.getLogger(DJDeleteCardInfo.class);
	private Customer currentCustomer = null;

	private String CCToken = null;

	private ExternalSystemStringTranslator _translator = null;
	/**
	 * Static and shared by all instances: loaded once per class load, and left at -1 when the
	 * setting row is absent.
	 */
	private static int _paymentType = -1;
	static {
		try {
			_paymentType = ((Integer) SystemLevelSettings.getSystemLevelSetting("Payment System")).intValue();
		} catch (MactiveDbException ex) {
			ex.printStackTrace();
			// A missing setting row is tolerated; any other database error fails class
			// initialisation.
			if (ex.getDbCode() != MactiveDbException.NO_ROW_FOUND) {
				throw new ExceptionInInitializerError(ex);
			}
		}
	}

	public DJDeleteCardInfo(Customer customer, String token) {
		currentCustomer = customer;
		CCToken = token;
		this._translator = DJServiceFactory.instance().get_translator();
		log.debug("Deleting Card Token: " + token);
	}

	@Override
	protected boolean serviceCall() throws RemoteException {
		boolean success = false;
		String accountNumber = getAccountNumber();

		/* Delete card info at Dow Jones */
		log.debug("Deleting Card Info...");
		log.debug("Account#: " + accountNumber);
		// A RemoteException here is not caught, so ExecuteCommand logs it and returns false.
		String result = _DJCCService.deleteCard(DJServiceFactory.instance().get_consumerId(), accountNumber, CCToken);
		System.out.println(result);
		// Comparing from the literal side yields false rather than an exception when the service
		// returns null.
		success = "deleted".equalsIgnoreCase(result);
		log.debug("Delete card result = "+result);
		return success;
	}
	
	/**
	 * For payment settings 30 and 24, "RT" plus account "1001" gives "RT1001", and a failed or
	 * empty translation gives "UNK1001"; any other setting leaves the number as is.
	 */
	private String getAccountNumber() {
		String accountNumber = currentCustomer.getAccountNumber();
		if (_paymentType == 30 || _paymentType == 24) {
			_theLogger.debug("Using payment system: " + Integer.toString(_paymentType));
			String extName = null;
			try {
				extName = translateCustomerType(currentCustomer.getCustomerTypeCode());
			} catch (RemoteException ex) {
				extName = "UNK";
				_theLogger.error("RemoteException: " + ex.getMessage());
			}
			if (extName == null || extName.isEmpty()) {
				extName = "UNK";
			}
			_theLogger.debug("Translated customer type: " + extName);
			accountNumber = extName + accountNumber;
		}

		return accountNumber;
	}
	/**
	 * Translator code 19 with the customer-type id; the input is returned unchanged when no
	 * translation is reported.
	 */
	private String translateCustomerType(String _customerType) throws RemoteException {
		StringBuffer customerType = new StringBuffer();
		if (_translator.translateToString(19, CustomerTypeName2Id.ConvertCustomerTypeName2Id(_customerType), customerType)) {
			_theLogger.debug("Translated CustomerType: " + customerType.toString());
			_customerType = customerType.toString();
		}
		return _customerType;
	}

	/**
	 * Changes the static field for every instance of this class.
	 */
	public void setPaymentType(int paymentType) {
		_paymentType = paymentType;
	}
}
