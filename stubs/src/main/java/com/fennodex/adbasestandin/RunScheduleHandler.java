// Stands in for a run schedule of the Adbase server (CoRunSchedule): the insertions of an ad in a product,
// placement and position, kept as the library sends them. Orders read its run dates and insertions for rating.
// Under the constraint manager (SetupInitialConstraints) its booking state is the first choice still open, and each
// step offers and accepts the choices of the configuration tables (BookingRules). A schedule of a package buy lays
// out its run dates on the product's bookable dates: from a start date, by weekly day patterns, by insert count, or
// from the dates the user picked on the package's primary schedule.
package com.fennodex.adbasestandin;

import com.fennodex.corba.AdbaseIF.CoDateTime_s;
import com.fennodex.corba.AdbaseIF.CoGenericErrorException;
import com.fennodex.corba.AdbaseIF.CoIdList_tHolder;
import com.fennodex.corba.AdbaseIF.CoPackageWeekDayPatternEntry_s;
import com.fennodex.corba.AdbaseIF.CoRunSchedule;
import com.fennodex.corba.AdbaseIF.CoRunScheduleHelper;
import com.fennodex.corba.AdbaseIF.CoRunScheduleOperations;
import com.fennodex.corba.AdbaseIF.CoRunSchedulePackage.BookingState_e;
import com.fennodex.corba.AdbaseIF.CoRunScheduleValue_s;
import com.fennodex.corba.AdbaseIF.RunScheduleCreatorEnumType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.StringHolder;

public class RunScheduleHandler {

  private static int _theLastHandle = 0;

  /** Package scheduling error codes (CoGenericErrorException.UserDefinedErrorCode), as the library's PKG_ codes. */
  public static final int PKG_INVALID_START_DATE = 1;
  public static final int PKG_NO_PATTERN = 2;
  public static final int PKG_START_DATE_NOT_BOOKABLE = 5;
  public static final int PKG_NOT_A_PACKAGE = 6;

  private int _theHandle;
  private AdHandler _theAd;
  private CoRunScheduleValue_s _theValue;
  private CoRunSchedule _theReference;
  private boolean _theConstrained = false;
  private int _theRepeatCount = 1;
  private boolean _thePromptForInserts = false;

  public RunScheduleHandler(AdbaseStandInServer aServer, AdHandler aAd) throws Exception {
    _theAd = aAd;
    synchronized (RunScheduleHandler.class) {
      _theHandle = ++_theLastHandle;
    }
    _theValue = new CoRunScheduleValue_s(Dates.none(), new CoDateTime_s[0], 0, _theHandle, 0, "", "", "", "", "", "", "", "",
        "", "", "", "RS" + _theHandle, false, false, false, false, false, false, RunScheduleCreatorEnumType.AdBooker, 0);
    _theReference = CoRunScheduleHelper.narrow(aServer.activate(CoRunScheduleOperations.class, this));
  }

  /** A copy of aSource whose run dates are moved by aShiftDays days. */
  public RunScheduleHandler(AdbaseStandInServer aServer, AdHandler aAd, RunScheduleHandler aSource, int aShiftDays)
      throws Exception {
    this(aServer, aAd);
    CoRunScheduleValue_s aFrom = aSource._theValue;
    CoRunScheduleValue_s aValue = (CoRunScheduleValue_s) AdOrderHandler.copy(aFrom);
    aValue.DatabaseId = _theHandle;
    aValue.UniqueId = _theValue.UniqueId;
    aValue.StartDate = Dates.isNone(aFrom.StartDate) ? Dates.none() : shift(aFrom.StartDate, aShiftDays);
    aValue.DateList = new CoDateTime_s[aFrom.DateList.length];
    for (int i = 0; i < aValue.DateList.length; i++) {
      aValue.DateList[i] = shift(aFrom.DateList[i], aShiftDays);
    }
    _theValue = aValue;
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

  /** The run dates of all the schedules, in order. */
  public static List runDates(List aRunSchedules) {
    List aDates = new ArrayList();
    for (Iterator i = aRunSchedules.iterator(); i.hasNext();) {
      aDates.addAll(((RunScheduleHandler) i.next()).getRunDates());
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

  // ---- booking states ----

  /** Starts the constraint manager: from now on the schedule has a booking state and takes choices step by step. */
  public void SetupInitialConstraints() {
    _theConstrained = true;
  }

  public BookingState_e GetBookingState() {
    return BookingState_e.from_int(state());
  }

  /** The first step whose choice is still open (BookingState_e values); BS_Invalid without the constraint manager. */
  private int state() {
    String aCustomerType = _theAd.getOrder().getCustomerType();
    if (!_theConstrained) {
      return BookingState_e._BS_Invalid;
    } else if (aCustomerType.length() == 0) {
      return BookingState_e._BS_SetCustomerType;
    } else if (!BookingRules.adTypes(aCustomerType).contains(adType())) {
      return BookingState_e._BS_SetAdType;
    } else if (_theValue.Product.length() == 0) {
      return BookingState_e._BS_SetProduct;
    } else if (open(_theValue.Edition, BookingRules.editions(_theValue.Product))
        || open(_theValue.Zone, BookingRules.zones(_theValue.Product))) {
      return BookingState_e._BS_SetEditionAndZone;
    } else if (_theValue.Placement.length() == 0) {
      return BookingState_e._BS_SetPlacement;
    } else if (open(_theValue.Position, BookingRules.positions(_theValue.Placement, aCustomerType))) {
      return BookingState_e._BS_SetPosition;
    }
    return BookingState_e._BS_SetRunDays;
  }

  private static boolean open(String aChoice, List aChoices) {
    return aChoice.length() == 0 && !aChoices.isEmpty();
  }

  private String adType() {
    return _theAd.GetData().AdTypeCode;
  }

  /** The choices of a step once the schedule has reached it (none before). */
  private String[] choices(int aStep, List aChoices) {
    return state() < aStep ? new String[0] : (String[]) aChoices.toArray(new String[aChoices.size()]);
  }

  public String[] GetAdTypeList() {
    return choices(BookingState_e._BS_SetAdType, BookingRules.adTypes(_theAd.getOrder().getCustomerType()));
  }

  public String[] GetProductsList() {
    return choices(BookingState_e._BS_SetProduct, BookingRules.products(adType()));
  }

  public String[] GetEditionsList() {
    return choices(BookingState_e._BS_SetEditionAndZone, BookingRules.editions(_theValue.Product));
  }

  public String[] GetZonesList() {
    return choices(BookingState_e._BS_SetEditionAndZone, BookingRules.zones(_theValue.Product));
  }

  public String[] GetPlacementsList() {
    return choices(BookingState_e._BS_SetPlacement, BookingRules.placements(_theValue.Product, adType(), _theValue.Zone,
        _theAd.getOrder().getCustomerType()));
  }

  public String[] GetPositionsList() {
    return choices(BookingState_e._BS_SetPosition, BookingRules.positions(_theValue.Placement,
        _theAd.getOrder().getCustomerType()));
  }

  /** Is aValue among the choices of its step? */
  private static boolean offered(String[] aChoices, String aValue) {
    return java.util.Arrays.asList(aChoices).contains(aValue);
  }

  /** A product taking the ad's type; the choices below it start again. */
  public boolean SetProduct(String aValue) {
    if (!offered(GetProductsList(), aValue)) {
      return false;
    }
    _theValue.Product = aValue;
    _theValue.Edition = _theValue.Zone = _theValue.Placement = _theValue.Position = "";
    return true;
  }

  public boolean SetEdition(String aValue) {
    if (!offered(GetEditionsList(), aValue)) {
      return false;
    }
    _theValue.Edition = aValue;
    return true;
  }

  /** A zone of the product; the placements (which depend on the zone) start again. */
  public boolean SetZone(String aValue) {
    if (!offered(GetZonesList(), aValue)) {
      return false;
    }
    _theValue.Zone = aValue;
    _theValue.Placement = _theValue.Position = "";
    return true;
  }

  public boolean SetPlacement(String aValue) {
    if (!offered(GetPlacementsList(), aValue)) {
      return false;
    }
    _theValue.Placement = aValue;
    _theValue.Position = "";
    return true;
  }

  public boolean SetPosition(String aValue) {
    if (!offered(GetPositionsList(), aValue)) {
      return false;
    }
    _theValue.Position = aValue;
    return true;
  }

  /** A schedule attribute, once every choice of the schedule is made. */
  public boolean SetSchedAttribute(String aValue) {
    if (state() != BookingState_e._BS_SetRunDays) {
      return false;
    }
    _theValue.SchedAttribute = aValue;
    return true;
  }

  /** The ad's type changed: a product that does not take it is chosen again, with the choices below it. */
  public void SetAdType(String aAdType) {
    if (!BookingRules.products(aAdType).contains(_theValue.Product)) {
      _theValue.Product = _theValue.Edition = _theValue.Zone = _theValue.Placement = _theValue.Position = "";
    }
  }

  /** The first date on or after aFrom that the schedule's product (and zone) can still book; "no date" if none. */
  public CoDateTime_s GetNextBookableDate(CoDateTime_s aFrom) {
    GregorianCalendar aDate = BookingRules.nextBookableDate(Dates.toDay(aFrom), _theValue.Product, _theValue.Zone);
    return aDate == null ? Dates.none() : Dates.toCorba(aDate);
  }

  public boolean Validate(StringHolder aSize, StringHolder aMin, StringHolder aMax, StringHolder aUnit,
      IntHolder aErrorType) {
    return _theAd.validate(_theValue, aSize, aMin, aMax, aUnit, aErrorType);
  }

  // ---- package scheduling ----

  /** Lays out aCount run dates on the bookable dates from aStart on; false when fewer could be placed. */
  public boolean layOut(Calendar aStart, int aCount) {
    return setRunDates(BookingRules.bookableDates(aStart, aCount, _theValue.Product, _theValue.Zone)) == aCount;
  }

  private int setRunDates(List aDates) {
    _theValue.DateList = new CoDateTime_s[aDates.size()];
    for (int i = 0; i < aDates.size(); i++) {
      _theValue.DateList[i] = Dates.toCorba((Calendar) aDates.get(i));
    }
    if (!aDates.isEmpty()) {
      _theValue.StartDate = _theValue.DateList[0];
    }
    return aDates.size();
  }

  /** The package's primary schedule on the same ad, or null. */
  private RunScheduleHandler primary() {
    for (Iterator i = _theAd.getRunSchedules().iterator(); i.hasNext();) {
      RunScheduleHandler aRun = (RunScheduleHandler) i.next();
      if (aRun._theValue.IsPrimaryRunScheduleForPackageFlag
          && aRun._theValue.AutoPlacementPkgId == _theValue.AutoPlacementPkgId) {
        return aRun;
      }
    }
    return null;
  }

  /** The start date given, or (none given) the primary schedule's; a package schedule only. */
  private GregorianCalendar packageStart(CoDateTime_s aDate) throws CoGenericErrorException {
    if (_theValue.AutoPlacementPkgId == 0) {
      throw new CoGenericErrorException(PKG_NOT_A_PACKAGE, "The run schedule is not part of a package");
    }
    RunScheduleHandler aPrimary = primary();
    CoDateTime_s aStart = !Dates.isNone(aDate) || aPrimary == null ? aDate : aPrimary._theValue.StartDate;
    if (Dates.isNone(aStart)) {
      throw new CoGenericErrorException(PKG_INVALID_START_DATE, "No start date");
    }
    return Dates.toDay(aStart);
  }

  /** The ids of the week-day patterns (CF_WEEK_DAY_PATTERN) with a publish day of the product; a package's only. */
  public boolean GetPackageWeekDayPatternList(CoIdList_tHolder aList) {
    List aIds = _theValue.AutoPlacementPkgId == 0 ? new ArrayList() : BookingRules.weekDayPatterns(_theValue.Product);
    aList.value = new int[aIds.size()];
    for (int i = 0; i < aList.value.length; i++) {
      aList.value[i] = ConfigurationTables.number(aIds.get(i));
    }
    return aList.value.length > 0;
  }

  public boolean SetPackagePrimaryStartDate(CoDateTime_s aDate) {
    if (!_theValue.IsPrimaryRunScheduleForPackageFlag
        || !BookingRules.isBookable(Dates.toDay(aDate), _theValue.Product, _theValue.Zone)) {
      return false;
    }
    _theValue.StartDate = aDate;
    return true;
  }

  /**
   * Lays out the insertions from a bookable start date; the primary schedule lays out the package's schedules that
   * take their start from it too. Without an insert count the start date waits for one (when the prompt for the
   * insert count is on).
   */
  public boolean SchedulePackageFromStartDate(CoDateTime_s aDate) throws CoGenericErrorException {
    GregorianCalendar aStart = packageStart(aDate);
    if (!BookingRules.isBookable(aStart, _theValue.Product, _theValue.Zone)) {
      throw new CoGenericErrorException(PKG_START_DATE_NOT_BOOKABLE, "The start date can't be booked in "
          + _theValue.Product);
    }
    if (_theValue.InsertCount == 0) {
      _theValue.StartDate = Dates.toCorba(aStart);
      return _thePromptForInserts;
    }
    boolean aPlaced = layOut(aStart, _theValue.InsertCount);
    for (Iterator i = _theAd.getRunSchedules().iterator(); _theValue.IsPrimaryRunScheduleForPackageFlag && i.hasNext();) {
      RunScheduleHandler aRun = (RunScheduleHandler) i.next();
      if (aRun._theValue.NeedsStartDateFromPrimaryScheduleFlag
          && aRun._theValue.AutoPlacementPkgId == _theValue.AutoPlacementPkgId) {
        aPlaced &= aRun.layOut(aStart, aRun._theValue.InsertCount);
      }
    }
    return aPlaced;
  }

  /**
   * Runs on the pattern's days (entry i: the days of week i, weeks starting on Sunday) from the start date's week
   * on, the whole pattern repeated the pattern repeat count; only the bookable days on or after the start date.
   */
  public boolean SchedulePackageFromStartDateWithPattern(CoDateTime_s aDate, CoPackageWeekDayPatternEntry_s[] aPattern)
      throws CoGenericErrorException {
    if (aPattern.length == 0) {
      throw new CoGenericErrorException(PKG_NO_PATTERN, "No week day pattern");
    }
    GregorianCalendar aStart = packageStart(aDate);
    GregorianCalendar aDay = (GregorianCalendar) aStart.clone();
    aDay.add(Calendar.DATE, 1 - aDay.get(Calendar.DAY_OF_WEEK));
    List aDates = new ArrayList();
    for (int w = 0; w < aPattern.length * _theRepeatCount; w++) {
      CoPackageWeekDayPatternEntry_s aWeek = aPattern[w % aPattern.length];
      boolean[] aDays = { aWeek.SundayFlag, aWeek.MondayFlag, aWeek.TuesdayFlag, aWeek.WednesdayFlag, aWeek.ThursdayFlag,
          aWeek.FridayFlag, aWeek.SaturdayFlag };
      for (int d = 0; d < 7; d++, aDay.add(Calendar.DATE, 1)) {
        if (aDays[d] && !aDay.before(aStart) && BookingRules.isBookable(aDay, _theValue.Product, _theValue.Zone)) {
          aDates.add(aDay.clone());
        }
      }
    }
    return setRunDates(aDates) > 0;
  }

  /** The primary schedule's run dates that this schedule's product can book; false when some could not be placed. */
  public boolean SchedulePackageBasedOnPrimaryUserPick() {
    RunScheduleHandler aPrimary = primary();
    if (aPrimary == null || aPrimary == this) {
      return false;
    }
    List aPicked = aPrimary.getRunDates();
    List aDates = new ArrayList();
    for (Iterator i = aPicked.iterator(); i.hasNext();) {
      Calendar aDay = (Calendar) i.next();
      if (BookingRules.isBookable(aDay, _theValue.Product, _theValue.Zone)) {
        aDates.add(aDay);
      }
    }
    return setRunDates(aDates) == aPicked.size();
  }

  public boolean SetPackagePatternRepeatCount(int aCount) {
    if (aCount <= 0) {
      return false;
    }
    _theRepeatCount = aCount;
    return true;
  }

  /** aCount insertions from the schedule's start date. */
  public boolean SchedulePackageByInsertCount(int aCount) {
    if (aCount <= 0 || Dates.isNone(_theValue.StartDate)) {
      return false;
    }
    _theValue.InsertCount = aCount;
    return layOut(Dates.toDay(_theValue.StartDate), aCount);
  }

  public boolean DeleteAllRunDates() {
    _theValue.DateList = new CoDateTime_s[0];
    return true;
  }

  public boolean ResetPackageStartDate() {
    _theValue.StartDate = Dates.none();
    return true;
  }

  /** A restored optional schedule is laid out again from the date given, or (no date) the primary's start date. */
  public boolean ReschedulePackageForOptionalRunScheduleRestore(CoDateTime_s aDate) throws CoGenericErrorException {
    return layOut(packageStart(aDate), _theValue.InsertCount);
  }

  public void SetupPromptForInsertWorkaroundOnPackageScheduler(boolean aFlag) {
    _thePromptForInserts = aFlag;
  }

  private static CoDateTime_s shift(CoDateTime_s aDate, int aDays) {
    GregorianCalendar aDay = Dates.toDay(aDate);
    aDay.add(Calendar.DATE, aDays);
    return Dates.toCorba(aDay);
  }
}
