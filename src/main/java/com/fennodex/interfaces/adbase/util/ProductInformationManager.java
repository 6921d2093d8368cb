/*
 * Decides whether an ad for one product may be booked on a given run date, and reports the
 * product's allowed editions, zones, order sources and publish days. Constructing with a product
 * id fills the lists below from the factory caches through loadFromDB, and the instance is marked
 * initialized only if every load step succeeds. The query methods then read those lists without
 * reloading. isBookableDate chains its checks in order: the run date is not past, it is a product
 * publish day, the zone publishes on it, and it meets a booking deadline. That deadline comes
 * first from date-specific overrides and otherwise from the product's standing deadline rows, each
 * found by progressively relaxing the match criteria. BookingDeadline computes the deadline moment
 * from the matched definition, and it is compared with the current time shifted by
 * deadlineMinutesOffset.
 */
package com.fennodex.interfaces.adbase.util;

import com.fennodex.po.SearchObject;
import com.fennodex.po.adorder.AoDeadlineDefinition;
import com.fennodex.po.adorder.AoDeadlineOverride;
import com.fennodex.po.adorder.AoNonPublishDays;
import com.fennodex.po.adorder.AoOrderSource;
import com.fennodex.po.adorder.AoProdPlacementLink;
import com.fennodex.po.adorder.AoProductDeadlines;
import com.fennodex.po.adorder.AoProductDef;
import com.fennodex.po.adorder.AoProductDistLink;
import com.fennodex.po.adorder.AoProductEditionLink;
import com.fennodex.po.adorder.AoProductZoneLink;
import com.fennodex.po.adorder.AoProducts;
import com.fennodex.po.adorder.AoPublishDays;
import com.fennodex.po.adorder.AoZoneNonPublishDays;
import com.fennodex.po.adorder.AoZonePublishDays;
import com.fennodex.po.adorder.AoZoneTemplate;
import com.fennodex.po.adorder.AoZones;
import com.fennodex.po.adorder.factory.AoDeadlineDefinitionFactory;
import com.fennodex.po.adorder.factory.AoDeadlineOverrideFactory;
import com.fennodex.po.adorder.factory.AoNonPublishDaysFactory;
import com.fennodex.po.adorder.factory.AoOrderSourceFactory;
import com.fennodex.po.adorder.factory.AoProdPlacementLinkFactory;
import com.fennodex.po.adorder.factory.AoProductDeadlinesFactory;
import com.fennodex.po.adorder.factory.AoProductDefFactory;
import com.fennodex.po.adorder.factory.AoProductDistLinkFactory;
import com.fennodex.po.adorder.factory.AoProductEditionLinkFactory;
import com.fennodex.po.adorder.factory.AoProductZoneLinkFactory;
import com.fennodex.po.adorder.factory.AoProductsFactory;
import com.fennodex.po.adorder.factory.AoPublishDaysFactory;
import com.fennodex.po.adorder.factory.AoPublishOverrideFactory;
import com.fennodex.po.adorder.factory.AoZoneNonPublishDaysFactory;
import com.fennodex.po.adorder.factory.AoZonePublishDaysFactory;
import com.fennodex.po.adorder.factory.AoZonesFactory;
import com.fennodex.po.util.DateObject;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProductInformationManager {
	/**
	 * Decides whether loadProductConstraints also reads distribution links; both constructors set
	 * it to false.
	 */
	private boolean loadDistributions_b;
	/**
	 * True only after the id constructor's loadFromDB returned true; the no-argument constructor
	 * leaves it false and loads nothing.
	 */
	private boolean initializedFlag_b;

	private AoProducts theAoProducts = null;
	/**
	 * Minutes added to the current time before deadlines are compared; for example 30 makes a
	 * booking at 10:00 count as 10:30, so a deadline at 10:15 is already violated.
	 */
	private int deadlineMinutesOffset = 0;
	/**
	 * Day-of-week numbers 1 (Sunday) to 7 (Saturday) from the first product definition row;
	 * consulted only when validPublishDaysList is empty.
	 */
	private List validDaysOfWeek = new ArrayList();
	/**
	 * Explicit publish dates as java.sql.Date with no time part; when non-empty they replace the
	 * weekday, product period and non-publish checks entirely.
	 */
	private List validPublishDaysList = new ArrayList();
	/**
	 * Dates excluded from the weekday rule, built the same way as validPublishDaysList so that
	 * Date.equals can match them.
	 */
	private List nonPublishDaysList = new ArrayList();
	private List validEditionList = new ArrayList();
	private List validZoneList = new ArrayList();
	private List validDistributionList = new ArrayList();
	private List aoPublishOverrideList = new ArrayList();
	/**
	 * Holds every cached deadline definition, not only this product's; link ids from the product
	 * deadline rows and the overrides are looked up in it by id.
	 */
	private List aoDeadlineDefinitionList = new ArrayList();
	private List aoProductDeadlinesList = new ArrayList();
	/**
	 * Date-specific deadline overrides for this product; stays empty when loadProductDeadlines
	 * finds a product deadline row with an unknown link id.
	 */
	private List aoDeadlineOverrideList = new ArrayList();
	private List validOrderSourceList = new ArrayList();
	/**
	 * Product active period; isPublishDate treats both ends as inclusive after zeroing the run
	 * date's time.
	 */
	private DateObject productStartDate = new DateObject();
	private DateObject productEndDate = new DateObject();

	/**
	 * Leaves every list empty and isInitialized() false.
	 */
	public ProductInformationManager() {
		loadDistributions_b = false;
		initializedFlag_b = false;
	} // end ProductInformationManager()

	public ProductInformationManager(int productId) {
		loadDistributions_b = false;
		// initializedFlag_b keeps its default false when any load step fails, although lists
		// filled before the failing step stay filled.
		if (loadFromDB(productId)) {
			initializedFlag_b = true;
		}
	} // end ProductInformationManager( int )

	/**
	 * Returns false as soon as one check fails. When mustBeFutureDate_b is false only the
	 * publish-date check runs, so zone and deadline rules are skipped. A zone id of 0 skips the
	 * zone checks, and a non-null zoneTemplate takes precedence over the cached AoZones row. With
	 * no matching override and no matching deadline row the date stays bookable.
	 */
	public boolean isBookableDate(DateObject aRunDate, int CurPageTypeId,
			int CurEditionId, int CurZoneId, int CurPlacementId,
			int CurPositionId, int CurSubClass3Id, int CurAdTypeId,
			boolean mustBeFutureDate_b, int CurOrderSourceId,
			AoZoneTemplate zoneTemplate) {
		boolean ReturnValue_b = true;
		int deadlineDefId = 0;

		// Computed once per call from the current time, so every deadline comparison below uses
		// the same moment.
		DateObject bookDateTime = addMinutes(deadlineMinutesOffset,
				new DateObject());

		if (mustBeFutureDate_b && aRunDate.dateBeforeCurrent()) {
			ReturnValue_b = false;
		} else if (!isPublishDate(aRunDate)) {
			ReturnValue_b = false;
		} else if (mustBeFutureDate_b) {

			// Zone and deadline checks run only for future bookings; zoneIsOk_b stays true when no
			// zone rule applies.
			boolean zoneIsOk_b = true; //default
			
	        if (CurZoneId != 0) { //zoneId=0 means no zone to check
	        
	            if (zoneTemplate != null) { //new zone templates: negative days &
	                                      // WeekDays
	                
	                //check week day (1 = Sunday ... 7 = Saturday)
	                switch (aRunDate.getDOW()) {
	                    // A getDOW result outside 1 to 7 matches no case and leaves zoneIsOk_b at
	                    // its default true.
	                    case 1:
	                        zoneIsOk_b = zoneTemplate.isPublishSunday();
	                        break;
	                    case 2:
	                        zoneIsOk_b = zoneTemplate.isPublishMonday();
	                        break;
	                    case 3:
	                        zoneIsOk_b = zoneTemplate.isPublishTuesday();
	                        break;
	                    case 4:
	                        zoneIsOk_b = zoneTemplate.isPublishWednesday();
	                        break;
	                    case 5:
	                        zoneIsOk_b = zoneTemplate.isPublishThursday();
	                        break;
	                    case 6:
	                        zoneIsOk_b = zoneTemplate.isPublishFriday();
	                        break;
	                    case 7:
	                        zoneIsOk_b = zoneTemplate.isPublishSaturday();
	                        break;
	                }

	                // A weekday the template publishes can still be blocked by a date in its
	                // non-publish list, and a weekday it does not publish can still be allowed by
	                // a date in its publish list in the else branch; for example a template with
	                // Sunday off but one listed Sunday publish day lets that Sunday pass.
	                if (zoneIsOk_b) { //week day is ok; check if negative day
	                       
	                    SearchObject theSearchObject = new SearchObject();
	                    AoZoneNonPublishDays theAoZoneNonPublishDays = new AoZoneNonPublishDays();
	                    theSearchObject.addCriteria(SearchOperatorEnum.Equal, 2);
	                    theAoZoneNonPublishDays.setAoZoneTemplateId(zoneTemplate.getId());

	                    // Fetched from the factory on every call, not from the lists loaded at
	                    // construction.
	                    List aoZoneNonPublishDaysList = AoZoneNonPublishDaysFactory.findMatch(theAoZoneNonPublishDays, theSearchObject.getSearchList());

	                    Iterator theIterator = aoZoneNonPublishDaysList.iterator();
	                    while(theIterator.hasNext()) {
	                        theAoZoneNonPublishDays = (AoZoneNonPublishDays) theIterator.next();

	                        //verify if aRunDate is in the negativeDayList
	                        if (aRunDate.dateEqual(theAoZoneNonPublishDays.getNonPublishDay())) {
	                            zoneIsOk_b = false;
	                            break;
	                        }
	                    }//wend
	                    
	                    } //fi check zoneWeekDay
                        else {
                            //check positive days
                            
                            SearchObject theSearchObject = new SearchObject();
                            AoZonePublishDays theAoZonePublishDays = new AoZonePublishDays();
                            theSearchObject.addCriteria(SearchOperatorEnum.Equal, 2);
                            theAoZonePublishDays.setAoZoneTemplateId(zoneTemplate.getId());
                            
                            List aoZonePublishDaysList = AoZonePublishDaysFactory.findMatch(theAoZonePublishDays, theSearchObject.getSearchList());
                            
                            Iterator theIterator = aoZonePublishDaysList.iterator();
                            // Starts false so that only an exact date match in the template's
                            // publish list re-enables the zone; an empty list keeps the zone
                            // closed.
                            zoneIsOk_b = false; //default to false
                            while(theIterator.hasNext()) {
                                theAoZonePublishDays = (AoZonePublishDays) theIterator.next();
                                
                                //verify if aRunDate is in the positiveDayList
                                if (aRunDate.dateEqual(theAoZonePublishDays.getPublishDay())) {
                                    zoneIsOk_b = true;
                                    break;
                                }
                            }//wend
    
                        } //esle

                } //fi  new zone template
                
                //Old: positive week days only
                else { 
	                // Without a template the cached zone row decides by weekday only; if the id is
	                // not in the cache, zoneIsOk_b stays true.
	                AoZones theAoZones = AoZonesFactory.findByIdInCache(CurZoneId);
	                
	                if (theAoZones != null) {
	
	                    switch (aRunDate.getDOW()) {
	                        case 1:
	                            zoneIsOk_b = theAoZones.isPublishSunday();
	                            break;
	                        case 2:
	                            zoneIsOk_b = theAoZones.isPublishMonday();
	                            break;
	                        case 3:
	                            zoneIsOk_b = theAoZones.isPublishTuesday();
	                            break;
	                        case 4:
	                            zoneIsOk_b = theAoZones.isPublishWednesday();
	                            break;
	                        case 5:
	                            zoneIsOk_b = theAoZones.isPublishThursday();
	                            break;
	                        case 6:
	                            zoneIsOk_b = theAoZones.isPublishFriday();
	                            break;
	                        case 7:
	                            zoneIsOk_b = theAoZones.isPublishSaturday();
	                            break;
	                    }
	                }
	    
	            } //esle obsolete zone
            
	        } //fi CurZoneId != 0

			if (zoneIsOk_b) {	//zone publishes on this day
				
                // Date-specific overrides take precedence over the product's standing deadline
                // rows; 0 means no override matched.
                deadlineDefId = findDeadlineOverride(aRunDate, CurPageTypeId,
                        CurEditionId, CurZoneId, CurPlacementId,
						CurPositionId, CurSubClass3Id, CurAdTypeId,
						CurOrderSourceId, DeadlineTypeEnum.DeadlineTypeBooking);
                
				// An override's deadline decides alone; the standing rows are not consulted even
				// when the override is met.
				if (0 != deadlineDefId) {
					if (isDeadlineViolation(deadlineDefId, aRunDate,
							bookDateTime)) {
						ReturnValue_b = false;
					} // end if
				} else {
					boolean violation_b = false;
					// With no matching row deadlineDefId is 0 and ReturnValue_b keeps true, so the
					// date is bookable without any deadline.
					deadlineDefId = findDeadlineDefinition(CurPageTypeId,
                            CurEditionId, CurZoneId, CurPlacementId,
                            CurPositionId, CurSubClass3Id, CurAdTypeId,
                            CurOrderSourceId, DeadlineTypeEnum.DeadlineTypeBooking);
					if (0 != deadlineDefId)
						ReturnValue_b = !isDeadlineViolation(deadlineDefId,
								aRunDate, bookDateTime);
				} // end if
	        }
	        else {
	            // A zone that does not publish on the run date makes the date unbookable
	            // regardless of deadlines.
	            ReturnValue_b = false;
	        } //end if zoneIsOk_b

		} // end if
		return (ReturnValue_b);
	} // end isBookableDate()

	/**
	 * Returns seven entries: the result of getEarliestBookableDate(startDate, i) for i = 1 to 7 in
	 * order, or DateObject.InvalidDateValue in every slot when no booking deadline row matches.
	 * Only the product's standing deadline rows are searched, not the date overrides, since no run
	 * date is given.
	 */
	public ArrayList getBookableDates(DateObject startDate,
			int CurPageTypeId,
            int CurEditionId, int CurZoneId, int CurPlacementId,
            int CurPositionId, int CurSubClass3Id, int CurAdTypeId,
            int CurOrderSourceId) {

	    AoDeadlineDefinition theAoDeadlineDefinition = null;
        int deadlineDefId = 0;
		ArrayList theDates = new ArrayList(); 
		// Slot 0 is a placeholder so that slot i holds the result for i; it is removed before
		// returning, which moves the result for i = 1 to index 0.
		theDates.add(0, DateObject.InvalidDateValue);
		theDates.add(1, DateObject.InvalidDateValue);
		theDates.add(2, DateObject.InvalidDateValue);
		theDates.add(3, DateObject.InvalidDateValue);
		theDates.add(4, DateObject.InvalidDateValue);
		theDates.add(5, DateObject.InvalidDateValue);
		theDates.add(6, DateObject.InvalidDateValue);
		theDates.add(7, DateObject.InvalidDateValue);
		
		deadlineDefId = findDeadlineDefinition(CurPageTypeId,
                CurEditionId, CurZoneId, CurPlacementId,
                CurPositionId, CurSubClass3Id, CurAdTypeId, CurOrderSourceId, DeadlineTypeEnum.DeadlineTypeBooking);
		
		if (0 != deadlineDefId) {
			
            // Linear search by id; loadProductDeadlines has already checked that every product
            // deadline link id exists in this list.
            for (Iterator theIterator = aoDeadlineDefinitionList.iterator(); theIterator.hasNext(); ) {
                theAoDeadlineDefinition = (AoDeadlineDefinition)theIterator.next();
                if (deadlineDefId == theAoDeadlineDefinition.getId())
                    break;
            }

            if (null != theAoDeadlineDefinition) {
			BookingDeadline theBookingDeadline = new BookingDeadline(theAoDeadlineDefinition);
			for (int i = 1; i <= 7; i++) {
				DateObject theDate = theBookingDeadline.getEarliestBookableDate(startDate, i);
				theDates.set(i, theDate);
			}

		} // end if
		}
		theDates.remove(0);
		return (theDates);
	}
	
	/**
	 * Returns the deadline link id of an override whose date equals aRunDate and whose page type
	 * and deadline type match, preferring the most specific row. Page type is always required; the
	 * seven other criteria are tried with values replaced by 0 in the order set by attempt_i, so
	 * the first attempt demands all of them and later attempts accept rows storing 0 for the
	 * dropped ones. Returns 0 when nothing matches.
	 */
	private int findDeadlineOverride(DateObject aRunDate,
            int CurPageTypeId,
            int CurEditionId, int CurZoneId, int CurPlacementId,
			int CurPositionId, int CurSubClass3Id, int CurAdTypeId,
			int CurOrderSourceId, int deadlineType) {

		int returnId = 0;
		Iterator theIterator = null;
		int attempt_i = 0;
		int theOrderSourceId, theEditionId, theZoneId, thePlacementId, thePositionId, theSubClass3Id, theAdTypeId;
		
		// Pre-filters on date, deadline type and page type so that the up to 128 passes below scan
		// only candidate rows.
		List tmpList = new ArrayList();
		
		theIterator = aoDeadlineOverrideList.iterator();
		while (theIterator.hasNext()) {
			AoDeadlineOverride theAoDeadlineOverride = (AoDeadlineOverride) theIterator
					.next();

			if (aRunDate.dateEqual(theAoDeadlineOverride.getOverrideDate())) {

				if (theAoDeadlineOverride.getDeadlineType() == deadlineType) {
					if (theAoDeadlineOverride.getPageTypeId() == CurPageTypeId)
						tmpList.add(theAoDeadlineOverride );
				}
			}
		}

		if (tmpList.size() == 0) 
			return 0;

		else {
			// each bit of attempt_i replaces one criterion by 0 (unassigned)
			do {
				// Bit 6 drops order source, bit 5 edition, bit 4 zone, bit 3 placement, bit 2
				// position, bit 1 subclass level 3 and bit 0 ad type. Counting upward therefore
				// relaxes ad type first and order source last: attempt 1 (0000001) drops only ad
				// type, attempt 5 (0000101) drops position and ad type, attempt 64 drops only
				// order source, and attempt 127 needs every stored id to be 0.
				theOrderSourceId = ((attempt_i & (int) Math.pow(2, 6)) == 0) ? CurOrderSourceId 
						: 0;
				theEditionId = ((attempt_i & (int) Math.pow(2, 5)) == 0) ? CurEditionId
						: 0;
				theZoneId = ((attempt_i & (int) Math.pow(2, 4)) == 0) ? CurZoneId
						: 0;
				thePlacementId = ((attempt_i & (int) Math.pow(2, 3)) == 0) ? CurPlacementId
						: 0;
				thePositionId = ((attempt_i & (int) Math.pow(2, 2)) == 0) ? CurPositionId
						: 0;
				theSubClass3Id = ((attempt_i & (int) Math.pow(2, 1)) == 0) ? CurSubClass3Id
						: 0;
				theAdTypeId = ((attempt_i & (int) Math.pow(2, 0)) == 0) ? CurAdTypeId
						: 0;

				theIterator = tmpList.iterator();
				while (theIterator.hasNext()) {
					AoDeadlineOverride theAoDeadlineOverride = (AoDeadlineOverride) theIterator
							.next();

					// A criterion replaced by 0 matches only rows that store 0 for it, not any
					// value; within one attempt the first matching row in list order wins.
					if (theAoDeadlineOverride.getPageTypeId() == CurPageTypeId 
						&& theAoDeadlineOverride.getOrderSourceId() == theOrderSourceId
							&& theAoDeadlineOverride.getEditionId() == theEditionId
							&& theAoDeadlineOverride.getZoneId() == theZoneId
							&& theAoDeadlineOverride.getPlacementId() == thePlacementId
							&& theAoDeadlineOverride.getPositionId() == thePositionId
							&& theAoDeadlineOverride.getSubClassLevel3Id() == theSubClass3Id
							&& theAoDeadlineOverride.getAdTypeId() == theAdTypeId
							&& theAoDeadlineOverride.getDeadlineType() == deadlineType)
					{
						// A row whose link id is itself 0 cannot end the search, because 0 is also
						// the not-found value.
						returnId = theAoDeadlineOverride.getDeadlineLinkId();
						break;
					} // end if
				} // next theIterator
				// The loop stops at the first attempt with a match, or after all 128 combinations
				// of the seven bits.
				attempt_i ++;
			} while ((0 == returnId) && (attempt_i < 128)); 
		} // end if
		return (returnId);
	} // end findDeadlineOverride()	

	/**
	 * Same relaxation order and return rules as findDeadlineOverride, applied to the product's
	 * standing deadline rows, which carry no date.
	 */
	private int findDeadlineDefinition(int CurPageTypeId,
            int CurEditionId, int CurZoneId, int CurPlacementId,
			int CurPositionId, int CurSubClass3Id, int CurAdTypeId,
			int CurOrderSourceId, int deadlineType) {

		int attempt_i = 0;
		int returnId = 0;
		List tmpList = new ArrayList();
		
		int theOrderSourceId, theEditionId, theZoneId, thePlacementId, thePositionId, theSubClass3Id, theAdTypeId;

		// Pre-filters on deadline type and page type.
		for (Iterator theIterator = aoProductDeadlinesList.iterator(); theIterator
				.hasNext();) {

			AoProductDeadlines theProductDeadline = (AoProductDeadlines) theIterator
					.next();
			if (theProductDeadline.getDeadlineType() == deadlineType) {

				if (theProductDeadline.getPageTypeId() == CurPageTypeId)
					tmpList.add(theProductDeadline);
			}
		}

		if (tmpList.size() == 0)
			return 0;
		else {

			// each bit of attempt_i replaces one criterion by 0 (unassigned)
			do {
				theOrderSourceId = ((attempt_i & (int) Math.pow(2, 6)) == 0) ? CurOrderSourceId 
						: 0;
				theEditionId = ((attempt_i & (int) Math.pow(2, 5)) == 0) ? CurEditionId
						: 0;
				theZoneId = ((attempt_i & (int) Math.pow(2, 4)) == 0) ? CurZoneId
						: 0;
				thePlacementId = ((attempt_i & (int) Math.pow(2, 3)) == 0) ? CurPlacementId
						: 0;
				thePositionId = ((attempt_i & (int) Math.pow(2, 2)) == 0) ? CurPositionId
						: 0;
				theSubClass3Id = ((attempt_i & (int) Math.pow(2, 1)) == 0) ? CurSubClass3Id
						: 0;
				theAdTypeId = ((attempt_i & (int) Math.pow(2, 0)) == 0) ? CurAdTypeId
						: 0;

				for (Iterator theIterator = tmpList.iterator(); theIterator
						.hasNext();) {
					AoProductDeadlines theProductDeadline = (AoProductDeadlines) theIterator
							.next();
					if (theProductDeadline.getPageTypeId() == CurPageTypeId
							&& theProductDeadline.getOrderSourceId() == theOrderSourceId
							&& theProductDeadline.getEditionId() == theEditionId
							&& theProductDeadline.getZoneId() == theZoneId
							&& theProductDeadline.getPlacementId() == thePlacementId
							&& theProductDeadline.getPositionId() == thePositionId
							&& theProductDeadline.getSubClassLevel3Id() == theSubClass3Id
							&& theProductDeadline.getAdTypeId() == theAdTypeId
							&& theProductDeadline.getDeadlineType() == deadlineType) {
						returnId = theProductDeadline.getDeadlineLinkId();
						break;
					} // end if
				} // end for(Iterator theIterator
				attempt_i++;
			} while ((0 == returnId) && (attempt_i < 128)); // end
															// do{...}while-loop
		} // end if
		return (returnId);
	} // end findDeadlineDefinition()	

	/**
	 * Ranks the overrides of one page type, ignoring their dates and deadline types, by which
	 * criteria match, where a stored 0 acts as a wildcard. A row matching order source, placement
	 * and ad type is returned at once; otherwise the lowest rank seen from 2 to 8 wins, and among
	 * equal ranks the first row in list order is kept because the rank test is strict. Returns 0
	 * when no row reaches any rank.
	 */
	private int findDeadlineDefinition(int CurPageTypeId,
            int CurEditionId, int CurZoneId, int CurPlacementId,
			int CurAdTypeId, int CurOrderSourceId) {

		int returnId = 0;
		List tmpList = new ArrayList();
		
		Iterator theIterator;
		int theOrderSourceId, thePlacementId, theAdTypeId, theEditionId, theZoneId;
 
		
		theIterator = aoDeadlineOverrideList.iterator();
		while (theIterator.hasNext()) {
			AoDeadlineOverride theAoDeadlineOverride = (AoDeadlineOverride) theIterator
					.next();

			if (theAoDeadlineOverride.getPageTypeId() == CurPageTypeId)
				tmpList.add(theAoDeadlineOverride);	 
		}

		if (tmpList.size() == 0)
			return 0;
		else {
			theIterator = tmpList.iterator();
			// 9 is above every rank, so the first row reaching any rank is taken.
			int highestMatch = 9;

			while (theIterator.hasNext()) {
				AoDeadlineOverride theAoDeadlineOverride = (AoDeadlineOverride) theIterator
						.next();

				theOrderSourceId = theAoDeadlineOverride.getOrderSourceId();
				thePlacementId = theAoDeadlineOverride.getPlacementId();
				theAdTypeId = theAoDeadlineOverride.getAdTypeId();
				theEditionId = theAoDeadlineOverride.getEditionId();
				theZoneId = theAoDeadlineOverride.getZoneId();

				// Example: for CurPlacementId 5 and CurAdTypeId 3, a row with placement 5, ad type
				// 0 and a different order source fails this test but reaches rank 2 below.
				if (((theOrderSourceId == CurOrderSourceId) || (theOrderSourceId == 0))
						&& ((thePlacementId == CurPlacementId) || (thePlacementId == 0))
						&& ((theAdTypeId == CurAdTypeId) || (theAdTypeId == 0)))
				{
						returnId = theAoDeadlineOverride.getDeadlineLinkId();
					break;
				} else if (((thePlacementId == CurPlacementId) || (thePlacementId == 0))
						&& ((theAdTypeId == CurAdTypeId) || (theAdTypeId == 0))
						&& (2 < highestMatch))
				{
					returnId = theAoDeadlineOverride.getDeadlineLinkId();
					highestMatch = 2;
				} else if (((theOrderSourceId == CurOrderSourceId) || (theOrderSourceId == 0))
						&& ((theAdTypeId == CurAdTypeId) || (theAdTypeId == 0))
						&& (3 < highestMatch))
				{
					returnId = theAoDeadlineOverride.getDeadlineLinkId();
					highestMatch = 3;
				} else if (((theOrderSourceId == CurOrderSourceId) || (theOrderSourceId == 0))
						&& ((thePlacementId == CurPlacementId) || (thePlacementId == 0))
						&& (4 < highestMatch)) {
					returnId = theAoDeadlineOverride.getDeadlineLinkId();
					highestMatch = 4;
				} else if (((theAdTypeId == CurAdTypeId) || (theAdTypeId == 0))
						&& (5 < highestMatch))
				{
					returnId = theAoDeadlineOverride.getDeadlineLinkId();
					highestMatch = 5;
				} else if (((thePlacementId == CurPlacementId) || (thePlacementId == 0))
						&& (6 < highestMatch))
				{
					returnId = theAoDeadlineOverride.getDeadlineLinkId();
					highestMatch = 6;
				} else if (((theOrderSourceId == CurOrderSourceId) || (theOrderSourceId == 0))
						&& (7 < highestMatch)) {
					returnId = theAoDeadlineOverride.getDeadlineLinkId();
					highestMatch = 7;
				} else if (((theEditionId == CurEditionId) || (theEditionId == 0))
						&& ((theZoneId == CurZoneId) || (theZoneId == 0))
						&& (8 < highestMatch)) {
					// Rank 8 is the only tier that looks at edition and zone; rows failing every
					// tier are ignored.
					returnId = theAoDeadlineOverride.getDeadlineLinkId();
					highestMatch = 8;
				} // end if-elseif-...
			} // next theIterator
		} // end if

		return (returnId);
	} // end findDeadlineDefinition()
	
	
	/**
	 * Reports a violation unless the deadline computed for aPublishDate lies strictly after
	 * aBookDate, so a booking time equal to the deadline counts as a violation, and so does an
	 * empty definition list.
	 */
	private boolean isDeadlineViolation(int deadlineDefId,
										DateObject aPublishDate, 
										DateObject aBookDate) {

		boolean returnValue_b = true;
		AoDeadlineDefinition theAoDeadlineDefinition = null;

		for(Iterator theIterator = aoDeadlineDefinitionList.iterator(); 
				theIterator.hasNext();) {
			theAoDeadlineDefinition = (AoDeadlineDefinition)theIterator.next();
			if (deadlineDefId == theAoDeadlineDefinition.getId())
				break;
			//TODO: improve - use Factory something like deadline_lookup
		} // end for(Iterator theIterator = aoDeadlineDefinitionList.iterator();

		if (null != theAoDeadlineDefinition) {
			BookingDeadline theBookingDeadline
			= new BookingDeadline(theAoDeadlineDefinition);

			// BookingDeadline derives the deadline moment for this publish date from the matched
			// definition.
			DateObject deadlineDate = theBookingDeadline.getDeadlineDate(aPublishDate);
			if (deadlineDate.dateTimeAfter(aBookDate))
				returnValue_b = false; } 
		//end if (null != theAoDeadlineDefinition)

		return (returnValue_b);

	} // end isDeadLineViolation()

	/**
	 * Works in two modes: a non-empty explicit publish-day list decides alone; otherwise the date
	 * must fall inside the product period, must not be a non-publish day, and must have an allowed
	 * weekday.
	 */
	private boolean isPublishDate(DateObject aRunDate) {		   
		boolean ReturnValue_b = false;

			if (validPublishDaysList.size() > 0) {

				// List.contains relies on Date.equals, which compares exact milliseconds, so a
				// match needs both sides built from year, month and day alone; the year is passed
				// minus 1900 as the java.sql.Date constructor expects.
				if (validPublishDaysList.contains(new Date(aRunDate.getYear() - 1900, aRunDate.getMonth(),
						aRunDate.getDay())))
					ReturnValue_b = true;

			} else {

				// The time is zeroed on the clone so that aRunDate keeps its time and a run date
				// on the product's start day is not rejected for its time of day.
				DateObject runDate = (DateObject) aRunDate.clone();
				runDate.updateTime(0,0,0);

				// Both ends are inclusive: a run date equal to the start or end moment passes,
				// since only being strictly before or after counts as outside.
				if (((productStartDate.dateTimeAfter( runDate )) != true)
						&& (runDate.dateTimeAfter(productEndDate) != true)) {

					if ((nonPublishDaysList.contains(new Date(aRunDate.getYear() - 1900, aRunDate.getMonth(),
							aRunDate.getDay())) != true)
							&& (validDaysOfWeek.contains(new Integer(aRunDate.getDOW())) == true))
						ReturnValue_b = true;
					
				} // fi product In-start-active period 
			} // end (validPublishDaysList.size() > 0)
		return (ReturnValue_b);
	} // end isPublishDate()
	
	public boolean isInitialized() {
		return initializedFlag_b;
	}
	
	public int getNumberEditions() {
		return validEditionList.size();
	}
	
	public int getNumberZones() {
		return validZoneList.size();
	}
	
	/**
	 * Boxed Integer values compare by equals, so contains matches on the numeric id.
	 */
	public  boolean isEditionAllowed(int editionId) { 
		return validEditionList.contains(new Integer(editionId));
	}

	/**
	 * Appends to returnList without clearing it, ignores a null list, and always returns true.
	 */
	public boolean getValidEditions(List returnList) {
		boolean returnValue = true; //default

		if (null != returnList)
			returnList.addAll(validEditionList);

		return returnValue;
	}

	public  boolean isZoneAllowed(int zoneId) {
		return validZoneList.contains(new Integer(zoneId));
	}
	
	public boolean getValidZones(List returnList) {
		boolean returnValue = true; //default

		if (null != returnList)
			returnList.addAll(validZoneList);

		return returnValue;
	}
	
	/**
	 * Read on every isBookableDate call, so a change applies to the next check.
	 */
	public void setDeadlineMinutesOffset(int theOffset) {
		deadlineMinutesOffset = theOffset;
	}
	
	/**
	 * Zero for any argument acts as a wildcard for that field; the first cached link that fits, in
	 * cache order, supplies the page type, and 0 is returned when none does. Reads the global link
	 * cache, not the product loaded into this instance.
	 */
	public int getPageTypeForProductPlacementAndZone(int productId, int placementId, int zoneId) {

		int returnValue = 0; //default
		List aoProdPlacementLinkList = AoProdPlacementLinkFactory.findAllInCache();
		AoProdPlacementLink tmpAoProdPlacementLink;
		
		for(Iterator theIterator = aoProdPlacementLinkList.iterator();
			 theIterator.hasNext();)  {
			tmpAoProdPlacementLink = (AoProdPlacementLink)theIterator.next();
			if ((tmpAoProdPlacementLink.getPlacementId() == placementId ||
					placementId == 0) &&
					(tmpAoProdPlacementLink.getProductId() == productId ||
							productId == 0) &&
					(tmpAoProdPlacementLink.getZoneId() == zoneId ||
							zoneId == 0)) {
				returnValue = tmpAoProdPlacementLink.getPageTypeId();
				break;
			}
		}



		return returnValue;
	}

	/**
	 * Clears and fills the caller's list, so unlike getValidEditions a null list throws
	 * NullPointerException; the ids are every cached order source, not product-specific ones.
	 */
	public boolean getOrderSources(List orderSourceList)
	{
		orderSourceList.clear();
		orderSourceList.addAll(validOrderSourceList);
		return true;
	}
	
	
	/**
	 * Converts each stored java.sql.Date into a new DateObject in a fresh list, so changes to the
	 * result leave this instance's list as it was.
	 */
	public ArrayList getPublishDays() {
		ArrayList theList = new ArrayList();
		Date theDate;
		DateObject theDateObjct;
		
		for (Iterator theIterator = validPublishDaysList.iterator(); theIterator.hasNext();) {
			theDate = (Date)theIterator.next();
			theDateObjct = new DateObject(theDate);
			theList.add(theDateObjct);
		}
		
		return theList;
	}
	
	public ArrayList getNonpublishDays() {
		ArrayList theList = new ArrayList();
		Date theDate;
		DateObject theDateObjct;
		
		for (Iterator theIterator = nonPublishDaysList.iterator(); theIterator.hasNext();) {
			theDate = (Date)theIterator.next();
			theDateObjct = new DateObject(theDate);
			theList.add(theDateObjct);
		}
		
		return theList;
	}
	
	/**
	 * Builds a bit mask of bookable weekdays with DateObject.DayOfWeekToMask. An explicit
	 * publish-day list yields 0x007f, all seven low bits, because any weekday may then carry a
	 * listed date. With no list entries and no weekdays, the mask stays 0.
	 */
	public int getValidDayMask() {
		int theMask = 0;	//default all days invalid
		
		if (validPublishDaysList.size() != 0) {	//Do we have a publish Days list?
			theMask = 0x007f;	//yes->all days valid
		} else {	//no->build mask for weekdays
			int theDay;
			
			for (Iterator theIterator = validDaysOfWeek.iterator(); theIterator.hasNext();) {
				theDay = ((Integer)theIterator.next()).intValue();
				theMask |= DateObject.DayOfWeekToMask(theDay);
			} //next day
		} //esle only weekdays
		
		return theMask;
	} //getValidDayMask()
	
	/**
	 * Steps run in this order and stop at the first false. Each later step reads theAoProducts,
	 * and loadPublishOverrides runs last and supplies the overall result.
	 */
	private boolean loadFromDB(int productId) {
		boolean returnValue = false;
		
		theAoProducts = AoProductsFactory.findByIdInCache(productId);

		if (theAoProducts != null 
				&& loadGeneralInfo()
				&& loadPublishDays()
				&& loadProductConstraints()
				&& loadProductDeadlines()
		){
			
			returnValue = loadPublishOverrides();
		}

		return returnValue;
	}
	
	/**
	 * Reads only the first definition row; with no row the method returns false and the whole load
	 * fails.
	 */
	private boolean loadGeneralInfo() {

		boolean returnValue = false;
		
		List aoProductDefList = AoProductDefFactory.findInCache(2, new Integer(theAoProducts.getId()));
		for (Iterator theIterator = aoProductDefList.iterator(); theIterator.hasNext(); ) {
			AoProductDef theAoProductDef = (AoProductDef)theIterator.next();
			// day of week numbers: 1 = Sunday ... 7 = Saturday
			if (theAoProductDef.isPublishMonday()) validDaysOfWeek.add(new Integer(2));
			if (theAoProductDef.isPublishTuesday()) validDaysOfWeek.add(new Integer(3));
			if (theAoProductDef.isPublishWednesday()) validDaysOfWeek.add(new Integer(4));
			if (theAoProductDef.isPublishThursday()) validDaysOfWeek.add(new Integer(5));
			if (theAoProductDef.isPublishFriday()) validDaysOfWeek.add(new Integer(6));
			if (theAoProductDef.isPublishSaturday()) validDaysOfWeek.add(new Integer(7));
			if (theAoProductDef.isPublishSunday()) validDaysOfWeek.add(new Integer(1));
			returnValue = true;
			break;
		}
		
		return (returnValue);
	}
	
	private boolean loadPublishDays() {
		boolean returnValue = true;
		
		List aoPublishDaysList = AoPublishDaysFactory.findInCache(2, new Integer(theAoProducts.getId()));
		for(Iterator theIterator = aoPublishDaysList.iterator(); theIterator.hasNext();) {
			Timestamp theTimestamp = ((AoPublishDays)theIterator.next()).getPublishDay();
			// Timestamp.getYear already counts from 1900, so no offset is applied here, unlike
			// isPublishDate; the time of day is dropped so that Date.equals can match.
			validPublishDaysList.add(new Date(theTimestamp.getYear(), theTimestamp.getMonth(), theTimestamp.getDate()));
		} // nextAoPublishDays
		
		List aoNonPublishDaysList = AoNonPublishDaysFactory.findInCache(2, new Integer(theAoProducts.getId()));
		for (Iterator theIterator = aoNonPublishDaysList.iterator(); theIterator.hasNext(); ) {
			Timestamp theTimestamp = ((AoNonPublishDays)theIterator.next()).getNonPublishDay();
			nonPublishDaysList.add(new Date(theTimestamp.getYear(), theTimestamp.getMonth(), theTimestamp.getDate()));
		}
		
		// These replace the default DateObjects set at field initialization.
		productStartDate = new DateObject(theAoProducts.getStartDate());
		productEndDate = new DateObject(theAoProducts.getEndDate());

		return (returnValue);
	}
	
	/**
	 * Always returns true; an empty edition or zone list does not fail the load.
	 */
	private boolean loadProductConstraints() {
		boolean returnValue = true;
		AoProductEditionLink theAoProductEditionLink;
		AoProductZoneLink theAoProductZoneLink;
		AoOrderSource theAoOrderSource;
		
		List aoProductEditionLinkList = AoProductEditionLinkFactory.findInCache(1, new Integer(theAoProducts.getId()));
		for (Iterator theIterator = aoProductEditionLinkList.iterator(); theIterator.hasNext(); ) {
			theAoProductEditionLink = (AoProductEditionLink)theIterator.next();
			validEditionList.add(new Integer(theAoProductEditionLink.getEditionId()));
		}
		
		List aoProductZoneLinkList = AoProductZoneLinkFactory.findInCache(1, new Integer(theAoProducts.getId()));
		for (Iterator theIterator = aoProductZoneLinkList.iterator(); theIterator.hasNext(); ) {
			theAoProductZoneLink = (AoProductZoneLink)theIterator.next();
			validZoneList.add(new Integer(theAoProductZoneLink.getZoneId()));
		}
		
		//load order sources here - not relayed on any value to be set by customer
		List aoOrderSourceList = AoOrderSourceFactory.findAllInCache();
		// Every cached order source is added, whatever the product.
		for (Iterator theIterator = aoOrderSourceList.iterator(); theIterator.hasNext(); ) {
			theAoOrderSource = (AoOrderSource)theIterator.next();
			validOrderSourceList.add(new Integer(theAoOrderSource.getId()));
		}
		
		if (loadDistributions_b) {
			List aoProductDistLinkList = AoProductDistLinkFactory.findInCache(1, new Integer(theAoProducts.getId()));
			for (Iterator theIterator = aoProductDistLinkList.iterator(); theIterator.hasNext(); ) {
				AoProductDistLink theAoProductDistLink = (AoProductDistLink)theIterator.next();
				validDistributionList.add(new Integer(theAoProductDistLink.getDistId()));

			}
		} // fi loadDistributions_b
		
		return (returnValue);
	}
	
	/**
	 * Fails when a product deadline row or a deadline override names a link id missing from the
	 * definition list, so later lookups by id in aoDeadlineDefinitionList have a definition to
	 * find.
	 */
	private boolean loadProductDeadlines() {
		boolean returnValue = true;
		
		// Assigned from the factories, replacing the empty lists created at field initialization.
		aoDeadlineDefinitionList = AoDeadlineDefinitionFactory.findAllInCache();
		aoProductDeadlinesList = AoProductDeadlinesFactory.findInCache( 
				2, new Integer(theAoProducts.getId()));

		for(Iterator theIterator = aoProductDeadlinesList.iterator(); theIterator.hasNext();) {
			boolean foundDefinition_b = false; // default Value
			int theId = 
				((AoProductDeadlines)theIterator.next()).getDeadlineLinkId();
			for (Iterator theIterator2 = aoDeadlineDefinitionList.iterator(); theIterator2.hasNext();) {
				if (theId == ((AoDeadlineDefinition)theIterator2.next()).getId()) {
					foundDefinition_b = true;
					break;
				} 
			}

			if (!foundDefinition_b) {
				returnValue = false; // Error - product deadline refers to an unknown deadline definition
				break;
			} 
		}

		// Overrides are read only after every product deadline row has validated; on failure
		// aoDeadlineOverrideList keeps its empty initial list.
		if (returnValue) {

			aoDeadlineOverrideList = AoDeadlineOverrideFactory.findInCache( 
					2, new Integer(theAoProducts.getId()));

			for(Iterator theIterator = aoDeadlineOverrideList.iterator(); theIterator.hasNext();) {
				boolean foundDefinition_b = false; // default Value
				int theId = 
					((AoDeadlineOverride)theIterator.next()).getDeadlineLinkId();
				for (Iterator theIterator2 = aoDeadlineDefinitionList.iterator(); theIterator2.hasNext();) {
					if (theId == ((AoDeadlineDefinition)theIterator2.next()).getId()) {
						foundDefinition_b = true;
						break;
					} 
				}

				if (!foundDefinition_b) {
					returnValue = false; // Error - override refers to an unknown deadline definition
					break;
				} 
			}

		} // fi returnalue

		return (returnValue);
	}
	
	/**
	 * Always returns true, so this step never fails initialization.
	 */
	private boolean loadPublishOverrides() {
		boolean returnValue = true;
		
		aoPublishOverrideList = AoPublishOverrideFactory.findInCache( 
				2, new Integer(theAoProducts.getId()));
		
			return (returnValue);
	} // end loadPublishOverrides()
	
	/**
	 * Returns a DateObject shifted by minutesOffset minutes; the shift is applied to the clone, so
	 * aDate keeps its value.
	 */
	public DateObject addMinutes(int minutesOffset, DateObject aDate) {
		DateObject returnDate;
		
		returnDate = (DateObject)(aDate.clone());
		returnDate.addMinutes(minutesOffset);
		
		return(returnDate);
		
	} // addMinutes()
	
} // class ProductInformationManager
