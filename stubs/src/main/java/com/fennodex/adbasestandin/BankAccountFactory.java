// Stands in for the Adbase server's bank account services (CoBankAccountFactory and the CoBankAccount objects it
// hands out): it keeps the accounts the library stores in memory and finds them again by customer or account
// details.
package com.fennodex.adbasestandin;

import com.fennodex.corba.AdbaseIF.CoBankAccount;
import com.fennodex.corba.AdbaseIF.CoBankAccountHelper;
import com.fennodex.corba.AdbaseIF.CoBankAccountHolder;
import com.fennodex.corba.AdbaseIF.CoBankAccountOperations;
import com.fennodex.corba.AdbaseIF.CoBankAccountSearchCriteria_s;
import com.fennodex.corba.AdbaseIF.CoBankAccountValueList_tHolder;
import com.fennodex.corba.AdbaseIF.CoBankAccountValue_s;
import com.fennodex.corba.AdbaseIF.CoGenericDataMissingException;
import com.fennodex.corba.AdbaseIF.CoStoreException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BankAccountFactory {

  private AdbaseStandInServer _theServer;
  private List _theAccounts = new ArrayList();   // the stored accounts (CoBankAccountValue_s)
  private int _theLastId = 8000;

  public BankAccountFactory(AdbaseStandInServer aServer) {
    _theServer = aServer;
  }

  public CoBankAccount CreateNew() throws Exception {
    return serve(null);
  }

  public synchronized CoBankAccount FindBankAccountById(String aId) throws Exception {
    CoBankAccountValue_s aAccount = find(aId);
    return aAccount == null ? null : serve(aAccount);
  }

  public void Release(CoBankAccountHolder aAccount) throws Exception {
    _theServer.deactivate(aAccount.value);
    aAccount.value = null;
  }

  /** Marks the stored account deleted; false when there is no such account or it was deleted already. */
  public synchronized boolean DeleteBankAccountById(String aId) {
    CoBankAccountValue_s aAccount = find(aId);
    if (aAccount == null || aAccount.IsDeleted) {
      return false;
    }
    aAccount.IsDeleted = true;
    return true;
  }

  public int FindBankAccountByCustomerAccountId(String aCustomerId, boolean aNotDeleted, CoBankAccountValueList_tHolder aList) {
    return FindBankAccountByAccountInfo(new CoBankAccountSearchCriteria_s("", "", "", "", "", aCustomerId), aNotDeleted, aList);
  }

  /** The accounts matching every criterion given ("" = any); aNotDeleted leaves out deleted ones. */
  public synchronized int FindBankAccountByAccountInfo(CoBankAccountSearchCriteria_s aCriteria, boolean aNotDeleted,
      CoBankAccountValueList_tHolder aList) {
    List aFound = new ArrayList();
    for (Iterator aIt = _theAccounts.iterator(); aIt.hasNext();) {
      CoBankAccountValue_s aAccount = (CoBankAccountValue_s) aIt.next();
      if (is(aCriteria.bankAcctNum, aAccount.bankAcctNum) && is(aCriteria.bankAcctNum2, aAccount.bankAcctNum2)
          && is(aCriteria.bankCodeId_s, aAccount.bankCodeId_s) && is(aCriteria.bankName, aAccount.bankName)
          && is(aCriteria.bankNum, aAccount.bankNum) && is(aCriteria.CustomerAcctId_s, aAccount.CustomerAcctId_s)
          && !(aNotDeleted && aAccount.IsDeleted)) {
        aFound.add(aAccount);
      }
    }
    aList.value = (CoBankAccountValue_s[]) aFound.toArray(new CoBankAccountValue_s[aFound.size()]);
    return aList.value.length;
  }

  private CoBankAccount serve(CoBankAccountValue_s aStored) throws Exception {
    return CoBankAccountHelper.narrow(_theServer.activate(CoBankAccountOperations.class, new BankAccount(aStored)));
  }

  /** An account object: a working copy of a stored account (or of a new one) that Store saves. */
  public class BankAccount {
    private CoBankAccountValue_s _theStored;
    private CoBankAccountValue_s _theValue;

    BankAccount(CoBankAccountValue_s aStored) {
      _theStored = aStored;
      _theValue = aStored;
    }

    /** Takes the values; an account needs its account number and its bank number. */
    public void SetData(CoBankAccountValue_s aValue) throws CoGenericDataMissingException {
      if (aValue.bankAcctNum.trim().length() == 0) {
        throw new CoGenericDataMissingException("Bank account number is missing");
      }
      if (aValue.bankNum.trim().length() == 0) {
        throw new CoGenericDataMissingException("Bank number is missing");
      }
      _theValue = aValue;
    }

    /** Saves the account with the values set, as they were sent; a new one gets the next id. */
    public void Store() throws CoStoreException {
      if (_theValue == null) {
        throw new CoStoreException(3, "No bank account data was set");
      }
      if (_theValue == _theStored) {
        return;
      }
      synchronized (BankAccountFactory.this) {
        if (_theStored == null) {
          _theValue.Id_s = Integer.toString(++_theLastId);
        } else {
          _theAccounts.remove(_theStored);
        }
        _theAccounts.add(_theValue);
        _theStored = _theValue;
      }
    }

    public CoBankAccountValue_s GetData() {
      return _theValue;
    }

    public void Delete() {
      if (_theStored != null) {
        DeleteBankAccountById(_theStored.Id_s);
      }
    }
  }

  private CoBankAccountValue_s find(String aId) {
    for (Iterator aIt = _theAccounts.iterator(); aIt.hasNext();) {
      CoBankAccountValue_s aAccount = (CoBankAccountValue_s) aIt.next();
      if (aAccount.Id_s.equals(aId)) {
        return aAccount;
      }
    }
    return null;
  }

  private static boolean is(String aCriterion, String aValue) {
    return aCriterion.length() == 0 || aCriterion.equals(aValue);
  }
}
