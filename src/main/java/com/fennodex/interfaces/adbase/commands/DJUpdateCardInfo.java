/*
 * Refreshes a local CreditCard from the card data the remote service holds for a token.
 * serviceCall builds the same prefixed account number as the other card commands and fetches the
 * card info. On a "success" status it maps the remote card type to a local card name, stores the
 * token and its masked form, and parses the "MM/yyyy" expiry. Callers read the updated card
 * through getCurrentCard after ExecuteCommand.
 */
package com.fennodex.interfaces.adbase.commands;

import com.dowjones.util.CC.AllCardInfo;
import com.fennodex.dj.DJServiceFactory;
import com.fennodex.interfaces.adbase.adbooking.Customer;
import com.fennodex.interfaces.adbase.financial.CreditCard;
import com.fennodex.interfaces.adbase.util.CustomerTypeName2Id;
import com.fennodex.po.exception.MactiveDbException;
import com.fennodex.po.shared.factory.CreditCardNameFactory;
import com.fennodex.po.util.ExternalSystemStringTranslator;
import com.fennodex.po.util.SystemLevelSettings;

import java.rmi.RemoteException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class DJUpdateCardInfo extends DJBaseCommand {
	/**
	 * Maps the remote card-type name to a string id for CreditCardNameFactory.findById; names must
	 * match exactly, including case.
	 */
	private static HashMap DJCCType = new HashMap();
	static {
		DJCCType.put("Visa", Integer.toString(1));
		DJCCType.put("MasterCard", Integer.toString(2));
		DJCCType.put("Discover", Integer.toString(4));
		DJCCType.put("American Express", Integer.toString(3));
	}
	private static Logger log = LogManager.getLogger(DJUpdateCardInfo.class);
	private Customer currentCustomer = null;
	private CreditCard currentCard = null;
	private String CCToken = null;
	private ExternalSystemStringTranslator _translator = null;
	/**
	 * Static and shared by all instances; -1 when the setting row is absent.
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

	public DJUpdateCardInfo(Customer customer, CreditCard card, String token) {
		currentCustomer = customer;
		currentCard = card;
		CCToken = token;
		this._translator = DJServiceFactory.instance().get_translator();
		log.debug("Card Token: " + token);
	}

	@Override
	protected boolean serviceCall() throws RemoteException {
		boolean success = true;
		String accountNumber = getAccountNumber();

		/* Get card info from Dow Jones */
		log.debug("Getting Card Info...");
		log.debug("Account#: " + accountNumber);
		// A RemoteException from this call or from translateCardType is not caught here and makes
		// ExecuteCommand return false.
		AllCardInfo cardInfo = _DJCCService.getCardInfo(DJServiceFactory.instance().get_consumerId(), accountNumber,
				CCToken);
		log.debug("Card Type: " + cardInfo.getCreditCardType() + " Card Mask:" + cardInfo.getCreditCardMask());

		// Any other status, compared ignoring case, leaves the card untouched and returns false.
		if (cardInfo.getStatus().equalsIgnoreCase("success")) {
			// The kind, token and mask are set before the expiry is parsed, so a ParseException
			// leaves them updated on the card while success becomes false.
			currentCard.setCardKind(translateCardType(cardInfo.getCreditCardType()));
			currentCard.setCardToken(CCToken);
			// The mask is derived locally from the token, not taken from the mask the service
			// returned.
			String maskedNumber = CreditCard.getMaskedNumber(CCToken);
			currentCard.setMaskedNumber(maskedNumber);
			DateFormat df = new SimpleDateFormat("MM/yyyy");
			try {
				System.out.println(cardInfo.getCreditCardExp());
				Date exp = df.parse(cardInfo.getCreditCardExp());
				// Date.getMonth is zero-based and getYear counts from 1900, so "07/yyyy" gives
				// month 6 and the full year; setExpirationDate receives the zero-based month.
				currentCard.setExpirationDate(exp.getMonth(), 1900+exp.getYear());
			} catch (ParseException e) {
				e.printStackTrace();
				success = false;
			}
		} else {
			log.warn("WARN: Credit Card could not be retrieved from Dow Jones");
			success = false;
		}

		return success;
	}

	public CreditCard getCurrentCard() {
		return currentCard;
	}

	/**
	 * "Visa" maps to "1", findById(1) is called, and its creditCardName_a is returned. A name
	 * missing from the map, or an id with no row, raises RemoteException.
	 */
	private String translateCardType(String cardType) throws RemoteException {
		String type = null;

		Object objCCType = DJCCType.get(cardType);
		if (objCCType == null) {
			throw new RemoteException("DJAddCreditCard: Card Type not supported");
		}

		try {
			type = CreditCardNameFactory.findById(new Integer((String) objCCType)).creditCardName_a;
		} catch (MactiveDbException ex) {
			ex.printStackTrace();
			throw new RemoteException("DJAddCreditCard: Card Type not found", ex);
		}
		return type;
	}

	/**
	 * For payment settings 30 and 24 the translated customer type, or "UNK" when the translation
	 * is empty or fails, is prefixed to the account number; any other setting returns it as is.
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
