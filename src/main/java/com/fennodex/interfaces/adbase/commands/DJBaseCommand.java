/*
 * Base for the remote-service commands. ExecuteCommand fetches both service stubs from the
 * factory, runs the subclass's serviceCall while holding the card-service stub's monitor, and
 * turns a RemoteException into false.
 */
package com.fennodex.interfaces.adbase.commands;

import WebContent.wsdl.com.dowjones.util.CC.CreditCardService.CreditCardService;

import com.fennodex.dj.DJServiceFactory;
import com.fennodex.interfaces.adbase.GenericCommandProcessor.GenericCommandHandler;

import java.rmi.RemoteException;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

import wsdl.com.dowjones.util.acp.ACPTokenService.ACPTokenService;

public abstract class DJBaseCommand extends GenericCommandHandler {

	protected CreditCardService _DJCCService = null;
	protected ACPTokenService _ACPService = null;
	protected Logger _theLogger;

	public DJBaseCommand() {
		_theLogger = LogManager.getLogger(this.getClass());
	}

	public boolean ExecuteCommand() {
		boolean bSuccess = false;
		DJServiceFactory factory = DJServiceFactory.instance();
		_DJCCService = factory.getCreditCardService();
		_ACPService = factory.getACPService();

		// If either stub is missing, no call is made and the command reports false.
		if (_DJCCService != null && _ACPService != null) {
			try {
				/* Serialize access to Dow Jones Services */
				synchronized (_DJCCService) {
					bSuccess = serviceCall();
				}
			} catch (RemoteException ex) {
				_theLogger.error("DJ Service access error!!!");
			}
		}
		return bSuccess;
	}

	protected abstract boolean serviceCall() throws RemoteException;
}
