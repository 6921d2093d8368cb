/*
 * Releases an ACP token at the token service and returns false if the call throws.
 */
package com.fennodex.interfaces.adbase.commands;

import java.io.IOException;
import java.rmi.RemoteException;

import org.apache.axis.AxisFault;

public class DJReleaseACPToken extends DJBaseCommand {

	private String _ACPToken = null;

	public DJReleaseACPToken(String token) {
		_ACPToken = token;
	}

	@Override
	protected boolean serviceCall() throws RemoteException {
		boolean success = true;

		try {
			synchronized (_ACPService) {
				// This ACP lock nests inside the base class's card-service lock; an AxisFault or
				// any other IOException becomes false instead of propagating.
				_ACPService.releaseACPToken(_ACPToken);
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
}
