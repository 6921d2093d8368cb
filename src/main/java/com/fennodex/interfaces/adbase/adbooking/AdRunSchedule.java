/*
 * Wraps one remote CORBA CoRunSchedule for an ad. It mirrors the schedule's product, edition,
 * zone, placement, position, dates and text fields in local fields, pulls them in with LoadCorba
 * or UpdateFromCorba, and pushes them back with SetCorbaValues or UpdateToCorba. Setters take one
 * of two paths chosen by interactiveConstraintMode: in interactive mode each value goes straight
 * to the server and is kept only if accepted; otherwise it is stored locally and
 * hasRunScheduleChanged marks it for the next push. Lookup methods query the server and fall back
 * to empty or default results, while package-scheduling methods clear the remote schedule, ask the
 * server to lay out run dates, and record the outcome in packageSchedulingErrorDetailCode.
 * LoadCorba must run first, since until then no remote object is held.
 */
package com.fennodex.interfaces.adbase.adbooking;

import com.fennodex.corba.AdbaseIF.CoDateTime_s;
import com.fennodex.corba.AdbaseIF.CoGenericErrorException;
import com.fennodex.corba.AdbaseIF.CoIdList_tHolder;
import com.fennodex.corba.AdbaseIF.CoPackageWeekDayPatternEntry_s;
import com.fennodex.corba.AdbaseIF.CoRunSchedule;
import com.fennodex.corba.AdbaseIF.CoRunSchedulePackage.BookingState_e;
import com.fennodex.corba.AdbaseIF.CoRunScheduleValue_s;
import com.fennodex.corba.AdbaseIF.RunScheduleCreatorEnumType;
import com.fennodex.interfaces.adbase.util.CorbaDateConverter;
import com.fennodex.interfaces.adbase.util.CorbaStringEncoder;
import com.fennodex.po.configuration.CfWeekDayPattern;
import com.fennodex.po.configuration.factory.CfWeekDayPatternFactory;
import com.fennodex.po.util.DateObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.SystemException;

public class AdRunSchedule
{
	public static final boolean _Debug = false;
	/**
	 * Public, yet also written by setEdition and LoadDataFromCorba, so a direct assignment skips
	 * both the server check and the dirty flag.
	 */
	public String Edition;
	public String  Zone;
	public boolean IsTillForbid;
	public boolean IsStandby;
	private String productCode;
	private String productDescription = ""; 
	private int runCount;
	private Ad owningAd;
	private AdOrder _theOwningAdOrder;
	private GregorianCalendar startDate;
	/**
	 * Remote object this class delegates to; null until LoadCorba assigns it and null again after
	 * Release, which is why most remote calls check it or CorbaObjectExists first.
	 */
	private CoRunSchedule corbaRunSchedule;
	/**
	 * Holds GregorianCalendar elements. getRunDates and getrunDatesList hand out this same list
	 * object, and LoadDataFromCorba clears and refills it in place, so callers holding it see
	 * reloads.
	 */
	private java.util.List runDatesList;
	private double rsCost;
	private String placementCode;
	private String positionCode;
	public String subClass3Code;
	public String subClass4Code;
	
	private String sortText;
	private boolean sortTextOverride_b = false;
	private String invoiceText;
	private String attributeCode;
	private int    _theDatabaseId;
	
	/**
	 * Server-side handle read by LoadCorba; stays 0 while no remote object is loaded and is set
	 * back to 0 by Release.
	 */
	private long corbaHandle = 0;
	
	/**
	 * Starts true so the first SetCorbaValues on a new schedule always sends data.
	 * LoadDataFromCorba and a successful SetData clear it, and the non-interactive setters set it
	 * again.
	 */
	private boolean hasRunScheduleChanged = true;
	/**
	 * Selects the setter path: when true, setters go through the server's constraint checks
	 * immediately; when false, they only record the value for a later SetCorbaValues.
	 */
	private boolean interactiveConstraintMode = false;
	// codes indicating how the run schedule was created
	public static final int CREATED_BY_AdBooker = 0;
	/**
	 * Local mirrors of RunScheduleCreatorEnumType; convertFromCORBACreatedBy maps each server
	 * value onto one of these five codes.
	 */
	public static final int CREATED_BY_ForcedBuyMgr = 1;
	public static final int CREATED_BY_SuperScheduleMgr = 2;
	public static final int CREATED_BY_PkgBuyNoForcedBuy = 3;
	public static final int CREATED_BY_PkgBuyWithForcedBuy = 4;
	private int createdBy = CREATED_BY_AdBooker;
	private long autoPlacementPkgId;
	/**
	 * These three package flags are filled only by LoadDataFromCorba; only
	 * theNeedsStartDateFromPrimarySchedule also has a setter.
	 */
	private boolean theNeedsStartDateFromPrimarySchedule = false;
	private boolean theScheduleBasedOnPrimaryUserPickFlag = false;
	private boolean theIsPrimaryRunScheduleForPackage = false;
	private int theUserInputPatternRepeatCount = 0;
	
	/**
	 * Empty until LoadDataFromCorba copies the server's id; it appears in log messages to identify
	 * the schedule.
	 */
	private String UniqueId = "";
	
	// error state/detail codes
	public static final int PKG_NO_ERROR = 0;
	/**
	 * Values stored in packageSchedulingErrorDetailCode. The package methods here assign 0, 1, 8,
	 * 9 and 10 themselves, and the field can also take whatever UserDefinedErrorCode a
	 * CoGenericErrorException carries.
	 */
	public static final int PKG_INVALID_START_DATE_SPECIFIED = 1;
	public static final int PKG_NO_PATTERN_SPECIFIED = 2;
	public static final int PKG_START_DATE_PREVIOUSLY_SET_ON_SCHEDULER = 3;
	public static final int PKG_SCHEDULER_WAS_NULL_ON_RUN_SCHEDULE = 4;
	public static final int PKG_SCHEDULE_FROM_USER_START_DATE_FAILED = 5;
	public static final int PKG_NOT_IN_PROPER_STATE_TO_SET_RUN_DAYS = 6;
	public static final int PKG_REP_ID_NOT_SET = 7;
	public static final int PKG_ERROR_SCHEDULING_PKG_AS_PRIMARY = 8;
	public static final int PKG_ERROR_SCHEDULING_PKG_BY_INSERT_COUNT = 9;
	public static final int PKG_ERROR_SETTING_PATTERN_REPEAT_COUNT = 10;
	/**
	 * Outcome of the most recent package-scheduling call; it keeps its value until another package
	 * method overwrites it and is read through getPackageSchedulingErrorDetailCode.
	 */
	private int packageSchedulingErrorDetailCode = PKG_NO_ERROR;
		
	/**
	 * Leaves owningAd, the order and runDatesList unset; only code inside this class can call it.
	 */
	private AdRunSchedule()
	{
		UniqueId = "";
	}
	
	/**
	 * theOwningAd must be non-null because its order is read here. The new schedule has no remote
	 * object yet, so LoadCorba has to follow before any server-backed method does real work.
	 */
	public AdRunSchedule(Ad theOwningAd)
	{
		UniqueId = "";
		this.owningAd = theOwningAd;
		this._theDatabaseId = 0;
		this._theOwningAdOrder = theOwningAd.getOwningAdOrder();
		runDatesList = new ArrayList();
	}
	
	/**
	 * 0 until LoadDataFromCorba copies DatabaseId from the server.
	 */
	public int getDatabaseId()
	{
		return _theDatabaseId;
	}
	
	public String getUniqueId()
	{
		return UniqueId;
	}
	
	/**
	 * Uses the standard CORBA _non_existent probe. A null reference also counts as missing, and
	 * either case prints a message, which is why many callers test for null first to keep the log
	 * quiet.
	 */
	public boolean CorbaObjectExists()
	{
		boolean aExistsFlag = false;
		if(corbaRunSchedule != null)
		{
			aExistsFlag = !corbaRunSchedule._non_existent();
		}
		
		if(!aExistsFlag)
		{
			System.err.println("Corba RunSchedule (handle=" + corbaHandle + ",  unique id = " + getUniqueId() + " ) DOES NOT EXIST!");
		}
		
		return aExistsFlag;
	}
	
	public Ad getOwningAd()
	{
		return this.owningAd;
	}
	
	/**
	 * Drops the owning ad and the remote reference. Afterwards CorbaObjectExists is false, so the
	 * guarded methods return their defaults until LoadCorba supplies a new object.
	 */
	public synchronized void Release()
	{
		owningAd = null;
		if(corbaRunSchedule != null)
		{
			corbaRunSchedule._release();
			corbaRunSchedule = null;
			corbaHandle = 0;
		}
	}
	
	/**
	 * The reference is stored before the existence check, so a dead object stays assigned even
	 * when false is returned. On success it reads the handle and then copies all data through
	 * LoadDataFromCorba, whose result becomes the return value.
	 */
	public synchronized boolean LoadCorba(CoRunSchedule aCorbaRunSchedule)
	{
		boolean retval = true;
		corbaRunSchedule = aCorbaRunSchedule;
		if(!CorbaObjectExists())
		{
			return false;
		}
		try
		{
			corbaHandle = corbaRunSchedule.GetHandle();
			retval = LoadDataFromCorba();
		}
		catch(SystemException e)
		{
			System.err.println("AdRunSchedule::LoadCorba():  caught CORBA System Exception on call to corbaRunSchedule::GetHandle()");
			retval = false;
		}
		catch(Exception e)
		{
			System.err.println("AdRunSchedule::LoadCorba():  caught generic exception on call to corbaRunSchedule::GetHandle()");
			retval = false;
		}
	
		return retval;
	}
	
	/**
	 * Copies one CoRunScheduleValue_s snapshot into the local fields, overwriting any unsaved
	 * local edits. It returns false without touching the fields if the object is gone, GetData
	 * throws, or GetData returns null.
	 */
	private boolean LoadDataFromCorba()
	{
		boolean retval = true;
		if(!CorbaObjectExists())
		{
			return false;
		}
		CoRunScheduleValue_s RsData = null;
		boolean aContinueFlag = false;
		try
		{
			RsData = corbaRunSchedule.GetData();
			aContinueFlag= true;
		}
		catch(org.omg.CORBA.SystemException e)
		{
			System.err.println("AdRunSchedule::LoadDataFromCorba():  caught CORBA system exception on the call to corbaRunSchedule.GetData() call");
			e.printStackTrace();
			return false;
		}
		catch(Exception e)
		{
			System.err.println("AdRunSchedule::LoadDataFromCorba caught an exception on the CoRunSchedule::GetData() call");
			e.printStackTrace();
			return false;
		}

		if(RsData == null)
		{
			System.err.println("AdRunSchedule::LoadDataFromCorba:  serious error RS DATA pointer returned from CORBA was null");
			return false;
		}

		// Server dates pass through CorbaDateConverter in both directions; this class never builds
		// a date itself except today's date in getEarliestBookableDate.
		startDate = CorbaDateConverter.convertCorba2Gregorian(RsData.StartDate);
		runCount = RsData.InsertCount;
		productCode = RsData.Product;
		productDescription = RsData.ProductDesc;
		Edition = RsData.Edition;
		Zone = RsData.Zone;
		rsCost = RsData.EstimatedPrice;
		placementCode = RsData.Placement;
		positionCode = RsData.Position;
		subClass3Code = RsData.SubClassLevel3;
		subClass4Code = RsData.SubClassLevel4;
		
		sortText = RsData.SortText;
		sortTextOverride_b = RsData.IsSortOverride;
		invoiceText = RsData.InvoiceText;
		attributeCode = RsData.SchedAttribute;
		_theDatabaseId = RsData.DatabaseId;
		
		// Refills in server order, e.g. a DateList of three entries yields three
		// GregorianCalendars in the same positions. Clearing in place also empties any list that
		// was handed in through setrunDatesList.
		runDatesList.clear();
		CoDateTime_s[] coRsDates = RsData.DateList;
		for(int date_i = 0; date_i < coRsDates.length; date_i++)
		{
			runDatesList.add(CorbaDateConverter.convertCorba2Gregorian(coRsDates[date_i]));
		}
		
		// The server enum is translated to the local CREATED_BY_ codes; unknown values become
		// CREATED_BY_AdBooker.
		createdBy = convertFromCORBACreatedBy(RsData.CreatedBy);
		autoPlacementPkgId = RsData.AutoPlacementPkgId;
		theNeedsStartDateFromPrimarySchedule = RsData.NeedsStartDateFromPrimaryScheduleFlag;
		theIsPrimaryRunScheduleForPackage = RsData.IsPrimaryRunScheduleForPackageFlag;
		theScheduleBasedOnPrimaryUserPickFlag = RsData.ScheduleBasedOnPrimaryUserPickFlag;
		
		UniqueId = RsData.UniqueId;
		
		// Local state now equals the server's, so a following SetCorbaValues returns true without
		// a remote call until some setter marks a change.
		hasRunScheduleChanged = false;
		return retval;
	}
	
	/**
	 * Returns the live list, not a copy; edits made through it do not set hasRunScheduleChanged.
	 */
	public java.util.List getRunDates()
	{
		return runDatesList;
	}
	
	/**
	 * Sends the local fields to the server in one SetData call. It returns false if the object is
	 * missing or SetData throws, and true both after a successful send and when nothing has
	 * changed since the last load or push.
	 */
	public synchronized boolean SetCorbaValues()
	{
		boolean retval = true;
		if(!CorbaObjectExists())
		{
			return false;
		}
		// Skipping here avoids a remote round trip when the local fields still match the last load
		// or push.
		if(!hasRunScheduleChanged)
		{
			return true;
		}
		
		// Builds a fresh value struct each time; the fields below map one-to-one onto the getters'
		// local fields.
		CoRunScheduleValue_s aRSValue = new CoRunScheduleValue_s();
		aRSValue.Product = productCode;
		aRSValue.ProductDesc = productDescription;
		aRSValue.Edition = Edition;
		aRSValue.Zone = Zone;
		aRSValue.Placement = placementCode;
		aRSValue.Position = positionCode;
		aRSValue.SubClassLevel3 = subClass3Code;
		aRSValue.SubClassLevel4 = subClass4Code;
		aRSValue.StartDate = CorbaDateConverter.convertGregorian2Corba(startDate);
		aRSValue.InsertCount = runCount;
		aRSValue.SchedAttribute = attributeCode;
		aRSValue.UniqueId = "";
		aRSValue.CreatedBy = RunScheduleCreatorEnumType.AdBooker;
		aRSValue.AutoPlacementPkgId = 0;
		aRSValue.NeedsStartDateFromPrimaryScheduleFlag = false;
		aRSValue.IsPrimaryRunScheduleForPackageFlag = false;
		aRSValue.ScheduleBasedOnPrimaryUserPickFlag = false;
		
		// Local text is passed through CorbaStringEncoder.unEncodeCorbaString before sending; a
		// null text is sent as an empty string rather than null.
		if(sortText != null)
			aRSValue.SortText = CorbaStringEncoder.unEncodeCorbaString(sortText);
		else
			aRSValue.SortText = "";
			
		aRSValue.IsSortOverride = sortTextOverride_b;

		if(invoiceText != null)
			aRSValue.InvoiceText = CorbaStringEncoder.unEncodeCorbaString(invoiceText);
		else
			aRSValue.InvoiceText = "";
			
		// Each element is cast to GregorianCalendar, so the list must hold only calendars; this
		// loop runs outside the try block, and a ClassCastException propagates to the caller. An
		// empty list is sent as a zero-length array, e.g. two dates produce a two-element array in
		// list order.
		if(runDatesList.size() != 0) {
			Iterator theIterator = runDatesList.iterator();
			CoDateTime_s[] theDateList = new CoDateTime_s[runDatesList.size()];
			int i=0;
			while(theIterator.hasNext()) {
				theDateList[i++] = CorbaDateConverter.convertGregorian2Corba((GregorianCalendar) theIterator.next());
			}
			aRSValue.DateList = theDateList;
		} else {
			aRSValue.DateList = new CoDateTime_s[0];
		}
		
		// Both catch blocks only log and flip retval, so a failed push leaves
		// hasRunScheduleChanged true and the next call retries.
		try
		{
			corbaRunSchedule.SetData(aRSValue);
		}
		catch(SystemException e)
		{
			retval = false;
			System.err.println("AdRunSchedule::SetCorbaValues():  received CORBA system exception on call to corbaRunSchedule.SetData()");
			System.err.println(e.getMessage());
		}
		catch(Exception e)
		{
			retval = false;
			System.err.println("AdRunSchedule::SetCorbaValues():  received generic exception on call to corbaRunSchedule.SetData()");
			System.err.println(e.getMessage());
		}
		
		if(retval)
			hasRunScheduleChanged = false;
		
		return retval;
	}
	
	/**
	 * Same as SetCorbaValues but the success flag is discarded.
	 */
	public synchronized void UpdateToCorba()
	{
		SetCorbaValues();
	}
	
	/**
	 * Reloads every field from the server and drops local unsaved edits; the result of the load is
	 * discarded.
	 */
	public synchronized void UpdateFromCorba()
	{
		LoadDataFromCorba();
	}
	
	/**
	 * Reacts to notifications from the owning ad; events with other codes fall through both
	 * branches and do nothing.
	 */
	public void handleAdEvent(int eventCode, Object eventParam)
	{
		// 2: interactive constraint mode change, 1: ad type change; other codes are ignored
		if((eventCode == Ad.AD_EVENT_ConstraintModeChanged))
		{
			// eventParam must be a Boolean here, otherwise the cast throws to the caller.
			setInteractiveConstraintMode(((Boolean)eventParam).booleanValue());
		}
		else if ((eventCode == Ad.AD_EVENT_AdTypeChanged))
		{
			// The new ad type is only forwarded to the server, not stored locally, and only when
			// the remote object exists.
			String newAdType = (String)eventParam;
			if(CorbaObjectExists())         
			{
				try
				{
					corbaRunSchedule.SetAdType(newAdType);
				}
				catch(SystemException e)
				{
		 			System.err.println("AdRunSchedule::handleAdEvent():  caught CORBA system exception on call to corbaRunSchedule.SetAdType()");
				}
				catch(Exception e)
				{
		 			System.err.println("AdRunSchedule::handleAdEvent():  caught generic exception on call to corbaRunSchedule.SetAdType()");
				}
			}
		}
	}
	
	/**
	 * No null check: with no remote object loaded the NullPointerException lands in the generic
	 * catch, so only a message is printed.
	 */
	private void setInitialConstraints()
	{
		try
		{
			corbaRunSchedule.SetupInitialConstraints();
		}
		catch(SystemException e)
		{
			System.err.println("AdRunSchedule::setInitialConstraints():  caught CORBA system exception on call to corbaRunSchedule.SetupInitialConstraints()");
		}
		catch(Exception e)
		{
			System.err.println("AdRunSchedule::setInitialConstraints():  caught generic exception on call to corbaRunSchedule.SetupInitialConstraints()");
		}
	}
	
	/**
	 * The list getters share one pattern: a new ArrayList is returned, empty when there is no
	 * remote object or the call throws, otherwise holding the server's strings in order; the
	 * caller may modify it freely.
	 */
	public java.util.List getAdTypeList()
	{
		java.util.List retlist = new ArrayList();
		if(corbaRunSchedule != null && CorbaObjectExists())
		{
			try
			{
				String[] stringArray;
				stringArray = corbaRunSchedule.GetAdTypeList();
				retlist.addAll(Arrays.asList(stringArray));
			}
			catch (SystemException e)
			{
				System.err.println("AdRunSchedule::getAdTypeList():  caught CORBA system exception on call to corbaRunSchedule.GetAdTypeList()");
			}
			catch (Exception e)
			{
				System.err.println("AdRunSchedule::getAdTypeList():  caught generic exception on call to corbaRunSchedule.GetAdTypeList()");
			}
		}
		
		return retlist;
	}
	
	/**
	 * Adds a booking-state gate: below the product step, an empty list is returned and a message
	 * logged, without calling GetProductsList.
	 */
	public java.util.List getProductsList()
	{
		java.util.List retlist = new ArrayList();
		if(corbaRunSchedule != null && CorbaObjectExists())
		{
			int bookingState = getBookingState();
			
			// products are only available once the booking state has reached the product step
			if(bookingState >= BookingState.SetProduct)
			{
				try
				{
					String[] stringArray;
					stringArray = corbaRunSchedule.GetProductsList();
					retlist.addAll(Arrays.asList(stringArray));
				}
				catch (SystemException e)
				{
					System.err.println("AdRunSchedule::getProductsList():  caught CORBA system exception on call to corbaRunSchedule.GetProductsList()");
				}
				catch (Exception e)
				{
					System.err.println("AdRunSchedule::getProductsList():  caught generic exception on call to corbaRunSchedule.GetProductsList()");
				}
			}
			else
			{
				System.err.println("AdRunSchedule::getProductsList():  constrain manager was not in a state > BookingState.SetProduct");
			}
		}
		return retlist;
	}
	
	/**
	 * Same pattern as getAdTypeList, backed by GetEditionsList.
	 */
	public java.util.List getEditionsList()
	{
		java.util.List retlist = new ArrayList();
		if(corbaRunSchedule != null && CorbaObjectExists())
		{
			try
			{
				String[] stringArray;
				stringArray = corbaRunSchedule.GetEditionsList();
				retlist.addAll(Arrays.asList(stringArray));
			}
			catch (SystemException e)
			{
				System.err.println("AdRunSchedule::getEditionsList():  caught CORBA system exception on call to corbaRunSchedule.GetEditionsList()");
			}
			catch (Exception e)
			{
				System.err.println("AdRunSchedule::getEditionsList():  caught generic exception on call to corbaRunSchedule.GetEditionsList()");
			}
		}
		return retlist;
	}
	
	/**
	 * Same pattern as getAdTypeList, backed by GetZonesList.
	 */
	public java.util.List getZonesList()
	{
		java.util.List retlist = new ArrayList();
		if(corbaRunSchedule != null && CorbaObjectExists())
		{
			try
			{
				String[] stringArray;
				stringArray = corbaRunSchedule.GetZonesList();
				retlist.addAll(Arrays.asList(stringArray));
			}
			catch (SystemException e)
			{
				System.err.println("AdRunSchedule::getZonesList():  caught CORBA system exception on call to corbaRunSchedule.GetZonesList()");
			}
			catch (Exception e)
			{
				System.err.println("AdRunSchedule::getZonesList():  caught generic exception on call to corbaRunSchedule.GetZonesList()");
			}
			
		}
		return retlist;
	}
	
	/**
	 * Same pattern as getAdTypeList, backed by GetPlacementsList.
	 */
	public java.util.List getPlacementsList()
	{
		java.util.List retlist = new ArrayList();
		if(corbaRunSchedule != null && CorbaObjectExists())
		{
			try
			{
				String[] stringArray;
				stringArray = corbaRunSchedule.GetPlacementsList();
				retlist.addAll(Arrays.asList(stringArray));
			}
			catch (SystemException e)
			{
				System.err.println("AdRunSchedule::getPlacementsList():  caught CORBA system exception on call to corbaRunSchedule.GetPlacementsList()");
			}
			catch (Exception e)
			{
				System.err.println("AdRunSchedule::getPlacementsList():  caught generic exception on call to corbaRunSchedule.GetPlacementsList()");
			}
		}
		return retlist;
	}
	
	/**
	 * Same pattern as getAdTypeList, backed by GetPositionsList.
	 */
	public java.util.List getPositionsList()
	{
		java.util.List retlist = new ArrayList();
		if(corbaRunSchedule != null && CorbaObjectExists())
		{
			try
			{
				String[] stringArray;
				stringArray = corbaRunSchedule.GetPositionsList();
				retlist.addAll(Arrays.asList(stringArray));
			}
			catch (SystemException e)
			{
				System.err.println("AdRunSchedule::getPositionsList():  caught CORBA system exception on call to corbaRunSchedule.GetPositionsList()");
			}
			catch (Exception e)
			{
				System.err.println("AdRunSchedule::getPositionsList():  caught generic exception on call to corbaRunSchedule.GetPositionsList()");
			}
		}
		return retlist;
	}
	
	/**
	 * Returns null when no remote object exists or the call fails, so callers must handle a
	 * missing date.
	 */
	public GregorianCalendar getEarliestBookableDate()
	{
		GregorianCalendar retdate = null;
		if(corbaRunSchedule != null && CorbaObjectExists())
		{
			// The current local date and time is the reference point passed to
			// GetNextBookableDate.
			CoDateTime_s today = CorbaDateConverter.convertGregorian2Corba(new GregorianCalendar());
			try
			{
				CoDateTime_s coStartDate = corbaRunSchedule.GetNextBookableDate(today);
				retdate = CorbaDateConverter.convertCorba2Gregorian(coStartDate);
			}
			catch (SystemException e)
			{
				System.err.println("AdRunSchedule::getEarliestBookableDate():  caught CORBA system exception on call to corbaRunSchedule.GetNextBookableDate()");
			}
			catch (Exception e)
			{
				System.err.println("AdRunSchedule::getEarliestBookableDate():  caught generic exception on call to corbaRunSchedule.GetNextBookableDate()");
			}
		}
		return retdate;
	}
	
	/**
	 * Yields BookingState.InvalidBookingState when the object is missing or the call fails, so a
	 * comparison such as the one in getProductsList then falls below any real step.
	 */
	public int getBookingState()
	{
		int retval = BookingState.InvalidBookingState;
		if(corbaRunSchedule != null && CorbaObjectExists())
		{
			try
			{
				BookingState_e corbaState = corbaRunSchedule.GetBookingState();
				retval = BookingState.convertFromCorba(corbaState);
			}
			catch (SystemException e)
			{
				System.err.println("AdRunSchedule::getBookingState():  caught CORBA system exception on call to corbaRunSchedule.GetBookingState()");
			}
			catch (Exception e)
			{
				System.err.println("AdRunSchedule::getBookingState():  caught generic exception on call to corbaRunSchedule.GetBookingState()");
			}
		}
		return retval;
	}
	
	public String getProductCode()
	{
		return productCode;
	}
	
	/**
	 * Interactive mode: SetProduct validates the value on the server, and the local code changes
	 * only when the server accepts it or the value is empty (an empty value clears it even if
	 * refused); the dirty flag is not set because the server already holds it. Non-interactive
	 * mode stores the value and marks it dirty for SetCorbaValues. Either way nothing happens when
	 * the remote object is missing.
	 */
	public void setProductCode(String theValue)
	{
		if(!CorbaObjectExists())
			return;
		if(interactiveConstraintMode)
		{
			try
			{
				if(corbaRunSchedule.SetProduct(theValue) || theValue.length() == 0) {
					productCode = theValue;
				}
			}
			catch (SystemException e)
			{
				System.err.println("AdRunSchedule::setProductCode():  caught CORBA system exception on call to corbaRunSchedule.SetProduct()");
			}
			catch (Exception e)
			{
				System.err.println("AdRunSchedule::setProductCode():  caught generic exception on call to corbaRunSchedule.SetProduct()");
			}
		} else {
			productCode = theValue;
			hasRunScheduleChanged = true;
		}
	}

	/**
	 * Filled only from the server's ProductDesc; no setter exists, and it starts as an empty
	 * string.
	 */
	public String getProductDescription()
	{
		return productDescription;
	}

	public String getEdition()
	{
		return Edition;
	}
	
	/**
	 * Same two-path rule as setProductCode, using SetEdition.
	 */
	public void setEdition(String theValue)
	{
		if(!CorbaObjectExists())
			return;
		if(interactiveConstraintMode)
		{
			try
			{
				if(corbaRunSchedule.SetEdition(theValue) || theValue.length() == 0) {
					Edition = theValue;
				}
			}
			catch (SystemException e)
			{
				System.err.println("AdRunSchedule::setEdition():  caught CORBA system exception on call to corbaRunSchedule.SetEdition()");
			}
			catch (Exception e)
			{
				System.err.println("AdRunSchedule::setEdition():  caught generic exception on call to corbaRunSchedule.SetEdition()");
			}
		} else {
			Edition = theValue;
			hasRunScheduleChanged = true;
		}
	}
	
	public String getZone()
	{
	    return Zone;
	}
	
	/**
	 * Same two-path rule as setProductCode, using SetZone.
	 */
	public void setZone(String theValue)
	{
		if(!CorbaObjectExists())
			return;
		if(interactiveConstraintMode)
		{
			try
			{
				if(corbaRunSchedule.SetZone(theValue) || theValue.length() == 0) {
					Zone = theValue;
				}
			}
			catch (SystemException e)
			{
				System.err.println("AdRunSchedule::setZone():  caught CORBA system exception on call to corbaRunSchedule.SetZone()");
			}
			catch (Exception e)
			{
				System.err.println("AdRunSchedule::setZone():  caught generic exception on call to corbaRunSchedule.SetZone()");
			}
		} else {
			Zone = theValue;
			hasRunScheduleChanged = true;
		}
	}
	public String getPlacementCode()
	{
		return placementCode;
	}
	
	/**
	 * Same two-path rule as setProductCode, using SetPlacement.
	 */
	public void setPlacementCode(String theValue)
	{
		if(!CorbaObjectExists())
			return;
		if(interactiveConstraintMode)
		{
			try
			{
				if(corbaRunSchedule.SetPlacement(theValue) || theValue.length() == 0) {
					placementCode = theValue;
				}
			}
			catch (SystemException e)
			{
				System.err.println("AdRunSchedule::setPlacementCode():  caught CORBA system exception on call to corbaRunSchedule.SetPlacement()");
			}
			catch (Exception e)
			{
				System.err.println("AdRunSchedule::setPlacementCode():  caught generic exception on call to corbaRunSchedule.SetPlacement()");
			}
		} else {
			placementCode = theValue;
			hasRunScheduleChanged = true;
		}
	}
	
	public String getPositionCode()
	{
		return positionCode;
	}
	
	/**
	 * Same two-path rule as setProductCode, using SetPosition.
	 */
	public void setPositionCode(String theValue)
	{
		if(!CorbaObjectExists())
			return;
		if(interactiveConstraintMode)
		{
			try
			{
				if(corbaRunSchedule.SetPosition(theValue) || theValue.length() == 0) {
					positionCode = theValue;
				}
			}
			catch (SystemException e)
			{
				System.err.println("AdRunSchedule::setPositionCode():  caught CORBA system exception on call to corbaRunSchedule.SetPosition()");
			}
			catch (Exception e)
			{
				System.err.println("AdRunSchedule::setPositionCode():  caught generic exception on call to corbaRunSchedule.SetPosition()");
			}
		} else {
			positionCode = theValue;
			hasRunScheduleChanged = true;
		}
	}

	public String getSubClass3Code()
	{
	    return subClass3Code;
	}

	public String getSubClass4Code()
	{
	    return subClass4Code;
	}

	/**
	 * Returns the stored calendar itself; mutating it changes the pending start date without
	 * setting the dirty flag.
	 */
	public GregorianCalendar getStartDate()
	{
		return startDate;
	}
	
	/**
	 * Local only, with no existence check; the date reaches the server as StartDate on the next
	 * SetCorbaValues.
	 */
	public void setStartDate(GregorianCalendar newStartDate)
	{
		startDate = newStartDate;
		hasRunScheduleChanged = true;
	}
	
	/**
	 * Sent to the server as InsertCount on the next SetCorbaValues.
	 */
	public void setRunCount(int newRunCount)
	{
		runCount = newRunCount;
		hasRunScheduleChanged = true;
	}

	public int getRunCount()
	{
		return runCount;
	}
	
	public void setIsTillForbid(boolean theValue)
	{
		IsTillForbid = theValue;
		hasRunScheduleChanged = true;
	}
  
  public boolean getIsTillForbid()
  {
      return IsTillForbid;
  }

	public void setIsStandby(boolean theValue)
	{
		IsStandby = theValue;
		hasRunScheduleChanged = true;
	}
  
	public boolean getIsStandby()
	{
		return IsStandby;
	}

	public void setRsCost(double theValue)
	{
		rsCost = theValue;
	      hasRunScheduleChanged = true;
	}
        
	public double getRsCost()
	{
	return rsCost;
	}
	/**
	 * Adopts the caller's list object as is; a later LoadDataFromCorba clears and refills that
	 * same object, and SetCorbaValues expects every element to be a GregorianCalendar.
	 */
	public void setrunDatesList(java.util.List theValue)
	{
		runDatesList = theValue;
		hasRunScheduleChanged = true;
	}
	
	public java.util.List getrunDatesList()
	{
		return runDatesList;
	}
	
	/**
	 * 0 while no remote object is loaded.
	 */
	public long getCorbaHandle()
	{
		return corbaHandle;
	}
	
	/**
	 * Only the false-to-true transition triggers SetupInitialConstraints; switching on while
	 * already on, or switching off, just stores the flag.
	 */
	public void setInteractiveConstraintMode(boolean newInteractiveConstraintMode)
	{
		if( interactiveConstraintMode == false && newInteractiveConstraintMode == true)
		{
			// entering interactive constraint mode so set up the initial constraints
			setInitialConstraints();
		}

		// Assigned after the setup call so the transition test above still sees the old value.
		interactiveConstraintMode = newInteractiveConstraintMode;
	}
	
	public boolean isInteractiveConstraintMode()
	{
		return interactiveConstraintMode;
	}
	
	/**
	 * Stored as given; encoding for the server happens in SetCorbaValues.
	 */
	public void setSortText(String value)
	{
	    sortText = value;
	    hasRunScheduleChanged = true;
	}

	public String getSortText()
	{
	    return sortText;
	}

	/**
	 * Sent as IsSortOverride on the next SetCorbaValues.
	 */
	public void setSortTextOverride(boolean value)
	{
	    sortTextOverride_b = value;
	    hasRunScheduleChanged = true;
	}

	public boolean getSortTextOverride ()
	{
	    return sortTextOverride_b;
	}

	public void setInvoiceText(String value)
	{
	    invoiceText = value;
	    hasRunScheduleChanged = true;
	}

	public String getInvoiceText()
	{
	    return invoiceText;
	}
	
	public String getAttributeCode()
	{
		return attributeCode;
	}
	
	/**
	 * Same two-path rule as setProductCode, using SetSchedAttribute; the value travels as
	 * SchedAttribute.
	 */
	public void setAttributeCode(String theValue)
	{
		if(!CorbaObjectExists())
			return;
		if(interactiveConstraintMode)
		{
			try
			{
				if(corbaRunSchedule.SetSchedAttribute(theValue) || theValue.length() == 0)
				{
					attributeCode = theValue;
				}
			}
			catch (SystemException e)
			{
				System.err.println("AdRunSchedule::setAttributeCode():  caught CORBA system exception on call to corbaRunSchedule.SetSchedAttribute()");
			}
			catch (Exception e)
			{
				System.err.println("AdRunSchedule::setAttributeCode():  caught generic exception on call to corbaRunSchedule.SetSchedAttribute()");
			}
		} else {
			attributeCode = theValue;
			hasRunScheduleChanged = true;
		}
	}
	
	/**
	 * Asks the server to validate the schedule and copies its four string results into the
	 * caller's buffers by appending, so buffers should be empty beforehand. With no remote object
	 * the buffers and errorType are left untouched and true is returned.
	 */
	public boolean Validate(StringBuffer size, StringBuffer mini, StringBuffer max, StringBuffer unit, IntHolder errorType)
	{
		boolean aResult = true;
		StringHolder s = new StringHolder();
		StringHolder m = new StringHolder();
		StringHolder x = new StringHolder();
		StringHolder u = new StringHolder();
		IntHolder et = new IntHolder(0);
		if(corbaRunSchedule != null && CorbaObjectExists())
		{
			try
			{
				// aResult starts true, so this simply takes the server's answer.
				aResult &= corbaRunSchedule.Validate(s, m, x, u, et);
			}
			catch(SystemException e)
			{
				System.err.println("AdRunSchedule::Validate():  caught CORBA system exception on call to corbaRunSchedule.Validate()");
				aResult = false;
			}
			catch(Exception e)
			{
				System.err.println("AdRunSchedule::Validate():  caught generic exception on call to corbaRunSchedule.Validate()");
				aResult = false;
			}
			// These appends run even after an exception, copying whatever the holders contain at
			// that point.
			size.append(s.value);
			mini.append(m.value);
			max.append(x.value);
			unit.append(u.value);
			errorType.value = et.value;
		}
		return aResult;
	}
	
	/**
	 * May be null before LoadCorba or after Release.
	 */
	public CoRunSchedule getCorbaObject()
	{
		return corbaRunSchedule;
	}
	
	/**
	 * false when the object is missing or the call fails, so editing stays disabled on any error.
	 */
	public boolean isEditEnabled()
	{
		boolean aReturnValue = false;
		if(corbaRunSchedule != null && CorbaObjectExists())
		{
			try
			{
				aReturnValue = corbaRunSchedule.isEditEnabled();
			}
			catch (SystemException e)
			{
				System.err.println("AdRunSchedule::isEditEnabled():  caught CORBA system exception on call to corbaRunSchedule.isEditEnabled()");
			}
			catch (Exception e)
			{
				System.err.println("AdRunSchedule::isEditEnabled():  caught generic exception on call to corbaRunSchedule.isEditEnabled()");
			}
		}
		return aReturnValue;
	}

	/**
	 * Builds and returns a new empty list on each call without contacting the server.
	 */
	public java.util.List getMandatoryDatesList()
	{
		java.util.ArrayList aReturnList = new java.util.ArrayList();
		
		return aReturnList;
	}
	
	public boolean getNeedsStartDateFromPrimarySchedule()
	{
		return theNeedsStartDateFromPrimarySchedule;
	}
	
	/**
	 * Changes only the local flag; LoadDataFromCorba later overwrites it with the server's value.
	 */
	public void setNeedsStartDateFromPrimarySchedule(boolean aValue)
	{
		theNeedsStartDateFromPrimarySchedule = aValue;
	}
	
	/**
	 * Fills the caller's list with CfWeekDayPattern objects whose ids the server reports. A null
	 * list returns false at once, and the list is cleared before the call, so it ends up empty
	 * when the call fails.
	 */
	public boolean GetPackageWeekDayPatternList(java.util.List aReturnList)
	{
		boolean aReturnValue_b = false;
		if(aReturnList == null)
		{
			return false;
		}
		
		aReturnList.clear();
		 
		try
		{
			CoIdList_tHolder aListHolder = new CoIdList_tHolder();
			try
			{
				aReturnValue_b = corbaRunSchedule.GetPackageWeekDayPatternList(aListHolder);
			}
			catch(SystemException e)
			{
				System.err.println("AdRunSchedule::GetPackageWeekDayPatternList():  caught CORBA system exception on call to corbaRunSchedule.GetPackageWeekDayPatternList()");
			}
			catch(Exception e)
			{
				System.err.println("AdRunSchedule::GetPackageWeekDayPatternList():  caught generic exception on call to corbaRunSchedule.GetPackageWeekDayPatternList()");
			}
			
			if(aReturnValue_b)
			{
				int aIndex = 0;
				// Zero ids are skipped and unknown ids are logged and skipped, e.g. ids 5, 0 and 9
				// with no pattern for 9 give a one-element list and still return the server's
				// true.
				for(aIndex = 0;aIndex < aListHolder.value.length;aIndex++)
				{
					int aId = aListHolder.value[aIndex];
					if(aId != 0)
					{
						CfWeekDayPattern aWeekDayPattern = null;
						aWeekDayPattern = CfWeekDayPatternFactory.findById(aId);
						if(aWeekDayPattern != null)
						{
							aReturnList.add(aWeekDayPattern);
						}
						else
						{
							System.err.println("AdRunSchedule::GetPackageWeekDayPatternList():  warning... Invalid ID for a CfWeekDayPattern was passed back from CORBA call");
						}
					}
				}
			}
		}
		catch(Exception e)
		{
			System.err.println("AdRunSchedule:GetPackageWeekDayPatternList(): received some exception during CORBA call");
		}
		return aReturnValue_b;	
	}
	
	/**
	 * Converts the date and forwards it; unlike the scheduling methods it leaves
	 * packageSchedulingErrorDetailCode unchanged, and failures only show as false plus a log line.
	 */
	public boolean SetPackagePrimaryStartDate(GregorianCalendar aStartDate)
	{
		boolean aReturnValue_b = false;
 		
		try
		{
			aReturnValue_b = corbaRunSchedule.SetPackagePrimaryStartDate(CorbaDateConverter.convertGregorian2Corba(aStartDate));
			if(!aReturnValue_b)
			{
				System.err.println("AdRunSchedule::SetPackagePrimaryStartDate:  corba SetPackagePrimaryStartDate() returned false");
			}
		}
		catch(SystemException e)
		{
			System.err.println("AdRunSchedule:SetPackagePrimaryStartDate(): received CORBA system exception  during call to corbaRunSchedule.SetPackagePrimaryStartDate()");
		}
		catch(Exception e)
		{
			System.err.println("AdRunSchedule:SetPackagePrimaryStartDate(): received some exception during CORBA call");
		}
		return aReturnValue_b;
	}
	
	/**
	 * Read this after a package-scheduling call returns false to learn which PKG_ code, or
	 * server-supplied code, applies.
	 */
	public int getPackageSchedulingErrorDetailCode()
	{
		return packageSchedulingErrorDetailCode;
	}
	
	/**
	 * Rebuilds the remote schedule from one start date. The reset and deletion run first and their
	 * results are ignored, so they happen even when the date turns out to be null.
	 */
	public boolean SchedulePackageFromStartDate(GregorianCalendar aStartDate)
	{
		boolean aReturnValue_b = false;
		try
		{
			// perform reset of scheduler and removal of all RunDates
			resetPackageStartDate();
			removeAllRunDates();
			// A null date is rejected locally with PKG_INVALID_START_DATE_SPECIFIED and no
			// scheduling call.
			if(aStartDate != null)
			{
				aReturnValue_b = corbaRunSchedule.SchedulePackageFromStartDate(CorbaDateConverter.convertGregorian2Corba(aStartDate));
				if(!aReturnValue_b)
				{
					System.err.println("AdRunSchedule::SchedulePackageFromStartDate:  corba SchedulePackageFromStartDate() returned false");
					packageSchedulingErrorDetailCode = PKG_INVALID_START_DATE_SPECIFIED;
				}
				else
				{
					packageSchedulingErrorDetailCode = PKG_NO_ERROR;
				}
			}
			else
			{
				System.err.println("AdRunSchedule::SchedulePackageFromStartDate:  incoming StartDate was null");
				packageSchedulingErrorDetailCode = PKG_INVALID_START_DATE_SPECIFIED ;
			}
		}
		catch(CoGenericErrorException e)
		{
			// The server's own error code replaces the PKG_ value, so callers may see codes
			// outside this class's constant list.
			System.err.println("AdRunSchedule::SchedulePackageFromStartDate:  received generic exception during package scheduling:  error reason is:  " + e.Reason);
			packageSchedulingErrorDetailCode = e.UserDefinedErrorCode;
		}
		catch(SystemException e)
		{
			System.err.println("AdRunSchedule::SchedulePackageFromStartDate:  received CORBA System exception during call to corbaRunSchedule.SchedulePackageFromStartDate()");
			packageSchedulingErrorDetailCode = PKG_INVALID_START_DATE_SPECIFIED;
		}
		catch(Exception e)
		{
			System.err.println("AdRunSchedule:SchedulePackageFromStartDate: received some exception during CORBA call");
		}
		
		return aReturnValue_b;
	}
	
	/**
	 * Schedules from a start date plus one CfWeekDayPattern per week. When
	 * aNeedsStartDateFromPrimaryFlag is true, a null start date is passed through instead of being
	 * rejected.
	 */
	public boolean SchedulePackageFromStartDateWithPattern(GregorianCalendar aStartDate, java.util.List aList, boolean aNeedsStartDateFromPrimaryFlag)
	{
		boolean aReturnValue_b = false;
		try
		{
			// perform reset of scheduler and removal of all RunDates
			resetPackageStartDate();
			removeAllRunDates();
			
			// One slot per pattern; each pattern's week index must lie in 0 to size-1, or the
			// resulting index exception is caught generically and reported as
			// PKG_INVALID_START_DATE_SPECIFIED.
			CoPackageWeekDayPatternEntry_s aEntryArray[] = new CoPackageWeekDayPatternEntry_s[aList.size()];
				
			boolean aOkToContinueFlag = false;
			// A null start date is acceptable only when the primary schedule will supply it.
			if(aNeedsStartDateFromPrimaryFlag)
			{
				aOkToContinueFlag = true;
			}
			else
			{
				aOkToContinueFlag = (aStartDate != null);
			}
			
			
			if(aOkToContinueFlag)
			{
				int aIndex = 0;
				CfWeekDayPattern aEntry = null;
				java.util.Iterator aList_it = aList.iterator();
				
				while(aList_it.hasNext())
				{
					aEntry = (CfWeekDayPattern)aList_it.next();
					// the WeekIndex should be the same as the loop index
					aIndex = aEntry.getWeekIndex();
					// Slots are filled by week index, not iteration order, e.g. patterns with
					// indexes 1 then 0 end up as array positions 1 and 0 respectively.
					aEntryArray[aIndex] = new CoPackageWeekDayPatternEntry_s();
					
					aEntryArray[aIndex].WeekIndex = aIndex;
					
					aEntryArray[aIndex].SundayFlag = aEntry.isSunday();
					aEntryArray[aIndex].MondayFlag = aEntry.isMonday();
					aEntryArray[aIndex].TuesdayFlag = aEntry.isTuesday();
					aEntryArray[aIndex].WednesdayFlag = aEntry.isWednesday();
					aEntryArray[aIndex].ThursdayFlag = aEntry.isThursday();
					aEntryArray[aIndex].FridayFlag = aEntry.isFriday();
					aEntryArray[aIndex].SaturdayFlag = aEntry.isSaturday();

					aIndex ++;
				}

				aReturnValue_b = corbaRunSchedule.SchedulePackageFromStartDateWithPattern(CorbaDateConverter.convertGregorian2Corba(aStartDate), aEntryArray);
				if(!aReturnValue_b)
				{
					System.err.println("AdRunSchedule::SchedulePackageFromStartDateWithPattern():  corba SchedulePackageFromStartDateWithPattern() returned false");
				}
				// Any false from the server maps to PKG_INVALID_START_DATE_SPECIFIED; there is no
				// finer distinction on this path.
				packageSchedulingErrorDetailCode = aReturnValue_b ? PKG_NO_ERROR : PKG_INVALID_START_DATE_SPECIFIED;
			}
			else
			{
				System.err.println("AdRunSchedule::SchedulePackageFromStartDateWithPattern():  incoming StartDate was null when one was expected");
				packageSchedulingErrorDetailCode = PKG_INVALID_START_DATE_SPECIFIED;
			}
		}
		catch(CoGenericErrorException e)
		{
			System.err.println("AdRunSchedule::SchedulePackageFromStartDateWithPattern():  received generic exception during package scheduling:  error reason is:  " + e.Reason);
			packageSchedulingErrorDetailCode = e.UserDefinedErrorCode;
		}
		catch(SystemException e)
		{
			System.err.println("AdRunSchedule::SchedulePackageFromStartDateWithPattern():  received CORBA System exception during call to corbaRunSchedule.SchedulePackageFromStartDateWithPattern");
			packageSchedulingErrorDetailCode = PKG_INVALID_START_DATE_SPECIFIED;
		}
		catch(Exception e)
		{
			System.err.println("AdRunSchedule:SchedulePackageFromStartDateWithPattern(): received some exception during CORBA call");
			packageSchedulingErrorDetailCode = PKG_INVALID_START_DATE_SPECIFIED;
		}		
		
		return aReturnValue_b;
	}
	
	public boolean isScheduleBasedOnPrimaryUserPickFlag()
	{
		return theScheduleBasedOnPrimaryUserPickFlag;
	}
	
	/**
	 * Works only for schedules whose loaded flag says they follow the primary's user pick. A false
	 * from the server still returns false but records PKG_NO_ERROR, so callers checking the code
	 * alone treat it as success.
	 */
	public boolean SchedulePackageBasedOnPrimaryUserPick()
	{
		boolean aReturnValue_b = false;
		
		try
		{
			// The flag comes from the last LoadDataFromCorba; without it the call is refused with
			// PKG_ERROR_SCHEDULING_PKG_AS_PRIMARY.
			if(theScheduleBasedOnPrimaryUserPickFlag)
			{
				aReturnValue_b = corbaRunSchedule.SchedulePackageBasedOnPrimaryUserPick();
				if(!aReturnValue_b)
				{
					System.err.println("AdRunSchedule::SchedulePackageBasedOnPrimaryUserPick():  WARNING.   all run dates for RS based on PRIMARY could not be scheduled (possibly due to publishable days).");
					// We consider it a success....
					packageSchedulingErrorDetailCode = PKG_NO_ERROR;
				}
				else
				{
					packageSchedulingErrorDetailCode = PKG_NO_ERROR;
				}
			}
			else
			{
				System.err.println("AdRunSchedule::SchedulePackageBasedOnPrimaryUserPick():  Run schedule didnt have flag set indicating that it was 'Scheduled as primary user pick schedule' ");
				packageSchedulingErrorDetailCode = PKG_ERROR_SCHEDULING_PKG_AS_PRIMARY;
			}
		}
		catch(SystemException e)
		{
			System.err.println("AdRunSchedule::SchedulePackageBasedOnPrimaryUserPick():  received CORBA System exception during call to corbaRunSchedule.SchedulePackageBasedOnPrimaryUserPick()");
			packageSchedulingErrorDetailCode = PKG_ERROR_SCHEDULING_PKG_AS_PRIMARY;
		}
		catch(Exception e)
		{
			System.err.println("AdRunSchedule:SchedulePackageBasedOnPrimaryUserPick(): received generic exception during call to corbaRunSchedule.SchedulePackageBasedOnPrimaryUserPick()");
			packageSchedulingErrorDetailCode = PKG_ERROR_SCHEDULING_PKG_AS_PRIMARY;
		}
		return aReturnValue_b;
	}
	
	/**
	 * Forwards the number of times the week pattern repeats and records
	 * PKG_ERROR_SETTING_PATTERN_REPEAT_COUNT on any failure.
	 */
	public boolean SetPackagePatternRepeatCount(int aPatternRepeatCount)
	{
		boolean aReturnValue_b = false;
		try
		{
			// Stored before the remote call, so the local count keeps the requested value even if
			// the server rejects it.
			theUserInputPatternRepeatCount = aPatternRepeatCount;
			aReturnValue_b = corbaRunSchedule.SetPackagePatternRepeatCount(aPatternRepeatCount);
			if(!aReturnValue_b)
			{
				System.err.println("AdRunSchedule::SetPackagePatternRepeatCount():  corba SetPackagePatternRepeatCount() returned false");
				packageSchedulingErrorDetailCode = PKG_ERROR_SETTING_PATTERN_REPEAT_COUNT;
			}
			else
			{
				packageSchedulingErrorDetailCode = PKG_NO_ERROR;
			}
		}
		catch(SystemException e)
		{
			System.err.println("AdRunSchedule::SetPackagePatternRepeatCount():  received CORBA System exception during call to corbaRunSchedule.SetPackagePatternRepeatCount()");
			packageSchedulingErrorDetailCode = PKG_ERROR_SETTING_PATTERN_REPEAT_COUNT;
		}
		catch(Exception e)
		{
			System.err.println("AdRunSchedule:SetPackagePatternRepeatCount():  received some exception during call to corbaRunSchedule.SetPackagePatternRepeatCount()");
			packageSchedulingErrorDetailCode = PKG_ERROR_SETTING_PATTERN_REPEAT_COUNT;
		}
		
		return aReturnValue_b;
	}
	
	/**
	 * Lets the server pick run dates to reach aInsertCount insertions, setting
	 * PKG_ERROR_SCHEDULING_PKG_BY_INSERT_COUNT on failure.
	 */
	public boolean SchedulePackageByInsertCount(int aInsertCount)
	{
		boolean aReturnValue_b = false;
		try
		{
			// Unlike the start-date methods, only the run dates are cleared here; the package
			// start date is not reset.
			removeAllRunDates();
			
			aReturnValue_b = corbaRunSchedule.SchedulePackageByInsertCount(aInsertCount);
			if(!aReturnValue_b)
			{
				System.err.println("AdRunSchedule::SchedulePackageByInsertCount():  corba SchedulePackageByInsertCount() returned false");
				packageSchedulingErrorDetailCode = PKG_ERROR_SCHEDULING_PKG_BY_INSERT_COUNT;
			}
			else
			{
				packageSchedulingErrorDetailCode = PKG_NO_ERROR;
			}
		}
		catch(SystemException e)
		{
			System.err.println("AdRunSchedule::SchedulePackageByInsertCount():  received CORBA System exception during call to corbaRunSchedule.SchedulePackageByInsertCount()");
			packageSchedulingErrorDetailCode = PKG_ERROR_SCHEDULING_PKG_BY_INSERT_COUNT;
		}
		catch(Exception e)
		{
			System.err.println("AdRunSchedule:SchedulePackageByInsertCount():  received some exception during call to corbaRunSchedule.SchedulePackageByInsertCount()");
			packageSchedulingErrorDetailCode = PKG_ERROR_SCHEDULING_PKG_BY_INSERT_COUNT;
		}
		return aReturnValue_b;
	}
	
	/**
	 * Deletes run dates on the server only; the local runDatesList keeps its entries until the
	 * next load from CORBA.
	 */
	public boolean removeAllRunDates()
	{
		boolean aReturnValue_b = false;
		try
		{
			aReturnValue_b = corbaRunSchedule.DeleteAllRunDates();
			if(!aReturnValue_b)
			{
				System.err.println("AdRunSchedule::removeAllRunDates():  corba DeleteAllRunDates() RS UNIQUE ID = " + getUniqueId() + " returned false");
			}
		}
		catch(SystemException e)
		{
			System.err.println("AdRunSchedule::removeAllRunDates():  received CORBA System exception during call to corbaRunSchedule.DeleteAllRunDates()");
		}
		catch(Exception e)
		{
			System.err.println("AdRunSchedule:removeAllRunDates(): received some exception during CORBA call for RS UNIQUE ID = " + getUniqueId());
		}
		
		return aReturnValue_b;
	}
	
	/**
	 * Maps the server's creator enum onto the local CREATED_BY_ codes, e.g. _SuperScheduleMgr
	 * gives 2.
	 */
	private int convertFromCORBACreatedBy(RunScheduleCreatorEnumType aType)
	{
		int aReturnValue = CREATED_BY_AdBooker;
		
		// value() yields the enum's integer, which is matched against the generated underscore
		// constants.
		switch(aType.value())
		{
			case RunScheduleCreatorEnumType._AdBooker:
			{
				aReturnValue = CREATED_BY_AdBooker;
				break;
			}
			
			case RunScheduleCreatorEnumType._ForcedBuyMgr:
			{
				aReturnValue = CREATED_BY_ForcedBuyMgr;
				break;
			}
			
			case RunScheduleCreatorEnumType._SuperScheduleMgr:
			{
				aReturnValue = CREATED_BY_SuperScheduleMgr;
				break;
			}
			
			case RunScheduleCreatorEnumType._PkgBuyNoForcedBuy:
			{
				aReturnValue = CREATED_BY_PkgBuyNoForcedBuy;
				break;
			}
			
			case RunScheduleCreatorEnumType._PkgBuyWithForcedBuy:
			{
				aReturnValue = CREATED_BY_PkgBuyWithForcedBuy;
				break;
			}
			
			// Unrecognised creator values are treated as created by the ad booker.
			default:
			{
				aReturnValue = CREATED_BY_AdBooker;
				break;
			}
		}
		return aReturnValue;
	}
	
	public int getCreatedBy()
	{
		return createdBy;
	}
	
	public long getAutoPlacementPkgId()
	{
		return autoPlacementPkgId;
	}
	
	public boolean getIsPrimaryRunScheduleForPackage()
	{
		return theIsPrimaryRunScheduleForPackage;
	}
	
	/**
	 * Returns false when the object is missing or the call fails; the missing-object message goes
	 * to System.out rather than System.err.
	 */
	public boolean resetPackageStartDate()
	{
		boolean aReturnValue_b = false;
		
		try
		{
			if(CorbaObjectExists())
			{
				aReturnValue_b = corbaRunSchedule.ResetPackageStartDate();
			}
			else
			{
				System.out.println("AdRunSchedule::resetPackageStartDate(): the CORBA object does NOT EXIST for run schedule with UNIQUE ID = " + getUniqueId());
			}
		}
		catch(SystemException e)
		{
			System.err.println("AdRunSchedule:resetPackageStartDate():  received some type of CORBA exception during CORBA call corbaRunSchedule.ResetPackageStartDate()");
		}
		catch(Exception e)
		{
			System.err.println("AdRunSchedule:resetPackageStartDate(): received some generic exception during CORBA call corbaRunSchedule.ResetPackageStartDate()");
		}
		return aReturnValue_b;
	}
	
	/**
	 * One-way call; the outcome is not reported back, and failures only produce a log line.
	 */
	public void SetupPromptForInsertWorkaroundOnPackageScheduler(boolean aValue)
	{
		try
		{
			corbaRunSchedule.SetupPromptForInsertWorkaroundOnPackageScheduler(aValue);
		}
		catch(SystemException e)
		{
			System.err.println("AdRunSchedule:SetupPromptForInsertWorkaroundOnPackageScheduler():  received some type of CORBA exception during CORBA call corbaRunSchedule.SetupPromptForInsertWorkaroundOnPackageScheduler()");
		}
		catch(Exception e)
		{
			System.err.println("AdRunSchedule::SetupPromptForInsertWorkaroundOnPackageScheduler(): received some exception during CORBA call corbaRunSchedule.SetupPromptForInsertWorkaroundOnPackageScheduler");
		}
	}
	
	/**
	 * Asks the server to reschedule the package around a given start date when restoring a
	 * schedule. A null start date is replaced by DateObject.InvalidDateValue so the remote call
	 * always receives a date.
	 */
	public void ReschedulePackageForOptionalRunScheduleRestore(GregorianCalendar aStartDate)
	{
		GregorianCalendar aTempSD = aStartDate;
		if(aTempSD == null)
		{
			aTempSD = DateObject.InvalidDateValue.getGregorianCalendar();
		}
		
		System.out.println("AdRunSchedule::ReschedulePackageForOptionalRunScheduleRestore():  atempting to restore RS state for ADID: " + owningAd.getUniqueId() + " RSID: " + getUniqueId());
		System.out.println("RunDayList size = " + Integer.toString(getRunCount()));
		
		try
		{
			// Skipped with only a log line when the remote object is gone; errors from the call
			// are logged and not reported to the caller.
			if(CorbaObjectExists())
			{
				corbaRunSchedule.ReschedulePackageForOptionalRunScheduleRestore(CorbaDateConverter.convertGregorian2Corba(aTempSD));
			}
			else
			{
				System.out.println("AdRunSchedule::ReschedulePackageForOptionalRunScheduleRestore():  CORBA object doesnt exist for RS_ID: " + UniqueId);
			}
		}
		catch(CoGenericErrorException e)
		{
			System.err.println("AdRunSchedule::ReschedulePackageForOptionalRunScheduleRestore:  received generic exception during package scheduling:  error reason is:  " + e.Reason);
		}
		catch(SystemException e)
		{
			System.err.println("AdRunSchedule:ReschedulePackageForOptionalRunScheduleRestore():  received some type of CORBA exception during CORBA call corbaRunSchedule.ReschedulePackageForOptionalRunScheduleRestore()");
		}
		catch(Exception e)
		{
			System.err.println("AdRunSchedule::ReschedulePackageForOptionalRunScheduleRestore(): received some exception during CORBA call corbaRunSchedule.ReschedulePackageForOptionalRunScheduleRestore");
		}
	}
	
	/**
	 * Overload for general exceptions, printing only the message.
	 */
	private void commonDisplayException(Exception e)
	{
		System.err.println("AdRunSchedule::commonDisplayException():  Exception message:  " + e.getMessage());
	}
	
	/**
	 * Chosen over the Exception overload when the argument's static type is a SystemException; it
	 * adds the CORBA completion status and a stack trace.
	 */
	private void commonDisplayException(SystemException e)
	{
		System.err.println("AdRunSchedule::commonDisplayException():  Exception details:  Completed: " + e.completed + "  Message: " + e.getMessage());
		System.err.println("Stack trace follows:");
		e.printStackTrace();
	}
	
	// gross/net/discount amounts and discount name
	public double getGrossAmount()
	{
		// These amounts and the discount name are local values only; neither LoadDataFromCorba nor
		// SetCorbaValues reads or writes them.
		return _GrossAmount;
	}

    
	public void setGrossAmount( double GrossAmount)
	{
		this._GrossAmount = GrossAmount;
	}   
    

	public double getNetAmount()
	{
		return _NetAmount;
	}

    
	public void setNetAmount( double NetAmount)
	{
		this._NetAmount = NetAmount;
	}   
    

	public double getDiscountAmount()
	{
		return _DiscountAmount;
	}

    
	public void setDiscountAmount( double DiscountAmount)
	{
		this._DiscountAmount = DiscountAmount;
	}   
    

	public String getDiscountName()
	{
		return _DiscountName;
	}

    
	public void setDiscountName( String DiscountName)
	{
		this._DiscountName = DiscountName;
	}   
    

	/**
	 * Public as well as exposed through the getters and setters above, so they can be changed
	 * directly without going through any setter.
	 */
	public double _GrossAmount;
	public double _DiscountAmount;
	public double _NetAmount;
	public String _DiscountName;
}
