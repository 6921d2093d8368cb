/*
 * Registers a customer id, name and e-mail with the remote credit-card service and reports success
 * only when the reply equals "added", ignoring case.
 */
package com.fennodex.interfaces.adbase.commands;

import com.fennodex.dj.DJServiceFactory;

import java.rmi.RemoteException;

import org.apache.axis.AxisFault;

public class DJAddCustomer extends DJBaseCommand {

	private String _customerId = null;
	private String _customerName = null;
	private String _eMail = null;

	public DJAddCustomer(String customerId, String customerName, String email) {
		_customerId = customerId;
		_customerName = customerName;
		_eMail = email;
	}

	@Override
	protected boolean serviceCall() throws RemoteException {
		/* Add customer to Dow Jones Credit Card Service */
		boolean success = false;
		try {
			// An AxisFault is logged and leaves success false instead of propagating; any other
			// RemoteException goes up to ExecuteCommand, which also yields false.
			String retval = _DJCCService.addCustomer(DJServiceFactory.instance().get_consumerId(), _customerId,
					_customerName, _eMail);
			success = retval.equalsIgnoreCase("added");
			_theLogger.debug("AddCustomer return value: " + retval);
		} catch (AxisFault ex) {
			_theLogger.debug("Fault String: " + ex.getFaultString());
			_theLogger.warn("Customer add failed!!! Possible reason customer already exists in the system");
		}
		return success;
	}

	public String getCustomerId() {
		return _customerId;
	}

	/**
	 * Setters only affect the request if called before ExecuteCommand.
	 */
	public void setCustomerId(String customerId) {
		this._customerId = customerId;
	}

	public String getCustomerName() {
		return _customerName;
	}

	public void setCustomerName(String customerName) {
		this._customerName = customerName;
	}

	public String getEMail() {
		return _eMail;
	}

	public void setEMail(String mail) {
		this._eMail = mail;
	}
}
