/*
 * Wraps one remote CoCustomer record, fetched through the customer factory on an OrbManager, and
 * mirrors its data in plain Java fields. Every Load method releases whatever it held, finds a
 * backing object through the factory, and copies that object's data and credit data into the
 * fields through GetCorbaValues. Setters change only the local fields; Store writes them all back
 * through SetCorbaValues and then asks the remote object to persist itself. On the way in, text
 * passes through CorbaStringEncoder and dates through CorbaDateConverter, and the reverse
 * conversions run on the way out. Failures are recorded in lastErrorCode, lastErrorCodeSubtype and
 * lastErrorCodeMsg rather than thrown, and card, account and logo lists are fetched only when
 * first asked for.
 */
package com.fennodex.interfaces.adbase.adbooking;

import com.fennodex.corba.AdbaseIF.CoCustomer;
import com.fennodex.corba.AdbaseIF.CoCustomerAddressValue_s;
import com.fennodex.corba.AdbaseIF.CoCustomerCATCodeNameValue_s;
import com.fennodex.corba.AdbaseIF.CoCustomerCATCodeValue_s;
import com.fennodex.corba.AdbaseIF.CoCustomerCreditValue_s;
import com.fennodex.corba.AdbaseIF.CoCustomerDataMissingException;
import com.fennodex.corba.AdbaseIF.CoCustomerDocsLinkValue_tHolder;
import com.fennodex.corba.AdbaseIF.CoCustomerHolder;
import com.fennodex.corba.AdbaseIF.CoCustomerValue_s;
import com.fennodex.corba.AdbaseIF.CoDateTime_s;
import com.fennodex.corba.AdbaseIF.CoGraphicLogoIdList_tHolder;
import com.fennodex.corba.AdbaseIF.CoStoreException;
import com.fennodex.corba.AdbaseIF.SearchStatusEnumHolder;
import com.fennodex.interfaces.adbase.financial.BankAccount;
import com.fennodex.interfaces.adbase.financial.CreditCard;
import com.fennodex.interfaces.adbase.util.CATCodeSelection;
import com.fennodex.interfaces.adbase.util.CorbaDateConverter;
import com.fennodex.interfaces.adbase.util.CorbaStringEncoder;
import com.fennodex.interfaces.adbase.util.ErrorCodes;
import com.fennodex.interfaces.adbase.util.OrbManager;
import com.fennodex.po.util.WebBaseLoggerFactory;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.SystemException;

/**
 * Build instances with the OrbManager constructor whenever the factory is needed, because only
 * that constructor keeps the manager that the Load, Store and list methods call through.
 */
public class Customer {
    private final static boolean _Debug = false;
    /**
     * The flag is filled from GuestCustomerFlag by GetCorbaValues and is sent back unchanged by
     * SetCorbaValues on Store.
     */
    public boolean isGuest() {
        return GuestCustomerFlag;
    }

    public void setGuest(boolean guest) {
        GuestCustomerFlag = guest;
    }

    /**
     * Back-end key of the customer; an empty value means the record has not been stored yet, and
     * Store uses that to decide whether to read the record back after persisting.
     */
    private String UniqueId;
    private String AccountNumber;
    private String CustomerTypeCode;
    private String CustomerCompany;
    private String CustomerSalesRegion;
    private String FirstName;
    private String LastName;
    private String SurName;
    private boolean CompanyFlag;
    /**
     * The CORBA address struct is held directly, and the street, city, state, zip, country and
     * house number accessors read and write its fields, so it must be non-null before any of them
     * is used.
     */
    private CoCustomerAddressValue_s PrimaryAddress;
    private String PrimaryTelephone;
    private String PrimaryTelephoneExtension;
    private String PrimaryFaxTelephone;
    private String SecondaryTelephone;
    private String SecondaryTelephoneExtension;
    private boolean SubscriberFlag;
    private String CustomerStatusCode;
    /**
     * Creation and modification dates start as the time of construction and are replaced by the
     * back-end values on each load.
     */
    private GregorianCalendar CreationDate;
    private GregorianCalendar LastModifiedDate;
    private String EmailAddress;
    private String webLoginName;
    private String webLoginQuestion;
    private String webLoginAnswer;
    private boolean webLoginDisabled;
    private String webLoginURL;
    private boolean webLoginForcePasswordChange;
    private GregorianCalendar webLoginForcePasswordChangeExpire;
    /**
     * A null value means the logo ids have not been fetched; getLogoIdList fills it on first use.
     */
    private List logoIdList;
    private GregorianCalendar LastCreditRefreshDate;
    /**
     * Filled from CreditBalance in the credit data; SetCorbaValues sends no credit values, so
     * changing this field locally is not persisted.
     */
    private double CurrentBalance;
    private boolean creditStoppedFlag;
    private double creditTotalBalance;
    private double creditUnbilledAmount;
    private double creditTotalExposure;
    private double creditLastPaymentAmount;
    private GregorianCalendar creditLastPaymentDate;
    private String tradeCode;
    private String federalId;
    private int paymentMethodId;
    private String paymentMethodCode;
    /**
     * Reference to the remote customer object; null means there is no backing record, and methods
     * that need it either check for null or fall into their catch blocks.
     */
    private CoCustomer corbaCustomer;
    /**
     * True when this object obtained the reference from the factory through CreateNew or a Find
     * call, so Release hands it back to the factory; LoadByCorbaCustomer sets it false for a
     * reference supplied by the caller.
     */
    private boolean weOwnCorbaCustomer;
    /**
     * A null value means the stored cards have not been fetched yet; the session list holds cards
     * kept only in memory and is created in both constructors.
     */
    private List creditCardList;
    private List sessionCreditCardList;
    private int webFailedLoginAttempts;
    /**
     * Error fields are written by failing calls; no method here resets them on success, so read
     * them only after a call has returned false or an empty result.
     */
    private int lastErrorCode;
    private int lastErrorCodeSubtype;
    private String lastErrorCodeMsg;
    private int repId;
    private int bookingStatusCode;
    /**
     * Starts at -1 so that a customer that was never loaded is distinguishable; GetCorbaValues
     * replaces it with the back-end PaymentStatus.
     */
    private int paymentStatus = -1;
    private boolean AgencyFlag;
    private boolean GuestCustomerFlag;
    /**
     * Only the OrbManager constructor assigns this, so on an instance built with the no-argument
     * constructor every call that reaches the factory dereferences null.
     */
    private OrbManager orbManager;
    // Initialize logger debugging.
    private Logger theLogger = WebBaseLoggerFactory.getInstance().getLogger(this.getClass());
    /**
     * A null value means the stored bank accounts have not been fetched; the session list is
     * created lazily by addSessionBankAccount rather than in the constructors.
     */
    private List bankAccountList;
    private List sessionBankAccountList;



    private String theSalutation;
    private String theTitle;
    private String theCompanyName2;
    private String theDepartment;
    /**
     * Data-protection and solicitation flags are copied one to one between these fields and the
     * CoCustomerValue_s struct in GetCorbaValues and SetCorbaValues.
     */
    private boolean theSetDataProtection;
    private boolean theDoNotShareFlag;
    private boolean theDoNotCreditCheckFlag;
    private boolean theDoNotSolicitFlag;
    private boolean theDoNotSolicitPhone1;
    private boolean theDoNotSolicitPhone2;
    private boolean theDoNotSolicitFax;
    private boolean theDoNotSolicitEmail;
    private boolean theAddressVerifiedFlag;
    private boolean theDoNotSolicitAddress;
    private GregorianCalendar theDoNotSolicitInDate;
    private GregorianCalendar theDoNotSolicitOutDate;
    /**
     * Holds a single CAT code choice that addCATCode sends to the back end; null or a level of 0
     * makes addCATCode do nothing.
     */
    private CATCodeSelection catCodeSelection;
    /**
     * Entries must be CoCustomerCATCodeNameValue_s objects, because addNamedCATCodes copies the
     * list into an array of that type.
     */
    private List catCodeTierNames;  // holds the CATCodes by name until they are persisted
    private String contactPersonFirstName;
    private String contactPersonLastName;

    /**
     * Builds an empty customer with no backing object and no OrbManager; Store then returns false
     * with E_CorbaError, and PrimaryAddress stays null until MakeCorbaAddressObject is called.
     */
    public Customer() {
        corbaCustomer = null;
        weOwnCorbaCustomer = false;
        logoIdList = null;

        creditCardList = null;

        // The session card list exists from the start, so addSessionCreditCard needs no null
        // check.
        sessionCreditCardList = new ArrayList();

        CreationDate = new GregorianCalendar();
        LastModifiedDate = new GregorianCalendar();
        UniqueId = "";
        AccountNumber = "";
        CustomerTypeCode = "";
        CustomerCompany = "";
        CustomerSalesRegion = "";
        FirstName = "";
        LastName = "";
        SurName = "";
        PrimaryTelephone = "";
        PrimaryTelephoneExtension = "";
        PrimaryFaxTelephone = "";
        SecondaryTelephone = "";
        SecondaryTelephoneExtension = "";
        CustomerStatusCode = "";
        EmailAddress = "";
        webLoginName = "";
        webLoginQuestion = "";
        webLoginAnswer = "";
        webLoginURL = "";
        webLoginForcePasswordChange = false;
        webLoginForcePasswordChangeExpire = null;
        webFailedLoginAttempts = 0;
        repId = 0;

        tradeCode = "";
        federalId = "";
        paymentMethodId = 0;

        paymentMethodCode = "";

        theSalutation = "";
        theTitle = "";
        theCompanyName2 = "";
        theDepartment = "";
        theSetDataProtection = false;
        theDoNotShareFlag = false;
        theDoNotCreditCheckFlag = false;
        theDoNotSolicitFlag = false;
        theDoNotSolicitPhone1 = false;
        theDoNotSolicitPhone2 = false;
        theDoNotSolicitFax = false;
        theDoNotSolicitEmail = false;
        theDoNotSolicitAddress = false;
        theAddressVerifiedFlag = false;
        // Both solicitation dates default to the moment of construction rather than to null, so
        // Store always has a date to convert.
        theDoNotSolicitInDate = new GregorianCalendar();
        theDoNotSolicitOutDate = new GregorianCalendar();

        LastCreditRefreshDate = new GregorianCalendar();
        creditLastPaymentDate = new GregorianCalendar();

        catCodeSelection = null;
        catCodeTierNames = null;

        contactPersonFirstName = "";
        contactPersonLastName = "";
    }

    /**
     * Creates a fresh backing object through the factory before filling the field defaults, so a
     * new customer can be stored without being loaded first.
     */
    public Customer(OrbManager theOrbManager) {
        orbManager = theOrbManager;

        corbaCustomer = null;
        // When CreateNew returns null, ownership stays false and the error fields hold
        // E_SystemError; an exception from the factory is not caught and propagates out of the
        // constructor.
        if (MakeCorbaObjectsFromCustomer() == true) {
            weOwnCorbaCustomer = true;
        }
        logoIdList = null;

        creditCardList = null;

        sessionCreditCardList = new ArrayList();

        CreationDate = new GregorianCalendar();
        LastModifiedDate = new GregorianCalendar();
        UniqueId = "";
        AccountNumber = "";
        CustomerTypeCode = "";
        CustomerCompany = "";
        CustomerSalesRegion = "";
        FirstName = "";
        LastName = "";
        SurName = "";
        PrimaryTelephone = "";
        PrimaryTelephoneExtension = "";
        PrimaryFaxTelephone = "";
        SecondaryTelephone = "";
        SecondaryTelephoneExtension = "";
        CustomerStatusCode = "";
        EmailAddress = "";
        webLoginName = "";
        webLoginQuestion = "";
        webLoginAnswer = "";
        webLoginURL = "";
        webFailedLoginAttempts = 0;
        webLoginForcePasswordChange = false;
        webLoginForcePasswordChangeExpire = null;
        repId = 0;
        tradeCode = "";
        federalId = "";
        paymentMethodId = 0;
        paymentMethodCode = "";

        theSalutation = "";
        theTitle = "";
        theCompanyName2 = "";
        theDepartment = "";
        theSetDataProtection = false;
        theDoNotShareFlag = false;
        theDoNotCreditCheckFlag = false;
        theDoNotSolicitFlag = false;
        theDoNotSolicitPhone1 = false;
        theDoNotSolicitPhone2 = false;
        theDoNotSolicitFax = false;
        theDoNotSolicitEmail = false;
        theDoNotSolicitAddress = false;
        theAddressVerifiedFlag = false;
        theDoNotSolicitInDate = new GregorianCalendar();
        theDoNotSolicitOutDate = new GregorianCalendar();

        LastCreditRefreshDate = new GregorianCalendar();
        creditLastPaymentDate = new GregorianCalendar();

        catCodeSelection = null;
        catCodeTierNames = null;
        contactPersonFirstName = "";
        contactPersonLastName = "";
    }

    /**
     * Drops the logo list, and, only when a backing object is held, returns an owned object to the
     * factory, releases the reference and frees the cards and bank accounts; every Load method
     * calls this first so the previous record is never leaked.
     */
    public void Release() {
        logoIdList = null;
        if (corbaCustomer != null) {
            if (weOwnCorbaCustomer) {
                // The factory's Release takes the object through a holder, so the reference is
                // wrapped before the call.
                CoCustomerHolder custHolder = new CoCustomerHolder(corbaCustomer);
                try {
                    // A failure here is only recorded and logged, and the local reference below is
                    // still released and cleared.
                    orbManager.getCoCustomerFactory().Release(custHolder);
                } catch (org.omg.CORBA.SystemException e) {
                    System.err.println("Customer::Release():  caught CORBA SYSTEM Exception while attempting call to orbManager.getCoCustomerFactory().Release()");
                    commonDisplayException(e);
                } catch (Exception e) {
                    System.err.println("Customer::Release():  caught exception while attempting call to orbManager.getCoCustomerFactory().Release()");
                    commonDisplayException(e);
                }
            }
            // _release frees the client-side reference for both owned and borrowed objects;
            // nulling the field afterwards makes later calls see that no record is held.
            corbaCustomer._release();
            corbaCustomer = null;

            // Both the stored and the session card lists are passed to CreditCard for release, but
            // only the stored list is set to null; the session list keeps its entries.
            releaseAllCreditCards();
            creditCardList = null;
            releaseAllBankAccounts();
            bankAccountList = null;
        }
    }

    /**
     * Returns true only when the factory finds an object and GetCorbaValues copies its data; a
     * null result from the factory makes GetCorbaValues report "Corba object not initialized".
     */
    public boolean LoadByCustomerNumber(String theCustomerNumber) {
        boolean retval = false;

        this.Release();

        try {
            corbaCustomer = orbManager.getCoCustomerFactory().FindCustomerByAccountNumber(theCustomerNumber);
            // Ownership is set right after the find, so the next Release returns this object to
            // the factory.
            weOwnCorbaCustomer = true;
            retval = this.GetCorbaValues();
        } catch (org.omg.CORBA.SystemException e) {
            System.err.println("Customer::LoadByCustomerNumber():  caught CORBA SYSTEM Exception while attempting call to orbManager.getCoCustomerFactory().FindCustomerByAccountNumber()");
            commonDisplayException(e);
        } catch (Exception e) {
            System.err.println("Customer::LoadByCustomerNumber():  caught exception while attempting call to orbManager.getCoCustomerFactory().FindCustomerByAccountNumber()");
            commonDisplayException(e);
        }

        return retval;
    }

    /**
     * The StringBuffer acts as an output flag because a String argument cannot be changed; it is
     * reset to "false" first and becomes "true" when the back end reports more than one customer
     * with that address.
     */
    public boolean LoadByCustomerEmail(String theCustomerEmail, StringBuffer multipleFound) {
        boolean retval = false;
        // The factory fills this holder with the number of matches it found, for example 3 when
        // three customers share the email.
        IntHolder customerCount = new IntHolder(0);
        multipleFound.replace(0, multipleFound.length(), "false");

        this.Release();

        try {
            corbaCustomer = orbManager.getCoCustomerFactory().FindCustomerByEmailAddress(theCustomerEmail, customerCount);
            weOwnCorbaCustomer = true;
            retval = this.GetCorbaValues();

            // The count is checked even when GetCorbaValues failed; if the find itself throws,
            // this is skipped and the flag stays "false".
            if(customerCount.value > 1) {
                multipleFound.replace(0, multipleFound.length(), "true");
            }
        } catch (org.omg.CORBA.SystemException e) {
            System.err.println("Customer::LoadByCustomerEmail():  caught CORBA SYSTEM Exception while attempting call to orbManager.getCoCustomerFactory().FindCustomerByEmailAddress()");
            commonDisplayException(e);
        } catch (Exception e) {
            System.err.println("Customer::LoadByCustomerEmail():  caught exception while attempting call to orbManager.getCoCustomerFactory().FindCustomerByEmailAddress()");
            commonDisplayException(e);
        }


        return retval;
    }

    /**
     * Same load pattern as LoadByCustomerNumber, searching by telephone number.
     */
    public boolean LoadByPhoneNumber(String customerPhoneNumber) {
        boolean retval = false;

        this.Release();

        try {
            corbaCustomer = orbManager.getCoCustomerFactory().FindCustomerByTelephone(customerPhoneNumber);
            weOwnCorbaCustomer = true;
            retval = this.GetCorbaValues();
        } catch (org.omg.CORBA.SystemException e) {
            System.err.println("Customer::LoadByPhoneNumber():  caught CORBA SYSTEM Exception while attempting call to orbManager.getCoCustomerFactory().FindCustomerByTelephone()");
            commonDisplayException(e);
        } catch (Exception e) {
            System.err.println("Customer::LoadByPhoneNumber():  caught exception while attempting call to orbManager.getCoCustomerFactory().FindCustomerByTelephone()");
            commonDisplayException(e);
        }

        return retval;
    }

    /**
     * Same load pattern, searching by web login name.
     */
    public boolean LoadByCustomerWebLogin(String theWebLogin) {
        boolean retval = false;

        this.Release();

        try {
            corbaCustomer = orbManager.getCoCustomerFactory().FindCustomerByWebLoginName(theWebLogin);
            weOwnCorbaCustomer = true;
            retval = this.GetCorbaValues();
        } catch (org.omg.CORBA.SystemException e) {
            System.err.println("Customer::LoadByCustomerWebLogin():  caught CORBA SYSTEM Exception while attempting call to orbManager.getCoCustomerFactory().FindCustomerByWebLoginName()");
            commonDisplayException(e);
        } catch (Exception e) {
            System.err.println("Customer::LoadByCustomerWebLogin():  caught exception while attempting call to orbManager.getCoCustomerFactory().FindCustomerByWebLoginName()");
            commonDisplayException(e);
        }

        return retval;
    }

    /**
     * Passes an empty company to the same factory search used by LoadByCustomerNameTeleAddrCo, so
     * the search uses name, phone and address only.
     */
    public boolean LoadByCustomerNameTeleAddr(String lastName, String telephoneNumber, String customerAddress,
                                              SearchStatusEnumHolder returnStatus) {
        boolean retval = false;
        this.Release();

        String customerCompany = "";
        try {
            corbaCustomer = orbManager.getCoCustomerFactory().FindCustomerByNameTeleAddr(lastName, telephoneNumber,
                    customerAddress, customerCompany, returnStatus);
            weOwnCorbaCustomer = true;
            retval = this.GetCorbaValues();
        } catch (org.omg.CORBA.SystemException e) {
            System.err.println("Customer::LoadByCustomerNameTeleAddr():  caught CORBA SYSTEM Exception while attempting call to orbManager.getCoCustomerFactory().FindCustomerByNameTeleAddr()");
            commonDisplayException(e);
        } catch (Exception e) {
            System.err.println("Customer::LoadByCustomerNameTeleAddr():  caught exception while attempting call to orbManager.getCoCustomerFactory().FindCustomerByNameTeleAddr()");
            commonDisplayException(e);
        }
        return retval;
    }

    /**
     * Same search as LoadByCustomerNameTeleAddr but with the caller's company included among the
     * criteria.
     */
    public boolean LoadByCustomerNameTeleAddrCo(String lastName, String telephoneNumber, String customerAddress,
                                                String customerCompany, SearchStatusEnumHolder returnStatus) {
        boolean retval = false;
        this.Release();

        try {
            corbaCustomer = orbManager.getCoCustomerFactory().FindCustomerByNameTeleAddr(lastName, telephoneNumber,
                    customerAddress, customerCompany, returnStatus);
            weOwnCorbaCustomer = true;
            retval = this.GetCorbaValues();
        } catch (org.omg.CORBA.SystemException e) {
            System.err.println("Customer::LoadByCustomerNameTeleAddrCo():  caught CORBA SYSTEM Exception while attempting call to orbManager.getCoCustomerFactory().FindCustomerByNameTeleAddr()");
            commonDisplayException(e);
        } catch (Exception e) {
            System.err.println("Customer::LoadByCustomerNameTeleAddrCo():  caught exception while attempting call to orbManager.getCoCustomerFactory().FindCustomerByNameTeleAddr()");
            commonDisplayException(e);
        }
        return retval;
    }

    /**
     * Searches by last name, phone, zip code and organisation id; the factory writes the search
     * outcome into returnStatus.
     */
    public boolean LoadByCustomerNameTeleZipCodeOrgId(String lastName, String telephoneNumber, String customerZipCode,
                                                      String customerOrgId, SearchStatusEnumHolder returnStatus) {
        boolean retval = false;
        this.Release();

        try {
            corbaCustomer = orbManager.getCoCustomerFactory().FindCustomerByNameTeleZipCodeOrgId(lastName, telephoneNumber,
                    customerZipCode, customerOrgId, returnStatus);
            weOwnCorbaCustomer = true;
            retval = this.GetCorbaValues();
        } catch (org.omg.CORBA.SystemException e) {
            System.err.println("Customer::LoadByCustomerNameTeleAddrCo():  caught CORBA SYSTEM Exception while attempting call to orbManager.getCoCustomerFactory().FindCustomerByNameTeleAddr()");
            commonDisplayException(e);
        } catch (Exception e) {
            System.err.println("Customer::LoadByCustomerNameTeleAddrCo():  caught exception while attempting call to orbManager.getCoCustomerFactory().FindCustomerByNameTeleAddr()");
            commonDisplayException(e);
        }
        return retval;
    }

    /**
     * Same load pattern, searching by the back-end customer id.
     */
    public boolean LoadByCustomerId(String theCustomerId) {
        boolean retval = false;
        this.Release();

        try {
            corbaCustomer = orbManager.getCoCustomerFactory().FindCustomerByCustomerId(theCustomerId);
            weOwnCorbaCustomer = true;
            retval = this.GetCorbaValues();
        } catch (org.omg.CORBA.SystemException e) {
            System.err.println("Customer::LoadByCustomerId():  caught CORBA SYSTEM Exception while attempting call to orbManager.getCoCustomerFactory().FindCustomerByCustomerId()");
            commonDisplayException(e);
        } catch (Exception e) {
            System.err.println("Customer::LoadByCustomerId():  caught exception while attempting call to orbManager.getCoCustomerFactory().FindCustomerByCustomerId()");
            commonDisplayException(e);
        }
        return retval;
    }

    /**
     * Loads the values from an existing CORBA customer which this object does not own.
     *
     * @param theCorbaCustomer
     * @return
     */
    public boolean LoadByCorbaCustomer(CoCustomer theCorbaCustomer) {
        // The reference is supplied by the caller, so ownership is false and a later Release will
        // only release the local reference, not hand it back to the factory.
        boolean retval = false;
        this.Release();

        try {
            corbaCustomer = theCorbaCustomer;
            weOwnCorbaCustomer = false;
            retval = this.GetCorbaValues();
        } catch (org.omg.CORBA.SystemException e) {
            System.err.println("Customer::LoadByCorbaCustomer():  caught CORBA SYSTEM Exception while attempting call to orbManager.getCoCustomerFactory().FindCustomerByCustomerId()");
            commonDisplayException(e);
        } catch (Exception e) {
            System.err.println("Customer::LoadByCorbaCustomer():  caught exception while attempting call to orbManager.getCoCustomerFactory().FindCustomerByCustomerId()");
            commonDisplayException(e);
        }
        return retval;
    }

    /**
     * Creates a backing object only when none is held, and reports success by whether a reference
     * now exists.
     */
    private boolean MakeCorbaObjectsFromCustomer() {
        boolean retval = false;

        if (corbaCustomer == null) {
            this.MakeCorbaObjects();
        }

        if (corbaCustomer != null) {
            retval = true;
        } else {
            retval = false;
            // Without a backing object the failure is recorded here, since no exception is thrown.
            lastErrorCode = ErrorCodes.E_SystemError;
            lastErrorCodeMsg = "Corba object not initialized";
        }

        return retval;
    }

    /**
     * Runs three steps in order: check for a backing object, push the fields with SetCorbaValues,
     * then call the remote Store; if the record had no key yet, it is read back so the new key
     * becomes known.
     */
    public boolean Store() {
        boolean retval = true;

        if (corbaCustomer == null) {
            retval = false;
            lastErrorCode = ErrorCodes.E_CorbaError;
            lastErrorCodeSubtype = 0;
            lastErrorCodeMsg = "Customer::Store():  Backing CORBA customer object was null on the Customer object";
            return retval;
        }

        // When SetCorbaValues fails, its own detailed error is overwritten here by a generic
        // E_CorbaError with subtype 0.
        if (SetCorbaValues() == false) {
            retval = false;
            lastErrorCode = ErrorCodes.E_CorbaError;
            lastErrorCodeSubtype = 0;
            lastErrorCodeMsg = "Customer::Store() SetCorbaValues returned FALSE during the STORE operation returned FALSE";
            return retval;
        }

        if (retval == true) {
            try {
                corbaCustomer.Store();
            } catch (CoStoreException e) {
                lastErrorCode = ErrorCodes.E_DbError;
                lastErrorCodeSubtype = e.DatabaseErrorId;
                lastErrorCodeMsg = e.Reason;
                retval = false;
            } catch (SystemException e) {
                lastErrorCode = ErrorCodes.E_CorbaError;
                lastErrorCodeMsg = e.getMessage();
                retval = false;
            } catch (Exception e) {
                lastErrorCode = ErrorCodes.E_SystemError;
                lastErrorCodeMsg = e.getMessage();
                retval = false;
            }
        } else {
            lastErrorCode = ErrorCodes.E_CorbaError;
            lastErrorCodeSubtype = 0;
            lastErrorCodeMsg = "Customer::Store():  some unknown state caused us to fail the STORE process";
        }

        // if we didn't have a key before (i.e. we had just created this object),
        // we must know the newly persisted key as our own.
        if (retval == true && UniqueId.length() == 0) {
            // A successful store with a failed read-back still makes the whole call return false,
            // and the read-back replaces every local field with the stored values.
            if (GetCorbaValues() == true) {
                // retval already true.
            } else {
                retval = false;
            }
        }

        return retval;
    }

    /**
     * Asks the factory for a new blank customer and resets the address to a struct whose nine
     * string fields are all empty.
     */
    private void MakeCorbaObjects() {
        corbaCustomer = orbManager.getCoCustomerFactory().CreateNew();
        PrimaryAddress = new CoCustomerAddressValue_s("", "", "", "", "", "", "", "", "");
    }

    /**
     * Copies the remote record into the fields with two calls, GetData and then GetCreditData, and
     * returns true only when both complete; an exception midway leaves the fields read so far
     * updated and the rest unchanged.
     */
    private boolean GetCorbaValues() {
        boolean ReturnValue = false;

        if (corbaCustomer != null) {
            CoCustomerValue_s CustomerValues = null;

            try {
                CustomerValues = corbaCustomer.GetData();

                // The key, the telephone fields and FederalId are copied as they are, while most
                // other text goes through encodeCorbaString.
                UniqueId = CustomerValues.UniqueId;
                AccountNumber = CorbaStringEncoder.encodeCorbaString(CustomerValues.AccountNumber);
                CustomerTypeCode = CorbaStringEncoder.encodeCorbaString(CustomerValues.CustomerTypeCode);
                
                // A blank customer type is only logged; the load still counts as successful.
                if(CustomerTypeCode.trim().isEmpty()) {
                	String errMsg = "WARNING: Customer type is invalid or missing for account " + AccountNumber;
                	System.err.println(errMsg);
                	theLogger.error(errMsg);
                }
                
                CustomerCompany = CorbaStringEncoder.encodeCorbaString(CustomerValues.CustomerCompany);
                CustomerSalesRegion = CorbaStringEncoder.encodeCorbaString(CustomerValues.CustomerSalesRegion);
                FirstName = CorbaStringEncoder.encodeCorbaString(CustomerValues.FirstName);
                SurName = CorbaStringEncoder.encodeCorbaString(CustomerValues.SurName);
                LastName = CorbaStringEncoder.encodeCorbaString(CustomerValues.LastName);
                CompanyFlag = CustomerValues.CompanyFlag;
                AgencyFlag = CustomerValues.AgencyFlag;
                GuestCustomerFlag = CustomerValues.GuestCustomerFlag;
                // The address strings are encoded in place inside the returned struct, and that
                // same struct then becomes PrimaryAddress, so the local address is held in encoded
                // form.
                CustomerValues.PrimaryAddress.Address1 = CorbaStringEncoder.encodeCorbaString(CustomerValues.PrimaryAddress.Address1);
                CustomerValues.PrimaryAddress.Address2 = CorbaStringEncoder.encodeCorbaString(CustomerValues.PrimaryAddress.Address2);
                CustomerValues.PrimaryAddress.Address3 = CorbaStringEncoder.encodeCorbaString(CustomerValues.PrimaryAddress.Address3);
                CustomerValues.PrimaryAddress.City = CorbaStringEncoder.encodeCorbaString(CustomerValues.PrimaryAddress.City);
                CustomerValues.PrimaryAddress.State = CorbaStringEncoder.encodeCorbaString(CustomerValues.PrimaryAddress.State);
                CustomerValues.PrimaryAddress.ZipCode = CorbaStringEncoder.encodeCorbaString(CustomerValues.PrimaryAddress.ZipCode);
                CustomerValues.PrimaryAddress.Country = CorbaStringEncoder.encodeCorbaString(CustomerValues.PrimaryAddress.Country);
                CustomerValues.PrimaryAddress.AddressTypeCode = CorbaStringEncoder.encodeCorbaString(CustomerValues.PrimaryAddress.AddressTypeCode);
                PrimaryAddress = CustomerValues.PrimaryAddress;
                PrimaryTelephone = CustomerValues.PrimaryTelephone;
                PrimaryTelephoneExtension = CustomerValues.PrimaryTelephoneExtension;
                PrimaryFaxTelephone = CustomerValues.PrimaryFaxTelephone;
                SecondaryTelephone = CustomerValues.SecondaryTelephone;
                SecondaryTelephoneExtension = CustomerValues.SecondaryTelephoneExtension;
                SubscriberFlag = CustomerValues.SubscriberFlag;
                CustomerStatusCode = CorbaStringEncoder.encodeCorbaString(CustomerValues.CustomerStatusCode);

                CreationDate = CorbaDateConverter.convertCorba2Gregorian(CustomerValues.CreationDate);
                LastModifiedDate = CorbaDateConverter.convertCorba2Gregorian(CustomerValues.LastModifiedDate);

                EmailAddress = CorbaStringEncoder.encodeCorbaString(CustomerValues.EmailAddress);
                webLoginName = CorbaStringEncoder.encodeCorbaString(CustomerValues.WebLoginName);
                webLoginQuestion = CorbaStringEncoder.encodeCorbaString(CustomerValues.WebLoginQuestion);
                webLoginAnswer = CorbaStringEncoder.encodeCorbaString(CustomerValues.WebLoginAnswer);
                webLoginDisabled = CustomerValues.WebLoginDisabled;
                webLoginURL = CorbaStringEncoder.encodeCorbaString(CustomerValues.WebLoginURL);
                webFailedLoginAttempts = CustomerValues.WebFailedLoginAttempts;
                webLoginForcePasswordChange = CustomerValues.WebLoginForceChangePassword;
                webLoginForcePasswordChangeExpire = CorbaDateConverter.convertCorba2Gregorian(CustomerValues.WebLoginForceChangePasswordExpire);

                repId = CustomerValues.RepId;
                bookingStatusCode = CustomerValues.BookingStatusCode;
                paymentStatus = CustomerValues.PaymentStatus;

                // Credit values come from a separate remote call; they are only read here and
                // SetCorbaValues never sends them back.
                CoCustomerCreditValue_s CustomerCreditValues = corbaCustomer.GetCreditData();
                LastCreditRefreshDate = CorbaDateConverter.convertCorba2Gregorian(CustomerCreditValues.CreditRefreshDate);
                CurrentBalance = CustomerCreditValues.CreditBalance;
                creditTotalBalance = CustomerCreditValues.CreditTotalBalance;
                creditUnbilledAmount = CustomerCreditValues.CreditUnbilledAmount;
                creditTotalExposure = CustomerCreditValues.CreditTotalExposure;
                creditLastPaymentAmount = CustomerCreditValues.CreditLastPaymentAmount;
                creditLastPaymentDate = CorbaDateConverter.convertCorba2Gregorian(CustomerCreditValues.CreditLastPaymentDate);
                creditStoppedFlag = CustomerCreditValues.CreditStoppedFlag;

                tradeCode = CorbaStringEncoder.encodeCorbaString(CustomerValues.TradeCode);
                federalId = CustomerValues.FederalId;
                paymentMethodId = CustomerValues.PaymentMethodId;
                paymentMethodCode = CorbaStringEncoder.encodeCorbaString(CustomerValues.PaymentMethodCode);

                theTitle = CorbaStringEncoder.encodeCorbaString(CustomerValues.Title);
                theSalutation =  CorbaStringEncoder.encodeCorbaString(CustomerValues.Salutation);
                theCompanyName2 =  CorbaStringEncoder.encodeCorbaString(CustomerValues.CompanyName2);
                theDepartment = CorbaStringEncoder.encodeCorbaString(CustomerValues.Department);
                theSetDataProtection = CustomerValues.SetDataProtection;
                theDoNotShareFlag = CustomerValues.DoNotShareFlag;
                theDoNotCreditCheckFlag = CustomerValues.DoNotCreditCheckFlag;
                theDoNotSolicitFlag = CustomerValues.DoNotSolicitFlag;
                theAddressVerifiedFlag = CustomerValues.AddressVerifiedFlag;
                theDoNotSolicitPhone1 = CustomerValues.DoNotSolicitPhone1;
                theDoNotSolicitPhone2 = CustomerValues.DoNotSolicitPhone2;
                theDoNotSolicitFax = CustomerValues.DoNotSolicitFax;
                theDoNotSolicitEmail = CustomerValues.DoNotSolicitEmail;
                theDoNotSolicitAddress = CustomerValues.DoNotSolicitAddress;
                theDoNotSolicitInDate = CorbaDateConverter.convertCorba2Gregorian(CustomerValues.DoNotSolicitInDate);
                theDoNotSolicitOutDate = CorbaDateConverter.convertCorba2Gregorian(CustomerValues.DoNotSolicitOutDate);

                contactPersonFirstName = CorbaStringEncoder.encodeCorbaString(CustomerValues.ContactPersonFirstName);
                contactPersonLastName = CorbaStringEncoder.encodeCorbaString(CustomerValues.ContactPersonLastName);

                ReturnValue = true;
            } catch (org.omg.CORBA.SystemException e) {
                System.err.println("Caught CORBA exception on customer.GetData()");
                System.err.println("Message was:  " + e.getMessage());
                System.err.println("Stack trace follows:");
                e.printStackTrace();
            } catch (Exception e) {
                System.err.println("Caught some other type of exception on customer.GetData()");
                e.printStackTrace();
            }
        } else {
            ReturnValue = false;
            lastErrorCode = ErrorCodes.E_SystemError;
            lastErrorCodeMsg = "Corba object not initialized";
        }

        return ReturnValue;
    }

    /**
     * Builds a new value struct from the fields, passing text through unEncodeCorbaString, and
     * sends it with SetData; returns false only when there is no backing object or SetData throws.
     */
    private boolean SetCorbaValues() {
        boolean ReturnValue = false;

        if (corbaCustomer != null) {
            ReturnValue = true;

            CoCustomerValue_s CustomerValues = new CoCustomerValue_s();

            CustomerValues.UniqueId = UniqueId;
            CustomerValues.AccountNumber = CorbaStringEncoder.unEncodeCorbaString(AccountNumber);
            CustomerValues.CustomerTypeCode = CorbaStringEncoder.unEncodeCorbaString(CustomerTypeCode);
            CustomerValues.CustomerCompany = CorbaStringEncoder.unEncodeCorbaString(CustomerCompany);
            CustomerValues.CustomerSalesRegion = CorbaStringEncoder.unEncodeCorbaString(CustomerSalesRegion);
            CustomerValues.FirstName = CorbaStringEncoder.unEncodeCorbaString(FirstName);
            CustomerValues.SurName = CorbaStringEncoder.unEncodeCorbaString(SurName);
            CustomerValues.LastName = CorbaStringEncoder.unEncodeCorbaString(LastName);
            CustomerValues.CompanyFlag = CompanyFlag;
            CustomerValues.AgencyFlag = AgencyFlag;
            CustomerValues.GuestCustomerFlag = GuestCustomerFlag;

            // The address is not copied: its fields are unencoded in place on PrimaryAddress
            // itself, which is then placed in the struct, so PrimaryAddress must be non-null.
            PrimaryAddress.Address1 = CorbaStringEncoder.unEncodeCorbaString(PrimaryAddress.Address1);
            PrimaryAddress.Address2 = CorbaStringEncoder.unEncodeCorbaString(PrimaryAddress.Address2);
            PrimaryAddress.Address3 = CorbaStringEncoder.unEncodeCorbaString(PrimaryAddress.Address3);
            PrimaryAddress.City = CorbaStringEncoder.unEncodeCorbaString(PrimaryAddress.City);
            PrimaryAddress.State = CorbaStringEncoder.unEncodeCorbaString(PrimaryAddress.State);
            PrimaryAddress.ZipCode = CorbaStringEncoder.unEncodeCorbaString(PrimaryAddress.ZipCode);
            PrimaryAddress.Country = CorbaStringEncoder.unEncodeCorbaString(PrimaryAddress.Country);
            PrimaryAddress.AddressTypeCode = CorbaStringEncoder.unEncodeCorbaString(PrimaryAddress.AddressTypeCode);

            CustomerValues.PrimaryAddress = PrimaryAddress;
            CustomerValues.PrimaryTelephone = PrimaryTelephone;
            CustomerValues.PrimaryTelephoneExtension = PrimaryTelephoneExtension;
            CustomerValues.PrimaryFaxTelephone = PrimaryFaxTelephone;
            CustomerValues.SecondaryTelephone = SecondaryTelephone;
            CustomerValues.SecondaryTelephoneExtension = SecondaryTelephoneExtension;
            CustomerValues.SubscriberFlag = SubscriberFlag;
            CustomerValues.CustomerStatusCode = CorbaStringEncoder.unEncodeCorbaString(CustomerStatusCode);

            CustomerValues.CreationDate = CorbaDateConverter.convertGregorian2Corba(CreationDate);
            CustomerValues.LastModifiedDate = CorbaDateConverter.convertGregorian2Corba(LastModifiedDate);
            CustomerValues.EmailAddress = CorbaStringEncoder.unEncodeCorbaString(EmailAddress);
            CustomerValues.WebLoginName = CorbaStringEncoder.unEncodeCorbaString(webLoginName);
            CustomerValues.WebLoginQuestion = CorbaStringEncoder.unEncodeCorbaString(webLoginQuestion);
            CustomerValues.WebLoginAnswer = CorbaStringEncoder.unEncodeCorbaString(webLoginAnswer);
            CustomerValues.WebLoginDisabled = webLoginDisabled;
            CustomerValues.WebLoginURL = CorbaStringEncoder.unEncodeCorbaString(webLoginURL);
            CustomerValues.WebFailedLoginAttempts = webFailedLoginAttempts;
            CustomerValues.WebLoginForceChangePassword = webLoginForcePasswordChange;
            CustomerValues.WebLoginForceChangePasswordExpire = CorbaDateConverter.convertGregorian2Corba(webLoginForcePasswordChangeExpire);
            CustomerValues.RepId = repId;
            CustomerValues.BookingStatusCode = bookingStatusCode;
            CustomerValues.PaymentStatus = paymentStatus;

            CustomerValues.PaymentMethodId = paymentMethodId;
            CustomerValues.PaymentMethodCode = CorbaStringEncoder.unEncodeCorbaString(paymentMethodCode);
            CustomerValues.TradeCode = CorbaStringEncoder.unEncodeCorbaString(tradeCode);
            // FederalId, like the telephone fields, is sent as it is, matching the raw copy made
            // on load.
            CustomerValues.FederalId = federalId;

            CustomerValues.Title =          CorbaStringEncoder.unEncodeCorbaString(theTitle);
            CustomerValues.Salutation =     CorbaStringEncoder.unEncodeCorbaString(theSalutation);
            CustomerValues.CompanyName2 =   CorbaStringEncoder.unEncodeCorbaString(theCompanyName2);
            CustomerValues.Department =     CorbaStringEncoder.unEncodeCorbaString(theDepartment);
            CustomerValues.SetDataProtection =  theSetDataProtection;
            CustomerValues.DoNotShareFlag =     theDoNotShareFlag;
            CustomerValues.DoNotCreditCheckFlag = theDoNotCreditCheckFlag;
            CustomerValues.DoNotSolicitFlag =   theDoNotSolicitFlag;
            CustomerValues.DoNotSolicitPhone1 =     theDoNotSolicitPhone1;
            CustomerValues.DoNotSolicitPhone2 =     theDoNotSolicitPhone2;
            CustomerValues.DoNotSolicitFax =    theDoNotSolicitFax;
            CustomerValues.DoNotSolicitEmail =  theDoNotSolicitEmail;
            CustomerValues.DoNotSolicitAddress =    theDoNotSolicitAddress;
            CustomerValues.AddressVerifiedFlag =    theAddressVerifiedFlag;
            CustomerValues.DoNotSolicitInDate = CorbaDateConverter.convertGregorian2Corba(theDoNotSolicitInDate);
            CustomerValues.DoNotSolicitOutDate = CorbaDateConverter.convertGregorian2Corba(theDoNotSolicitOutDate);
            CustomerValues.ContactPersonFirstName = CorbaStringEncoder.unEncodeCorbaString(contactPersonFirstName);
            CustomerValues.ContactPersonLastName = CorbaStringEncoder.unEncodeCorbaString(contactPersonLastName);

            try {
                corbaCustomer.SetData(CustomerValues);
            } catch (CoCustomerDataMissingException e) {
                lastErrorCode = ErrorCodes.E_DbError;

                // We don't have details on the exact missing data.
                lastErrorCodeSubtype = 0;

                lastErrorCodeMsg = e.getMessage();
                ReturnValue = false;
            } catch (SystemException e) {
                lastErrorCode = ErrorCodes.E_CorbaError;
                lastErrorCodeMsg = e.getMessage();
                ReturnValue = false;
            } catch (Exception e) {
                lastErrorCode = ErrorCodes.E_SystemError;
                lastErrorCodeMsg = e.getMessage();
                ReturnValue = false;
            }

            // Re-encoding after the call returns the shared address to the form the getters return
            // after a load; it runs whether or not SetData succeeded.
            PrimaryAddress.Address1 = CorbaStringEncoder.encodeCorbaString(PrimaryAddress.Address1);
            PrimaryAddress.Address2 = CorbaStringEncoder.encodeCorbaString(PrimaryAddress.Address2);
            PrimaryAddress.Address3 = CorbaStringEncoder.encodeCorbaString(PrimaryAddress.Address3);
            PrimaryAddress.City = CorbaStringEncoder.encodeCorbaString(PrimaryAddress.City);
            PrimaryAddress.State = CorbaStringEncoder.encodeCorbaString(PrimaryAddress.State);
            PrimaryAddress.ZipCode = CorbaStringEncoder.encodeCorbaString(PrimaryAddress.ZipCode);
            PrimaryAddress.Country = CorbaStringEncoder.encodeCorbaString(PrimaryAddress.Country);
            PrimaryAddress.AddressTypeCode = CorbaStringEncoder.encodeCorbaString(PrimaryAddress.AddressTypeCode);
        }

        return ReturnValue;
    }


    /**
     * Fetches the logo ids linked to the customer key into a new list.
     */
    private void loadLogoIDs() {
        if (UniqueId == null)
            return; //don't even try the database when we know it has no data.

        // The list is assigned before the remote call, so if the call throws, an empty non-null
        // list remains and later getLogoIdList calls return it without asking again.
        logoIdList = new ArrayList();

        CoGraphicLogoIdList_tHolder IdListHolder = new CoGraphicLogoIdList_tHolder();

        // pass in the customer Id to retrieve all the associated logos linked to this customer
        // the associated logos will be returned in 'IdListHolder', and the logo-count will be returned in logoCount
        int logoCount = orbManager.getCoCustomerFactory().FindGraphicLogosByCustomerId(UniqueId, IdListHolder);
        // With a count of 0 the list stays empty; otherwise every id in the holder's array is
        // added in order.
        if (logoCount > 0) {
            String[] IdListArray = IdListHolder.value;
            for (int id_i = 0; id_i < IdListArray.length; id_i++) {
                logoIdList.add(IdListArray[id_i]);
            }
        }
    }

    /**
     * This is a utility function to release all the credit cards stored in
     * creditCardList and sessionCreditCardList
     */
    private void releaseAllCreditCards() {
        // Each list is released through CreditCard only if it has been created.
        if (creditCardList != null) {
            CreditCard.releaseAllCreditCards(creditCardList);
        }
        if (sessionCreditCardList != null) {
            CreditCard.releaseAllCreditCards(sessionCreditCardList);
        }
    }

    /**
     * This is a utility function to load the credit card data owned by the
     * customer. The data are stored as CreditCard objects inside
     * creditCardList.
     */
    private void loadCreditCardData() {
        // Replaces the list with the cards the back end holds for the current key, so the customer
        // needs a key before this returns anything useful.
        creditCardList = CreditCard.findCreditCardsByCustomerId(orbManager, UniqueId);
    }

    /**
     * Add the new credit card to the credit card list.
     *
     * @param newCard
     * @return
     */
    public boolean addCreditCard(CreditCard newCard) {
        if (creditCardList == null) {
            loadCreditCardData();
        } else {
            // Appending changes only the in-memory list; no back-end call is made here.
            creditCardList.add(newCard);
        }
        return true;
    }


    /**
     * The session list is never filled from the back end, so only cards added here appear in it,
     * and the same card can be added twice.
     */
    public boolean addSessionCreditCard(CreditCard newCard) {
        sessionCreditCardList.add(newCard);
        return true;
    }

    /**
     * Delete a credit card from the list
     *
     * @param deleteCard
     * @return
     */
    public boolean deleteCreditCard(CreditCard deleteCard) {
        // we make sure we first load the data from the database 
        // before delete a credit card
        if (creditCardList == null) {
            loadCreditCardData();
        }

        // Removal uses CreditCard.equals and drops only the first match; no back-end delete
        // happens, and the method returns true even when no card matched.
        creditCardList.remove(deleteCard);

        return true;
    }

    /**
     * Delete an existing credit card by its ID in the database.
     *
     * @param ccardId
     * @return
     */
    public boolean deleteCreditCardById(String ccardId) {
        boolean aReturnValue = false;

        if (ccardId != null && ccardId.length() > 0) {
            // we make sure we first load the data from the database
            // before delete a credit card
            if (creditCardList == null) {
                loadCreditCardData();
            }

            // check to see if the card is in the credit card list
            // otherwise, we have attempted to delete a card which does
            // not belong to the customer
            boolean found_b = false;


            Iterator aIt = creditCardList.iterator();
            CreditCard aCardToRemove = null;
            // The loop stops on the first match, so aCardToRemove then holds that card; when
            // nothing matches it holds the last card, which is why found_b guards the delete.
            while (aIt.hasNext() && found_b == false) {
                aCardToRemove = (CreditCard) aIt.next();
                if (aCardToRemove.getUniqueId().equals(ccardId)) {
                    found_b = true;
                }
            }

            if (found_b) {
                aReturnValue = CreditCard.DeleteCardById(orbManager, ccardId);
                // The local entry is removed whatever the back end returned, so the list no longer
                // shows the card even when DeleteCardById reports false.
                creditCardList.remove(aCardToRemove);
            }
        }

        return aReturnValue;
    }


    /**
     * This is a utility function to release all the bank accounts stored in
     * bankAccountList and sessionBankAccountList
     */
    private void releaseAllBankAccounts() {
        // Each list is released through BankAccount only if it has been created.
        if (bankAccountList != null) {
            BankAccount.releaseAllBankAccounts(bankAccountList);
        }
        if (sessionBankAccountList != null) {
            BankAccount.releaseAllBankAccounts(sessionBankAccountList);
        }
    }


    /**
     * This is a utility function to load the bank account data owned by the
     * customer. The data are stored as BankAccount objects inside
     * bankAccountList.
     *
     */
    private void loadBankAccountData() {
        // Replaces the list with the accounts the back end holds for the current key.
        bankAccountList = BankAccount.findBankAccountsByCustomerId(orbManager, UniqueId);
    }


    /**
     * Add the new bank account to the bank account list.
     *
     * @param newAccount
     * @return
     */
    public boolean addBankAccount(BankAccount newAccount) {
        if (bankAccountList == null) {
            loadBankAccountData();
        } else {
            // Appending changes only the in-memory list; no back-end call is made here.
            bankAccountList.add(newAccount);
        }
        return true;
    }

    /**
     * Creates the session list on first use, since the constructors leave it null; the same
     * account can be added twice.
     */
    public boolean addSessionBankAccount(BankAccount newAccount) {
        if (sessionBankAccountList == null) {
            sessionBankAccountList = new ArrayList();
        }
        sessionBankAccountList.add(newAccount);
        return true;
    }

    /**
     * Delete a bank account from the list
     *
     * @param deleteAccount
     * @return
     */
    public boolean deleteBankAccount(BankAccount deleteAccount) {
        // we make sure we first load the data from the database
        // before delete a bank account
        if (bankAccountList == null) {
            loadBankAccountData();
        }

        // Removal uses BankAccount.equals and drops only the first match; nothing is deleted in
        // the back end, and the method returns true even when no account matched.
        bankAccountList.remove(deleteAccount);

        return true;
    }

    /**
     * Delete an existing bank account by its ID in the database.
     *
     * @param bankAccountId
     * @return
     */
    public boolean deleteBankAccountById(String bankAccountId) {
        boolean aReturnValue = false;

        if (bankAccountId != null && bankAccountId.length() > 0) {
            // we make sure we first load the data from the database
            // before delete a bank account
            if (bankAccountList == null) {
                loadBankAccountData();
            }

            // check to see if the account is in the bank account list
            // otherwise, we have attempted to delete an account which does
            // not belong to the customer
            boolean found_b = false;


            Iterator aIt = bankAccountList.iterator();
            BankAccount aAccountToRemove = null;
            // The loop stops on the first match, so aAccountToRemove then holds that account; when
            // nothing matches it holds the last account, which is why found_b guards the delete.
            while (aIt.hasNext() && found_b == false) {
                aAccountToRemove = (BankAccount) aIt.next();
                if (aAccountToRemove.getUniqueId().equals(bankAccountId)) {
                    found_b = true;
                }
            }

            if (found_b) {
                aReturnValue = BankAccount.DeleteAccountById(orbManager, bankAccountId);
                // The local entry is removed whatever the back end returned.
                bankAccountList.remove(aAccountToRemove);
            }
        }

        return aReturnValue;
    }

    /**
     * Returns the back end's credit check result for the order cost, or 0 when the call fails;
     * with no backing object the resulting exception is caught here and recorded as E_SystemError.
     */
    public long checkCustomerCredit(double orderCost) {
        long aReturnValue = (long)0;

        try {
            aReturnValue = corbaCustomer.CreditCheck(orderCost);
        }
        catch(Exception e) {
            System.err.println("Customer::checkCustomerCredit: caught some type of exception when communicating with CORBA object");
            commonDisplayException(e);
        }

        return aReturnValue;
    }

    /**
     * This operation is to add a CAT code to this customer
     *
     * @return
     */
    public boolean addCATCode() {
        boolean aReturnValue = true; // return true if there is no CATCode to be added.

        if ( catCodeSelection != null && catCodeSelection.getCATLevel() != 0 )
        {
            try
            {
                // The struct carries only the three ids of the selection; the CAT name is not
                // sent.
                CoCustomerCATCodeValue_s aValue_s = new CoCustomerCATCodeValue_s();
                aValue_s.CategoryClusterId = catCodeSelection.getCatClusterId();
                aValue_s.CategoryCodeId = catCodeSelection.getCatCodeId();
                aValue_s.BusinessCategoryId = catCodeSelection.getBusinessCatId();
                aReturnValue = corbaCustomer.AddCATCode( aValue_s );
                // After a successful add, the selection ids are set back to "0" while keeping the
                // name, so the same choice is not added twice.
                if(aReturnValue)
                {
                    // Now that the selection has been added to the customer, reset the CATCode selection
                    catCodeSelection.setSelection("0", "0", catCodeSelection.getCATName());
                }
                // Debug logging.
                StringBuffer msgBuf = new StringBuffer();
                msgBuf.append("[Customer][addCATCode] Corba call for ClusterId / CatCodeId / BusinessCat: ");
                msgBuf.append(aValue_s.CategoryClusterId + "/");
                msgBuf.append(aValue_s.CategoryCodeId + "/");
                msgBuf.append(aValue_s.BusinessCategoryId);
                msgBuf.append(  " returned: ");
                msgBuf.append(Boolean.toString(aReturnValue));
                theLogger.debug(msgBuf.toString());
            }
            catch(Exception e)
            {
                String errMsg = "[Customer][addCATCode] caught some type of exception on Corba call. Message: " + e.getMessage();
                System.err.println(errMsg);
                theLogger.error(errMsg);
                aReturnValue = false;
            }
        }

        return aReturnValue;
    }


    /**
     * addNamedCATCodes
     * This method is called to assign the CATCodes stored by name in catCodeTierNames
     */
    public boolean addNamedCATCodes()
    {
        boolean aReturnValue = true; // return true if there is no catCodeTierNames names to be added.
        if (catCodeTierNames != null && catCodeTierNames.size() > 0)
        {
            try
            {
                CoCustomerCATCodeNameValue_s[] aHolder  = new CoCustomerCATCodeNameValue_s[catCodeTierNames.size()];
                // toArray fills the sized array; an element of another type throws
                // ArrayStoreException, which the catch below turns into false.
                aHolder = (CoCustomerCATCodeNameValue_s[] )catCodeTierNames.toArray(aHolder);
                aReturnValue = corbaCustomer.AddNamedCATCodes(aHolder);
                // Debug logging.
                Iterator aIter = catCodeTierNames.iterator();
                StringBuffer msgBuf = new StringBuffer();
                msgBuf.append("[Customer][addNamedCATCodes] Corba call for ClusterName/CatCodeName/BusinessCatName: ");
                while(aIter.hasNext())
                {
                    CoCustomerCATCodeNameValue_s aValue_s = (CoCustomerCATCodeNameValue_s)aIter.next();
                    msgBuf.append(aValue_s.CategoryClusterName + "/");
                    msgBuf.append(aValue_s.CategoryCodeName + "/");
                    msgBuf.append(aValue_s.BusinessCategoryName);
                    if(aIter.hasNext()) { msgBuf.append(", "); }
                }
                msgBuf.append(  " returned: ");
                msgBuf.append(Boolean.toString(aReturnValue));
                theLogger.debug(msgBuf.toString());

                // The pending names are cleared only on success, so after a failure they stay in
                // place for a later retry.
                if(aReturnValue) {
                    catCodeTierNames = null;
                }
            }
            catch(Exception e)
            {
                String errMsg = "[Customer][addNamedCATCodes] caught some type of exception on Corba call. Message: " + e.getMessage();
                System.err.println(errMsg);
                theLogger.error(errMsg);
                aReturnValue = false;
            }
        }
        return aReturnValue;
    }


    /* ======================================== public functions to access private data =============== */

    public String getUniqueId() {
        return UniqueId;
    }

    /**
     * Changing the key makes the next Store treat the record as keyed or unkeyed accordingly, and
     * it changes which record the lazy list loads look up.
     */
    public void setUniqueId(String theValue) {
        UniqueId = theValue;
    }

    /**
     * True for a null or empty key, which is also the condition Store uses to read the record back
     * after storing.
     */
    public boolean hasNotBeenPersisted() {
        if (UniqueId == null || UniqueId.length() == 0)
            return true;

        return false;
    }

    public String getAccountNumber() {
        return AccountNumber;
    }

    /**
     * Text setters store the value as given; Store passes it through unEncodeCorbaString, so it
     * should be in the same form the getters return after a load.
     */
    public void setAccountNumber(String theValue) {
        AccountNumber = theValue;
    }

    public String getCustomerTypeCode() {
        return CustomerTypeCode;
    }

    public void setCustomerTypeCode(String theValue) {
        CustomerTypeCode = theValue;
    }

    public String getCustomerCompany() {
        return CustomerCompany;
    }

    public void setCustomerCompany(String theValue) {
        CustomerCompany = theValue;
    }

    public String getCustomerSalesRegion() {
        return CustomerSalesRegion;
    }

    public void setCustomerSalesRegion(String theValue) {
        CustomerSalesRegion = theValue;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String theValue) {
        FirstName = theValue;
    }

    public String getSurName() {
        return SurName;
    }

    public void setSurName(String theValue) {
        SurName = theValue;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String theValue) {
        LastName = theValue;
    }

    public boolean getCompanyFlag() {
        return CompanyFlag;
    }

    public void setCompanyFlag(boolean theValue) {
        CompanyFlag = theValue;
    }

    public boolean getAgencyFlag() {
        return AgencyFlag;
    }

    public void setAgencyFlag(boolean theValue) {
        AgencyFlag = theValue;
    }

    public String getPrimaryTelephone() {
        return PrimaryTelephone;
    }

    /**
     * Telephone values are copied as they are in both directions, without the string encoder.
     */
    public void setPrimaryTelephone(String theValue) {
        PrimaryTelephone = theValue;
    }

    public String getPrimaryTelephoneExtension() {
        return PrimaryTelephoneExtension;
    }

    public void setPrimaryTelephoneExtension(String theValue) {
        PrimaryTelephoneExtension = theValue;
    }

    public String getPrimaryFaxTelephone() {
        return PrimaryFaxTelephone;
    }

    public void setPrimaryFaxTelephone(String theValue) {
        PrimaryFaxTelephone = theValue;
    }

    public String getSecondaryTelephone() {
        return SecondaryTelephone;
    }

    public void setSecondaryTelephone(String theValue) {
        SecondaryTelephone = theValue;
    }

    public String getSecondaryTelephoneExtension() {
        return SecondaryTelephoneExtension;
    }

    public void setSecondaryTelephoneExtension(String theValue) {
        SecondaryTelephoneExtension = theValue;
    }

    public boolean getSubscriberFlag() {
        return SubscriberFlag;
    }

    public void setSubscriberFlag(boolean theValue) {
        SubscriberFlag = theValue;
    }

    public double getCurrentBalance() {
        return CurrentBalance;
    }

    /**
     * Only the local copy changes; Store does not send credit values.
     */
    public void setCurrentBalance(double theValue) {
        CurrentBalance = theValue;
    }

    /**
     * The credit figures are read-only here and are refreshed only by a load or by the read-back
     * after storing a new record.
     */
    public double getCreditTotalBalance() {
        return creditTotalBalance;
    }

    public double getCreditUnbilledAmount() {
        return creditUnbilledAmount;
    }

    public double getCreditTotalExposure() {
        return creditTotalExposure;
    }

    public double getCreditLastPaymentAmount() {
        return creditLastPaymentAmount;
    }

    public GregorianCalendar getCreditLastPaymentDate() {
        return creditLastPaymentDate;
    }

    public String getCustomerStatusCode() {
        return CustomerStatusCode;
    }

    public void setCustomerStatusCode(String theValue) {
        CustomerStatusCode = theValue;
    }

    public GregorianCalendar getCreationDate() {
        return CreationDate;
    }

    /**
     * The date is converted with convertGregorian2Corba on Store, so it should be set before
     * storing.
     */
    public void setCreationDate(GregorianCalendar theValue) {
        CreationDate = theValue;
    }

    public GregorianCalendar getLastModifiedDate() {
        return LastModifiedDate;
    }

    public void setLastModifiedDate(GregorianCalendar theValue) {
        LastModifiedDate = theValue;
    }

    public GregorianCalendar getLastCreditRefreshDate() {
        return LastCreditRefreshDate;
    }

    public void setLastCreditRefreshDate(GregorianCalendar theValue) {
        LastCreditRefreshDate = theValue;
    }

    public String getEmailAddress() {
        return EmailAddress;
    }

    public void setEmailAddress(String theValue) {
        EmailAddress = theValue;
    }

    public void setWebLoginName(String newWebLoginName) {
        webLoginName = newWebLoginName;
    }

    public String getWebLoginName() {
        return webLoginName;
    }

    /**
     * Asks the back end on every call rather than keeping a copy; returns an empty string when no
     * backing object is held or the call fails.
     */
    public String getPassword() {
        String customerPassword = "";

        if (corbaCustomer != null) {
            try {
                customerPassword = corbaCustomer.GetPassword();
            } catch (org.omg.CORBA.SystemException e) {
                System.err.println("Customer::getPassword():  caught CORBA SYSTEM Exception while attempting call to corbaCustomer.GetPassword()");
                commonDisplayException(e);
            } catch (Exception e) {
                System.err.println("Customer::getPassword():  caught exception while attempting call to corbaCustomer.GetPassword()");
                commonDisplayException(e);
            }
        }

        return customerPassword;
    }

    public void setWebLoginQuestion(String newWebLoginQuestion) {
        webLoginQuestion = newWebLoginQuestion;
    }

    public String getWebLoginQuestion() {
        return webLoginQuestion;
    }

    public void setWebLoginAnswer(String newWebLoginAnswer) {
        webLoginAnswer = newWebLoginAnswer;
    }

    public String getWebLoginAnswer() {
        return webLoginAnswer;
    }

    public boolean isWebLoginDisabled() {
        return webLoginDisabled;
    }

    public void setWebLoginDisabled(boolean theValue) {
        webLoginDisabled = theValue;
    }

    public void setWebLoginURL(String theValue) {
        webLoginURL = theValue;
    }

    /**
     * The value is trimmed on the way out, while the stored field, and what Store sends, keeps any
     * surrounding spaces.
     */
    public String getWebLoginURL() {
        return webLoginURL.trim();
    }

    /**
     * Replaces the address with a blank struct; an instance built with the no-argument constructor
     * needs this before any street or city setter.
     */
    public void MakeCorbaAddressObject() {
        PrimaryAddress = new CoCustomerAddressValue_s("", "", "", "", "", "", "", "", "");
    }

    public void setStreet1(String theValue) {
        // The value goes straight into the shared address struct that SetCorbaValues unencodes and
        // re-encodes in place.
        PrimaryAddress.Address1 = theValue;
    }

    public String getStreet1() {
        return PrimaryAddress.Address1;
    }

    public void setStreet2(String theValue) {
        PrimaryAddress.Address2 = theValue;
    }

    public String getStreet2() {
        return PrimaryAddress.Address2;
    }

    public void setStreet3(String theValue) {
        PrimaryAddress.Address3 = theValue;
    }

    public String getStreet3() {
        return PrimaryAddress.Address3;
    }

    public void setCity(String theValue) {
        PrimaryAddress.City = theValue;
    }

    public String getCity() {
        return PrimaryAddress.City;
    }

    public void setState(String theValue) {
        PrimaryAddress.State = theValue;
    }

    public String getState() {
        return PrimaryAddress.State;
    }

    public void setZipCode(String theValue) {
        PrimaryAddress.ZipCode = theValue;
    }

    public String getZipCode() {
        return PrimaryAddress.ZipCode;
    }

    public void setCountry(String theValue) {
        PrimaryAddress.Country = theValue;
    }

    public String getCountry() {
        return PrimaryAddress.Country;
    }

    public String getHouseNumber() {
        // HouseNumber is never passed through the string encoder on load or store, unlike the
        // other address fields.
        return PrimaryAddress.HouseNumber;
    }

    public void setHouseNumber(String theValue) {
        PrimaryAddress.HouseNumber = theValue;
    }

    public List getLogoIdList() {
        // Lazy load: the first call fetches the ids, and later calls return the same list until
        // Release clears it.
        if (logoIdList == null) loadLogoIDs();
        return logoIdList;
    }

    public List getCreditCardList() {
        // make sure the credit card data is loaded prior to return to client
        // lazy load
        if (creditCardList == null) {
            loadCreditCardData();
        }
        return creditCardList;
    }

    public List getSessionCreditCardList() {
        // Cards added with addSessionCreditCard; this list is never filled from the back end.
        return sessionCreditCardList;
    }


    public List getBankAccountList() {
        // make sure the bank account data is loaded prior to return to client
        // lazy load
        if (bankAccountList == null) {
            loadBankAccountData();
        }
        return bankAccountList;
    }

    public List getSessionBankAccountList() {
        // Null until addSessionBankAccount has been called at least once.
        return sessionBankAccountList;
    }

    /**
     * Converts the requested year to a CORBA date and returns the document links the back end
     * reports for it; with no backing object the result is an empty list, and remote exceptions
     * are not caught here.
     */
    public List GetDocsLinkInfo(GregorianCalendar reportYear) {
        List aResult = new ArrayList();
        CoDateTime_s searchYear = CorbaDateConverter.convertGregorian2Corba(reportYear);
        if (corbaCustomer != null) {
            CoCustomerDocsLinkValue_tHolder aHolder = new CoCustomerDocsLinkValue_tHolder();
            int aCount = corbaCustomer.GetAllDocsLinkInfo(searchYear, aHolder);
            // CustomerDocsLink builds the result list from the holder and the count the remote
            // call returned.
            aResult = CustomerDocsLink.GetDocsLinkInfo(aHolder, aCount);
        }
        return aResult;
    }

    /**
     * Copies the document bytes into a new stream, so 2048 bytes yield a stream of size 2048; on
     * failure an empty stream is returned and the error is recorded, so a size of 0 is the sign to
     * check.
     */
    public ByteArrayOutputStream GetDocumentData(String aDocLinkId) {
        ByteArrayOutputStream BOS = new ByteArrayOutputStream();

        try {
            byte[] tempData = corbaCustomer.GetDocumentData(aDocLinkId);
            BOS.write(tempData, 0, tempData.length);
            tempData = null;
        } catch (Exception e) {
            System.err.println("Customer::GetDocumentData: caught some type of CORBA exception");
            commonDisplayException(e);
        }

        return BOS;
    }

    /* =========================================== error handling ============================= */

    public int getLastErrorCode() {
        // Values are set by the last failing call and are not cleared by later successful ones.
        return lastErrorCode;
    }

    public int getLastErrorCodeSubtype() {
        return lastErrorCodeSubtype;
    }

    public String getLastErrorMsg() {
        return lastErrorCodeMsg;
    }

    public void setCreditStoppedFlag(boolean newCreditStoppedFlag) {
        // Only the local copy changes; the credit stopped flag is read from credit data and Store
        // does not send it.
        creditStoppedFlag = newCreditStoppedFlag;
    }

    public boolean isCreditStoppedFlag() {
        return creditStoppedFlag;
    }

    public int getWebFailedLoginAttempts() {
        return webFailedLoginAttempts;
    }

    public void setWebFailedLoginAttempts(int theValue) {
        webFailedLoginAttempts = theValue;
    }


    public boolean isWebLoginForcePasswordChange() {
        return webLoginForcePasswordChange;
    }

    public void setWebLoginForcePasswordChange(boolean theValue) {
        webLoginForcePasswordChange = theValue;
    }

    public GregorianCalendar getWebLoginForcePasswordChangeExpire() {
        // May be null, which is both the constructor default and the value passed to the date
        // converter on Store if it is never set.
        return webLoginForcePasswordChangeExpire;
    }

    public void setWebLoginForcePasswordChangeExpire(GregorianCalendar theValue) {
        webLoginForcePasswordChangeExpire = theValue;
    }

    public int getRepId() {
        return repId;
    }

    public void setRepId(int theValue) {
        repId = theValue;
    }


    public int getBookingStatusCode() {
        return bookingStatusCode;
    }

    public void setBookingStatusCode(int theValue) {
        bookingStatusCode = theValue;
    }

    public int getPaymentStatus() {
        // Returns -1 until a load has copied the back-end value.
        return paymentStatus;
    }

    public void setPaymentStatus(int theValue) {
        paymentStatus = theValue;
    }

    public String getTradeCode() {
        return tradeCode;
    }

    public void setTradeCode(String theValue) {
        tradeCode = theValue;
    }

    public String getFederalId() {
        return federalId;
    }

    public void setFederalId(String theValue) {
        federalId = theValue;
    }

    public int getPaymentMethodId() {
        return paymentMethodId;
    }

    public void setPaymentMethodId(int theValue) {
        paymentMethodId = theValue;
    }

    public String getPaymentMethodCode() {
        return paymentMethodCode;
    }

    public void setPaymentMethodCode(String aValue) {
        // Unlike the other setters, a null value is ignored and the previous code is kept.
        if (aValue != null)
            paymentMethodCode = aValue;
    }

    public String getTitle() {
        return theTitle;
    }

    public void setTitle(String aValue) {
        theTitle = aValue;
    }

    public String getSalutation() {
        return theSalutation;
    }

    public void setSalutation(String aValue) {
        theSalutation = aValue;
    }

    public String getCompanyName2() {
        return theCompanyName2;
    }

    public void setCompanyName2(String aValue) {
        theCompanyName2 = aValue;
    }

    public String getDepartment() {
        return theDepartment;
    }

    public void setDepartment(String aValue) {
        theDepartment = aValue;
    }

    public boolean getSetDataProtection() {
        return theSetDataProtection;
    }

    public void setSetDataProtection(boolean aValue) {
        theSetDataProtection = aValue;
    }

    public boolean getDoNotShareFlag() {
        return theDoNotShareFlag;
    }

    public void setDoNotShareFlag(boolean aValue) {
        theDoNotShareFlag = aValue;
    }

    public boolean getDoNotCreditCheckFlag() {
        return theDoNotCreditCheckFlag;
    }

    public void setDoNotCreditCheckFlag(boolean aValue) {
        theDoNotCreditCheckFlag = aValue;
    }

    public boolean getDoNotSolicitFlag() {
        return theDoNotSolicitFlag;
    }

    public void setDoNotSolicitFlag(boolean aValue) {
        theDoNotSolicitFlag = aValue;
    }

    public boolean getDoNotSolicitPhone1() {
        return theDoNotSolicitPhone1;
    }

    public void setDoNotSolicitPhone1(boolean aValue) {
        theDoNotSolicitPhone1 = aValue;
    }

    public boolean getDoNotSolicitPhone2() {
        return theDoNotSolicitPhone2;
    }

    public void setDoNotSolicitPhone2(boolean aValue) {
        theDoNotSolicitPhone2 = aValue;
    }

    public boolean getDoNotSolicitFax() {
        return theDoNotSolicitFax;
    }

    public void setDoNotSolicitFax(boolean aValue) {
        theDoNotSolicitFax = aValue;
    }

    public boolean getDoNotSolicitEmail() {
        return theDoNotSolicitEmail;
    }

    public void setDoNotSolicitEmail(boolean aValue) {
        theDoNotSolicitEmail = aValue;
    }

    public boolean getDoNotSolicitAddress() {
        return theDoNotSolicitAddress;
    }

    public void setDoNotSolicitAddress(boolean aValue) {
        theDoNotSolicitAddress = aValue;
    }

    public boolean getAddressVerifiedFlag() {
        return theAddressVerifiedFlag;
    }

    public void setAddressVerifiedFlag(boolean aValue) {
        theAddressVerifiedFlag = aValue;
    }

    public void setCatCodeSelection(CATCodeSelection aValue) {
        catCodeSelection = aValue;
    }

    public CATCodeSelection getCatCodeSelection() {
        return catCodeSelection;
    }

    /**
     * The list is sent by addNamedCATCodes and set to null there once the back end accepts it.
     */
    public void setCatCodeTierNames(List aValue) {
        catCodeTierNames = aValue;
    }

    public List getCatCodeTierNames() {
        return catCodeTierNames;
    }

    public GregorianCalendar getDoNotSolicitInDate() {
        return theDoNotSolicitInDate;
    }

    public void setDoNotSolicitInDate(GregorianCalendar aValue) {
        theDoNotSolicitInDate = aValue;
    }

    public GregorianCalendar getDoNotSolicitOutDate() {
        return theDoNotSolicitOutDate;
    }

    public void setDoNotSolicitOutDate(GregorianCalendar aValue) {
        theDoNotSolicitOutDate = aValue;
    }

    public String getContactPersonFirstName() {
        return contactPersonFirstName;
    }

    public void setContactPersonFirstName(String contactPersonFirstName) {
        this.contactPersonFirstName = contactPersonFirstName;
    }

    public String getContactPersonLastName() {
        return contactPersonLastName;
    }

    public void setContactPersonLastName(String contactPersonLastName) {
        this.contactPersonLastName = contactPersonLastName;
    }

    /* ================================= private functions =============================== */

    private void commonDisplayException(Exception e) {
        lastErrorCode = ErrorCodes.E_SystemError;
        lastErrorCodeMsg = e.getMessage();
        String errMsg = "Customer::commonDisplayException():  Exception message:  " + e.getMessage();
        System.err.println(errMsg);
        theLogger.error(errMsg);
    }

    /**
     * Chosen by the compiler when the caught exception is typed as SystemException; it records
     * E_CorbaError and also logs the CORBA completion status and the stack trace.
     */
    private void commonDisplayException(SystemException e) {
        lastErrorCode = ErrorCodes.E_CorbaError;
        lastErrorCodeMsg = e.getMessage();
        String errMsg = "Customer::commonDisplayException():  CORBA Exception details:  Completed: " + e.completed + "\r\n" +
                "  Message: " + e.getMessage();
        System.err.println(errMsg);
        theLogger.error(errMsg);
        System.err.println("Stack trace follows:");
        e.printStackTrace();
    }

    /**
     * Returns the back end's answer; only CoStoreException is handled, recording its database
     * error id and reason, and any other exception from the remote call propagates to the caller.
     */
    public boolean updatePassword(String password) {
        try {
            return corbaCustomer.UpdatePassword(password);
        }
        catch(CoStoreException e) {
            lastErrorCode = ErrorCodes.E_DbError;
            lastErrorCodeSubtype = e.DatabaseErrorId;
            lastErrorCodeMsg = e.Reason;
            String errMsg = "Customer::updatePassword():  caught CORBA SYSTEM Exception while attempting call to corbaCustomer.UpdatePassword()";
            System.err.println(errMsg);
            theLogger.error(errMsg);
        }
        return false;
    }

    public boolean verifyPassword(String password) {
        // There is no null check or exception handling, so a missing backing object or a remote
        // failure reaches the caller as an exception.
        return corbaCustomer.VerifyPassword(password);
    }

    /**
     * Does nothing when no backing object is held; remote failures are recorded through
     * commonDisplayException.
     */
    public void unlockCustomer() {
        if(corbaCustomer == null) {
            return;
        }

        try {
            corbaCustomer.UnlockCoCustomer();
        } catch (org.omg.CORBA.SystemException e) {
            System.err.println("Customer::unlockCustomer():  caught CORBA SYSTEM Exception while attempting call to corbaCustomer.UnlockCustomer()");
            this.commonDisplayException(e);
        } catch (Exception e) {
            System.err.println("Customer::unlockCustomer():  caught exception while attempting call to corbaCustomer.UnlockCustomer()");
            this.commonDisplayException(e);
        }
    }

    /**
     * Returns the back end's result, or false when no backing object is held or any exception
     * occurs, with the error fields set according to the exception type.
     */
    public boolean StoreWebCredentialsForUnlockedCustomer(String userName, String password, String webQuestion, String webAnswer) {
        if(corbaCustomer == null) {
            return false;
        }

        try {
            return corbaCustomer.StoreWebCredentialsForUnlockedCustomer(userName, password, webQuestion, webAnswer);
        } catch (CoStoreException e) {
            System.err.println("Customer::StoreWebCredentialsForUnlockedCustomer():  caught CORBA STORE Exception while attempting call to corbaCustomer.StoreWebCredentialsForUnlockedCustomer()");
            lastErrorCode = ErrorCodes.E_DbError;
            lastErrorCodeSubtype = e.DatabaseErrorId;
            lastErrorCodeMsg = e.Reason;
        } catch (org.omg.CORBA.SystemException e) {
            System.err.println("Customer::StoreWebCredentialsForUnlockedCustomer():  caught CORBA SYSTEM Exception while attempting call to corbaCustomer.StoreWebCredentialsForUnlockedCustomer()");
            lastErrorCode = ErrorCodes.E_CorbaError;
            lastErrorCodeMsg = e.getMessage();
        } catch (Exception e) {
            System.err.println("Customer::StoreWebCredentialsForUnlockedCustomer():  caught Exception while attempting call to corbaCustomer.StoreWebCredentialsForUnlockedCustomer()");
            lastErrorCode = ErrorCodes.E_SystemError;
            lastErrorCodeMsg = e.getMessage();
        }
        return false;
    }
}
