/*
 * Wraps a credit card record held by a remote CORBA object, keeping an in-memory copy of the card
 * fields and moving them to and from that object. Constructors set defaults, may copy a customer's
 * name and address, and then create a new remote object, look one up by id, or take values from a
 * search result with no remote object at all. Store validates the card unless the system payment
 * setting is one of several listed codes, pushes the fields with number and verification code
 * encrypted, persists, and reads values back when the card has no id yet. Failures are either
 * logged or recorded in lastErrorCode and lastErrorCodeMsg, and Release frees the remote
 * reference.
 */
package com.fennodex.interfaces.adbase.financial;

import com.fennodex.corba.AdbaseIF.CoCreditCard;
import com.fennodex.corba.AdbaseIF.CoCreditCardHolder;
import com.fennodex.corba.AdbaseIF.CoCreditCardSearchCriteria_s;
import com.fennodex.corba.AdbaseIF.CoCreditCardValueList_tHolder;
import com.fennodex.corba.AdbaseIF.CoCreditCardValue_s;
import com.fennodex.corba.AdbaseIF.CoCustomerAddressValue_s;
import com.fennodex.corba.AdbaseIF.CoGenericDataMissingException;
import com.fennodex.interfaces.adbase.util.CorbaDateConverter;
import com.fennodex.interfaces.adbase.util.ErrorCodes;
import com.fennodex.interfaces.adbase.util.OrbManager;
import com.fennodex.interfaces.adbase.util.WebCryptoManager;
import com.fennodex.po.exception.MactiveDbException;
import com.fennodex.po.util.SystemLevelSettings;
import com.fennodex.po.util.WebBaseLoggerFactory;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class CreditCard {

    private final static boolean _Debug = false;

    // CorbaObject details
    private long corbaHandle = 0;
    private static int paymentType = -1;
    /**
     * Reference to the remote card object; null means no backing object, in which case Store
     * returns false at once and GetCorbaValues records an error.
     */
    private CoCreditCard corbaCreditCard;

    private java.util.GregorianCalendar expirationDate;
    private String cardholderName;
    /**
     * Held in plain form in memory; SetCorbaValues, IsValidNumber and findCreditCardByCardInfo
     * each encrypt it before it leaves this object.
     */
    private String cardNumber;
    private String ccid;
    private String addressLine1;
    private String addressLine2;
    private String addressLine3;
    private String cardholderCity;
    private String cardholderState;
    private String cardholderZip;
    private String cardholderCountry;
    private String cardholderPhone;
    private String uniqueId;
    private String customerAcctId;
    private java.util.GregorianCalendar creationDate;
    private String cardholderExtension;
    private String cardAddressTypeCode;
    private String cardKind;
    private String cardToken;
    
    //In case the credit card number is stored in encrypted form.
    private String maskedNumber;
    private boolean deleted;
    private boolean usePrimaryAddress;

    /**
     * These two fields are set by Store, SetCorbaValues, GetCorbaValues, MakeCorbaObjectsFromCard
     * and isValidCard on failure, and no method here resets them on success, so they can hold an
     * older error.
     */
    private String lastErrorCodeMsg;
    private int lastErrorCode;

    private OrbManager _theOrbManager;
    /**
     * Filled only by GetCorbaValues(CoCreditCardValue_s), by decrypting the EncryptedCardNumber
     * field read from the server.
     */
    private String _theUnencryptedCreditCardNumber;
    private org.apache.log4j.Logger _theLogger = null;  // convenience

    static {
        try {
            // Read once per class load and shared by all instances. If the setting lookup throws
            // MactiveDbException the value stays -1, which matches none of the codes tested in
            // Store, so every Store then runs isValidCard; a null setting would fail on unboxing
            // and abort class initialization.
            paymentType = (Integer) SystemLevelSettings.getSystemLevelSetting("Payment System");
        } catch (MactiveDbException ex) {
            ex.printStackTrace();
        }
    }

    /** Creates a new instance of CreditCard */
    public CreditCard(OrbManager aOrbManager) {
        // The ORB manager must be set before initObject and MakeCorbaObjectsFromCard, because
        // creating the remote object goes through its card factory.
        _theOrbManager = aOrbManager;
        initObject();
        MakeCorbaObjectsFromCard();
    }

    /**
     * Order matters: initObject sets defaults first, customer data then overwrites them, and only
     * afterwards is a remote object created; if CreateNew fails the card still exists but Store
     * returns false.
     */
    public CreditCard(OrbManager aOrbManager, com.fennodex.interfaces.adbase.adbooking.Customer aCustomer) {
        _theOrbManager = aOrbManager;
        initObject();
        commonInitializeCardDataFromCustomer(aCustomer);
        MakeCorbaObjectsFromCard();
    }

    /**
     * Same as the two-argument customer constructor but never creates a remote object, so
     * corbaCreditCard stays null and Store returns false until something else supplies one.
     */
    public CreditCard(OrbManager aOrbManager, com.fennodex.interfaces.adbase.adbooking.Customer aCustomer, boolean aIsMemoryOnlyFlag) {
        _theOrbManager = aOrbManager;
        initObject();
        commonInitializeCardDataFromCustomer(aCustomer);
    }

    /**
     * A null customer leaves all defaults. For any non-null customer only the account id is always
     * copied; guests get no name or address, company customers use the last name alone as
     * cardholder name, and others get first name, a space, then last name.
     */
    private void commonInitializeCardDataFromCustomer(com.fennodex.interfaces.adbase.adbooking.Customer aCustomer) {
        if (aCustomer != null) {
            this.customerAcctId = aCustomer.getUniqueId();
            if (aCustomer.isGuest() == false) {
                if (aCustomer.getCompanyFlag() == true) {
                    this.cardholderName = aCustomer.getLastName();
                } else {
                    this.cardholderName = aCustomer.getFirstName() + " " + aCustomer.getLastName();
                }
                this.addressLine1 = aCustomer.getStreet1();
                this.addressLine2 = aCustomer.getStreet2();
                this.addressLine3 = aCustomer.getStreet3();
                this.cardholderCity = aCustomer.getCity();
                this.cardholderState = aCustomer.getState();
                this.cardholderZip = aCustomer.getZipCode();
                this.cardholderCountry = aCustomer.getCountry();
                this.cardholderPhone = aCustomer.getPrimaryTelephone();
            }
        }
    }

    /**
     * Looks the card up by id and copies its values in. Any failure is only logged: the card keeps
     * its defaults, no error code is set, and corbaCreditCard may be null or may hold a reference
     * whose values were not read.
     */
    public CreditCard(OrbManager aOrbManager, String theCreditCardId) {
        _theOrbManager = aOrbManager;
        initObject();
        try {
            this.corbaCreditCard = _theOrbManager.getCoCreditCardFactory().FindCreditCardById(theCreditCardId);
            GetCorbaValues();
        } catch (org.omg.CORBA.SystemException e) {
            _theLogger.error("CreditCard::ctor(OrbManager, String):  Caught some type of CORBA exception on call to CreditCardFactory::FindCreditCardById()");
        } catch (Exception e) {
            _theLogger.error("CreditCard::ctor(OrbManager, String):  exception caught trying to find a credit card for a specific ID from the factory");
        }
    }

    /* 
     * NOTE:  This method should only be called by the findCreditCardsByCustomerId static method
     */
    protected CreditCard(OrbManager aOrbManager, CoCreditCardValue_s corbaValues) {
        // Builds a card straight from a value struct without a remote object, so such a card can
        // be read but Store on it returns false.
        _theOrbManager = aOrbManager;
        initObject();
        GetCorbaValues(corbaValues);
    }

    /** initialize all instance vars to defaults */
    private void initObject() {
        // The logger must be obtained here because every constructor calls initObject before
        // anything that may log.
        _theLogger = WebBaseLoggerFactory.getInstance().getLogger("com.fennodex.webbase.AdBooking");

        this.uniqueId = "";
        this.cardKind = "";
        this.cardToken = "";
        this.maskedNumber = "";
        this.customerAcctId = "";
        // The default expiry is the current month and year with the day forced to 28, a day that
        // exists in every month, so later month changes through the setters do not roll into the
        // next month.
        this.expirationDate = new java.util.GregorianCalendar();
        java.util.Date expTime = new java.util.Date();
        this.expirationDate.setTime(expTime);
        this.expirationDate.set(java.util.Calendar.DATE, 28);
        this.creationDate = new java.util.GregorianCalendar();
        this.creationDate.setTime(expTime);
        this.cardNumber = "";
        this.ccid = "";
        this.cardholderName = "";
        this.cardAddressTypeCode = "";
        this.deleted = false;
        // New cards default to using the customer's primary address and not being marked deleted.
        this.usePrimaryAddress = true;
        this.addressLine1 = "";
        this.addressLine2 = "";
        this.addressLine3 = "";
        this.cardholderCity = "";
        this.cardholderState = "";
        this.cardholderZip = "";
        this.cardholderCountry = "";
        this.cardholderPhone = "";
        this.cardholderExtension = "";
        _theUnencryptedCreditCardNumber = "";
    }

    /**
     * Release CORBA Object reference, if any.
     */
    public void Release() {
        // Nothing to do when no remote object is held, so calling Release twice is harmless.
        if (corbaCreditCard != null) {
            try {
                // The factory's Release takes a holder wrapping the reference; whatever that call
                // does, the finally block still drops the local ORB reference and nulls the field
                // so later calls see no object.
                CoCreditCardHolder cardHolder = new CoCreditCardHolder(corbaCreditCard);
                _theOrbManager.getCoCreditCardFactory().Release(cardHolder);
            } catch (org.omg.CORBA.SystemException e) {
                _theLogger.error("CreditCard::Release():  Caught some type of CORBA exception on call to CorbaCreditCardFactory::Release() ");
            } catch (Exception e) {
                _theLogger.error("CreditCard::Release(): caught an exception when releasing a credit card");
            } finally {
                corbaCreditCard._release();
                corbaCreditCard = null;
            }
        }
    } //Release

    /**
     * Save data to persistent storage. The CORBA object
     * must have been constructed (or must exist) for this
     * method to succeed.
     */
    public boolean Store() {
        // Store returns true only when the remote object exists, validation passes (or is
        // skipped), SetData succeeds, the remote Store succeeds and, for a card without an id, the
        // read-back succeeds.
        boolean retval = true;
        if (corbaCreditCard == null) {
            return false;
        }

        _theLogger.debug("CreditCard::Store(): paymentType = " + Integer.toString(paymentType));
        //Make sure card is accepted by the payment system before storing
        if ( paymentType != 23 && paymentType != 20 && paymentType != 25 && paymentType != 26 && paymentType != 30 && paymentType != 34 && paymentType != 37  && false == isValidCard()) {
            return false;
        }

        // Fields must reach the remote object before its Store is called; a failed SetData leaves
        // its own error code and stops here.
        if (SetCorbaValues() == false) {
            return false;
        }

        if (retval) {
            try {
                // Each failure is mapped to an error code: a store exception to E_DbError with its
                // Reason text, a CORBA system exception to E_CorbaError, and anything else to
                // E_SystemError.
                corbaCreditCard.Store();
            } catch (com.fennodex.corba.AdbaseIF.CoStoreException e) {
                this.lastErrorCode = ErrorCodes.E_DbError;
                this.lastErrorCodeMsg = e.Reason;
                retval = false;
            } catch (org.omg.CORBA.SystemException e) {
                this.lastErrorCode = ErrorCodes.E_CorbaError;
                this.lastErrorCodeMsg = e.getMessage();
                retval = false;
            } catch (Exception e) {
                this.lastErrorCode = ErrorCodes.E_SystemError;
                this.lastErrorCodeMsg = e.getMessage();
                retval = false;
            }
        }
        // get our corba values, if store returned NO_ERROR
        if (retval && uniqueId.length() == 0 && GetCorbaValues() == false) {
            retval = false;
        }
        return retval;
    } // Store

    /**
     * Delete the card from persistent storage, if the CORBA
     * object exists.
     */
    public void DeleteCard() {
        // Asks the remote object to delete itself; the local fields and the reference are left as
        // they are, and failures are only logged, so callers get no indication of success.
        try {
            if (corbaCreditCard != null) {
                corbaCreditCard.Delete();
            }
        } catch (org.omg.CORBA.SystemException e) {
            _theLogger.error("CreditCard::DeleteCard():  Caught some type of CORBA exception on call to corbaCreditCard::Delete() ");
        } catch (Exception e) {
            _theLogger.error("CreditCard::DeleteCard():  Caught some OTHER type of exception");
        }
    }  //DeleteCard

    /** Create a CoCreditCard Corba Object.
     * @return boolean return value */
    private boolean MakeCorbaObjectsFromCard() {
        // Creates the remote object only when none is held; returns true if a reference exists
        // afterwards, otherwise records E_SystemError with a message.
        boolean retval = false;

        if (corbaCreditCard == null) {
            MakeCorbaObjects();
        }
        if (corbaCreditCard != null) {
            retval = true;
        } else {
            lastErrorCode = ErrorCodes.E_SystemError;
            lastErrorCodeMsg = "Corba credit card object not initialized";
        }
        return retval;
    }

    /**  Make Corba CoCreditCard Object.
     */
    private void MakeCorbaObjects() {
        // ensure object space is reset
        Release();
        // Release runs first so any existing reference is freed before being replaced. On a CORBA
        // system exception the field is not reset here, but Release has already set it to null.
        try {
            corbaCreditCard = _theOrbManager.getCoCreditCardFactory().CreateNew();
        } catch (org.omg.CORBA.SystemException e) {
            _theLogger.error("CreditCard::MakeCorbaObjects():  Caught some type of CORBA exception on call to CreditCardFactory::CreateNew() ");
        } catch (Exception e) {
            corbaCreditCard = null;
            _theLogger.error("CreditCard::MakeCorbaObjects(): caught exception on CreateNew() call");
        }
    } // MakeCorbaObjects

    /*
     * Set values for the Corba Credit Card object
     */
    private boolean SetCorbaValues() {
        // Returns false without recording an error when there is no remote object; Store checks
        // that case itself before calling this.
        boolean ReturnValue = false;

        if (corbaCreditCard != null) {
            ReturnValue = true;
            CoCreditCardValue_s cardValues = new CoCreditCardValue_s();
            cardValues.CardholderExtension = cardholderExtension;
            cardValues.CardholderName = cardholderName;
            cardValues.CardholderTelephone = cardholderPhone;
            cardValues.CardKind_s = cardKind;
            cardValues.CardToken = cardToken;
            cardValues.MaskedNumber = maskedNumber;
            _theLogger.debug("CreditCard::SetCorbaValues(): maskedNumber = " + maskedNumber);
            //Encrypt the credit card number and the CCID
            cardValues.CardNumber = WebCryptoManager.encryptData(cardNumber);    
            cardValues.CCID = WebCryptoManager.encryptData(ccid);                  
            // The type code is always sent as the CreditCard enum value, whatever cardKind holds.
            cardValues.CardTypeCode = com.fennodex.corba.AdbaseIF.CoCardTypeEnum.CreditCard;
            cardValues.CustomerAcctId_s = customerAcctId;
            cardValues.CardExpirationDate = CorbaDateConverter.convertGregorian2Corba(expirationDate);
            // CreationDate is sent as the current time, not the creationDate field, so a value set
            // through setCreationDate is not passed on by this method.
            cardValues.CreationDate = CorbaDateConverter.convertGregorian2Corba(new java.util.GregorianCalendar());
            cardValues.UsePrimaryAddressFlag = this.usePrimaryAddress;
            cardValues.IsDeleted = this.deleted;
            
            // The address struct is always filled from the card's own address fields, even when
            // usePrimaryAddress is true; HouseNumber is sent empty.
            CoCustomerAddressValue_s anAddress = new CoCustomerAddressValue_s();
            anAddress.AddressTypeCode = this.cardAddressTypeCode;
            anAddress.Address1 = addressLine1;
            anAddress.Address2 = addressLine2;
            anAddress.Address3 = addressLine3;
            anAddress.City = cardholderCity;
            anAddress.State = cardholderState;
            anAddress.ZipCode = cardholderZip;
            anAddress.Country = cardholderCountry;
            anAddress.HouseNumber = "";
            
            cardValues.CardholderAddress = anAddress;
            cardValues.Id_s = uniqueId;
            // EncryptedCardNumber is always sent empty; the encrypted number travels in
            // CardNumber.
            cardValues.EncryptedCardNumber = "";
            
            try {
                // A missing-data exception maps to E_DbError, a CORBA system exception to
                // E_CorbaError and anything else to E_SystemError, each with the exception
                // message.
                corbaCreditCard.SetData(cardValues);
            } catch (CoGenericDataMissingException e) {
                ReturnValue = false;
                this.lastErrorCode = ErrorCodes.E_DbError;
                this.lastErrorCodeMsg = e.getMessage();
            } catch (org.omg.CORBA.SystemException e) {
                this.lastErrorCode = ErrorCodes.E_CorbaError;
                this.lastErrorCodeMsg = e.getMessage();
                ReturnValue = false;
            } catch (Exception e) {
                this.lastErrorCode = ErrorCodes.E_SystemError;
                this.lastErrorCodeMsg = e.getMessage();
                ReturnValue = false;
            }
        }
        return ReturnValue;
    }

    /* 
     * Retrieve values from the Corba Credit Card object
     */
    private boolean GetCorbaValues() {
        // Pulls the current values from the remote object into this card. Exceptions are only
        // logged and leave lastErrorCode untouched; only the no-object case records an error.
        boolean retval = false;
        if (corbaCreditCard != null) {
            try {
                CoCreditCardValue_s cardValues = corbaCreditCard.GetData();
                GetCorbaValues(cardValues);
                retval = true;
            } catch (org.omg.CORBA.SystemException e) {
                _theLogger.error("CreditCard::GetCorbaValues():  Caught some type of CORBA exception on call to corbaCreditCard::GetData()");
            } catch (Exception e) {
                _theLogger.error("CreditCard::GetCorbaValues(): caught exception");
            }
        } else {
            this.lastErrorCode = ErrorCodes.E_SystemError;
            this.lastErrorCodeMsg = "Corba get values for credit card corba object";
        }
        return retval;
    }

    /**
     * Overwrites every mapped field from the struct. CardNumber is copied as received without
     * decrypting, while CCID is decrypted, and the plain number comes from EncryptedCardNumber; a
     * null CardholderAddress would throw on the next reads.
     */
    private void GetCorbaValues(CoCreditCardValue_s cardValues) {
        this.cardholderExtension = cardValues.CardholderExtension;
        this.cardholderName = cardValues.CardholderName;
        this.cardholderPhone = cardValues.CardholderTelephone;
        this.cardKind = cardValues.CardKind_s;
        this.cardToken = cardValues.CardToken;
        this.cardNumber = cardValues.CardNumber;
        this.maskedNumber = cardValues.MaskedNumber;
        _theLogger.debug("CreditCard::GetCorbaValues(): maskedNumber = " + maskedNumber);
         //Decrypt the CCID
        this.ccid = WebCryptoManager.decryptData(cardValues.CCID);     
        this.customerAcctId = cardValues.CustomerAcctId_s;
        this.expirationDate = CorbaDateConverter.convertCorba2Gregorian(cardValues.CardExpirationDate);
        this.creationDate = CorbaDateConverter.convertCorba2Gregorian(cardValues.CreationDate);
        this.deleted = cardValues.IsDeleted;
        this.usePrimaryAddress = cardValues.UsePrimaryAddressFlag;

        CoCustomerAddressValue_s anAddress = cardValues.CardholderAddress;
        this.cardAddressTypeCode = anAddress.AddressTypeCode;
        this.addressLine1 = anAddress.Address1;
        this.addressLine2 = anAddress.Address2;
        this.addressLine3 = anAddress.Address3;
        this.cardholderCity = anAddress.City;
        this.cardholderState = anAddress.State;
        this.cardholderZip = anAddress.ZipCode;
        this.cardholderCountry = anAddress.Country;
        this.uniqueId = cardValues.Id_s;
        this._theUnencryptedCreditCardNumber = WebCryptoManager.decryptData(cardValues.EncryptedCardNumber);  //credit card number decrypted, if the CO was encrypted
    }

    /**
     * If call to factory returns a memento with size >0, uses cardList[0] 
     * to initialize an instance of CreditCard; otherwise stores this card.
     *
     * @return uniqueId    of first credit card returned by query, or of this card if none was found
     */
    public String findCreditCardByCardInfo() {
        // Searches by customer account id, cardholder name, encrypted card number and expiry date.
        int cardCount = 0;
        CoCreditCardValueList_tHolder cardList = new CoCreditCardValueList_tHolder();
        CoCreditCardSearchCriteria_s searchCriteria = new CoCreditCardSearchCriteria_s();

        searchCriteria.CustomerAcctId_s = this.customerAcctId;
        searchCriteria.CardholderName = this.cardholderName;
        searchCriteria.CardNumber = WebCryptoManager.encryptData(this.cardNumber);        
        searchCriteria.CardExpirationDate = CorbaDateConverter.convertGregorian2Corba(this.expirationDate);

        try {
            // When at least one match comes back, only the first one's values are copied into this
            // card; the remote reference is not changed to point at that match.
            cardCount = _theOrbManager.getCoCreditCardFactory().FindCreditCardByCardInfo(searchCriteria, true, true, cardList);
            if (cardCount > 0) {
                CoCreditCardValue_s cardValues = cardList.value[0];
                GetCorbaValues(cardValues);
            } else {
                //not found - create a cc and store it
                Store();
            }
        } catch (org.omg.CORBA.SystemException e) {
            _theLogger.error("CreditCard::findCreditCardByCardInfo():  Caught some type of CORBA exception on call to _theOrbManager.getCoCreditCardFactory().FindCreditCardByCardInfo()");
        } catch (Exception e) {
            _theLogger.error("CreditCard::findCreditCardByCardInfo():  received exception during call to _theOrbManager.getCoCreditCardFactory().FindCreditCardByCardInfo() ");
        }
        // Returns an empty string when nothing was found and Store failed, or when the search
        // threw.
        return uniqueId;
    }

    /**
     * release CORBA connections for each card in the list;
     * list cleared upon return
     */
    public static void releaseAllCreditCards(java.util.List aList) {
        // Each element must be a CreditCard or the cast throws ClassCastException, stopping the
        // loop before the list is cleared.
        CreditCard aCard;
        if (aList != null) {
            java.util.Iterator aList_it = aList.iterator();
            while (aList_it.hasNext()) {
                aCard = (CreditCard) aList_it.next();
                aCard.Release();
            }
            // The list is cleared only after every card has been released, so callers must not
            // reuse these objects afterwards.
            aList.clear();
        }
    }  //releaseAllCreditCards

    /**
     * Deletes by id through the factory without building a CardCard instance; returns the factory
     * result, or false when any exception is caught and logged.
     */
    public static boolean DeleteCardById(OrbManager aOrbManager, String ccardId) {
        boolean retval = false;
        org.apache.log4j.Logger _theLogger = WebBaseLoggerFactory.getInstance().getLogger("com.fennodex.webbase.AdBooking");
        try {
            retval = aOrbManager.getCoCreditCardFactory().DeleteCreditCardById(ccardId);
        } catch (org.omg.CORBA.SystemException e) {
            _theLogger.error("CreditCard::DeleteCardById:  Caught some type of CORBA exception "
                    + "during call to  aOrbManager.getCoCreditCardFactory().DeleteCreditCardById()");
        } catch (Exception e) {
            _theLogger.error("CreditCard::DeleteCardById:  Caught some OTHER type of exception");
        }
        return retval;
    }

    /**
     * @param aOrbManager
     * @param customerId
     * @return The size of the list indicates number of card found. Returns a list of CreditCard obj.
     */
    public static java.util.List findCreditCardsByCustomerId(OrbManager aOrbManager, String customerId) {
        // A local logger is used because the method is static and has no instance logger.
        java.util.List resultsList = new java.util.ArrayList();
        org.apache.log4j.Logger _theLogger = WebBaseLoggerFactory.getInstance().getLogger("com.fennodex.webbase.AdBooking");

        CreditCard newCard;
        int cardCount = 0;
        CoCreditCardValueList_tHolder cardList = new CoCreditCardValueList_tHolder();
        try {
            // The returned count drives the loop, so the holder array must contain at least that
            // many entries. Each card built here has no remote object, so Store on it returns
            // false.
            cardCount = aOrbManager.getCoCreditCardFactory().FindCreditCardByCustomerAccountId(customerId, true, true, cardList);
            for (int i = 0; i < cardCount; i++) {
                CoCreditCardValue_s cardValues = cardList.value[i];
                // If an exception is thrown partway through, the list still holds the cards built
                // so far and is returned as is.
                newCard = new CreditCard(aOrbManager, cardValues);
                resultsList.add(newCard);
            }
        } catch (org.omg.CORBA.SystemException e) {
            _theLogger.error("CreditCard::findCreditCardsByCustomerId():  Caught some type of CORBA exception "
                    + "during call to aOrbManager.getCoCreditCardFactory().FindCreditCardByCustomerAccountId() ");
        } catch (Exception e) {
            _theLogger.error("CreditCard::findCreditCardsByCustomerId():  Caught some OTHER type of exception");
        }
        return resultsList;
    } //findCreditCardsByCustomerId

    /**
     * Client creating this card object really only cares if it is a valid card.
     * This method basically foists off responsibility to the instance itself and 
     * can be considered a proxy for the 2 instance-responsibility methods
     * IsValidNumber and isValidExpirationDate.
     * 
     * Also<br>
     * Given a CreditCard instance that was started off in-session, validates
     * the card details usually collected in the client UI.
     * 
     * @return boolean whether card is currently valid.
     */
    public boolean isValidCard() {
        // The number is checked before the date, so only the first failure's message is kept; both
        // failures use E_UserDataError.
        boolean retval = false;

        if (false == this.IsValidNumber()) {
            lastErrorCode = ErrorCodes.E_UserDataError;
            try {
                // The message comes from the WebBaseI18nProperties bundle; a missing key or bundle
                // (MissingResourceException) falls back to the fixed English text.
                lastErrorCodeMsg = ResourceBundle.getBundle("WebBaseI18nProperties").getString("I18n.CreditCard.InvalidCardNumber");
            } catch (MissingResourceException e) {
                lastErrorCodeMsg = "Invalid credit card number";
            }
        } else if (false == this.isValidExpirationDate()) {
            lastErrorCode = ErrorCodes.E_UserDataError;
            try {
                lastErrorCodeMsg = ResourceBundle.getBundle("WebBaseI18nProperties").getString("I18n.CreditCard.InvalidCardExpirationDate");
            } catch (MissingResourceException e) {
                lastErrorCodeMsg = "Invalid credit card expiration date";
            }
        } else {
            retval = true;
        }
        return retval;
    } // isValidCard()

    /**
     * Checks with server as to validity of cardNumber and
     * stores the card kind reported by the server.
     * @return true if the number is valid, false otherwise or on error
     */
    public boolean IsValidNumber() {
        // Returns false on a null number, on a server answer of invalid, or on any exception; only
        // the first two of these change cardKind.
        boolean retval = false;
        if (this.cardNumber == null) {
            _theLogger.error("CreditCard::IsValidNumber():  card number is null");
            return false;
        }
        
        // The server receives the number only in encrypted form and returns the card kind through
        // the string holder.
        String aEncryptedCreditCardNumber_s = WebCryptoManager.encryptData(this.cardNumber);    
        org.omg.CORBA.StringHolder CardKindHolder = new org.omg.CORBA.StringHolder();
        try {

            retval = _theOrbManager.getCoCreditCardFactory().IsValidCreditCardNumber(aEncryptedCreditCardNumber_s, CardKindHolder);
            if (true == retval) {
                // cardKind is replaced by the server's answer on success and blanked on rejection,
                // so a valid check changes what Store will send.
                this.cardKind = CardKindHolder.value;
            } else {
                this.cardKind = "";
                _theLogger.error("CreditCard::IsValidNumber():  card kind is blank");
            }
        } catch (org.omg.CORBA.SystemException e) {
            _theLogger.error("CreditCard::IsValidNumber():  Caught some type of CORBA exception when " +
                    "attempting to call _theOrbManager.getCoCreditCardFactory().IsValidCreditCardNumber()");
        } catch (Exception e) {
            _theLogger.error("CreditCard::IsValidNumber():  Caught some OTHER type of exception");
        }
        return retval;
    } // IsValidNumber()

    /**
     * Checks validity of expiration date relative to system date.
     * @return true if valid, false otherwise.
     */
    public boolean isValidExpirationDate() {
        // Compares months counted as year times 12 plus month index, ignoring the day. With the
        // current month at index 2 of year Y, an expiry of month 1 of Y gives 12Y+1 below 12Y+2
        // and fails, while month 2 of Y is equal and passes.
        boolean retval = true;
        // the 28th of the current month
        java.util.GregorianCalendar todayCal = new java.util.GregorianCalendar();
        todayCal.set(java.util.Calendar.DATE, 28);
        
        
        if (todayCal.get(java.util.Calendar.YEAR) * 12 + todayCal.get(java.util.Calendar.MONTH) > this.expirationDate.get(java.util.Calendar.YEAR) * 12 + this.expirationDate.get(java.util.Calendar.MONTH)) {
            _theLogger.error("CreditCard::isValidExpirationDate():  Expiration Date is invalid.");
            retval = false;
        }
        return retval;
    } // isValidExpiration

    /**
     * remove address; used for new, in-session
     * credit card creation
     */
    public void initSessionCCard() {
        // Clears only the street, city, state, zip and country; phone, extension and address type
        // code are left as they are.
        addressLine1 = "";
        addressLine2 = "";
        addressLine3 = "";
        cardholderCity = "";
        cardholderState = "";
        cardholderZip = "";
        cardholderCountry = "";
    }

    /**
     * @return full month name followed by the year. 
     */
    public String getExpirationText() {
        // Month names follow the default locale; Calendar.MONTH is 0 to 11, so it indexes the
        // first twelve entries of the returned array, for example month 0 gives the first month
        // name.
        java.text.DateFormatSymbols dFormat = new java.text.DateFormatSymbols();
        String[] theMonths = dFormat.getMonths();
        return theMonths[expirationDate.get(java.util.Calendar.MONTH)] +
                    " " + Integer.toString(expirationDate.get(java.util.Calendar.YEAR));
    }

    public String getMaskedCardNumber() {
        // Replaces every character that has at least four characters after it with x, so
        // "12345678" becomes "xxxx5678" and a number of four or fewer characters is returned
        // unchanged.
        return (this.cardNumber == null) ? null : this.cardNumber.replaceAll(".(?=.{4})", "x");
    }

    /**
     * return the corba handle
     */
    public long getCorbaHandle() {
        return corbaHandle;
    }

    public void setExpirationDate(java.util.GregorianCalendar newExpirationDate) {
        this.expirationDate = newExpirationDate;
    }

    /**
     * @param expMonth Value is from 0-11
     * @param expYear value is 4-digits
     */
    public void setExpirationDate(int expMonth, int expYear) {
        // Sets year, month and then day 28 before the calendar recomputes, so the result is always
        // the 28th of the given month and year; the month uses the 0 to 11 range, where 12 would
        // roll to the next year.
        if (expirationDate != null) {
            expirationDate.set(java.util.Calendar.YEAR, expYear);
            expirationDate.set(java.util.Calendar.MONTH, expMonth);
            expirationDate.set(java.util.Calendar.DATE, 28);
        }
    }

    /**
     * @param expMonth Value range is 0-11
     */
    public void setExpirationMonth(int expMonth) {
        // Unlike the two-argument setter this leaves the day alone; with a day above 28 and a
        // shorter target month, the lenient calendar rolls the date into the following month.
        if (expirationDate != null) {
            expirationDate.set(java.util.Calendar.MONTH, expMonth);
        }
    }

    public void setExpirationYear(int expYear) {
        if (expirationDate != null) {
            expirationDate.set(java.util.Calendar.YEAR, expYear);
        }
    }

    /**
     * Returns the live calendar object, so changes made by the caller alter this card's expiry.
     */
    public java.util.GregorianCalendar getExpirationDate() {
        return expirationDate;
    }

    public void setCardholderName(String newCardholderName) {
        this.cardholderName = newCardholderName;
    }

    public String getCardholderName() {
        return this.cardholderName;
    }

    public void setCardNumber(String newCardNumber) {
        this.cardNumber = newCardNumber;
    }

    public String getCardNumber() {
        return this.cardNumber;
    }

    public void setCCID(String newCCID) {
        this.ccid = newCCID;
    }

    /**
     * @return the Card Verification Id
     */
    public String getCCID() {
        return this.ccid;
    }

    public void setAddressLine1(String newAddressLine1) {
        this.addressLine1 = newAddressLine1;
    }

    public String getAddressLine1() {
        return this.addressLine1;
    }

    public void setAddressLine2(String newAddressLine2) {
        this.addressLine2 = newAddressLine2;
    }

    public String getAddressLine2() {
        return this.addressLine2;
    }

    public void setAddressLine3(String newAddressLine3) {
        this.addressLine3 = newAddressLine3;
    }

    public String getAddressLine3() {
        return this.addressLine3;
    }

    public void setCardholderCity(String newCardholderCity) {
        this.cardholderCity = newCardholderCity;
    }

    public String getCardholderCity() {
        return this.cardholderCity;
    }

    public void setCardholderState(String newCardholderState) {
        this.cardholderState = newCardholderState;
    }

    public String getCardholderState() {
        return this.cardholderState;
    }

    public void setCardholderZip(String newCardholderZip) {
        this.cardholderZip = newCardholderZip;
    }

    public String getCardholderZip() {
        return this.cardholderZip;
    }

    public void setCardholderCountry(String newCardholderCountry) {
        this.cardholderCountry = newCardholderCountry;
    }

    public String getCardholderCountry() {
        return this.cardholderCountry;
    }

    public void setCardholderPhone(String newCardholderPhone) {
        this.cardholderPhone = newCardholderPhone;
    }

    public String getCardholderPhone() {
        return this.cardholderPhone;
    }

    public void setUniqueId(String newUniqueId) {
        this.uniqueId = newUniqueId;
    }

    public String getUniqueId() {
        return this.uniqueId;
    }

    public void setCustomerAcctId(String newCustomerAcctId) {
        this.customerAcctId = newCustomerAcctId;
    }

    public String getCustomerAcctId() {
        return this.customerAcctId;
    }

    public void setCreationDate(java.util.GregorianCalendar newCreationDate) {
        this.creationDate = newCreationDate;
    }

    public java.util.GregorianCalendar getCreationDate() {
        return this.creationDate;
    }

    public void setCardholderExtension(String newCardholderExtension) {
        this.cardholderExtension = newCardholderExtension;
    }

    public String getCardholderExtension() {
        return this.cardholderExtension;
    }

    public void setCardAddressTypeCode(String newCardAddressTypeCode) {
        this.cardAddressTypeCode = newCardAddressTypeCode;
    }

    public String getCardAddressTypeCode() {
        return this.cardAddressTypeCode;
    }

    public void setCardKind(String newCardKind) {
        this.cardKind = newCardKind;
    }

    public String getCardKind() {
        return this.cardKind;
    }

    public void setUsePrimaryAddress(boolean newUsePrimaryAddress) {
        this.usePrimaryAddress = newUsePrimaryAddress;
    }

    public boolean isUsePrimaryAddress() {
        return this.usePrimaryAddress;
    }

    public void setDeleted(boolean newDeleted) {
        this.deleted = newDeleted;
    }

    public boolean isDeleted() {
        return this.deleted;
    }

    public int getLastErrorCode() {
        return this.lastErrorCode;
    }

    public String getLastErrorCodeMsg() {
        return this.lastErrorCodeMsg;
    }

    public String getCardToken() {
        return cardToken;
    }

    public void setCardToken(String cardToken) {
        this.cardToken = cardToken;
    }

    public String getMaskedNumber() {
        return this.maskedNumber;
    }

    public void setMaskedNumber(String maskedNumber) {
        this.maskedNumber = maskedNumber;
    }

    /**
     * Holds only what GetCorbaValues decrypted from EncryptedCardNumber; it stays empty for cards
     * never read from the server.
     */
    public String getUnenctyptedCreditCardNumber() {
        return this._theUnencryptedCreditCardNumber;
    }
    
    public static String getMaskedNumber(String creditCardNumber)
    {
        // Keeps the last four characters and fills the rest from a 16-character mask. A
        // 10-character number gives 6 x's plus its last 4; a number shorter than four or longer
        // than twenty characters throws StringIndexOutOfBoundsException, and null throws
        // NullPointerException.
        String mask = "xxxxxxxxxxxxxxxx";
        return mask.substring(0,creditCardNumber.length() -4) + creditCardNumber.substring(creditCardNumber.length() - 4);
    }

}
