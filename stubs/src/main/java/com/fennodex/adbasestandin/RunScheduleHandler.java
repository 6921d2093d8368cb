// Stands in for a run schedule of the Adbase server (CoRunSchedule): the insertions of an ad in a product,
// placement and position, kept as the library sends them. Orders read its run dates and insertions for rating.
// (The step-by-step booking states and package scheduling extend this class.)
package com.fennodex.adbasestandin;

import com.fennodex.corba.AdbaseIF.CoDateTime_s;
import com.fennodex.corba.AdbaseIF.CoRunSchedule;
import com.fennodex.corba.AdbaseIF.CoRunScheduleHelper;
import com.fennodex.corba.AdbaseIF.CoRunScheduleOperations;
import com.fennodex.corba.AdbaseIF.CoRunScheduleValue_s;
import com.fennodex.corba.AdbaseIF.RunScheduleCreatorEnumType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class RunScheduleHandler {

  private static int _theLastHandle = 0;

  private int _theHandle;
  private CoRunScheduleValue_s _theValue;
  private CoRunSchedule _theReference;

  public RunScheduleHandler(AdbaseStandInServer aServer) throws Exception {
    synchronized (RunScheduleHandler.class) {
      _theHandle = ++_theLastHandle;
    }
    _theValue = new CoRunScheduleValue_s(Dates.none(), new CoDateTime_s[0], 0, _theHandle, 0, "", "", "", "", "", "", "", "",
        "", "", "", "RS" + _theHandle, false, false, false, false, false, false, RunScheduleCreatorEnumType.AdBooker, 0);
    _theReference = CoRunScheduleHelper.narrow(aServer.activate(CoRunScheduleOperations.class, this));
  }

  /** A copy of aSource whose run dates are moved by aShiftDays days. */
  public RunScheduleHandler(AdbaseStandInServer aServer, RunScheduleHandler aSource, int aShiftDays) throws Exception {
    this(aServer);
    CoRunScheduleValue_s aFrom = aSource._theValue;
    CoDateTime_s[] aDates = new CoDateTime_s[aFrom.DateList.length];
    for (int i = 0; i < aDates.length; i++) {
      aDates[i] = shift(aFrom.DateList[i], aShiftDays);
    }
    _theValue = new CoRunScheduleValue_s(Dates.isNone(aFrom.StartDate) ? Dates.none() : shift(aFrom.StartDate, aShiftDays),
        aDates, aFrom.InsertCount, _theHandle, aFrom.EstimatedPrice, aFrom.Product, aFrom.ProductDesc, aFrom.Edition,
        aFrom.Zone, aFrom.Placement, aFrom.Position, aFrom.SubClassLevel3, aFrom.SubClassLevel4, aFrom.SortText,
        aFrom.InvoiceText, aFrom.SchedAttribute, _theValue.UniqueId, aFrom.IsSortOverride,
        aFrom.NeedsStartDateFromPrimaryScheduleFlag, aFrom.IsPrimaryRunScheduleForPackageFlag,
        aFrom.ScheduleBasedOnPrimaryUserPickFlag, aFrom.IsTillForbid, aFrom.IsStandby, aFrom.CreatedBy,
        aFrom.AutoPlacementPkgId);
  }

  public CoRunSchedule getReference() {
    return _theReference;
  }

  public CoRunScheduleValue_s getValue() {
    return _theValue;
  }

  public int GetHandle() {
    return _theHandle;
  }

  public CoRunScheduleValue_s GetData() {
    return _theValue;
  }

  /** Keeps what the library sends; the server's own fields (ids, price, creator and package role) stay. */
  public void SetData(CoRunScheduleValue_s aValue) {
    aValue.DatabaseId = _theValue.DatabaseId;
    aValue.EstimatedPrice = _theValue.EstimatedPrice;
    aValue.UniqueId = _theValue.UniqueId;
    aValue.CreatedBy = _theValue.CreatedBy;
    aValue.AutoPlacementPkgId = _theValue.AutoPlacementPkgId;
    aValue.NeedsStartDateFromPrimaryScheduleFlag = _theValue.NeedsStartDateFromPrimaryScheduleFlag;
    aValue.IsPrimaryRunScheduleForPackageFlag = _theValue.IsPrimaryRunScheduleForPackageFlag;
    aValue.ScheduleBasedOnPrimaryUserPickFlag = _theValue.ScheduleBasedOnPrimaryUserPickFlag;
    aValue.IsTillForbid = _theValue.IsTillForbid;
    aValue.IsStandby = _theValue.IsStandby;
    _theValue = aValue;
  }

  /** A schedule can be edited while some run date is still to come. */
  public boolean isEditEnabled() {
    List aDates = getRunDates();
    return aDates.isEmpty() || !((Calendar) aDates.get(aDates.size() - 1)).before(Dates.today());
  }

  /** The run dates: the date list, or InsertCount days from the start date. */
  public List getRunDates() {
    List aDates = new ArrayList();
    for (int i = 0; i < _theValue.DateList.length; i++) {
      if (!Dates.isNone(_theValue.DateList[i])) {
        aDates.add(Dates.toDay(_theValue.DateList[i]));
      }
    }
    if (aDates.isEmpty() && !Dates.isNone(_theValue.StartDate)) {
      for (int i = 0; i < _theValue.InsertCount; i++) {
        GregorianCalendar aDate = Dates.toDay(_theValue.StartDate);
        aDate.add(Calendar.DATE, i);
        aDates.add(aDate);
      }
    }
    java.util.Collections.sort(aDates);
    return aDates;
  }

  /** The insertions rated: the run dates, or the insert count while no date is known. */
  public int getInsertions() {
    int aCount = getRunDates().size();
    return aCount > 0 ? aCount : _theValue.InsertCount;
  }

  public void setEstimatedPrice(double aPrice) {
    _theValue.EstimatedPrice = aPrice;
  }

  private static CoDateTime_s shift(CoDateTime_s aDate, int aDays) {
    GregorianCalendar aDay = Dates.toDay(aDate);
    aDay.add(Calendar.DATE, aDays);
    return Dates.toCorba(aDay);
  }
}
