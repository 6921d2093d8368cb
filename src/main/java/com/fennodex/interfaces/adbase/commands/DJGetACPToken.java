/*
 * Requests an ACP token for a customer from the ACP token service; after ExecuteCommand, getToken
 * returns the token.
 */
package com.fennodex.interfaces.adbase.commands;

import com.dowjones.util.acp.ACPToken;
import com.fennodex.dj.DJServiceFactory;

import java.io.IOException;
import java.rmi.RemoteException;

import org.apache.axis.AxisFault;
import org.apache.axis.components.uuid.UUIDGenFactory;

public class DJGetACPToken extends DJBaseCommand {

	private String _customerId = null;
	private String _returnURL = null;
	private String _token = null;

	public DJGetACPToken(String customerId, String returnURL) {
		this._customerId = customerId;
		this._returnURL = returnURL;
	}
	
	public String get_customerId() {
		return _customerId;
	}

	/**
	 * Builds the request with the factory's consumer id, an "add" action, a fresh UUID as
	 * transaction id so each request is distinct, retry and verify flags, and the return URL with
	 * "?urlaction=pop" appended.
	 */
	private ACPToken getACPToken() {
		ACPToken objACPtoken = new ACPToken();
		objACPtoken.setConsumerID(DJServiceFactory.instance().get_consumerId());
		objACPtoken.setActionType("add");
		objACPtoken.setCustomerID(_customerId);
		objACPtoken.setTransactionID(UUIDGenFactory.getUUIDGen().nextUUID());
		objACPtoken.setErrorRetry("3");
		objACPtoken.setVerify("true");
		objACPtoken.setReturnURL(_returnURL + "?urlaction=pop");

		return objACPtoken;
	}

	/**
	 * Null until serviceCall has run; a later execution replaces it.
	 */
	public String getToken() {
		return _token;
	}

	@Override
	protected boolean serviceCall() throws RemoteException {
		// Only an AxisFault or another IOException resets this, so a normal return counts as
		// success whatever token comes back.
		boolean success = true;
		try {
			synchronized (_ACPService) {
				_token = _ACPService.getACPToken(getACPToken());
				System.out.println("Token: " + _token);
			}

		} catch (AxisFault ex) {
			success = false;
			ex.printStackTrace();
			_theLogger.error("Fault String: " + ex.getFaultString());
			_theLogger.warn("Add Customer Credit Card failed!!! " + ex.getFaultString());
		} catch (IOException ex) {
			success = false;
			ex.printStackTrace();
			_theLogger.error("Fault String: " + ex.getMessage());
		}
		return success;
	}

	public void set_customerId(String id) {
		_customerId = id;
	}
}
