// Stands in for an order of the Adbase server (CoAdOrder): it keeps in memory what the library sends (header,
// ads, customers and roles, materials, hot links, photo values, editor XML, kill state, package)
// and derives what is read back: its number when stored, its price (OrderRater, from the ads' text and
// insertions with the rates of the configuration tables), its run dates and its editing state.
package com.fennodex.adbasestandin;

import com.fennodex.corba.AdbaseIF.AdOrderEditingReturnTypeEnum;
import com.fennodex.corba.AdbaseIF.CoAd;
import com.fennodex.corba.AdbaseIF.CoAdHolder;
import com.fennodex.corba.AdbaseIF.CoAdList_tHolder;
import com.fennodex.corba.AdbaseIF.CoAdOrder;
import com.fennodex.corba.AdbaseIF.CoAdOrderDataMissingException;
import com.fennodex.corba.AdbaseIF.CoAdOrderHelper;
import com.fennodex.corba.AdbaseIF.CoAdOrderHotLink_s;
import com.fennodex.corba.AdbaseIF.CoAdOrderHotLink_tHolder;
import com.fennodex.corba.AdbaseIF.CoAdOrderInputRequiredInformationList_tHolder;
import com.fennodex.corba.AdbaseIF.CoAdOrderInputRequiredInformation_s;
import com.fennodex.corba.AdbaseIF.CoAdOrderInsertCountInformationList_tHolder;
import com.fennodex.corba.AdbaseIF.CoAdOrderInsertCountInformation_s;
import com.fennodex.corba.AdbaseIF.CoAdOrderIpixValue_s;
import com.fennodex.corba.AdbaseIF.CoAdOrderMaterial_s;
import com.fennodex.corba.AdbaseIF.CoAdOrderMaterial_tHolder;
import com.fennodex.corba.AdbaseIF.CoAdOrderOperations;
import com.fennodex.corba.AdbaseIF.CoAdOrderValue_s;
import com.fennodex.corba.AdbaseIF.CoCustomer;
import com.fennodex.corba.AdbaseIF.CoDateTime_s;
import com.fennodex.corba.AdbaseIF.CoDateTime_tHolder;
import com.fennodex.corba.AdbaseIF.CoFreeAdHistory_s;
import com.fennodex.corba.AdbaseIF.CoFreeAdQualifyResult_s;
import com.fennodex.corba.AdbaseIF.CoFreeAdQualifyResult_tHolder;
import com.fennodex.corba.AdbaseIF.CoGenericErrorException;
import com.fennodex.corba.AdbaseIF.CoIdList_tHolder;
import com.fennodex.corba.AdbaseIF.CoMessageList_s;
import com.fennodex.corba.AdbaseIF.CoMessageList_tHolder;
import com.fennodex.corba.AdbaseIF.CoOptionalRunScheduleInformationList_tHolder;
import com.fennodex.corba.AdbaseIF.CoOptionalRunScheduleInformation_s;
import com.fennodex.corba.AdbaseIF.CoOrderCustomerValueList_tHolder;
import com.fennodex.corba.AdbaseIF.CoOrderCustomerValue_s;
import com.fennodex.corba.AdbaseIF.CoOrderFieldedDataValue_s;
import com.fennodex.corba.AdbaseIF.CoRunSchedule;
import com.fennodex.corba.AdbaseIF.CoStoreException;
import com.fennodex.corba.AdbaseIF.CouponStatusEnum;
import com.fennodex.corba.AdbaseIF.CouponStatusEnumHolder;
import com.fennodex.corba.AdbaseIF.ExternalOrderStatusEnum;
import com.fennodex.corba.AdbaseIF.FreeAdQualifyCodeEnum;
import com.fennodex.corba.AdbaseIF.OrderRatingResultTypeEnum;
import com.fennodex.corba.AdbaseIF.OrderingCustomersTypeEnum;
import com.fennodex.corba.AdbaseIF.RunScheduleChargeInfo_s;
import com.fennodex.corba.AdbaseIF.RunScheduleChargeInfo_tHolder;
import com.fennodex.interfaces.adbase.util.WebCryptoManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.omg.CORBA.StringHolder;

public class AdOrderHandler {

  private AdbaseStandInServer _theServer;
  private AdOrderFactory _theFactory;
  private int _theId;
  private CoAdOrder _theReference;
  private CoAdOrderValue_s _theValue = new CoAdOrderValue_s();
  private List _theAds = new ArrayList();
  private List _theOrderCustomers = new ArrayList();
  private List _theRoles = new ArrayList();
  private String _theCustomerType = "";
  /** material id -> {company id, CoAdOrderMaterial_s} */
  private Map _theMaterials = new LinkedHashMap();
  private CoAdOrderHotLink_s[] _theHotLinks = new CoAdOrderHotLink_s[0];
  private CoAdOrderIpixValue_s _thePhotoValues = null;
  private String _theEditXmlName = null;
  private byte[] _theEditXml = null;
  private CoDateTime_s _theEditXmlDate = Dates.none();
  private double _thePaid = 0;
  private double _theDiscountPercent = 0;
  private String _theDiscountName = "";
  private List _thePackageInsertCounts = new ArrayList();
  private boolean _theLocked = true;

  public AdOrderHandler(AdbaseStandInServer aServer, AdOrderFactory aFactory, int aId) throws Exception {
    _theServer = aServer;
    _theFactory = aFactory;
    _theId = aId;
    CoAdOrderValue_s v = _theValue;
    v.CreationDate = Dates.toCorba(new GregorianCalendar());
    v.ExpireDate = Dates.none(); v.KillDate = Dates.none(); v.LastEditDate = Dates.copy(v.CreationDate);
    v.RunDateLast = Dates.none(); v.RunDateFirst = Dates.none();
    v.ExternalOrderStatus = ExternalOrderStatusEnum.EOStatus_Undefined;
    v.RatingSuccessResult = OrderRatingResultTypeEnum.RatingNotDone;
    _theReference = CoAdOrderHelper.narrow(aServer.activate(CoAdOrderOperations.class, this));
  }

  /** A new unstored order copied from aSource, its run dates moved so that the first is aStart. */
  public AdOrderHandler(AdbaseStandInServer aServer, AdOrderFactory aFactory, int aId, AdOrderHandler aSource,
      CoDateTime_s aStart) throws Exception {
    this(aServer, aFactory, aId);
    CoDateTime_s aCreated = _theValue.CreationDate;
    _theValue = (CoAdOrderValue_s) copy(aSource._theValue);
    _theValue.CopyFromOrderNumber = aSource._theValue.AdOrderNumber;
    _theValue.AdOrderNumber = "";
    _theValue.AdOrderIdString = "";
    _theValue.CreationDate = aCreated;
    _theValue.LastEditDate = Dates.copy(aCreated);
    _theValue.KillDate = Dates.none();
    _theValue.KillReasonCode = "";
    _theValue.ReadOnlyFlag = false;
    _theValue.ReadOnlyReasonString = "";
    _theValue.ExternalOrderStatus = ExternalOrderStatusEnum.EOStatus_Needs_Reviewed;
    int aShift = 0;
    if (!Dates.isNone(aSource._theValue.RunDateFirst) && !Dates.isNone(aStart)) {
      aShift = (int) Math.round((Dates.toDay(aStart).getTimeInMillis()
          - Dates.toDay(aSource._theValue.RunDateFirst).getTimeInMillis()) / 86400000.0);
    }
    for (Iterator i = aSource._theAds.iterator(); i.hasNext();) {
      _theAds.add(new AdHandler(aServer, this, (AdHandler) i.next(), aShift));
    }
    for (Iterator i = aSource._theOrderCustomers.iterator(); i.hasNext();) {
      _theOrderCustomers.add(copy(i.next()));
    }
    _theRoles.addAll(aSource._theRoles);
    _theCustomerType = aSource._theCustomerType;
    _theMaterials.putAll(aSource._theMaterials);
    _theHotLinks = aSource._theHotLinks;
    _thePhotoValues = aSource._thePhotoValues;
    _theEditXmlName = aSource._theEditXmlName;
    _theEditXml = aSource._theEditXml;
    _theEditXmlDate = aSource._theEditXmlDate;
    _theDiscountPercent = aSource._theDiscountPercent;
    _theDiscountName = aSource._theDiscountName;
  }

  public CoAdOrder getReference() {
    return _theReference;
  }

  public boolean isStored() {
    return _theValue.AdOrderNumber.length() > 0;
  }

  public boolean isKilled() {
    return !Dates.isNone(_theValue.KillDate) && !Dates.toDay(_theValue.KillDate).after(Dates.today());
  }

  public int getPackageId() {
    return _theValue.PackageId;
  }

  public List getAds() {
    return _theAds;
  }

  /** The run schedules of all the order's ads. */
  public List getRunSchedules() {
    List aRuns = new ArrayList();
    for (Iterator a = _theAds.iterator(); a.hasNext();) {
      aRuns.addAll(((AdHandler) a.next()).getRunSchedules());
    }
    return aRuns;
  }

  public List getOrderCustomers() {
    return _theOrderCustomers;
  }

  public CoAdOrderValue_s getValue() {
    return _theValue;
  }

  /** The value as GetData gives it, rated and with its run dates. */
  public synchronized CoAdOrderValue_s getRatedValue() {
    OrderRater.rate(this, _theValue, _theDiscountPercent, ratedExtras());
    List aDates = RunScheduleHandler.runDates(getRunSchedules());
    if (aDates.isEmpty()) {
      _theValue.RunDateFirst = Dates.none();
      _theValue.RunDateLast = Dates.none();
      _theValue.ExpireDate = Dates.none();
    } else {
      _theValue.RunDateFirst = Dates.toCorba((Calendar) aDates.get(0));
      _theValue.RunDateLast = Dates.toCorba((Calendar) aDates.get(aDates.size() - 1));
      GregorianCalendar aExpire = Dates.toDay(_theValue.RunDateLast);
      aExpire.add(Calendar.DATE, 1);
      _theValue.ExpireDate = Dates.toCorba(aExpire);
    }
    boolean aExpired = !Dates.isNone(_theValue.ExpireDate) && !Dates.toDay(_theValue.ExpireDate).after(Dates.today());
    _theValue.ReadOnlyFlag = isKilled() || aExpired;
    _theValue.ReadOnlyReasonString = isKilled() ? "Order was killed" : aExpired ? "Order has expired" : "";
    return _theValue;
  }

  /** The charges of the order besides its ads: materials, billable hot links, photo material. */
  private double ratedExtras() {
    double aExtras = 0;
    for (Iterator i = _theMaterials.values().iterator(); i.hasNext();) {
      CoAdOrderMaterial_s aMaterial = (CoAdOrderMaterial_s) ((Object[]) i.next())[1];
      aExtras += aMaterial.UnitPrice * aMaterial.Units;
    }
    for (int i = 0; i < _theHotLinks.length; i++) {
      if (_theHotLinks[i].IsBillable) {
        aExtras += ConfigurationTables.setting("HotLinkFee");
      }
    }
    if (_thePhotoValues != null) {
      Object[] aRow = ConfigurationTables.queryRow("SELECT P.UNIT_PRICE FROM AO_AD_MATERIALS M JOIN AO_MATERIAL_PRICE P "
          + "ON P.MATERIAL_ID = M.MATERIAL_ID WHERE M.MATERIAL_NAME = ? ORDER BY P.COMPANY_ID",
          new Object[] { _thePhotoValues.IpixMaterialName });
      if (aRow != null) {
        aExtras += ((Number) aRow[0]).doubleValue() * _thePhotoValues.IpixMaterialQty;
      }
    }
    return aExtras;
  }

  // ---- header and life cycle ----

  public CoAdOrderValue_s GetData() {
    return getRatedValue();
  }

  /** Takes the fields the library owns; the number, ids, dates, prices and states stay the server's. */
  public synchronized void SetData(CoAdOrderValue_s aValue) throws CoAdOrderDataMissingException {
    if (aValue.AdOrderStatusCode.trim().length() == 0 || aValue.PaymentMethodCode.trim().length() == 0) {
      throw new CoAdOrderDataMissingException("An order needs an order status and a payment method");
    }
    CoAdOrderValue_s v = _theValue;
    aValue.AdOrderNumber = v.AdOrderNumber; aValue.CopyFromOrderNumber = v.CopyFromOrderNumber;
    aValue.AdOrderIdString = v.AdOrderIdString; aValue.CreationDate = v.CreationDate; aValue.KillDate = v.KillDate;
    aValue.KillReasonCode = v.KillReasonCode; aValue.AdOrderPreEditCost = v.AdOrderPreEditCost;
    aValue.FreeAdFlag = v.FreeAdFlag;
    aValue.LastEditDate = Dates.toCorba(new GregorianCalendar());
    _theValue = aValue;
    getRatedValue();
  }

  public void Store() throws CoStoreException {
    store("Ready");
  }

  /** Stores the order as partial: it waits in the partial queue (its previous queue is kept). */
  public void StorePartialOrder() throws CoStoreException {
    store("Partial");
  }

  public void TemporaryStore() throws CoStoreException {
    store(null);
  }

  private synchronized void store(String aQueue) throws CoStoreException {
    if (_theAds.isEmpty()) {
      throw new CoStoreException(1, "The order has no ads");
    }
    if (getRatedValue().RatingSuccessResult == OrderRatingResultTypeEnum.RatingError) {
      throw new CoStoreException(2, "The order could not be rated: a run schedule has no rate");
    }
    if (!isStored()) {
      _theValue.AdOrderNumber = _theFactory.nextOrderNumber();
      _theValue.AdOrderIdString = Integer.toString(_theId);
    }
    if ("Partial".equals(aQueue)) {
      _theValue.PreviousQueueName = _theValue.QueueName;
      _theValue.QueueName = aQueue;
      _theValue.AdOrderStatusCode = aQueue;
    }
    if (aQueue != null) {
      _theValue.AdOrderPreEditCost = _theValue.EstimatedPrice;
      for (Iterator i = _theAds.iterator(); i.hasNext();) {
        ((AdHandler) i.next()).commit();
      }
    }
  }

  public void UnlockAdOrder() {
    _theLocked = false;
  }

  public void lock() {
    _theLocked = true;
  }

  public synchronized AdOrderEditingReturnTypeEnum isEditEnabled() {
    getRatedValue();
    if (isKilled()) {
      return AdOrderEditingReturnTypeEnum.EditDisabledKilled;
    }
    if (_theValue.ReadOnlyFlag) {
      return AdOrderEditingReturnTypeEnum.EditDisabledReadOnly;
    }
    if (!_theLocked) {
      return AdOrderEditingReturnTypeEnum.EditDisabledLocked;
    }
    if (!isStored() && _theValue.CopyFromOrderNumber.length() > 0) {
      return AdOrderEditingReturnTypeEnum.EditEnabledOrderIsCopy;
    }
    for (Iterator r = getRunSchedules().iterator(); r.hasNext();) {
      if (!((RunScheduleHandler) r.next()).isEditEnabled()) {
        return AdOrderEditingReturnTypeEnum.EditDisabledPastDeadline;
      }
    }
    return AdOrderEditingReturnTypeEnum.EditEnabled;
  }

  /** Taken and dropped (nothing reads it back); false for a document without a name. */
  public boolean SetExternalDocument(String aName, byte[] aContent) {
    return aName.length() > 0;
  }

  public String GetCorbaAdOrderUniqueID() {
    return Integer.toString(_theId);
  }

  /** Writes the order's charges, one line each, to that file of the server. */
  public void WriteChargeTransactionsToFile(String aFileName) throws Exception {
    java.io.PrintWriter aWriter = new java.io.PrintWriter(new java.io.File(System.getProperty("java.io.tmpdir"), aFileName));
    getRatedValue();
    for (Iterator a = _theAds.iterator(); a.hasNext();) {
      AdHandler aAd = (AdHandler) a.next();
      for (Iterator r = aAd.getRunSchedules().iterator(); r.hasNext();) {
        RunScheduleHandler aRun = (RunScheduleHandler) r.next();
        aWriter.println("ad " + aAd.getId() + " run schedule " + aRun.GetHandle() + " " + aRun.getValue().EstimatedPrice);
      }
    }
    aWriter.println("total " + _theValue.EstimatedPrice);
    aWriter.close();
  }

  public void UpdateDeadlineOffsetInMinutes(int aMinutes) {
    _theValue.DeadlineMinutesOffset = aMinutes;
  }

  // ---- ads and prices ----

  public void GetAllAds(CoAdList_tHolder aList) {
    aList.value = new CoAd[_theAds.size()];
    for (int i = 0; i < aList.value.length; i++) {
      aList.value[i] = ((AdHandler) _theAds.get(i)).getReference();
    }
  }

  public synchronized CoAd CreateNewAd() throws Exception {
    AdHandler aAd = new AdHandler(_theServer, this);
    _theAds.add(aAd);
    return aAd.getReference();
  }

  public synchronized boolean DeleteAd(CoAdHolder aAd) throws Exception {
    AdHandler aHandler = findAd(aAd.value);
    if (aHandler == null) {
      return false;
    }
    _theAds.remove(aHandler);
    _theServer.deactivate(aHandler.getReference());
    return true;
  }

  public AdHandler findAd(CoAd aAd) {
    for (Iterator i = _theAds.iterator(); i.hasNext();) {
      AdHandler aHandler = (AdHandler) i.next();
      if (aAd != null && aHandler.getReference()._is_equivalent(aAd)) {
        return aHandler;
      }
    }
    return null;
  }

  /** The ad's cost after the order's discount; 0 for an ad of another order. */
  public double GetCostForAd(CoAd aAd) {
    AdHandler aHandler = findAd(aAd);
    if (aHandler == null) {
      return 0;
    }
    getRatedValue();
    double aCost = 0;
    for (Iterator r = aHandler.getRunSchedules().iterator(); r.hasNext();) {
      aCost += ((RunScheduleHandler) r.next()).getValue().EstimatedPrice;
    }
    return round(aCost * (1 - discountShare()));
  }

  /** What is still to be paid: the price less what was charged. */
  public double DetermineAmountDueForAdOrder() {
    return round(getRatedValue().EstimatedPrice - _thePaid);
  }

  public boolean GetChargeInfoForRunSchedule(CoAd aAd, CoRunSchedule aRunSchedule, RunScheduleChargeInfo_tHolder aInfo) {
    AdHandler aHandler = findAd(aAd);
    RunScheduleHandler aRun = aHandler == null ? null : aHandler.findRunSchedule(aRunSchedule);
    if (aRun == null) {
      aInfo.value = new RunScheduleChargeInfo_s(0, 0, 0, "");
      return false;
    }
    getRatedValue();
    double aGross = aRun.getValue().EstimatedPrice;
    double aDiscount = round(aGross * discountShare());
    aInfo.value = new RunScheduleChargeInfo_s(aGross, round(aGross - aDiscount), aDiscount,
        _theValue.FreeAdFlag ? "Free ad" : _theDiscountName);
    return true;
  }

  private double discountShare() {
    return _theValue.FreeAdFlag ? 1 : _theDiscountPercent / 100;
  }

  public boolean AnyPremiumPositionsOverbooked() {
    return OrderRater.overbookedPositions(this, _theFactory.getOrders()).size() > 0;
  }

  public int GatherMessageReport(CoMessageList_tHolder aList) {
    List aMessages = OrderRater.overbookedPositions(this, _theFactory.getOrders());
    aList.value = new CoMessageList_s[aMessages.size()];
    for (int i = 0; i < aList.value.length; i++) {
      aList.value[i] = new CoMessageList_s(1, (String) aMessages.get(i));
    }
    return aList.value.length;
  }

  public boolean ResurrectAllRestorableDeletedRunSchedules() {
    for (Iterator i = _theAds.iterator(); i.hasNext();) {
      ((AdHandler) i.next()).ResurrectAllRestorableDeletedRunSchedules();
    }
    return true;
  }

  /** Kills the order today; a blank reason is refused. */
  public boolean KillAdOrder(String aKillReasonId) {
    return KillAdOrderForFutureDate(Dates.toCorba(Dates.today()), aKillReasonId);
  }

  /** Kills the order on a date: today or one of DeterminePossibleFutureKillDates. */
  public synchronized boolean KillAdOrderForFutureDate(CoDateTime_s aDate, String aKillReasonId) {
    if (aKillReasonId.trim().length() == 0 || Dates.isNone(aDate) || isKilled()) {
      return false;
    }
    GregorianCalendar aDay = Dates.toDay(aDate);
    boolean aAllowed = aDay.equals(Dates.today());
    CoDateTime_s[] aDates = DeterminePossibleFutureKillDates();
    for (int i = 0; i < aDates.length; i++) {
      aAllowed |= aDay.equals(Dates.toDay(aDates[i]));
    }
    if (!aAllowed) {
      return false;
    }
    _theValue.KillDate = Dates.toCorba(aDay);
    _theValue.KillReasonCode = aKillReasonId;
    return true;
  }

  /** The order's run dates after today, at most FutureKillDates of them. */
  public CoDateTime_s[] DeterminePossibleFutureKillDates() {
    List aDates = new ArrayList();
    for (Iterator d = RunScheduleHandler.runDates(getRunSchedules()).iterator(); d.hasNext();) {
      Object aDate = d.next();
      if (((Calendar) aDate).after(Dates.today()) && !aDates.contains(aDate)) {
        aDates.add(aDate);
      }
    }
    int aCount = Math.min(aDates.size(), (int) ConfigurationTables.setting("FutureKillDates"));
    CoDateTime_s[] aResult = new CoDateTime_s[aCount];
    for (int i = 0; i < aCount; i++) {
      aResult[i] = Dates.toCorba((Calendar) aDates.get(i));
    }
    return aResult;
  }

  // ---- customers ----

  /** The order's customer: the primary orderer as the node's customer service has it, or nil. */
  public CoCustomer GetOrderCustomer() {
    return GetPrimaryOrderingCustomer_ex();
  }

  public CoCustomer GetPrimaryOrderingCustomer_ex() {
    CoOrderCustomerValue_s aOrderer = record(true, false);
    return aOrderer == null ? null : _theServer.findCustomer(aOrderer.CustomerAccountNumber);
  }

  /** The record whose role has the orderer (aPayor false) or payor part, or null. */
  public CoOrderCustomerValue_s record(boolean aOrderer, boolean aPayor) {
    for (Iterator i = _theOrderCustomers.iterator(); i.hasNext();) {
      CoOrderCustomerValue_s aRecord = (CoOrderCustomerValue_s) i.next();
      if ((aOrderer && aRecord.OrderedBy && aRecord.PrimaryOrdererFlag)
          || (aPayor && aRecord.PayedBy && aRecord.PrimaryPayorFlag)) {
        return aRecord;
      }
    }
    return null;
  }

  public int GetAllOrderCustomerInformation_ex(CoOrderCustomerValueList_tHolder aList) {
    aList.value = (CoOrderCustomerValue_s[]) _theOrderCustomers.toArray(
        new CoOrderCustomerValue_s[_theOrderCustomers.size()]);
    return aList.value.length;
  }

  /** The record of that role, or a blank record when the order has none. */
  public CoOrderCustomerValue_s GetOrderCustomerInformation_ex(OrderingCustomersTypeEnum aType) {
    for (Iterator i = _theOrderCustomers.iterator(); i.hasNext();) {
      CoOrderCustomerValue_s aRecord = (CoOrderCustomerValue_s) i.next();
      if (role(aRecord) == aType.value()) {
        return aRecord;
      }
    }
    return blankRecord("", false, false);
  }

  /** Adds a primary record; the roles it takes (its OrderedBy/PayedBy) are taken from the records that had them. */
  public synchronized void AddOrderCustomer_ex(CoOrderCustomerValue_s aValue) {
    for (Iterator i = _theOrderCustomers.iterator(); i.hasNext();) {
      CoOrderCustomerValue_s aRecord = (CoOrderCustomerValue_s) i.next();
      if (aValue.OrderedBy && aRecord.PrimaryOrdererFlag) {
        aRecord.OrderedBy = false;
        aRecord.PrimaryOrdererFlag = false;
      }
      if (aValue.PayedBy && aRecord.PrimaryPayorFlag) {
        aRecord.PayedBy = false;
        aRecord.PrimaryPayorFlag = false;
      }
      if (!aRecord.OrderedBy && !aRecord.PayedBy) {
        i.remove();
      }
    }
    aValue.PrimaryOrdererFlag = aValue.OrderedBy;
    aValue.PrimaryPayorFlag = aValue.PayedBy;
    _theOrderCustomers.add(aValue);
  }

  public synchronized void UpdateAllOrderCustomersValues(CoOrderCustomerValue_s[] aList) {
    _theOrderCustomers.clear();
    for (int i = 0; i < aList.length; i++) {
      _theOrderCustomers.add(aList[i]);
    }
  }

  public void AddPrimaryPayorCustomer(String aAccountNumber, String aPlacedBy) {
    AddOrderCustomer_ex(blankRecord(aAccountNumber, false, true));
    record(false, true).PlacedBy = aPlacedBy;
  }

  /** Adds an orderer besides the primary one. */
  public synchronized void AddNonPrimaryOrderCustomer(String aAccountNumber, String aPlacedBy) {
    CoOrderCustomerValue_s aRecord = blankRecord(aAccountNumber, true, false);
    aRecord.PlacedBy = aPlacedBy;
    _theOrderCustomers.add(aRecord);
  }

  /** Makes the account the order's payor; false for a blank account. */
  public boolean ReplacePayor(String aAccountNumber, String aPlacedBy) {
    if (aAccountNumber.trim().length() == 0) {
      return false;
    }
    AddPrimaryPayorCustomer(aAccountNumber, aPlacedBy);
    return true;
  }

  /** Gives the account a named role on the order; false when it has it already or a part is blank. */
  public synchronized boolean AddOrderRole(String aRole, String aAccountNumber) {
    String aKey = aRole + "|" + aAccountNumber;
    if (aRole.trim().length() == 0 || aAccountNumber.trim().length() == 0 || _theRoles.contains(aKey)) {
      return false;
    }
    return _theRoles.add(aKey);
  }

  public synchronized boolean RemoveOrderRole(String aRole, String aAccountNumber) {
    return _theRoles.remove(aRole + "|" + aAccountNumber);
  }

  public void SetOrderCustomerType(String aCustomerType) {
    _theCustomerType = aCustomerType;
  }

  /** Takes a company by its name (nothing reads it back); false for a company the database does not know. */
  public boolean SetOrderCompany(String aCompany) {
    return ConfigurationTables.queryRow("SELECT COMPANY_ID FROM SH_COMPANIES WHERE COMPANY_NAME = ?",
        new Object[] { aCompany }) != null;
  }

  public String getCustomerType() {
    return _theCustomerType;
  }

  private static int role(CoOrderCustomerValue_s aRecord) {
    return (aRecord.OrderedBy ? OrderingCustomersTypeEnum._PrimaryOrdererType : 0)
        | (aRecord.PayedBy ? OrderingCustomersTypeEnum._PrimaryPayorType : 0);
  }

  private static CoOrderCustomerValue_s blankRecord(String aAccountNumber, boolean aOrderer, boolean aPayor) {
    return new CoOrderCustomerValue_s(aAccountNumber, aOrderer, aPayor, false, false, false, false, 100, 100, 0, 0, 0, 0, 0,
        0, 0, "", "", "", "", "", "", 1, 0);
  }

  // ---- money ----

  /**
   * Charges the amount due to the stored card (deferred: only authorises it, nothing is paid yet). A card the
   * server can't read or doesn't have is refused with code 4; a charge above CardDeclineAbove is declined with code 3.
   */
  public synchronized boolean GeneratePaymentByCreditCard(String aEncryptedCardId, boolean aDeferred)
      throws CoGenericErrorException {
    String aCardId = aEncryptedCardId.length() == 0 ? "" : WebCryptoManager.decryptData(aEncryptedCardId);
    if (aCardId == null || aCardId.trim().length() == 0 || !_theServer.creditCardExists(aCardId)) {
      throw new CoGenericErrorException(4, "Unknown credit card");
    }
    double aDue = DetermineAmountDueForAdOrder();
    if (aDue > ConfigurationTables.setting("CardDeclineAbove")) {
      throw new CoGenericErrorException(3, "Card payment of " + aDue + " declined");
    }
    if (!aDeferred) {
      _thePaid += aDue;
    }
    return true;
  }

  /** Pays back what was charged beyond the price; refused (code 5) when nothing was overpaid. */
  public synchronized boolean GenerateRefund() throws CoGenericErrorException {
    double aRefund = -DetermineAmountDueForAdOrder();
    if (aRefund <= 0) {
      throw new CoGenericErrorException(5, "Nothing to refund");
    }
    _thePaid -= aRefund;
    return true;
  }

  /** The payor's credit verdict for the amount, as the customer service gives it; 0 when the order has no payor. */
  public int CreditCheck(double aAmount) {
    CoOrderCustomerValue_s aPayor = record(false, true);
    CustomerFactory.Record aCustomer =
        aPayor == null ? null : _theServer.findCustomerRecord(aPayor.CustomerAccountNumber);
    return aCustomer == null ? 0 : _theServer.getCustomerFactory().creditCheck(aCustomer.value, aAmount);
  }

  /** Looks the code up (case-insensitively) in the promotions; true when it gives a discount. */
  public synchronized boolean SetCouponPromoCode(String aCode, StringHolder aCouponCode, CouponStatusEnumHolder aStatus) {
    String aNormal = aCode.trim().toUpperCase();
    Object[] aRow = ConfigurationTables.queryRow("SELECT C.PROMOTION_CODE, P.PROMOTION_NAME, C.DISCOUNT_PERCENT, "
        + "C.EXPIRE_DATE "
        + "FROM AO_PROMOTION_CODE C JOIN AO_PROMOTIONS P ON P.PROMOTION_ID = C.PROMOTION_ID WHERE C.PROMOTION_CODE = ?",
        new Object[] { aNormal });
    _theDiscountPercent = 0;
    _theDiscountName = "";
    aCouponCode.value = aNormal;
    if (aNormal.length() == 0) {
      aStatus.value = CouponStatusEnum.CouponNoDiscount;
    } else if (aRow == null) {
      aStatus.value = CouponStatusEnum.CouponInvalid;
    } else if (((java.util.Date) aRow[3]).before(Dates.today().getTime())) {
      aStatus.value = CouponStatusEnum.CouponExpired;
    } else {
      aStatus.value = CouponStatusEnum.CouponValid;
      _theDiscountPercent = ((Number) aRow[2]).doubleValue();
      _theDiscountName = (String) aRow[1];
    }
    _theValue.PromotionCode = aNormal;
    return aStatus.value == CouponStatusEnum.CouponValid;
  }

  /**
   * The orderer (a stored customer) qualifies for a free ad when the stored orders of that account had fewer than
   * FreeAdMaxCount free ads in the last FreeAdPeriodDays days; the order is then free.
   */
  public synchronized boolean ProcessFreeAdByCustomer(CoFreeAdQualifyResult_tHolder aResult) {
    CoOrderCustomerValue_s aOrderer = record(true, false);
    CoFreeAdQualifyResult_s aValue = new CoFreeAdQualifyResult_s(FreeAdQualifyCodeEnum.UnfoundCustomer, false, "0",
        Dates.none(), "", "0", new CoFreeAdHistory_s[0], 0);
    aResult.value = aValue;
    CustomerFactory.Record aCustomer =
        aOrderer == null ? null : _theServer.findCustomerRecord(aOrderer.CustomerAccountNumber);
    if (aCustomer == null) {
      return true;
    }
    aValue.QualifierIdStr = aOrderer.CustomerAccountNumber;
    aValue.QualifyCustomerIdStr = aCustomer.value.UniqueId;
    aValue.QualifyCustomerLastName = aCustomer.value.LastName;
    int aDays = (int) ConfigurationTables.setting("FreeAdPeriodDays");
    GregorianCalendar aSince = Dates.today();
    aSince.add(Calendar.DATE, -aDays);
    List aHistory = new ArrayList();
    for (Iterator i = _theFactory.getOrders().iterator(); i.hasNext();) {
      AdOrderHandler aOrder = (AdOrderHandler) i.next();
      CoOrderCustomerValue_s aOther = aOrder.record(true, false);
      if (aOrder != this && aOrder.isStored() && aOrder._theValue.FreeAdFlag && aOther != null
          && aOther.CustomerAccountNumber.equals(aOrderer.CustomerAccountNumber)
          && !Dates.toDay(aOrder._theValue.CreationDate).before(aSince)) {
        aHistory.add(new CoFreeAdHistory_s(aOrder._theValue.CreationDate, aOrder._theValue.AdOrderNumber,
            aOrder._theValue.AdOrderIdString));
      }
    }
    aValue.MaxFreeAdsHistory = (CoFreeAdHistory_s[]) aHistory.toArray(new CoFreeAdHistory_s[aHistory.size()]);
    aValue.MaxFreeAdCount = aHistory.size();
    if (aHistory.size() < (int) ConfigurationTables.setting("FreeAdMaxCount")) {
      aValue.CustomerQualifyCode = FreeAdQualifyCodeEnum.HaveFreeAd;
      _theValue.FreeAdFlag = true;
    } else {
      aValue.CustomerQualifyCode = FreeAdQualifyCodeEnum.DontHaveFreeAd;
      GregorianCalendar aNext = Dates.toDay(((CoFreeAdHistory_s) aHistory.get(0)).CreateDate);
      aNext.add(Calendar.DATE, aDays + 1);
      aValue.NextAvailableDate = Dates.toCorba(aNext);
      _theValue.FreeAdFlag = false;
    }
    return true;
  }

  // ---- materials, hot links, photos, fielded data, editor XML ----

  public int GetAllMaterials(int aCompanyId, CoAdOrderMaterial_tHolder aList) {
    List aMaterials = new ArrayList();
    for (Iterator i = _theMaterials.values().iterator(); i.hasNext();) {
      Object[] aEntry = (Object[]) i.next();
      if (((Integer) aEntry[0]).intValue() == aCompanyId) {
        aMaterials.add(aEntry[1]);
      }
    }
    aList.value = (CoAdOrderMaterial_s[]) aMaterials.toArray(new CoAdOrderMaterial_s[aMaterials.size()]);
    return aList.value.length;
  }

  /** Adds the materials, or updates those the order has. */
  public synchronized void SetAllMaterials(int aCompanyId, CoAdOrderMaterial_s[] aList) {
    for (int i = 0; i < aList.length; i++) {
      _theMaterials.put(aList[i].MaterialId, new Object[] { Integer.valueOf(aCompanyId), aList[i] });
    }
  }

  public synchronized void RemoveMaterials(CoAdOrderMaterial_s[] aList) {
    for (int i = 0; i < aList.length; i++) {
      _theMaterials.remove(aList[i].MaterialId);
    }
  }

  public int GetAllHotLinks(CoAdOrderHotLink_tHolder aList) {
    aList.value = _theHotLinks;
    return _theHotLinks.length;
  }

  public void SetAllHotLinks(CoAdOrderHotLink_s[] aList) {
    _theHotLinks = aList;
  }

  /** The photo links and the photo material charged for them. */
  public void UpdateIpixData(CoAdOrderIpixValue_s aValue) {
    _thePhotoValues = aValue.IpixHotLinkList.length == 0 ? null : aValue;
  }

  /** Taken and dropped: no operation reads fielded data back. */
  public void UpdateFieldedDataValues(CoOrderFieldedDataValue_s[] aList) {
  }

  public synchronized boolean StoreEditAdOrderXMLDocument(String aName, byte[] aDocument) {
    _theEditXmlName = aName;
    _theEditXml = aDocument;
    _theEditXmlDate = Dates.toCorba(new GregorianCalendar());
    return true;
  }

  /** The editor's saved document (empty when there is none) and when it was saved. */
  public byte[] GetEditAdOrderXMLDocument(CoDateTime_tHolder aLastEdit) {
    aLastEdit.value = _theEditXmlDate;
    return _theEditXml == null ? new byte[0] : _theEditXml;
  }

  public synchronized boolean RemoveEditAdOrderXMLDocument(String aName) {
    if (_theEditXml == null || !aName.equals(_theEditXmlName)) {
      return false;
    }
    _theEditXml = null;
    _theEditXmlName = null;
    _theEditXmlDate = Dates.none();
    return true;
  }

  // ---- package buys ----

  public boolean GetAvailablePackages(int aCategoryId, CoIdList_tHolder aList) throws CoGenericErrorException {
    aList.value = ids(PackageBuys.packagesOfCategory(aCategoryId));
    return true;
  }

  public boolean GetLogicalPlacementsForPackage(int aPackageId, CoIdList_tHolder aList) throws CoGenericErrorException {
    List aIds = PackageBuys.logicalPlacements(aPackageId);
    if (aIds.isEmpty()) {
      throw new CoGenericErrorException(1, "Unknown package " + aPackageId);
    }
    aList.value = ids(aIds);
    return true;
  }

  public boolean CreateOrderByPackageBuySpecification(int aPackageId, int aLogicalPlacementId) throws Exception {
    return CreateOrderByPackageBuySpecificationOverridePrimary(aPackageId, aLogicalPlacementId, 0, 0);
  }

  /** Expands the package into one ad with a run schedule for each of its items (replacing the order's ads). */
  public synchronized boolean CreateOrderByPackageBuySpecificationOverridePrimary(int aPackageId, int aLogicalPlacementId,
      int aPlacementId, int aPositionId) throws Exception {
    List aItems = PackageBuys.items(aPackageId, aLogicalPlacementId);
    if (aItems.isEmpty()) {
      return false;
    }
    String aText = _theAds.isEmpty() ? "" : ((AdHandler) _theAds.get(0)).getText();
    for (Iterator i = _theAds.iterator(); i.hasNext();) {
      _theServer.deactivate(((AdHandler) i.next()).getReference());
    }
    _theAds.clear();
    AdHandler aAd = new AdHandler(_theServer, this);
    aAd.SetHTMLData(aText.getBytes());
    _theAds.add(aAd);
    _thePackageInsertCounts.clear();
    for (Iterator i = aItems.iterator(); i.hasNext();) {
      RunScheduleHandler aRun = new RunScheduleHandler(_theServer, aAd);
      PackageBuys.fill(aRun.getValue(), (Object[]) i.next(), aPlacementId, aPositionId, aPackageId);
      aAd.getRunSchedules().add(aRun);
      _thePackageInsertCounts.add(aRun);
    }
    _theValue.PackageId = aPackageId;
    return true;
  }

  /** Rebuilds the ads for another package or logical placement; the order must still be editable. */
  public boolean ReschedulePackage(int aPackageId, int aLogicalPlacementId) throws Exception {
    if (isEditEnabled() != AdOrderEditingReturnTypeEnum.EditEnabled) {
      return false;
    }
    return CreateOrderByPackageBuySpecification(aPackageId, aLogicalPlacementId);
  }

  /** The package's run schedules that still need a start date. */
  public boolean GetPackageBuyUserInputRequiredInformation(CoAdOrderInputRequiredInformationList_tHolder aList) {
    List aNeeded = new ArrayList();
    for (Iterator i = _thePackageInsertCounts.iterator(); i.hasNext();) {
      RunScheduleHandler aRun = (RunScheduleHandler) i.next();
      if (Dates.isNone(aRun.getValue().StartDate)) {
        aNeeded.add(new CoAdOrderInputRequiredInformation_s(aRun.GetHandle(), "Start date for " + aRun.getValue().Product));
      }
    }
    aList.value = (CoAdOrderInputRequiredInformation_s[]) aNeeded.toArray(
        new CoAdOrderInputRequiredInformation_s[aNeeded.size()]);
    return true;
  }

  /** The package's optional run schedules (those not flagged primary that have no start date yet). */
  public boolean GetPackageBuyOptionalRunScheduleInformation(CoOptionalRunScheduleInformationList_tHolder aList) {
    List aOptional = new ArrayList();
    for (Iterator i = _thePackageInsertCounts.iterator(); i.hasNext();) {
      RunScheduleHandler aRun = (RunScheduleHandler) i.next();
      if (!aRun.getValue().IsPrimaryRunScheduleForPackageFlag) {
        aOptional.add(new CoOptionalRunScheduleInformation_s(aRun.GetHandle(), aRun.getValue().Product));
      }
    }
    aList.value = (CoOptionalRunScheduleInformation_s[]) aOptional.toArray(
        new CoOptionalRunScheduleInformation_s[aOptional.size()]);
    return true;
  }

  public boolean GetPackageBuyInsertCountInformation(CoAdOrderInsertCountInformationList_tHolder aList) {
    aList.value = new CoAdOrderInsertCountInformation_s[_thePackageInsertCounts.size()];
    for (int i = 0; i < aList.value.length; i++) {
      RunScheduleHandler aRun = (RunScheduleHandler) _thePackageInsertCounts.get(i);
      aList.value[i] = new CoAdOrderInsertCountInformation_s(aRun.GetHandle(), aRun.getValue().InsertCount);
    }
    return true;
  }

  private static int[] ids(List aIds) {
    int[] aResult = new int[aIds.size()];
    for (int i = 0; i < aResult.length; i++) {
      aResult[i] = ((Integer) aIds.get(i)).intValue();
    }
    return aResult;
  }

  static double round(double aAmount) {
    return Math.round(aAmount * 100) / 100.0;
  }

  /** A new IDL struct (the value of an order, customer record, ad or run schedule) with the fields of aStruct, shared. */
  static Object copy(Object aStruct) {
    try {
      Object aCopy = aStruct.getClass().getConstructor().newInstance();
      java.lang.reflect.Field[] aFields = aStruct.getClass().getFields();
      for (int i = 0; i < aFields.length; i++) {
        aFields[i].set(aCopy, aFields[i].get(aStruct));
      }
      return aCopy;
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }
}
