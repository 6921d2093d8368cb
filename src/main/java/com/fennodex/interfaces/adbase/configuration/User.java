package com.fennodex.interfaces.adbase.configuration;

import com.fennodex.corba.AdbaseIF.CoUser;
import com.fennodex.corba.AdbaseIF.CoUserLoginManager;
import com.fennodex.corba.AdbaseIF.CoUserValue_s;
import com.fennodex.interfaces.adbase.util.OrbManager;

/**
 * Plain copy of one user's values from the CORBA user object. The OrbManager is kept so later
 * calls such as getDatabaseStatus can reach the server.
 */
public class User
{

	private String  userId;
	private String  firstName;
	private String  middleName;
	private String  lastName;
	private String  userLoginName;
	private String  emailAddress;
	private String  homePhoneNumber;
	private String  workPhoneNumber;
	private String  alternatePhoneNumber;
	private String  jobTitle;
	private String  supervisorId;
	private boolean loginDisabled;
	
	private OrbManager _theOrbManager;
	
	public User(OrbManager aOrbManager){
		_theOrbManager = aOrbManager;
	}
	
	/**
	 * Returns null when the login manager is missing or gone, when no user matches, when loading
	 * fails, or on any exception. Errors only go to stderr, so callers cannot tell these cases
	 * apart.
	 */
	public static User getUserByLoginAndPassword(OrbManager aOrbManager, String login, String password){
		
		User retUser = null;
		// need to pick up CoUserLoginManager interface from corba manager
		CoUserLoginManager aUserLoginManager = aOrbManager.getCoUserLoginManager();
		
		// The manager is checked for existence before the remote lookup is attempted.
		if (aUserLoginManager != null && aUserLoginManager._non_existent()){
			System.err.println("User::getUserLoginAndPassword():  UserLoginManager was _non_existent");
			return null;
		}
		
		if (aUserLoginManager != null){

			CoUser corbaUser=null;
			try{
				corbaUser = aUserLoginManager.GetUserByLoginInformation(login,password);
			
				if(corbaUser!=null){
					retUser= new User(aOrbManager);
					// A user whose values could not be loaded is discarded rather than returned
					// half filled.
					if (retUser.LoadCorba(corbaUser) == false){
						System.err.println("User::getUserByLoginAndPassword():  Had a problem loading CORBA user for login:"+login);
						retUser=null;
					}
				}
			}catch(org.omg.CORBA.SystemException e){
				System.err.println("User::getUserByLoginAndPassword():  Received some type of CORBA system exception while calling aUserLoginManager.GetUserByLoginInformation()");
			}catch (Exception e) {
				System.err.println("User::getUserByLoginAndPassword():  Received some type of general exception while calling aUserLoginManager.GetUserByLoginInformation()");

			}
		}else{
			System.err.println("User::getUserLoginAndPassword():  warning UserLoginManager was NULL");
		}
		return retUser;
	}

	/**
	 * Copies the remote values into this object. corbaUser is always released here, on the
	 * non-existent path and in finally, so the caller must not use it afterwards. Returns false,
	 * with the fields unchanged, when GetData returns null or throws.
	 */
	private boolean LoadCorba(CoUser corbaUser){
		boolean retval =false;

		CoUserValue_s userValues = null;

		if (corbaUser._non_existent()){
			System.err.println("User::LoadCorba():  warning:  corbaUser was non_existent!");
			corbaUser._release();
			return false;
		}
		
		try{
			userValues = corbaUser.GetData();
			if(userValues!=null){
				userId	= userValues.UserId;
				firstName = userValues.FirstName;
				middleName = userValues.MiddleName;
				lastName=userValues.LastName;
				userLoginName =userValues.UserLoginName;
				emailAddress = userValues.EmailAddress;
				homePhoneNumber=userValues.HomePhoneNumber;
				workPhoneNumber=userValues.WorkPhoneNumber;
				alternatePhoneNumber=userValues.AlternatePhoneNumber;
				jobTitle =userValues.JobTitle;
				supervisorId=userValues.SupervisorId;
				loginDisabled=userValues.LoginDisabledFlag;
				
				retval=true;
			}
		}catch(org.omg.CORBA.SystemException e){
			System.err.println("User::LoadCorba():  caught a CORBA System exception");
		}catch (Exception e){
			System.err.println("User::LoadCorba():  caught a generic exception");
		}finally{
			// release the corbaUser object
			corbaUser._release();
		}
		return retval;
	}

	/**
	 * False covers an offline database, a missing OrbManager or login manager, and a failed remote
	 * call alike.
	 */
	public boolean getDatabaseStatus(){
		boolean aReturnValue_b = false;
		if(_theOrbManager == null){
			return false;
		}
		CoUserLoginManager aUserLoginManager= _theOrbManager.getCoUserLoginManager();
		if((aUserLoginManager != null) && (!aUserLoginManager._non_existent()))
		{
			try{
				// Now talk CORBA to the aUserLoginManager object to get the database status.
				aReturnValue_b = aUserLoginManager.DatabaseOnline();
			}catch(org.omg.CORBA.SystemException e){
				System.err.println("User::getDatabaseStatus():  caught a CORBA System exception");
			}catch (Exception e){
				System.err.println("User::getDatabaseStatus():  caught a generic exception");
			}
		}
		return aReturnValue_b;
	}
	
	/**
	 * @return the userId
	 */
	public String getUserId() {
		return userId;
	}

	/**
	 * @param newUserId the userId to set
	 */
	public void setUserId(String newUserId) {
		this.userId = newUserId;
	}

	/**
	 * @param newFirstName the firstName to set
	 */
	public void setFirstName(String newFirstName) {
		this.firstName = newFirstName;
	}
	
	/**
	 * @return the firstName
	 */
	public String getFirstName() {
		return firstName;
	}
	
	/**
	 * @param newMiddleName the middleName to set
	 */
	public void setMiddleName(String newMiddleName) {
		this.middleName = newMiddleName;
	}
	
	/**
	 * @return the middleName
	 */
	public String getMiddleName() {
		return middleName;
	}
	
	/**
	 * @param newLastName the lastName to set
	 */
	public void setLastName(String newLastName) {
		this.lastName = newLastName;
	}
	
	/**
	 * @return the lastName
	 */
	public String getLastName() {
		return lastName;
	}

	/**
	 * @param newUserLoginName the userLoginName to set
	 */
	public void setUserLoginName(String newUserLoginName) {
		this.userLoginName = newUserLoginName;
	}
	
	/**
	 * @return the userLoginName
	 */
	public String getUserLoginName() {
		return userLoginName;
	}

	/**
	 * @param newEmailAddress the emailAddress to set
	 */
	public void setEmailAddress(String newEmailAddress) {
		this.emailAddress = newEmailAddress;
	}
	
	/**
	 * @return the emailAddress
	 */
	public String getEmailAddress() {
		return emailAddress;
	}

	/**
	 * @param newHomePhoneNumber the homePhoneNumber to set
	 */
	public void setHomePhoneNumber(String newHomePhoneNumber) {
		this.homePhoneNumber = newHomePhoneNumber;
	}
	
	/**
	 * @return the homePhoneNumber
	 */
	public String getHomePhoneNumber() {
		return homePhoneNumber;
	}

	/**
	 * @param newWorkPhoneNumber the workPhoneNumber to set
	 */
	public void setWorkPhoneNumber(String newWorkPhoneNumber) {
		this.workPhoneNumber = newWorkPhoneNumber;
	}
	
	/**
	 * @return the workPhoneNumber
	 */
	public String getWorkPhoneNumber() {
		return workPhoneNumber;
	}

	/**
	 * @param newAlternatePhoneNumber the alternatePhoneNumber to set
	 */
	public void setAlternatePhoneNumber(String newAlternatePhoneNumber) {
		this.alternatePhoneNumber = newAlternatePhoneNumber;
	}
	
	/**
	 * @return the alternatePhoneNumber
	 */
	public String getAlternatePhoneNumber() {
		return alternatePhoneNumber;
	}

	/**
	 * @param newJobTitle the jobTitle to set
	 */
	public void setJobTitle(String newJobTitle) {
		this.jobTitle = newJobTitle;
	}
	
	/**
	 * @return the jobTitle
	 */
	public String getJobTitle() {
		return jobTitle;
	}

	/**
	 * @param newSupervisorId the supervisorId to set
	 */
	public void setSupervisorId(String newSupervisorId) {
		this.supervisorId = newSupervisorId;
	}
	
	/**
	 * @return the supervisorId
	 */
	public String getSupervisorId() {
		return supervisorId;
	}

	/**
	 * @param newLoginDisabled the loginDisabled to set
	 */
	public void setLoginDisabled(boolean newLoginDisabled) {
		this.loginDisabled = newLoginDisabled;
	}
	
	/**
	 * @return the loginDisabled
	 */
	public boolean isLoginDisabled() {
		return loginDisabled;
	}
	
}
