// Stands in for the Adbase server's order factory (CoAdOrderFactory): it makes, copies and finds the orders the
// server keeps in memory, numbers them when they are stored, and searches the stored ones by the criteria given.
package com.fennodex.adbasestandin;

import com.fennodex.corba.AdbaseIF.CoAdOrder;
import com.fennodex.corba.AdbaseIF.CoAdOrderHolder;
import com.fennodex.corba.AdbaseIF.CoAdOrderSearchResultList_tHolder;
import com.fennodex.corba.AdbaseIF.CoAdOrderSearchResult_s;
import com.fennodex.corba.AdbaseIF.CoAdOrderValue_s;
import com.fennodex.corba.AdbaseIF.CoCustomerValue_s;
import com.fennodex.corba.AdbaseIF.CoDateTime_s;
import com.fennodex.corba.AdbaseIF.CoOrderAdvSearchCriteria_s;
import com.fennodex.corba.AdbaseIF.CoOrderCustomerValue_s;
import com.fennodex.corba.AdbaseIF.CoOrderSearchCriteria_s;
import com.fennodex.corba.AdbaseIF.CoRunScheduleValue_s;
import com.fennodex.corba.AdbaseIF.ExternalOrderStatusEnum;
import com.fennodex.corba.AdbaseIF.OrderSearchTypeEnum_t;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AdOrderFactory {

  /** The first order number given. */
  public static final int FIRST_ORDER_NUMBER = 100001;

  private AdbaseStandInServer _theServer;
  private List _theOrders = new ArrayList();
  private int _theNextNumber = FIRST_ORDER_NUMBER;
  private int _theLastId = 0;

  public AdOrderFactory(AdbaseStandInServer aServer) {
    _theServer = aServer;
  }

  public synchronized List getOrders() {
    return new ArrayList(_theOrders);
  }

  public synchronized String nextOrderNumber() {
    return Integer.toString(_theNextNumber++);
  }

  public synchronized CoAdOrder CreateNew() throws Exception {
    AdOrderHandler aOrder = new AdOrderHandler(_theServer, this, ++_theLastId);
    _theOrders.add(aOrder);
    return aOrder.getReference();
  }

  /** A new order copied from the stored order with that id, its runs moved to start on aStartDate; nil if none. */
  public synchronized CoAdOrder CreateNewCopiedOrder(String aOrderId, CoDateTime_s aStartDate) throws Exception {
    AdOrderHandler aSource = find(aOrderId, false);
    if (aSource == null) {
      return null;
    }
    AdOrderHandler aOrder = new AdOrderHandler(_theServer, this, ++_theLastId, aSource, aStartDate);
    _theOrders.add(aOrder);
    return aOrder.getReference();
  }

  public synchronized boolean FindOrderByOrderNumber(String aOrderNumber, CoAdOrderHolder aOrder) {
    aOrder.value = open(find(aOrderNumber, true));
    return aOrder.value != null;
  }

  public synchronized CoAdOrder FindOrderByOrderId(String aOrderId) {
    return open(find(aOrderId, false));
  }

  /** The stored order of that number (aByNumber) or id, or null. */
  private AdOrderHandler find(String aKey, boolean aByNumber) {
    for (Iterator i = _theOrders.iterator(); i.hasNext();) {
      AdOrderHandler aHandler = (AdOrderHandler) i.next();
      CoAdOrderValue_s v = aHandler.getValue();
      if (aHandler.isStored() && (aByNumber ? v.AdOrderNumber : v.AdOrderIdString).equals(aKey.trim())) {
        return aHandler;
      }
    }
    return null;
  }

  /** The order's reference, locked for editing; null for no order. */
  private static CoAdOrder open(AdOrderHandler aHandler) {
    if (aHandler == null) {
      return null;
    }
    aHandler.lock();
    return aHandler.getReference();
  }

  /** The client is done with the order: its edit lock goes; an order never stored is dropped. */
  public synchronized void Release(CoAdOrderHolder aOrder) throws Exception {
    for (Iterator i = _theOrders.iterator(); i.hasNext();) {
      AdOrderHandler aHandler = (AdOrderHandler) i.next();
      if (aOrder.value != null && aHandler.getReference()._is_equivalent(aOrder.value)) {
        aHandler.UnlockAdOrder();
        if (!aHandler.isStored()) {
          i.remove();
          _theServer.deactivate(aHandler.getReference());
        }
      }
    }
  }

  // ---- searches: stored orders only ----

  /**
   * The orders of the customer (account number or customer id) of the search type: 0 all, 1 active, 2 recent
   * (created from StartDate when UseDateRange), 3 expired, 4 killed.
   */
  public int FindOrdersByCustomerId(String aCustomerId, CoOrderSearchCriteria_s aCriteria,
      CoAdOrderSearchResultList_tHolder aList) {
    List aFound = new ArrayList();
    for (Iterator i = getOrders().iterator(); i.hasNext();) {
      AdOrderHandler aOrder = (AdOrderHandler) i.next();
      if (!aOrder.isStored() || !hasCustomer(aOrder, aCustomerId)) {
        continue;
      }
      CoAdOrderValue_s v = aOrder.getRatedValue();
      boolean aExpired = v.ReadOnlyFlag && !aOrder.isKilled();
      switch (aCriteria.OrderSearchType.value()) {
        case OrderSearchTypeEnum_t._OrderSearchActive:
          if (v.ReadOnlyFlag) {
            continue;
          }
          break;
        case OrderSearchTypeEnum_t._OrderSearchRecent:
          if (aCriteria.UseDateRange && Dates.toDay(v.CreationDate).before(Dates.toDay(aCriteria.StartDate))) {
            continue;
          }
          break;
        case OrderSearchTypeEnum_t._OrderSearchExpired:
          if (!aExpired) {
            continue;
          }
          break;
        case OrderSearchTypeEnum_t._OrderSearchKilled:
          if (!aOrder.isKilled()) {
            continue;
          }
          break;
        default:
      }
      aFound.add(result(aOrder, v));
    }
    return results(aFound, aList);
  }

  public int FindOrdersByReviewStatus(ExternalOrderStatusEnum aStatus, CoAdOrderSearchResultList_tHolder aList) {
    return FindOrdersByUserIdAndReviewStatus("", aStatus, aList);
  }

  /** The orders of that review status taken by the staff user (by id or login; "" = any user). */
  public int FindOrdersByUserIdAndReviewStatus(String aUserId, ExternalOrderStatusEnum aStatus,
      CoAdOrderSearchResultList_tHolder aList) {
    Object[] aUser = ConfigurationTables.queryRow("SELECT LOGIN_NAME FROM USR_USERS WHERE CAST(USER_ID AS VARCHAR) = ?",
        new Object[] { aUserId });
    String aLogin = aUser == null ? aUserId : (String) aUser[0];
    List aFound = new ArrayList();
    for (Iterator i = getOrders().iterator(); i.hasNext();) {
      AdOrderHandler aOrder = (AdOrderHandler) i.next();
      CoAdOrderValue_s v = aOrder.getValue();
      if (aOrder.isStored() && v.ExternalOrderStatus.value() == aStatus.value()
          && (aUserId.length() == 0 || v.RepName.equalsIgnoreCase(aLogin) || v.PlacedBy.equalsIgnoreCase(aLogin))) {
        aFound.add(result(aOrder, aOrder.getRatedValue()));
      }
    }
    return results(aFound, aList);
  }

  /** The orders matching every criterion (field ids of AdOrderSearchCriteria, comparators of SearchOperatorEnum). */
  public int SearchOrders(CoOrderAdvSearchCriteria_s[] aCriteria, CoAdOrderSearchResultList_tHolder aList) {
    List aFound = new ArrayList();
    for (Iterator i = getOrders().iterator(); i.hasNext();) {
      AdOrderHandler aOrder = (AdOrderHandler) i.next();
      if (!aOrder.isStored()) {
        continue;
      }
      CoAdOrderValue_s v = aOrder.getRatedValue();
      boolean aMatch = true;
      for (int c = 0; aMatch && c < aCriteria.length; c++) {
        aMatch = OrderSearch.matches(aOrder, v, aCriteria[c]);
      }
      if (aMatch) {
        aFound.add(result(aOrder, v));
      }
    }
    return results(aFound, aList);
  }

  private boolean hasCustomer(AdOrderHandler aOrder, String aCustomerId) {
    for (Iterator i = aOrder.getOrderCustomers().iterator(); i.hasNext();) {
      String aAccount = ((CoOrderCustomerValue_s) i.next()).CustomerAccountNumber;
      CustomerFactory.Record aCustomer = _theServer.getCustomerFactory().findRecord(aAccount);
      if (aAccount.equals(aCustomerId) || (aCustomer != null && aCustomer.value.UniqueId.equals(aCustomerId))) {
        return true;
      }
    }
    return false;
  }

  /** The search result of the order, whose rated value is v. */
  private CoAdOrderSearchResult_s result(AdOrderHandler aOrder, CoAdOrderValue_s v) {
    CoAdOrderSearchResult_s r = new CoAdOrderSearchResult_s();
    r.AdOrderId = v.AdOrderIdString;
    r.AdOrderNumber = v.AdOrderNumber;
    CoOrderCustomerValue_s aPayor = aOrder.record(false, true);
    CoOrderCustomerValue_s aOrderer = aOrder.record(true, false);
    String[] aPayorData = customerData(aPayor);
    String[] aOrdererData = customerData(aOrderer);
    r.PrimaryCustomerName = aPayorData[0];
    r.PrimaryCustomerAcctNumber = aPayor == null ? "" : aPayor.CustomerAccountNumber;
    r.PrimaryPhoneNumber = aPayorData[1];
    r.PrimaryOrderorName = aOrdererData[0];
    r.PrimaryOrderorAcctNumber = aOrderer == null ? "" : aOrderer.CustomerAccountNumber;
    r.PONumber = aOrder.getOrderCustomers().isEmpty() ? ""
        : ((CoOrderCustomerValue_s) aOrder.getOrderCustomers().get(0)).PONumber;
    CoRunScheduleValue_s aRun = OrderSearch.firstRunSchedule(aOrder);
    r.Placement = aRun == null ? "" : aRun.Placement;
    r.Position = aRun == null ? "" : aRun.Position;
    r.SortText = aRun == null ? "" : aRun.SortText;
    r.RSInvoiceText = aRun == null ? "" : aRun.InvoiceText;
    r.SubLevel3Code = aRun == null ? "" : aRun.SubClassLevel3;
    r.SubLevel4Code = aRun == null ? "" : aRun.SubClassLevel4;
    r.ProdComments = aOrder.getAds().isEmpty() ? "" : ((AdHandler) aOrder.getAds().get(0)).GetData().ProductionComments;
    r.AdOrderStatus = v.AdOrderStatusCode;
    r.OrderInvoiceText = v.OrderInvoiceText;
    r.CreateDate = v.CreationDate;
    r.FirstRunDate = v.RunDateFirst;
    r.LastRunDate = v.RunDateLast;
    r.ExternalOrderStatus = v.ExternalOrderStatus;
    r.NetAmount = v.TotalAmountNotIncludingTax;
    r.lPackageId = v.PackageId;
    return r;
  }

  /** {name, phone} of the record's customer: as the customer service has it, else the name sent with the order. */
  private String[] customerData(CoOrderCustomerValue_s aRecord) {
    if (aRecord == null) {
      return new String[] { "", "" };
    }
    CustomerFactory.Record aCustomer = _theServer.getCustomerFactory().findRecord(aRecord.CustomerAccountNumber);
    if (aCustomer == null) {
      return new String[] { (aRecord.CustomerName1 + " " + aRecord.CustomerName2).trim(), "" };
    }
    CoCustomerValue_s aValue = aCustomer.value;
    return new String[] { (aValue.FirstName + " " + aValue.LastName).trim(), aValue.PrimaryTelephone };
  }

  private static int results(List aFound, CoAdOrderSearchResultList_tHolder aList) {
    aList.value = (CoAdOrderSearchResult_s[]) aFound.toArray(new CoAdOrderSearchResult_s[aFound.size()]);
    return aList.value.length;
  }
}
