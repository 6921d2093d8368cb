/*
 * Wraps one bank account record reached through the CORBA bank account factory that OrbManager
 * supplies. An instance is filled from a search result struct, by looking up an id, or is created
 * for a customer with a new remote object attached. Setters change only local fields; Store pushes
 * them through SetCorbaValues and then persists them. Most failures are logged, or recorded in
 * lastErrorCode and lastErrorCodeMsg with a false return, rather than thrown. Release hands the
 * remote object back to the factory and drops the reference.
 */
package com.fennodex.interfaces.adbase.financial;

import com.fennodex.corba.AdbaseIF.CoBankAccount;
import com.fennodex.corba.AdbaseIF.CoBankAccountFactory;
import com.fennodex.corba.AdbaseIF.CoBankAccountHolder;
import com.fennodex.corba.AdbaseIF.CoBankAccountSearchCriteria_s;
import com.fennodex.corba.AdbaseIF.CoBankAccountValueList_tHolder;
import com.fennodex.corba.AdbaseIF.CoBankAccountValue_s;
import com.fennodex.corba.AdbaseIF.CoGenericDataMissingException;
import com.fennodex.corba.AdbaseIF.CoStoreException;
import com.fennodex.interfaces.adbase.adbooking.Customer;
import com.fennodex.interfaces.adbase.util.ErrorCodes;
import com.fennodex.interfaces.adbase.util.OrbManager;
import com.fennodex.po.util.WebBaseLoggerFactory;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public class BankAccount {

	private static final boolean _Debug = false;
    private static final Logger LOG = WebBaseLoggerFactory.getInstance().getLogger(
            "com.fennodex.webbase.AdBooking");
    /**
     * Both account number getters replace every character except the last MAX_CLEAR_CHARS with
     * MASK_CHAR.
     */
    private static final char MASK_CHAR = 'X';
    private static final int MAX_CLEAR_CHARS = 4;

    /**
     * Deletes by id through the factory, so no loaded instance is needed, and returns the
     * factory's answer. Any exception is logged and gives false. The debug message is only
     * formatted when debug logging is enabled.
     */
    public static boolean DeleteAccountById(OrbManager aOrbManager, String acctId) {
        if (LOG.isDebugEnabled()) {
            String fmt = "Deleting bank account with id {0}";
            Object[] args = {acctId};
            String msg = MessageFormat.format(fmt, args);
            LOG.debug(msg);
        }

        try {
            CoBankAccountFactory coBankAccountFactory = aOrbManager.getCoBankAccountFactory();
            return coBankAccountFactory.DeleteBankAccountById(acctId);
        } catch (Exception e) {
            String fmt = "Failed to delete bank account account {0}";
            Object[] args = {acctId};
            String msg = MessageFormat.format(fmt, args);
            LOG.error(msg, e);
            return false;
        }
    }

    /**
     * The factory fills acctList and returns a count, and only the first acctCount entries are
     * read. Each result is built with no remote object attached, so calling Store on it returns
     * false. If an exception occurs, the accounts added so far are returned, which may be an empty
     * list but is never null.
     */
    public static  List findBankAccountsByCustomerId(OrbManager aOrbManager, String customerId) {
        List resultsList = new ArrayList();
        Logger _theLogger = WebBaseLoggerFactory.getInstance().getLogger("com.fennodex.webbase.AdBooking");

        CoBankAccountValueList_tHolder acctList = new CoBankAccountValueList_tHolder();

        int acctCount = 0;
        try {
            acctCount = aOrbManager.getCoBankAccountFactory().FindBankAccountByCustomerAccountId(
                    customerId, true, acctList);

            for (int i = 0; i < acctCount; i++) {
                CoBankAccountValue_s acctValues = acctList.value[i];
                BankAccount newAcct = new BankAccount(aOrbManager, acctValues);
                resultsList.add(newAcct);
            }

        } catch (org.omg.CORBA.SystemException e) {
            _theLogger
                    .error("CreditCard::findBankAccountsByCustomerId():  Caught some type of CORBA exception during call to aOrbManager.getCoBankAccountFactory().FindBankAccountByCustomerAccountId() ", e);
        } catch (Exception e) {
            _theLogger
                    .error("CreditCard::findBankAccountsByCustomerId():  Caught some OTHER type of exception", e);
        }

        return resultsList;
    }

    /**
     * Every element must be a BankAccount or the cast fails. Each element's remote object is
     * released before the list is emptied, and a null list is ignored.
     */
    public static void releaseAllBankAccounts(List aList) {
        if (aList != null) {
            for (Iterator aList_it = aList.iterator(); aList_it.hasNext();) {
                BankAccount aAccount = (BankAccount) aList_it.next();
                aAccount.Release();
            }
            aList.clear();
        }
    }


	/**
	 * Final and always 0; getCorbaHandle returns this value.
	 */
	private final	long	corbaHandle = 0;

	/**
	 * Null whenever no remote object is attached; Store, SetCorbaValues and DeleteAccount then do
	 * nothing remote.
	 */
	private CoBankAccount corbaBankAccount;

	/**
	 * Set only by failing operations and never cleared by a later success, so it may describe an
	 * older failure.
	 */
	private String	lastErrorCodeMsg;
	private int		lastErrorCode;

	private final OrbManager _theOrbManager;
	
	private Logger		_theLogger 		= null;
	private String		uniqueId		= "";
	private String		bankAcctNum		= "";
	private String		bankAcctNum2	= "";
	private String		bankCodeId_s	= "";
	private String		bankName		= "";
	private String		bankNum			= "";
	private String		customerAcctId	= "";
	private boolean    deleted = false;


	/**
	 * Copies the customer's unique id. Unless inMemory is set, a new remote object is created at
	 * once so that Store can persist; if creation fails, the error fields are set and no object is
	 * attached.
	 */
	public BankAccount(final OrbManager aOrbManager, final Customer customer, final boolean inMemory)
	{
		_theOrbManager = aOrbManager;
		initObject();
		customerAcctId = customer.getUniqueId();
		if(!inMemory)
			MakeCorbaObjectsFromAccount();
	}

	/**
	 * Used for search results: fields come from the struct and no remote object is attached.
	 */
	protected BankAccount(final OrbManager aOrbManager, final CoBankAccountValue_s corbaValues)
	{
		_theOrbManager = aOrbManager;
		initObject();
		GetCorbaValues(corbaValues);
	}

	/**
	 * If the lookup throws, the fields keep their "" defaults. initObject runs before the try so
	 * that _theLogger exists for the error log.
	 */
	public BankAccount(final OrbManager aOrbManager, final String theBankAccountId)
	{
		_theOrbManager = aOrbManager;
		initObject();

		try{
			corbaBankAccount = _theOrbManager.getCoBankAccountFactory().FindBankAccountById(theBankAccountId);
			GetCorbaValues();
		}catch (org.omg.CORBA.SystemException e){
			_theLogger.error("BankAccount::ctor(OrbManager, String):  Caught some type of CORBA exception on call to BankAccountFactory::FindBankAccountById()");
		} catch (Exception e){
			_theLogger.error("BankAccount::ctor(OrbManager, String):  exception caught trying to find a bank account for a specific ID from the factory");
		}
	}

	/**
	 * Deletes the remote record only when an object is attached; the local deleted flag is not
	 * changed.
	 */
	public void DeleteAccount()
	{
		try{
			if (corbaBankAccount != null){
				corbaBankAccount.Delete();
			}
		}catch (org.omg.CORBA.SystemException e){
			_theLogger.error("BankAccount::DeleteAccount():  Caught some type of CORBA exception on call to corbaBankAccount::Delete() ");

		}catch (Exception e){
			_theLogger.error("BankAccount::DeleteAccount():  Caught some OTHER type of exception");   

		}
	}

	// updates local attributes with data from database (looks up the account that matches the customer account id)
	// returns the uniqueID field from the retrieved account.
	public String findBankAccountByAccountInfo()
	{
	    CoBankAccountValueList_tHolder acctList = new CoBankAccountValueList_tHolder();
	    // use the customer account id as search criteria; but nothing else
	    CoBankAccountSearchCriteria_s searchCriteria = new CoBankAccountSearchCriteria_s();
	    searchCriteria.bankAcctNum = "";
	    searchCriteria.bankAcctNum2 = "";
	    searchCriteria.bankCodeId_s = "";
	    searchCriteria.bankName = "";
	    searchCriteria.bankNum = "";
	    searchCriteria.CustomerAcctId_s = customerAcctId;
	
	    int acctCount = 0;
	    
	    try{
	    	// perform the search
	        acctCount = _theOrbManager.getCoBankAccountFactory().FindBankAccountByAccountInfo(searchCriteria, true, acctList);
	        
	        if (acctCount > 0) { // then we have a match, so go use the first instance as priority
	            // get the data from the 'found' account, place in this object
	            CoBankAccountValue_s acctValues = acctList.value[0];
	            GetCorbaValues(acctValues);
	        } else { // there was no match - store the current values
	        	// Store returns false when no remote object is attached, for example after the
	        	// inMemory constructor; that result is ignored here and uniqueId is left as it
	        	// was.
	        	Store();
	        }
	    }catch (org.omg.CORBA.SystemException e){
	    	_theLogger.error("BankAccount::findBankAccountByAccountInfo():  Caught some type of CORBA exception on call to _theOrbManager.getCoBankAccountFactory().FindBankAccountByAccountInfo()");
	    } catch (Exception e){
	    	_theLogger.error("BankAccount::findBankAccountByAccountInfo():  received exception during call to _theOrbManager.getCoBankAccountFactory().FindBankAccountByAccountInfo() ");
	    } 
	    // Holds the matched record's id, an id reloaded by Store, or the unchanged local value.
	    return uniqueId;
	}

	public long getCorbaHandle()
	{
		return corbaHandle;
	}

	/**
	 * Returns true only when GetData and the copy both succeed. With no object attached, it sets a
	 * system error code and returns false.
	 */
	private boolean GetCorbaValues()
	{
		boolean retval = false;
		if (corbaBankAccount != null){
			try{
				CoBankAccountValue_s acctValues = corbaBankAccount.GetData();
				GetCorbaValues(acctValues);
				retval = true;
			}catch (org.omg.CORBA.SystemException e){
				_theLogger.error("BankAccount::GetCorbaValues():  Caught some type of CORBA exception on call to corbaBankAccount::GetData()");
			} catch (Exception e) {
				_theLogger.error("BankAccount::GetCorbaValues(): caught exception");
			}
		}else{
	    	lastErrorCode = ErrorCodes.E_SystemError;
	    	lastErrorCodeMsg = "Corba get values for bank account corba object";
		}
		return retval;
	}

	/**
	 * Overwrites every local field, including customerAcctId and any unsaved edits.
	 */
	private void GetCorbaValues(final CoBankAccountValue_s acctValues)
	{
		uniqueId		= acctValues.Id_s;
		bankAcctNum		= acctValues.bankAcctNum;
		bankAcctNum2	= acctValues.bankAcctNum2;
		bankCodeId_s	= acctValues.bankCodeId_s;
		bankName		= acctValues.bankName;
		bankNum			= acctValues.bankNum;
		deleted			= acctValues.IsDeleted;
		customerAcctId	= acctValues.CustomerAcctId_s;
	}
	
    /**
     * Example: "123456789" has length 9, so positions 0 to 4 are filled and the result is
     * "XXXXX6789". For "123", max(0, -1) = 0, so the value comes back unchanged.
     */
    private String mask(final String sensative, char maskChar, int maxClearChars) {
        if (sensative == null) {
            return null;
        }
        char[] sensativeChars = sensative.toCharArray();
        // values shorter than the clear part stay unmasked
        Arrays.fill(sensativeChars, 0, Math.max(0, sensativeChars.length - maxClearChars), maskChar);
        return new String(sensativeChars);
    }

	public String getCustomerAcctId()
	{
		return customerAcctId;
	}

	public int getLastErrorCode()
	{
		return lastErrorCode;
	}

	public String getLastErrorCodeMsg()
	{
		return lastErrorCodeMsg;
	}

	public String getUniqueId()
	{
		return uniqueId;
	}

	/**
	 * Every constructor calls this before anything can log, since _theLogger starts as null.
	 */
	private void initObject()
	{
		_theLogger = WebBaseLoggerFactory.getInstance().getLogger("com.fennodex.webbase.AdBooking");
	}

	/**
	 * Release comes first so that any earlier object is handed back before it is replaced. After a
	 * SystemException, corbaBankAccount is still null from Release.
	 */
	private void MakeCorbaObjects()
	{
		Release();
	    try{
	    	// use the CORBA factory object to create a new corba bank account object
	    	corbaBankAccount = _theOrbManager.getCoBankAccountFactory().CreateNew();
	    }catch (org.omg.CORBA.SystemException e){
	    	_theLogger.error("BankAccount::MakeCorbaObjects():  Caught some type of CORBA exception on call to BankAccountFactory::CreateNew() ");
	    } catch (Exception e) {
	    	corbaBankAccount = null;
	    	_theLogger.error("BankAccount::MakeCorbaObjects(): caught exception on CreateNew() call");
	    }
	}

	/**
	 * Creates an object only if none is attached, and returns true exactly when one is attached
	 * afterwards.
	 */
	private boolean MakeCorbaObjectsFromAccount()
	{
		boolean retval = false;
		if (corbaBankAccount == null){
			MakeCorbaObjects();
		}
		if (corbaBankAccount != null){
			retval = true;
		}else{
			lastErrorCode = ErrorCodes.E_SystemError;
			lastErrorCodeMsg = "Corba bank account object not initialized";
		}
		return retval;
	}

	/**
	 * The holder passes the reference to the factory. The finally block drops the local reference
	 * even if the factory call fails, so Store returns false until a new object is attached.
	 */
	public void Release()
	{
	    if (corbaBankAccount != null){
	    	try{
	    		CoBankAccountHolder acctHolder = new CoBankAccountHolder(corbaBankAccount);
	    		_theOrbManager.getCoBankAccountFactory().Release(acctHolder);
	    	}catch(org.omg.CORBA.SystemException e){
	    		_theLogger.error("BankAccount::Release():  Caught some type of CORBA exception on call to CorbaBankAccountFactory::Release() ");
	    	} catch(Exception e) {
	    		_theLogger.error("BankAccount::Release(): caught an exception when releasing a bank account");
	    	} finally {
		    	// tell the Corba libs we will no longer use this c object
		    	corbaBankAccount._release();
		    	corbaBankAccount = null;
	    	}
	    }
	}

	/**
	 * Sends every local field, with the account numbers unmasked. Each exception type maps to its
	 * own error code. With no object attached it returns false without setting an error code.
	 */
	private boolean SetCorbaValues()
	{
		boolean ReturnValue = false;
		if (corbaBankAccount != null){
			ReturnValue = true;
			CoBankAccountValue_s acctValues = new CoBankAccountValue_s();
			acctValues.Id_s = uniqueId;
			acctValues.bankAcctNum = bankAcctNum;
			acctValues.bankAcctNum2 = bankAcctNum2;
			acctValues.bankCodeId_s = bankCodeId_s;
			acctValues.bankName = bankName;
			acctValues.bankNum = bankNum;
			acctValues.IsDeleted = deleted;
			acctValues.CustomerAcctId_s = customerAcctId;

			try{
				corbaBankAccount.SetData(acctValues);
			}catch (CoGenericDataMissingException e){
				ReturnValue = false;
				lastErrorCode = ErrorCodes.E_DbError;
				lastErrorCodeMsg = e.getMessage();
			}catch (org.omg.CORBA.SystemException e){
				lastErrorCode = ErrorCodes.E_CorbaError;
				lastErrorCodeMsg = e.getMessage();
				ReturnValue = false;

			}catch (Exception e){
				lastErrorCode = ErrorCodes.E_SystemError;
				lastErrorCodeMsg = e.getMessage();
				ReturnValue = false;
			}
		}
		return ReturnValue;
	}

	public void setCustomerAcctId(final String newCustomerAcctId)
	{
		customerAcctId = newCustomerAcctId;
	}

	public void setUniqueId(final String newUniqueId)
	{
		uniqueId = newUniqueId;
	}

	/**
	 * Order matters: an object must be attached, SetData must succeed, and only then is Store
	 * called.
	 */
	public boolean Store()
	{
		boolean retval = true;

		if(corbaBankAccount == null){
			return false;
		}

		if(!SetCorbaValues()){
			return false;
		}

		if (retval){
			try{
				corbaBankAccount.Store();
			}catch (CoStoreException e){
				lastErrorCode = ErrorCodes.E_DbError;
				lastErrorCodeMsg = e.Reason;
				retval = false;
				LOG.debug("Failed to store bank account: " + e.Reason, e);
			}catch (org.omg.CORBA.SystemException e){
				lastErrorCode = ErrorCodes.E_CorbaError;
				lastErrorCodeMsg = e.getMessage();
				retval = false;
				LOG.debug("Failed to store bank account: " + e.getMessage(), e);
			}catch (Exception e){
				lastErrorCode = ErrorCodes.E_SystemError;
				lastErrorCodeMsg = e.getMessage();
				retval = false;
				LOG.debug("Failed to store bank account: " + e.getMessage(), e);

			}
		}

		// A new account starts with uniqueId "", so after a successful store the values are read
		// back to copy in the Id_s the remote record now holds.
		if (retval && uniqueId.length() == 0) {
			if (!GetCorbaValues()){
				retval = false;
			}
		}
		return retval;
	}

	/**
	 * @return the bankAcctNum, masked but for its last 4 characters
	 */
	public String getBankAcctNum() {
		// Masking affects only what callers read; SetCorbaValues sends the stored value itself.
		return mask(bankAcctNum, MASK_CHAR, MAX_CLEAR_CHARS);
	}

	/**
	 * @param bankAcctNum the bankAcctNum to set
	 */
	public void setBankAcctNum(final String bankAcctNum) {
		this.bankAcctNum = bankAcctNum;
	}

	/**
	 * @return the bankAcctNum2, masked but for its last 4 characters
	 */
	public String getBankAcctNum2() {
		return mask(bankAcctNum2, MASK_CHAR, MAX_CLEAR_CHARS);
	}

	/**
	 * @param bankAcctNum2 the bankAcctNum2 to set
	 */
	public void setBankAcctNum2(final String bankAcctNum2) {
		this.bankAcctNum2 = bankAcctNum2;
	}

	/**
	 * @return the bankCodeId_s
	 */
	public String getBankCodeId() {
		return bankCodeId_s;
	}

	/**
	 * @param bankCodeId_s the bankCodeId_s to set
	 */
	public void setBankCodeId(final String bankCodeId_s) {
		this.bankCodeId_s = bankCodeId_s;
	}

	/**
	 * @return the bankName
	 */
	public String getBankName() {
		return bankName;
	}

	/**
	 * @param bankName the bankName to set
	 */
	public void setBankName(final String bankName) {
		this.bankName = bankName;
	}

	/**
	 * @return the bankNum
	 */
	public String getBankNum() {
		return bankNum;
	}

	/**
	 * @param bankNum the bankNum to set
	 */
	public void setBankNum(final String bankNum) {
		this.bankNum = bankNum;
	}

	/**
	 * @return the deleted
	 */
	public boolean isDeleted() {
		return deleted;
	}

	/**
	 * @param deleted the deleted to set
	 */
	public void setDeleted(final boolean deleted) {
		// Changes only the local flag, which reaches the record as IsDeleted on the next Store;
		// DeleteAccount acts on the remote record instead.
		this.deleted = deleted;
	}

}
