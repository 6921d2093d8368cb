// Stands in for the Adbase server's credit card services (CoCreditCardFactory and the CoCreditCard objects it
// hands out): it keeps the cards the library stores in memory, finds them again by customer or card details, and
// judges a card number by its issuer prefix and the Luhn check digit. Card numbers and CCIDs arrive encrypted
// with the library's WebCryptoManager cipher, which the real server shares; the brand names come from the
// SH_CREDIT_CARD_NAME table of the Adbase database (the po layer's CreditCardNameFactory).
package com.fennodex.adbasestandin;

import com.fennodex.corba.AdbaseIF.CoCreditCard;
import com.fennodex.corba.AdbaseIF.CoCreditCardHelper;
import com.fennodex.corba.AdbaseIF.CoCreditCardHolder;
import com.fennodex.corba.AdbaseIF.CoCreditCardOperations;
import com.fennodex.corba.AdbaseIF.CoCreditCardSearchCriteria_s;
import com.fennodex.corba.AdbaseIF.CoCreditCardValueList_tHolder;
import com.fennodex.corba.AdbaseIF.CoCreditCardValue_s;
import com.fennodex.corba.AdbaseIF.CoGenericDataMissingException;
import com.fennodex.corba.AdbaseIF.CoStoreException;
import com.fennodex.interfaces.adbase.util.WebCryptoManager;
import com.fennodex.po.exception.MactiveDbException;
import com.fennodex.po.shared.factory.CreditCardNameFactory;
import com.fennodex.standin.CardNumbers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

import org.omg.CORBA.PERSIST_STORE;
import org.omg.CORBA.StringHolder;

public class CreditCardFactory {

  private AdbaseStandInServer _theServer;
  private List _theCards = new ArrayList();   // the stored cards (CoCreditCardValue_s, numbers encrypted)
  private int _theLastId = 5000;

  public CreditCardFactory(AdbaseStandInServer aServer) {
    _theServer = aServer;
  }

  public CoCreditCard CreateNew() throws Exception {
    return serve(null);
  }

  public synchronized CoCreditCard FindCreditCardById(String aId) throws Exception {
    CoCreditCardValue_s aCard = find(aId);
    return aCard == null ? null : serve(aCard);
  }

  /** Does the store have a card with that id (deleted or not)? */
  public synchronized boolean has(String aId) {
    return find(aId) != null;
  }

  public void Release(CoCreditCardHolder aCard) throws Exception {
    _theServer.deactivate(aCard.value);
    aCard.value = null;
  }

  /** Marks the stored card deleted; false when there is no such card or it was deleted already. */
  public synchronized boolean DeleteCreditCardById(String aId) {
    CoCreditCardValue_s aCard = find(aId);
    if (aCard == null || aCard.IsDeleted) {
      return false;
    }
    aCard.IsDeleted = true;
    return true;
  }

  public synchronized int FindCreditCardByCustomerAccountId(String aCustomerId, boolean aNotDeleted, boolean aActive,
      CoCreditCardValueList_tHolder aList) {
    List aFound = new ArrayList();
    for (Iterator aIt = _theCards.iterator(); aIt.hasNext();) {
      CoCreditCardValue_s aCard = (CoCreditCardValue_s) aIt.next();
      if (aCard.CustomerAcctId_s.equals(aCustomerId) && selected(aCard, aNotDeleted, aActive)) {
        aFound.add(aCard);
      }
    }
    aList.value = (CoCreditCardValue_s[]) aFound.toArray(new CoCreditCardValue_s[aFound.size()]);
    return aList.value.length;
  }

  /** The customer's cards with that cardholder (letter case aside), number and expiry month. */
  public synchronized int FindCreditCardByCardInfo(CoCreditCardSearchCriteria_s aCriteria, boolean aNotDeleted,
      boolean aActive, CoCreditCardValueList_tHolder aList) {
    List aFound = new ArrayList();
    String aNumber = digits(WebCryptoManager.decryptData(aCriteria.CardNumber));
    for (Iterator aIt = _theCards.iterator(); aIt.hasNext();) {
      CoCreditCardValue_s aCard = (CoCreditCardValue_s) aIt.next();
      if (aCard.CustomerAcctId_s.equals(aCriteria.CustomerAcctId_s)
          && aCard.CardholderName.trim().equalsIgnoreCase(aCriteria.CardholderName.trim())
          && digits(WebCryptoManager.decryptData(aCard.EncryptedCardNumber)).equals(aNumber)
          && aCard.CardExpirationDate.Year == aCriteria.CardExpirationDate.Year
          && aCard.CardExpirationDate.Month == aCriteria.CardExpirationDate.Month && selected(aCard, aNotDeleted, aActive)) {
        aFound.add(aCard);
      }
    }
    aList.value = (CoCreditCardValue_s[]) aFound.toArray(new CoCreditCardValue_s[aFound.size()]);
    return aList.value.length;
  }

  /**
   * A number is valid when it has 13 to 19 digits (spaces and dashes aside), a known issuer prefix (Visa 4,
   * MasterCard 51-55 and 2221-2720, American Express 34 and 37, Discover 6011, 644-649 and 65) and a right Luhn
   * check digit; aKind then names the brand.
   */
  public boolean IsValidCreditCardNumber(String aEncryptedNumber, StringHolder aKind) {
    aKind.value = "";
    String aNumber = WebCryptoManager.decryptData(aEncryptedNumber).replaceAll("[ -]", "");
    if (!CardNumbers.isValid(aNumber)) {
      return false;
    }
    int aPrefix = Integer.parseInt(aNumber.substring(0, 4));
    int aBrand = aPrefix / 1000 == 4 ? 1
        : aPrefix / 100 >= 51 && aPrefix / 100 <= 55 || aPrefix >= 2221 && aPrefix <= 2720 ? 2
        : aPrefix / 100 == 34 || aPrefix / 100 == 37 ? 3
        : aPrefix == 6011 || aPrefix / 10 >= 644 && aPrefix / 10 <= 649 || aPrefix / 100 == 65 ? 4 : 0;
    if (aBrand == 0) {
      return false;
    }
    try {
      aKind.value = CreditCardNameFactory.findById(Integer.valueOf(aBrand)).creditCardName_a;
      return true;
    } catch (MactiveDbException e) {
      if (e.getDbCode() != MactiveDbException.NO_ROW_FOUND) {
        throw new PERSIST_STORE(e.getDbMessage());
      }
      return false;
    }
  }

  private CoCreditCard serve(CoCreditCardValue_s aStored) throws Exception {
    return CoCreditCardHelper.narrow(_theServer.activate(CoCreditCardOperations.class, new CreditCard(aStored)));
  }

  /** A card object: a working copy of a stored card (or of a new one) that Store saves. */
  public class CreditCard {
    private CoCreditCardValue_s _theStored;
    private CoCreditCardValue_s _theValue;

    CreditCard(CoCreditCardValue_s aStored) {
      _theStored = aStored;
      _theValue = aStored;
    }

    /** Takes the values; a card needs a cardholder and a number or a token. */
    public void SetData(CoCreditCardValue_s aValue) throws CoGenericDataMissingException {
      if (aValue.CardholderName.trim().length() == 0) {
        throw new CoGenericDataMissingException("Cardholder name is missing");
      }
      if (WebCryptoManager.decryptData(aValue.CardNumber).trim().length() == 0 && aValue.CardToken.trim().length() == 0) {
        throw new CoGenericDataMissingException("Card number is missing");
      }
      _theValue = aValue;
    }

    /**
     * Saves the card; a new card gets the next id. The number is kept encrypted and shown masked, all but its last
     * four digits (a number sent in the masked form it was shown in keeps the stored one).
     */
    public void Store() throws CoStoreException {
      if (_theValue == null) {
        throw new CoStoreException(3, "No card data was set");
      }
      if (_theValue == _theStored) {
        return;
      }
      synchronized (CreditCardFactory.this) {
        String aNumber = WebCryptoManager.decryptData(_theValue.CardNumber);
        boolean aSentAsShown = _theStored != null && aNumber.equals(_theStored.CardNumber);
        _theValue.EncryptedCardNumber = aSentAsShown ? _theStored.EncryptedCardNumber : _theValue.CardNumber;
        _theValue.CardNumber = masked(aNumber, "x");
        if (_theStored == null) {
          _theValue.Id_s = Integer.toString(++_theLastId);
          _theValue.CreationDate = Dates.toCorba(new GregorianCalendar());
        } else {
          _theCards.remove(_theStored);
        }
        _theCards.add(_theValue);
        _theStored = _theValue;
      }
    }

    public CoCreditCardValue_s GetData() {
      return _theValue;
    }

    public void Delete() {
      if (_theStored != null) {
        DeleteCreditCardById(_theStored.Id_s);
      }
    }
  }

  private CoCreditCardValue_s find(String aId) {
    for (Iterator aIt = _theCards.iterator(); aIt.hasNext();) {
      CoCreditCardValue_s aCard = (CoCreditCardValue_s) aIt.next();
      if (aCard.Id_s.equals(aId)) {
        return aCard;
      }
    }
    return null;
  }

  /** aNotDeleted leaves out deleted cards, aActive expired ones (those whose expiry month has passed). */
  private static boolean selected(CoCreditCardValue_s aCard, boolean aNotDeleted, boolean aActive) {
    Calendar aToday = new GregorianCalendar();
    int aMonthsLeft = (aCard.CardExpirationDate.Year - aToday.get(Calendar.YEAR)) * 12 + aCard.CardExpirationDate.Month
        - aToday.get(Calendar.MONTH);
    return !(aNotDeleted && aCard.IsDeleted) && !(aActive && aMonthsLeft < 0);
  }

  /** The number as shown: aMask for each of its characters but the last four. */
  static String masked(String aNumber, String aMask) {
    return aNumber.length() > 4
        ? aNumber.substring(0, aNumber.length() - 4).replaceAll(".", aMask) + aNumber.substring(aNumber.length() - 4) : aNumber;
  }

  private static String digits(String aValue) {
    return aValue.replaceAll("[^0-9]", "");
  }
}
