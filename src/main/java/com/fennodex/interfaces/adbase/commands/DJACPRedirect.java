/*
 * Starts a hosted card-entry session for a customer. It registers the customer with the remote
 * credit-card service, requests an ACP token tied to a callback URL, and redirects the HTTP
 * response to the ACP post URL. That URL carries the token plus the customer's name and address as
 * query parameters. The account number is built once, before either remote call, so both calls use
 * the same prefixed id. State and country names pass through the shared external-string translator
 * before they are added to the URL.
 */
package com.fennodex.interfaces.adbase.commands;

import com.fennodex.dj.DJServiceFactory;
import com.fennodex.interfaces.adbase.adbooking.Customer;
import com.fennodex.interfaces.adbase.util.CountryName2Id;
import com.fennodex.interfaces.adbase.util.CustomerTypeName2Id;
import com.fennodex.interfaces.adbase.util.StateName2Id;
import com.fennodex.po.exception.MactiveDbException;
import com.fennodex.po.util.ExternalSystemStringTranslator;
import com.fennodex.po.util.SystemLevelSettings;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.rmi.RemoteException;

import javax.servlet.http.HttpServletResponse;

public class DJACPRedirect extends DJBaseCommand {

	private Customer _customer = null;
	private String _callBackURL = null;
	private HttpServletResponse response = null;
	private ExternalSystemStringTranslator _translator = null;
	/**
	 * Shared by all instances. The static block fills it from the "Payment System" setting, and it
	 * stays -1 when no such row exists, in which case no account-number prefix is added.
	 */
	private static int _paymentType = -1;
	/**
	 * Set only through setSite; when null or empty the redirect URL gets no site parameter.
	 */
	private String _site = null;

	static {
		try {
			_paymentType = ((Integer) SystemLevelSettings.getSystemLevelSetting("Payment System")).intValue();
		} catch (MactiveDbException ex) {
			ex.printStackTrace();
			// A missing setting row is tolerated and leaves -1; any other database error makes
			// class loading fail with ExceptionInInitializerError.
			if (ex.getDbCode() != MactiveDbException.NO_ROW_FOUND) {
				throw new ExceptionInInitializerError(ex);
			}
		}
	}

	public DJACPRedirect(Customer currentCustomer, String callBackURL, HttpServletResponse httpResponse){
		
		this._customer = currentCustomer;
		this._callBackURL = callBackURL;
		response = httpResponse;
		_translator = DJServiceFactory.instance().get_translator();
	}

	protected boolean serviceCall() throws RemoteException {

		try {
			// Runs inside the base class's lock on the card-service stub, so both stubs are held
			// for the add-customer and token calls.
			synchronized (_ACPService) {
				String accountNumber = getAccountNumber();
				String customerName = _customer.getFirstName() + " " + _customer.getLastName();
				/* Add customer to Dow Jones Credit Card Service */
				_theLogger.debug("Adding Customer...");
				_theLogger.debug("Name: " + customerName);
				_theLogger.debug("Account#: " + accountNumber);
				DJAddCustomer addCmd = new DJAddCustomer(accountNumber, customerName, _customer.getEmailAddress());
				// The add result is not checked, so a failed add, such as for a customer who
				// already exists, still lets the token request go ahead.
				addCmd.ExecuteCommand();
				
				/* get the ACP Token from Dow Jones */
				_theLogger.debug("Getting Token...");
				DJGetACPToken acpTokenCmd = new DJGetACPToken(accountNumber, _callBackURL);
				// Only a successful token request leads to a redirect and true; otherwise the
				// method returns false without writing to the response.
				if (acpTokenCmd.ExecuteCommand()){
					_theLogger.debug("Received token");
					String token = acpTokenCmd.getToken();
					response.sendRedirect(getACPRedirectURL(token));
					return true;
				}
			}
		} catch (IOException ex) {
			ex.printStackTrace();
			_theLogger.error("Fault String: " + ex.getMessage());
		}

		return false;
	}

	private String getACPRedirectURL(String token) throws UnsupportedEncodingException, RemoteException {
		String customerName = _customer.getFirstName() + " " + _customer.getLastName();
		String acpRedirectURL = DJServiceFactory.instance().get_ACPPostURL();
		// Each value is UTF-8 URL-encoded, so first name "A" and last name "B" are sent as
		// acp_nameoncard=A+B.
		acpRedirectURL += "?lng_code=1";
		acpRedirectURL += "&acp_token=" + URLEncoder.encode(token, "UTF-8");
		acpRedirectURL += "&acp_nameoncard=" + URLEncoder.encode(customerName, "UTF-8");
		acpRedirectURL += "&acp_adress=" + URLEncoder.encode(_customer.getStreet1(), "UTF-8");
		acpRedirectURL += "&acp_city=" + URLEncoder.encode(_customer.getCity(), "UTF-8");
		// State and country are sent as translated external strings when the translator has a
		// mapping, otherwise as the customer's own text.
		acpRedirectURL += "&acp_state=" + URLEncoder.encode(translateState(_customer.getState()), "UTF-8");
		acpRedirectURL += "&acp_postalcode=" + URLEncoder.encode(_customer.getZipCode(), "UTF-8");
		acpRedirectURL += "&acp_country=" + URLEncoder.encode(translateCountry(_customer.getCountry()), "UTF-8");
		if (_site != null && !_site.isEmpty()) {
			acpRedirectURL += "&site=" + URLEncoder.encode(_site, "UTF-8");
		}
		System.out.println("ACP URL: " + acpRedirectURL);
		_theLogger.debug("ACP URL: " + acpRedirectURL);
		return acpRedirectURL;
	}
	
	/**
	 * Converts the country name to an id, asks the translator with code 18 to write the external
	 * string into the buffer, and returns that string only when the translator reports success;
	 * otherwise the input comes back unchanged.
	 */
	private String translateCountry(String _country) throws RemoteException {
		StringBuffer country = new StringBuffer();
		if (_translator.translateToString(18, CountryName2Id.ConvertCountryName2Id(_country), country)) {
			_theLogger.debug("Translated Country: " + country.toString());
			_country = country.toString();
		}
		return _country;
	}

	/**
	 * Same pattern as translateCountry, using code 17 and the state-name id.
	 */
	private String translateState(String _state) throws RemoteException {
		StringBuffer state = new StringBuffer();
		if (_translator.translateToString(17, StateName2Id.ConvertStateName2Id(_state), state)) {
			_theLogger.debug("Translated State: " + state.toString());
			_state = state.toString();
		}
		return _state;
	}

	/**
	 * For payment settings 30 and 24, the translated customer type is prefixed to the account
	 * number: a type translating to "RT" with account "1001" gives "RT1001". A failed, null or
	 * empty translation gives "UNK1001", and any other setting returns the account number
	 * unchanged.
	 */
	private String getAccountNumber() {
		String accountNumber = _customer.getAccountNumber();
		if (_paymentType == 30 || _paymentType == 24) {
			_theLogger.debug("Using payment system: " + Integer.toString(_paymentType));
			String extName = null;
			try {
				extName = translateCustomerType(_customer.getCustomerTypeCode());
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
	 * Uses code 19 with the customer-type id; an untranslated code is returned unchanged.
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
	 * Writes the static field, so the new payment type applies to every instance, not only this
	 * one.
	 */
	public void setPaymentType(int paymentType) {
		_paymentType = paymentType;
	}
	
	public void setSite(String site) {
		_site = site;
	}
}
