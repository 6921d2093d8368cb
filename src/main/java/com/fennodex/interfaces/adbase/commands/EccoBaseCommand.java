/*
 * Runs subclass service requests against one ECCOClient held in a static field that every subclass
 * shares. The first constructor call reads the user name and the encrypted password from app
 * settings for application 211, decrypts the password, certifies the client and logs on. If either
 * step returns a nonzero status the client stays null, so later constructions retry setup and
 * ExecuteCommand returns false. ExecuteCommand runs serviceCall while holding the client's lock,
 * and turns a RemoteException into a logged false.
 */
package com.fennodex.interfaces.adbase.commands;

import com.edgil.ecco.eccoapi.ECCOClient;
import com.fennodex.interfaces.adbase.GenericCommandProcessor.GenericCommandHandler;
import com.fennodex.po.exception.MactiveDbException;
import com.fennodex.po.nativeinterface.MactiveNativeCryptographer;
import com.fennodex.po.shared.ext.ShAppSettings;

import java.net.URL;
import java.rmi.RemoteException;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public abstract class EccoBaseCommand extends GenericCommandHandler {
	
	/**
	 * Null until setup succeeds; while it stays null, each new command instance runs setup again.
	 */
	protected static ECCOClient _eccoClient =null;
	protected static Logger _theLogger = LogManager.getLogger(EccoBaseCommand.class);
	private static String _username=null;
	private static String _password=null;
	
	/**
	 * readSettings must come first because the logon inside getECCOClient uses _username and
	 * _password.
	 */
	public EccoBaseCommand(){
		if(_eccoClient == null){
			readSettings();
			_eccoClient = getECCOClient();
		}
	}
	
	@Override
	public boolean ExecuteCommand() {
		
		boolean bSuccess = false;
		
		if(_eccoClient != null){
			try {
				// Locking the shared client lets only one thread at a time run its serviceCall on
				// it.
				synchronized (_eccoClient) {
					bSuccess=serviceCall();
				}
		
				
			} catch (RemoteException ex){
				_theLogger.error("ECCO Service access error!!!");
			}
		}
		
		return bSuccess;
	}
	
	/**
	 * Subclasses make their request here and return true on success; this is always called under
	 * the client lock.
	 */
	protected abstract boolean serviceCall() throws RemoteException;
	
	
	private ECCOClient	getECCOClient(){
		URL propFileURL = getClass().getClassLoader().getResource("../ECCO.properties");
		String propFilePath = propFileURL.getPath();
		ECCOClient client = new ECCOClient("ECCOTokenCreator",propFilePath);  
		char certPass[] = "<KEYSTORE_PASSWORD>".toCharArray();
		char alias[] = {'e','d','g','i','l','c','a'};//"edgilca";
		// Any nonzero status from certification or logon returns null, which leaves _eccoClient
		// unset.
		int status = ECCOClient.certifyECCO(certPass, certPass, alias);
		_theLogger.info("certifyECCO -> " + status);
		if (status != 0) return null;
		status = client.logon(_username, _password);
		_theLogger.info("logonECCO -> " + status);
		if (status != 0) return null;
		return client;
	}
	
	private static void readSettings(){
		
		try{
			
			_username = ShAppSettings.getAppSettingByApp(211,
					"EccOUserName");
			
			String encryptedPassword = ShAppSettings.getAppSettingByApp(211,
					"EccOUserPassword");
			
			// If a lookup throws, the error is logged and the credentials keep their earlier
			// values, which are null on first use.
			_password = MactiveNativeCryptographer.DecryptData(encryptedPassword, null);
			
		}catch(MactiveDbException ex){
			_theLogger.error("Error with Edgil ECCO configuration");
		}
	}
}
