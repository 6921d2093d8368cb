// Stands in for the Adbase server's customer services (CoCustomerFactory and the CoCustomer objects it hands
// out): it keeps the customers the library stores in memory, finds them again by the criteria given, and checks
// web logins. A customer's account history (credit terms, transactions, contracts and their fulfilment, documents)
// is read for its account number from the Adbase database, which the real server shares with the po layer.
package com.fennodex.adbasestandin;

import com.fennodex.corba.AdbaseIF.CoContractFulfillmentList_tHolder;
import com.fennodex.corba.AdbaseIF.CoContractFulfillment_s;
import com.fennodex.corba.AdbaseIF.CoContractSearchResultList_tHolder;
import com.fennodex.corba.AdbaseIF.CoContractSearchResult_s;
import com.fennodex.corba.AdbaseIF.CoContractStatsResult_s;
import com.fennodex.corba.AdbaseIF.CoContractStatsResult_tHolder;
import com.fennodex.corba.AdbaseIF.CoContractVarStats_s;
import com.fennodex.corba.AdbaseIF.CoCustomer;
import com.fennodex.corba.AdbaseIF.CoCustomerCATCodeNameValue_s;
import com.fennodex.corba.AdbaseIF.CoCustomerCATCodeValue_s;
import com.fennodex.corba.AdbaseIF.CoCustomerCreditValue_s;
import com.fennodex.corba.AdbaseIF.CoCustomerDataMissingException;
import com.fennodex.corba.AdbaseIF.CoCustomerDocsLinkValue_s;
import com.fennodex.corba.AdbaseIF.CoCustomerDocsLinkValue_tHolder;
import com.fennodex.corba.AdbaseIF.CoCustomerHelper;
import com.fennodex.corba.AdbaseIF.CoCustomerHolder;
import com.fennodex.corba.AdbaseIF.CoCustomerOperations;
import com.fennodex.corba.AdbaseIF.CoCustomerSearchResultList_tHolder;
import com.fennodex.corba.AdbaseIF.CoCustomerSearchResult_s;
import com.fennodex.corba.AdbaseIF.CoCustomerValue_s;
import com.fennodex.corba.AdbaseIF.CoDateTime_s;
import com.fennodex.corba.AdbaseIF.CoGraphicLogoIdList_tHolder;
import com.fennodex.corba.AdbaseIF.CoStoreException;
import com.fennodex.corba.AdbaseIF.CoTransactionSearchResultList_tHolder;
import com.fennodex.corba.AdbaseIF.CoTransactionSearchResult_s;
import com.fennodex.corba.AdbaseIF.DocsLinkTypeEnum;
import com.fennodex.corba.AdbaseIF.SearchStatusEnum;
import com.fennodex.corba.AdbaseIF.SearchStatusEnumHolder;
import com.fennodex.po.PersistentTable;
import com.fennodex.po.exception.MactiveDbException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

import org.omg.CORBA.IntHolder;

public class CustomerFactory {

  /** CreditCheck verdicts: the order may be booked on account, the account's limit would be passed, credit is stopped. */
  public static final int CreditApproved = 1;
  public static final int CreditOverLimit = 2;
  public static final int CreditStopped = 3;

  private AdbaseStandInServer _theServer;
  private List _theRecords = new ArrayList();   // the stored customers (Record)
  private List _theObjects = new ArrayList();   // the customer objects handed out and not released (Customer)
  private int _theLastId = 1000;

  public CustomerFactory(AdbaseStandInServer aServer) {
    _theServer = aServer;
  }

  /** A stored customer: its values, its web password and the customer object that holds its edit lock. */
  public static class Record {
    public CoCustomerValue_s value;
    String password = "";
    Customer editor;
  }

  // ---- the store, also for the other stand-in services (orders look up their customers here) ----

  /** The stored customer with that unique id or account number, or null. */
  public synchronized Record findRecord(String aIdOrAccountNumber) {
    for (Iterator aIt = _theRecords.iterator(); aIt.hasNext();) {
      Record aRecord = (Record) aIt.next();
      if (aRecord.value.UniqueId.equals(aIdOrAccountNumber) || aRecord.value.AccountNumber.equals(aIdOrAccountNumber)) {
        return aRecord;
      }
    }
    return null;
  }

  /** A new customer object for a stored customer (null: a nil reference). */
  public CoCustomer serve(Record aRecord) throws Exception {
    if (aRecord == null) {
      return null;
    }
    Customer aCustomer = new Customer(aRecord);
    synchronized (this) {
      _theObjects.add(aCustomer);
    }
    aCustomer._theReference = CoCustomerHelper.narrow(_theServer.activate(CoCustomerOperations.class, aCustomer));
    return aCustomer._theReference;
  }

  /** The credit verdict for an order of that cost on the customer's account (see the constants). */
  public int creditCheck(CoCustomerValue_s aValue, double aOrderCost) {
    if (aValue.DoNotCreditCheckFlag) {
      return CreditApproved;
    }
    CoCustomerCreditValue_s aCredit = creditData(aValue.AccountNumber);
    if (aCredit.CreditStoppedFlag) {
      return CreditStopped;
    }
    Object[] aTerms = creditTerms(aValue.AccountNumber);
    double aLimit = aTerms == null ? 0 : amount(aTerms[0]);
    return aCredit.CreditTotalExposure + aOrderCost > aLimit ? CreditOverLimit : CreditApproved;
  }

  // ---- CoCustomerFactory ----

  public CoCustomer CreateNew() throws Exception {
    return serve(new Record());
  }

  public void Release(CoCustomerHolder aCustomer) throws Exception {
    synchronized (this) {
      for (Iterator aIt = _theObjects.iterator(); aIt.hasNext();) {
        Customer aObject = (Customer) aIt.next();
        if (aObject._theReference._is_equivalent(aCustomer.value)) {
          aObject.UnlockCoCustomer();
          aIt.remove();
        }
      }
    }
    _theServer.deactivate(aCustomer.value);
    aCustomer.value = null;
  }

  public CoCustomer FindCustomerByAccountNumber(String aAccountNumber) throws Exception {
    return serve(findByAccountNumber(aAccountNumber));
  }

  /** The stored customer with that account number, or null. */
  Record findByAccountNumber(String aAccountNumber) {
    return first(find(aAccountNumber, null, null, null, null));
  }

  public CoCustomer FindCustomerByTelephone(String aTelephone) throws Exception {
    return serve(first(find(null, aTelephone, null, null, null)));
  }

  public CoCustomer FindCustomerByWebLoginName(String aLogin) throws Exception {
    return serve(first(find(null, null, null, aLogin, null)));
  }

  public CoCustomer FindCustomerByCustomerId(String aId) throws Exception {
    return serve(first(find(null, null, null, null, aId)));
  }

  public CoCustomer FindCustomerByEmailAddress(String aEmail, IntHolder aCount) throws Exception {
    List aFound = find(null, null, aEmail, null, null);
    aCount.value = aFound.size();
    return serve(first(aFound));
  }

  public CoCustomer FindCustomerByNameTeleAddr(String aLastName, String aPhone, String aAddress, String aCompany,
      SearchStatusEnumHolder aStatus) throws Exception {
    return findByNameTele(aLastName, aPhone, false, aAddress, aCompany, aStatus);
  }

  public CoCustomer FindCustomerByNameTeleZipCodeOrgId(String aLastName, String aPhone, String aZip, String aOrgId,
      SearchStatusEnumHolder aStatus) throws Exception {
    return findByNameTele(aLastName, aPhone, true, aZip, aOrgId, aStatus);
  }

  /** Name and phone, then address and company, or (aByZip) zip code and organisation id. */
  private CoCustomer findByNameTele(String aLastName, String aPhone, boolean aByZip, String aFirst, String aSecond,
      SearchStatusEnumHolder aStatus) throws Exception {
    List aFound = new ArrayList();
    synchronized (this) {
      for (Iterator aIt = _theRecords.iterator(); aIt.hasNext();) {
        Record aRecord = (Record) aIt.next();
        CoCustomerValue_s aValue = aRecord.value;
        if (like(aLastName, aValue.LastName) && samePhone(aPhone, aValue)
            && like(aFirst, aByZip ? aValue.PrimaryAddress.ZipCode : aValue.PrimaryAddress.Address1)
            && like(aSecond, aByZip ? aValue.FederalId : aValue.CustomerCompany)) {
          aFound.add(aRecord);
        }
      }
    }
    aStatus.value = status(aFound);
    return serve(first(aFound));
  }

  /** The graphic logos linked to the customer's account in the Adbase database. */
  public int FindGraphicLogosByCustomerId(String aId, CoGraphicLogoIdList_tHolder aList) {
    Record aRecord = findRecord(aId);
    aList.value = aRecord == null ? new String[0] : ConfigurationTables.column(
        "SELECT GRAPHIC_ID FROM CU_CUSTOMER_LOGO WHERE ACCOUNT_NUMBER = ? ORDER BY GRAPHIC_ID",
        new Object[] { aRecord.value.AccountNumber });
    return aList.value.length;
  }

  /** The customers of a sales rep (the stand-in keeps one rep per customer, so aIncludeRep2 adds none). */
  public synchronized int FindCustomersByRepId(String aRepId, boolean aIncludeRep2, CoCustomerSearchResultList_tHolder aList) {
    List aFound = new ArrayList();
    for (Iterator aIt = _theRecords.iterator(); aIt.hasNext();) {
      CoCustomerValue_s aValue = ((Record) aIt.next()).value;
      if (Integer.toString(aValue.RepId).equals(aRepId.trim())) {
        aFound.add(searchResult(aValue));
      }
    }
    aList.value = (CoCustomerSearchResult_s[]) aFound.toArray(new CoCustomerSearchResult_s[aFound.size()]);
    return aList.value.length;
  }

  /** Search by example: every criterion given ("" = any) must begin the customer's value, letter case aside. */
  public synchronized int FindCustomers(CoCustomerSearchResult_s aCriteria, CoCustomerSearchResultList_tHolder aList) {
    List aFound = new ArrayList();
    for (Iterator aIt = _theRecords.iterator(); aIt.hasNext();) {
      CoCustomerSearchResult_s aResult = searchResult(((Record) aIt.next()).value);
      if (like(aCriteria.CustomerId, aResult.CustomerId) && like(aCriteria.CustomerName, aResult.CustomerName)
          && like(aCriteria.CustomerAcctNumber, aResult.CustomerAcctNumber) && like(aCriteria.FederalId, aResult.FederalId)
          && like(digits(aCriteria.PrimaryTelephone), digits(aResult.PrimaryTelephone))
          && like(digits(aCriteria.SecondaryTelephone), digits(aResult.SecondaryTelephone))
          && like(digits(aCriteria.FaxTelephone), digits(aResult.FaxTelephone))
          && like(aCriteria.CustomerTypeId, aResult.CustomerTypeId)
          && like(aCriteria.PrimarySalesPersonId, aResult.PrimarySalesPersonId)
          && like(aCriteria.SecondarySalesPersonId, aResult.SecondarySalesPersonId)
          && like(aCriteria.CompanyName, aResult.CompanyName)
          && like(aCriteria.PrimaryAddress.Address1, aResult.PrimaryAddress.Address1)
          && like(aCriteria.PrimaryAddress.Address2, aResult.PrimaryAddress.Address2)
          && like(aCriteria.PrimaryAddress.Address3, aResult.PrimaryAddress.Address3)
          && like(aCriteria.PrimaryAddress.City, aResult.PrimaryAddress.City)
          && like(aCriteria.PrimaryAddress.State, aResult.PrimaryAddress.State)
          && like(aCriteria.PrimaryAddress.ZipCode, aResult.PrimaryAddress.ZipCode)
          && like(aCriteria.PrimaryAddress.Country, aResult.PrimaryAddress.Country)
          && like(aCriteria.PrimaryAddress.AddressTypeCode, aResult.PrimaryAddress.AddressTypeCode)
          && like(aCriteria.PrimaryAddress.HouseNumber, aResult.PrimaryAddress.HouseNumber)) {
        aFound.add(aResult);
      }
    }
    aList.value = (CoCustomerSearchResult_s[]) aFound.toArray(new CoCustomerSearchResult_s[aFound.size()]);
    return aList.value.length;
  }

  /** The customer's account transactions posted on or after the date, oldest first. */
  public int FindTransactionsByCustomerId(String aId, CoDateTime_s aDate, CoTransactionSearchResultList_tHolder aList) {
    List aFound = new ArrayList();
    Record aRecord = findRecord(aId);
    if (aRecord != null) {
      List aRows = ConfigurationTables.query("SELECT TRANSACTION_TYPE, DATE_POSTED, TRANSACTION_DATE, DESCRIPTION, AMOUNT "
          + "FROM CU_TRANSACTION WHERE ACCOUNT_NUMBER = ? AND DATE_POSTED >= ? ORDER BY DATE_POSTED, TRANSACTION_ID",
          new Object[] { aRecord.value.AccountNumber, new java.sql.Date(Dates.toDay(aDate).getTimeInMillis()) });
      for (Iterator aIt = aRows.iterator(); aIt.hasNext();) {
        Object[] aRow = (Object[]) aIt.next();
        aFound.add(new CoTransactionSearchResult_s(number(aRow[0]), date(aRow[1]), date(aRow[2]), (String) aRow[3],
            amount(aRow[4])));
      }
    }
    aList.value = (CoTransactionSearchResult_s[]) aFound.toArray(new CoTransactionSearchResult_s[aFound.size()]);
    return aList.value.length;
  }

  public int FindContractsByCustomerId(String aId, CoContractSearchResultList_tHolder aList) {
    List aFound = new ArrayList();
    Record aRecord = findRecord(aId);
    if (aRecord != null) {
      List aRows = ConfigurationTables.query("SELECT CONTRACT_ID, CONTRACT_NAME, STATUS, CURRENT_LEVEL, DEFINITION, "
          + "START_DATE, END_DATE FROM CU_CONTRACT WHERE ACCOUNT_NUMBER = ? ORDER BY START_DATE DESC",
          new Object[] { aRecord.value.AccountNumber });
      for (Iterator aIt = aRows.iterator(); aIt.hasNext();) {
        Object[] aRow = (Object[]) aIt.next();
        aFound.add(new CoContractSearchResult_s(text(aRow[0]), (String) aRow[1], (String) aRow[2], (String) aRow[3],
            (String) aRow[4], date(aRow[5]), date(aRow[6])));
      }
    }
    aList.value = (CoContractSearchResult_s[]) aFound.toArray(new CoContractSearchResult_s[aFound.size()]);
    return aList.value.length;
  }

  /**
   * A contract's fulfilment per quarter of its term: what its orders brought in each variable against an even
   * share of the expectation. False when there is no such contract.
   */
  public boolean GetContractStatistics(String aContractId, CoContractStatsResult_tHolder aStats) {
    aStats.value = new CoContractStatsResult_s("", "", "", new CoContractVarStats_s[0], new CoContractVarStats_s[0], 0, 0);
    Object[] aRow = ConfigurationTables.queryRow("SELECT CONTRACT_NAME, START_DATE, END_DATE, VAR1_DESCRIPTION, "
        + "VAR1_EXPECTED, VAR2_DESCRIPTION, VAR2_EXPECTED FROM CU_CONTRACT WHERE CAST(CONTRACT_ID AS VARCHAR) = ?",
        new Object[] { aContractId });
    if (aRow != null) {
      GregorianCalendar aStart = Dates.toCalendar((java.util.Date) aRow[1]);
      GregorianCalendar aEnd = Dates.toCalendar((java.util.Date) aRow[2]);
      List aPeriods = new ArrayList();
      for (GregorianCalendar aFrom = aStart; !aFrom.after(aEnd);) {
        GregorianCalendar aTo = (GregorianCalendar) aFrom.clone();
        aTo.add(Calendar.MONTH, 3);
        aTo.add(Calendar.DATE, -1);
        aPeriods.add(new GregorianCalendar[] { aFrom, aTo.after(aEnd) ? aEnd : aTo });
        aFrom = (GregorianCalendar) aTo.clone();
        aFrom.add(Calendar.DATE, 1);
      }
      List aFulfillment = fulfillment(aContractId);
      CoContractStatsResult_s aResult = aStats.value;
      aResult.ContractName = (String) aRow[0];
      aResult.Var1Description = (String) aRow[3];
      aResult.Var2Description = (String) aRow[5];
      aResult.Var1Stats = varStats(aPeriods, aFulfillment, true, amount(aRow[4]) / aPeriods.size());
      aResult.Var2Stats = varStats(aPeriods, aFulfillment, false, amount(aRow[6]) / aPeriods.size());
      aResult.Var1Count = aResult.Var1Stats.length;
      aResult.Var2Count = aResult.Var2Stats.length;
    }
    return aRow != null;
  }

  public int GetContractFulfillment(String aContractId, CoContractFulfillmentList_tHolder aList) {
    List aFound = fulfillment(aContractId);
    aList.value = (CoContractFulfillment_s[]) aFound.toArray(new CoContractFulfillment_s[aFound.size()]);
    return aList.value.length;
  }

  // ---- the customer objects (CoCustomer) ----

  /** A customer object: a working copy of a stored customer (or of a new one) that Store saves. */
  public class Customer {
    private Record _theRecord;
    private CoCustomerValue_s _theValue;
    CoCustomer _theReference;

    Customer(Record aRecord) {
      _theRecord = aRecord;
      _theValue = aRecord.value != null ? aRecord.value : emptyCustomer();
    }

    public CoCustomerValue_s GetData() {
      return _theValue;
    }

    public CoCustomerCreditValue_s GetCreditData() {
      return creditData(_theValue.AccountNumber);
    }

    /** Takes the values and the customer's edit lock until Store or UnlockCoCustomer; a customer needs a last name. */
    public void SetData(CoCustomerValue_s aValue) throws CoCustomerDataMissingException {
      if (aValue.LastName.trim().length() == 0) {
        throw new CoCustomerDataMissingException("Customer last name is missing");
      }
      synchronized (CustomerFactory.this) {
        if (_theRecord.editor == null) {
          _theRecord.editor = this;
        }
      }
      _theValue = aValue;
    }

    /** Saves the values; a new customer gets the next id and, unless one was given, an account number. */
    public void Store() throws CoStoreException {
      synchronized (CustomerFactory.this) {
        if (_theRecord.editor != null && _theRecord.editor != this) {
          throw new CoStoreException(2, "Customer " + _theValue.AccountNumber + " is being edited by another user");
        }
        for (Iterator aIt = _theRecords.iterator(); aIt.hasNext();) {
          Record aRecord = (Record) aIt.next();
          CoCustomerValue_s aOther = aRecord.value;
          if (aRecord == _theRecord) {
            continue;
          }
          if (_theValue.AccountNumber.length() > 0 && aOther.AccountNumber.equals(_theValue.AccountNumber)) {
            throw new CoStoreException(1, "Account number " + _theValue.AccountNumber + " is already in use");
          }
          if (_theValue.WebLoginName.length() > 0 && aOther.WebLoginName.equalsIgnoreCase(_theValue.WebLoginName)) {
            throw new CoStoreException(1, "Web login name " + _theValue.WebLoginName + " is already in use");
          }
        }
        if (_theRecord.value == null) {
          _theLastId = Math.max(_theLastId, usedCustomerId());
          _theValue.UniqueId = Integer.toString(++_theLastId);
          if (_theValue.AccountNumber.length() == 0) {
            _theValue.AccountNumber = Integer.toString(7000000 + _theLastId);
          }
          _theValue.CreationDate = Dates.toCorba(new GregorianCalendar());
          _theRecords.add(_theRecord);
        }
        _theValue.LastModifiedDate = Dates.toCorba(new GregorianCalendar());
        _theRecord.value = _theValue;
        _theRecord.editor = null;
      }
    }

    public int CreditCheck(double aOrderCost) {
      return creditCheck(_theValue, aOrderCost);
    }

    public boolean AddCATCode(CoCustomerCATCodeValue_s aCode) {
      return addCATCodes(_theRecord, new int[][] { { aCode.CategoryClusterId, aCode.CategoryCodeId, aCode.BusinessCategoryId } });
    }

    /** The codes by cluster, code and business category names ("" = that level not chosen). */
    public boolean AddNamedCATCodes(CoCustomerCATCodeNameValue_s[] aCodes) {
      int[][] aIds = new int[aCodes.length][];
      for (int i = 0; i < aCodes.length; i++) {
        aIds[i] = new int[] { catId("CAT_CLUSTER_ID FROM CF_CAT_CLUSTER WHERE CLUSTER_NAME", aCodes[i].CategoryClusterName),
            catId("CAT_CODE_ID FROM CF_CAT_CODE WHERE CODE_NAME", aCodes[i].CategoryCodeName),
            catId("BUSINESS_CAT_ID FROM CF_BUSINESS_CAT WHERE BUSINESS_CAT_NAME", aCodes[i].BusinessCategoryName) };
      }
      return addCATCodes(_theRecord, aIds);
    }

    public String GetPassword() {
      return _theRecord.password;
    }

    /** Checks the web password; a wrong one counts a failed login, a right one clears the count. */
    public boolean VerifyPassword(String aPassword) {
      synchronized (CustomerFactory.this) {
        if (_theRecord.value == null || _theRecord.value.WebLoginDisabled) {
          return false;
        }
        boolean aMatches = _theRecord.password.length() > 0 && _theRecord.password.equals(aPassword);
        _theRecord.value.WebFailedLoginAttempts = aMatches ? 0 : _theRecord.value.WebFailedLoginAttempts + 1;
        _theValue.WebFailedLoginAttempts = _theRecord.value.WebFailedLoginAttempts;
        return aMatches;
      }
    }

    public boolean UpdatePassword(String aPassword) throws CoStoreException {
      if (_theRecord.value == null) {
        throw new CoStoreException(3, "The customer has not been stored");
      }
      if (aPassword.trim().length() == 0) {
        throw new CoStoreException(4, "The password is empty");
      }
      _theRecord.password = aPassword;
      _theRecord.value.WebLoginForceChangePassword = false;
      return true;
    }

    public void UnlockCoCustomer() {
      synchronized (CustomerFactory.this) {
        if (_theRecord.editor == this) {
          _theRecord.editor = null;
        }
      }
    }

    /** Saves web login, password, question and answer straight to the stored customer, when no other object edits it. */
    public boolean StoreWebCredentialsForUnlockedCustomer(String aLogin, String aPassword, String aQuestion,
        String aAnswer) throws CoStoreException {
      synchronized (CustomerFactory.this) {
        if (_theRecord.value == null) {
          throw new CoStoreException(3, "The customer has not been stored");
        }
        if (_theRecord.editor != null && _theRecord.editor != this) {
          throw new CoStoreException(2, "Customer " + _theRecord.value.AccountNumber + " is being edited by another user");
        }
        Record aOther = first(find(null, null, null, aLogin, null));
        if (aLogin.trim().length() == 0 || aOther != null && aOther != _theRecord) {
          throw new CoStoreException(1, "Web login name " + aLogin + " is already in use");
        }
        _theRecord.value.WebLoginName = aLogin;
        _theRecord.value.WebLoginQuestion = aQuestion;
        _theRecord.value.WebLoginAnswer = aAnswer;
        _theRecord.value.WebLoginDisabled = false;
        _theRecord.value.WebFailedLoginAttempts = 0;
        _theRecord.password = aPassword;
        return true;
      }
    }

    /** The customer's documents linked in that year. */
    public int GetAllDocsLinkInfo(CoDateTime_s aYear, CoCustomerDocsLinkValue_tHolder aList) {
      List aRows = ConfigurationTables.query("SELECT LINK_ID, DOCUMENT_ID, DOCUMENT_NAME, DOCUMENT_TYPE, LINK_DATE "
          + "FROM CU_DOCS_LINK WHERE ACCOUNT_NUMBER = ? AND YEAR(LINK_DATE) = ? ORDER BY LINK_DATE",
          new Object[] { _theValue.AccountNumber, Integer.valueOf(aYear.Year) });
      aList.value = new CoCustomerDocsLinkValue_s[aRows.size()];
      for (int i = 0; i < aRows.size(); i++) {
        Object[] aRow = (Object[]) aRows.get(i);
        aList.value[i] = new CoCustomerDocsLinkValue_s(text(aRow[0]), _theValue.UniqueId, (String) aRow[1],
            (String) aRow[2], DocsLinkTypeEnum.from_int(number(aRow[3])), date(aRow[4]));
      }
      return aList.value.length;
    }

    /**
     * One of the customer's documents as a PDF: its heading and the account's transactions posted in its month
     * (empty for a link that isn't the customer's).
     */
    public byte[] GetDocumentData(String aLinkId) {
      Object[] aLink = ConfigurationTables.queryRow("SELECT DOCUMENT_ID, LINK_DATE FROM CU_DOCS_LINK "
          + "WHERE CAST(LINK_ID AS VARCHAR) = ? AND ACCOUNT_NUMBER = ?", new Object[] { aLinkId, _theValue.AccountNumber });
      if (aLink == null) {
        return new byte[0];
      }
      List aLines = new ArrayList();
      aLines.add(aLink[0] + " " + aLink[1] + " account " + _theValue.AccountNumber + " " + _theValue.FirstName + " "
          + _theValue.LastName);
      GregorianCalendar aDate = Dates.toCalendar((java.util.Date) aLink[1]);
      List aRows = ConfigurationTables.query("SELECT DATE_POSTED, DESCRIPTION, AMOUNT FROM CU_TRANSACTION "
          + "WHERE ACCOUNT_NUMBER = ? AND YEAR(DATE_POSTED) = ? AND MONTH(DATE_POSTED) = ? ORDER BY DATE_POSTED, TRANSACTION_ID",
          new Object[] { _theValue.AccountNumber, Integer.valueOf(aDate.get(Calendar.YEAR)),
              Integer.valueOf(aDate.get(Calendar.MONTH) + 1) });
      for (Iterator aIt = aRows.iterator(); aIt.hasNext();) {
        Object[] aRow = (Object[]) aIt.next();
        aLines.add(aRow[0] + " " + aRow[1] + " " + String.format("%.2f", amount(aRow[2])));
      }
      return pdf(aLines);
    }
  }

  // ---- helpers ----

  private List find(String aAccountNumber, String aPhone, String aEmail, String aLogin, String aId) {
    List aFound = new ArrayList();
    synchronized (this) {
      for (Iterator aIt = _theRecords.iterator(); aIt.hasNext();) {
        Record aRecord = (Record) aIt.next();
        CoCustomerValue_s aValue = aRecord.value;
        if (aAccountNumber != null && aValue.AccountNumber.equals(aAccountNumber.trim())
            || aPhone != null && digits(aPhone).length() > 0 && samePhone(aPhone, aValue)
            || aEmail != null && aEmail.trim().length() > 0 && aValue.EmailAddress.equalsIgnoreCase(aEmail.trim())
            || aLogin != null && aLogin.trim().length() > 0 && aValue.WebLoginName.equalsIgnoreCase(aLogin.trim())
            || aId != null && aValue.UniqueId.equals(aId.trim())) {
          aFound.add(aRecord);
        }
      }
    }
    return aFound;
  }

  /**
   * Links CAT codes (cluster, code, business category ids; 0 = level not chosen) to a stored customer in the
   * Adbase database, where the po layer reads them; false, adding none, when one isn't a path of the CAT tree
   * offered to the customer's type.
   */
  private synchronized boolean addCATCodes(Record aRecord, int[][] aCodes) {
    if (aRecord.value == null) {
      return false;
    }
    for (int i = 0; i < aCodes.length; i++) {
      int[] aCode = aCodes[i];
      if (aCode[0] <= 0 || aCode[1] < 0 || aCode[2] < 0 || aCode[1] == 0 && aCode[2] > 0) {
        return false;
      }
      Integer aCodeId = Integer.valueOf(aCode[1]);
      Integer aBusinessId = Integer.valueOf(aCode[2]);
      Object[] aOffered = ConfigurationTables.queryRow("SELECT COUNT(*) FROM AO_CUST_TYPE_CAT_CLUSTER_LINK A "
          + "JOIN CU_CUSTOMER_TYPE T ON T.CUST_TYPE_ID = A.CUST_TYPE_ID "
          + "LEFT JOIN AO_CAT_CLUSTER_CAT_CODE_LINK B ON B.CAT_CLUSTER_LINK_ID = A.CLUSTER_LINK_ID "
          + "LEFT JOIN AO_CAT_CODE_BUSINESS_CAT_LINK C ON C.CAT_CODE_LINK_ID = B.CODE_LINK_ID "
          + "WHERE T.CUST_TYPE_NAME = ? AND A.CAT_CLUSTER_ID = ? AND (? = 0 OR B.CAT_CODE_ID = ?) AND (? = 0 OR C.BUSINESS_CAT_ID = ?)",
          new Object[] { aRecord.value.CustomerTypeCode, Integer.valueOf(aCode[0]), aCodeId, aCodeId, aBusinessId, aBusinessId });
      if (number(aOffered[0]) == 0) {
        return false;
      }
    }
    int aCustomerId = Integer.parseInt(aRecord.value.UniqueId);
    for (int i = 0; i < aCodes.length; i++) {
      int aClusterLink = link("CU_CUSTOMER_CCLUSTER_LINK", "CLUSTER_LINK_ID", "CUSTOMER_ID", aCustomerId, "CAT_CLUSTER_ID", aCodes[i][0]);
      if (aCodes[i][1] > 0) {
        int aCodeLink = link("CU_CUSTOMER_CCLUSTER_CCODE_LINK", "CODE_LINK_ID", "CCLUSTER_LINK_ID", aClusterLink, "CAT_CODE_ID", aCodes[i][1]);
        if (aCodes[i][2] > 0) {
          link("CU_CUSTOMER_CCODE_BCAT_LINK", "BUSINESS_CAT_LINK_ID", "CCODE_LINK_ID", aCodeLink, "BUSINESS_CAT_ID", aCodes[i][2]);
        }
      }
    }
    return true;
  }

  /** The id of the link row of aParent to aValue in aTable, added when there is none. */
  private static int link(String aTable, String aIdColumn, String aParentColumn, int aParent, String aValueColumn, int aValue) {
    Object[] aArgs = { Integer.valueOf(aParent), Integer.valueOf(aValue) };
    Object[] aRow = ConfigurationTables.queryRow("SELECT " + aIdColumn + " FROM " + aTable + " WHERE " + aParentColumn
        + " = ? AND " + aValueColumn + " = ?", aArgs);
    int aId = aRow == null ? 0 : number(aRow[0]);
    if (aId == 0) {
      aId = number(ConfigurationTables.queryRow("SELECT COALESCE(MAX(" + aIdColumn + "), 0) + 1 FROM " + aTable,
          new Object[0])[0]);
      ConfigurationTables.update("INSERT INTO " + aTable + " (" + aIdColumn + ", " + aParentColumn + ", " + aValueColumn
          + ") VALUES (?, ?, ?)", new Object[] { Integer.valueOf(aId), aArgs[0], aArgs[1] });
    }
    return aId;
  }

  /** The id of a CAT tree entry by name: 0 for "", -1 for an unknown name. */
  private static int catId(String aQuery, String aName) {
    if (aName.trim().length() == 0) {
      return 0;
    }
    Object[] aRow = ConfigurationTables.queryRow("SELECT " + aQuery + " = ?", new Object[] { aName.trim() });
    return aRow == null ? -1 : number(aRow[0]);
  }

  /** The highest customer id the Adbase database already uses (its customers' CAT codes). */
  private static int usedCustomerId() throws CoStoreException {
    try {
      return number(PersistentTable.selectValue("SELECT COALESCE(MAX(CUSTOMER_ID), 0) FROM CU_CUSTOMER_CCLUSTER_LINK"));
    } catch (MactiveDbException e) {
      throw new CoStoreException(5, e.getDbMessage());
    }
  }

  private static Record first(List aFound) {
    return aFound.isEmpty() ? null : (Record) aFound.get(0);
  }

  private static SearchStatusEnum status(List aFound) {
    return aFound.isEmpty() ? SearchStatusEnum.SearchNotFound
        : aFound.size() == 1 ? SearchStatusEnum.SearchFoundOne : SearchStatusEnum.SearchFoundMany;
  }

  /** A criterion ("" = any) matches a value that begins with it, letter case aside. */
  private static boolean like(String aCriterion, String aValue) {
    return aCriterion == null || aCriterion.trim().length() == 0
        || aValue != null && aValue.toLowerCase().startsWith(aCriterion.trim().toLowerCase());
  }

  /** A phone ("" = any) matches the primary or secondary telephone, digits only. */
  private static boolean samePhone(String aPhone, CoCustomerValue_s aValue) {
    return digits(aPhone).length() == 0 || digits(aPhone).equals(digits(aValue.PrimaryTelephone))
        || digits(aPhone).equals(digits(aValue.SecondaryTelephone));
  }

  private static String digits(String aValue) {
    return aValue == null ? "" : aValue.replaceAll("[^0-9]", "");
  }

  private static CoCustomerSearchResult_s searchResult(CoCustomerValue_s aValue) {
    String aName = aValue.FirstName.length() == 0 ? aValue.LastName : aValue.LastName + ", " + aValue.FirstName;
    return new CoCustomerSearchResult_s(aValue.UniqueId, aName, aValue.AccountNumber, aValue.FederalId,
        aValue.PrimaryTelephone, aValue.SecondaryTelephone, aValue.PrimaryFaxTelephone, aValue.CustomerTypeCode,
        Integer.toString(aValue.RepId), "", aValue.CustomerCompany, aValue.PrimaryAddress);
  }

  private static CoCustomerValue_s emptyCustomer() {
    CoCustomerValue_s aValue = new CoCustomerValue_s();
    for (java.lang.reflect.Field aField : CoCustomerValue_s.class.getFields()) {
      try {
        if (aField.getType() == String.class) {
          aField.set(aValue, "");
        } else if (aField.getType() == CoDateTime_s.class) {
          aField.set(aValue, Dates.toCorba(new GregorianCalendar()));
        }
      } catch (IllegalAccessException e) {
        throw new IllegalStateException(e);
      }
    }
    aValue.PrimaryAddress = new com.fennodex.corba.AdbaseIF.CoCustomerAddressValue_s("", "", "", "", "", "", "", "", "");
    return aValue;
  }

  /**
   * The account's credit figures: the total balance is the last balance forward plus what was posted after it;
   * the orders posted after it are unbilled; the last payment is the latest payment posted, dated when it was made.
   */
  private CoCustomerCreditValue_s creditData(String aAccountNumber) {
    CoCustomerCreditValue_s aCredit = new CoCustomerCreditValue_s(Dates.toCorba(new GregorianCalendar()),
        Dates.toCorba(new GregorianCalendar()), 0, 0, 0, 0, 0, false);
    Object aBalanceDate = null;
    List aRows = ConfigurationTables.query("SELECT TRANSACTION_TYPE, DATE_POSTED, AMOUNT, TRANSACTION_DATE FROM CU_TRANSACTION "
        + "WHERE ACCOUNT_NUMBER = ? ORDER BY DATE_POSTED, TRANSACTION_ID", new Object[] { aAccountNumber });
    for (Iterator aIt = aRows.iterator(); aIt.hasNext();) {
      Object[] aRow = (Object[]) aIt.next();
      int aType = number(aRow[0]);
      double aAmount = amount(aRow[2]);
      if (aType == 4) {
        aBalanceDate = aRow[1];
        aCredit.CreditTotalBalance = aAmount;
        aCredit.CreditUnbilledAmount = 0;
      } else {
        aCredit.CreditTotalBalance += aAmount;
        if (aType == 0 && aBalanceDate != null) {
          aCredit.CreditUnbilledAmount += aAmount;
        }
        if (aType == 2) {
          aCredit.CreditLastPaymentAmount = -aAmount;
          aCredit.CreditLastPaymentDate = date(aRow[3]);
        }
      }
    }
    aCredit.CreditBalance = aCredit.CreditTotalBalance - aCredit.CreditUnbilledAmount;
    aCredit.CreditTotalExposure = aCredit.CreditTotalBalance;
    Object[] aTerms = creditTerms(aAccountNumber);
    if (aTerms != null) {
      aCredit.CreditStoppedFlag = ((Boolean) aTerms[1]).booleanValue();
      aCredit.CreditRefreshDate = date(aTerms[2]);
    }
    return aCredit;
  }

  /** The account's credit terms {limit, stopped, refresh date}, or null: an account without them has no limit. */
  private static Object[] creditTerms(String aAccountNumber) {
    return ConfigurationTables.queryRow("SELECT CREDIT_LIMIT, CREDIT_STOPPED, REFRESH_DATE FROM CU_ACCOUNT_CREDIT "
        + "WHERE ACCOUNT_NUMBER = ?", new Object[] { aAccountNumber });
  }

  /** The orders counting toward a contract, oldest first; each carries the running totals of both variables. */
  private List fulfillment(String aContractId) {
    List aFound = new ArrayList();
    List aRows = ConfigurationTables.query("SELECT EFFECTIVE_DATE, VAR1_ACTUAL, VAR2_ACTUAL, AD_ORDER_NUMBER, AD_ORDER_ID, "
        + "PRODUCT FROM CU_CONTRACT_FULFILLMENT WHERE CAST(CONTRACT_ID AS VARCHAR) = ? ORDER BY EFFECTIVE_DATE, FULFILLMENT_ID",
        new Object[] { aContractId });
    double aVar1 = 0;
    double aVar2 = 0;
    for (Iterator aIt = aRows.iterator(); aIt.hasNext();) {
      Object[] aRow = (Object[]) aIt.next();
      aVar1 += amount(aRow[1]);
      aVar2 += amount(aRow[2]);
      aFound.add(new CoContractFulfillment_s(date(aRow[0]), aVar1, aVar2, amount(aRow[1]), amount(aRow[2]),
          (String) aRow[3], (String) aRow[4], (String) aRow[5]));
    }
    return aFound;
  }

  private static CoContractVarStats_s[] varStats(List aPeriods, List aFulfillment, boolean aVar1, double aExpected) {
    CoContractVarStats_s[] aStats = new CoContractVarStats_s[aPeriods.size()];
    for (int i = 0; i < aStats.length; i++) {
      GregorianCalendar[] aPeriod = (GregorianCalendar[]) aPeriods.get(i);
      double aSum = 0;
      for (Iterator aIt = aFulfillment.iterator(); aIt.hasNext();) {
        CoContractFulfillment_s aOrder = (CoContractFulfillment_s) aIt.next();
        GregorianCalendar aDate = Dates.toDay(aOrder.EffectiveDate);
        if (!aDate.before(aPeriod[0]) && !aDate.after(aPeriod[1])) {
          aSum += aVar1 ? aOrder.Var1Actual : aOrder.Var2Actual;
        }
      }
      aStats[i] = new CoContractVarStats_s(Dates.toCorba(aPeriod[0]), Dates.toCorba(aPeriod[1]), aSum, aExpected,
          aExpected == 0 ? 0 : Math.round(aSum * 10000 / aExpected) / 100.0);
    }
    return aStats;
  }

  /** A one-page PDF showing the lines. */
  static byte[] pdf(List aLines) {
    StringBuffer aText = new StringBuffer("BT /F1 11 Tf 50 760 Td 14 TL\n");
    for (Iterator aIt = aLines.iterator(); aIt.hasNext();) {
      aText.append("(").append(((String) aIt.next()).replaceAll("([()\\\\])", "\\\\$1")).append(") Tj T*\n");
    }
    aText.append("ET\n");
    String[] aObjects = { "<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
        "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
        "<< /Length " + aText.length() + " >>\nstream\n" + aText + "endstream",
        "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>" };
    StringBuffer aPdf = new StringBuffer("%PDF-1.4\n");
    StringBuffer aXref = new StringBuffer("xref\n0 6\n0000000000 65535 f \n");
    for (int i = 0; i < aObjects.length; i++) {
      aXref.append(String.format("%010d 00000 n \n", aPdf.length()));
      aPdf.append(i + 1).append(" 0 obj\n").append(aObjects[i]).append("\nendobj\n");
    }
    int aXrefOffset = aPdf.length();
    aPdf.append(aXref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(aXrefOffset).append("\n%%EOF\n");
    return aPdf.toString().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
  }

  /** A DATE column as the server sends it. */
  private static CoDateTime_s date(Object aColumn) {
    return Dates.toCorba((java.util.Date) aColumn);
  }

  private static String text(Object aColumn) {
    return ConfigurationTables.text(aColumn);
  }

  private static int number(Object aColumn) {
    return ConfigurationTables.number(aColumn);
  }

  private static double amount(Object aColumn) {
    return ((Number) aColumn).doubleValue();
  }
}
