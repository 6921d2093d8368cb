/*
 * Sends a card's number, address, expiry, name and phone through _eccoClient to create a token,
 * and on an accepted status stores that token on the card.
 */
package com.fennodex.interfaces.adbase.commands;

import com.edgil.ecco.eccoapi.CardholderData;
import com.fennodex.interfaces.adbase.financial.CreditCard;

import java.rmi.RemoteException;
import java.util.Calendar;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class EccoAddCardInfo extends EccoBaseCommand {

	private static Logger log = LogManager.getLogger(EccoAddCardInfo.class);
	private CreditCard currentCard = null;

	public EccoAddCardInfo(CreditCard card) {
		currentCard = card;
	}

	@Override
	protected boolean serviceCall() throws RemoteException {
		log.debug("Ecco client call to add card information.");
		boolean success = true;

		CardholderData data = new CardholderData();
		data.setAccountNumber(currentCard.getCardNumber());
		data.setAddress(currentCard.getAddressLine1(), currentCard.getCardholderCity(), currentCard.getCardholderState(), currentCard.getCardholderZip());
		// Month 3 becomes "3" and then "03"; a four-digit year keeps only its last two digits, so
		// both fields are two characters.
		String month = Integer.toString(currentCard.getExpirationDate().get(Calendar.MONTH) + 1); //because Calendar month starts at 0;
		String year = Integer.toString(currentCard.getExpirationDate().get(Calendar.YEAR));
		if(month.length() == 1)
			month = "0"+month;
		if(year.length() > 2)
			year = year.substring(2);
		log.debug("Expiration values passed: mmdd"+month+year);
		data.setExpirationMonth(month);
		data.setExpirationYear(year);
		data.setName(currentCard.getCardholderName());
		data.setTelephone(currentCard.getCardholderPhone());
		// Status 0 and status 352 are both treated as success; any other code is logged with the
		// client's message and leaves the card without a new token.
		int status = _eccoClient.requestCreateToken(data, false);
		log.debug("Ecco token request status: "+status);
		if (status !=0 && status !=352) {
			log.warn("WARN: Credit Card could not be saved to Edgil system.");
			log.info("Error Code: [" + status + "] Message: " + _eccoClient.getStatusMessage());
			success = false;
		} else {
			// The token is read back from the same CardholderData object that the request was
			// built from.
			String token = data.getToken();
			currentCard.setCardToken(token);
		}

		return success;
	}

	public CreditCard getCurrentCard() {
		return currentCard;
	}
}
