package com.fennodex.interfaces.adbase.util;

import com.fennodex.po.SearchObject;
import com.fennodex.po.adorder.AoAdPositions;
import com.fennodex.po.adorder.AoPlacSubPlacLink;
import com.fennodex.po.adorder.AoPlacementColorLink;
import com.fennodex.po.adorder.AoPlacementCustTypeLink;
import com.fennodex.po.adorder.AoPlacementDefinition;
import com.fennodex.po.adorder.AoPlacements;
import com.fennodex.po.adorder.AoPositionAliasElem;
import com.fennodex.po.adorder.AoZoneTempPosLink;
import com.fennodex.po.adorder.AoZoneTemplate;
import com.fennodex.po.adorder.factory.AoAdPositionsFactory;
import com.fennodex.po.adorder.factory.AoPlacSubPlacLinkFactory;
import com.fennodex.po.adorder.factory.AoPlacementColorLinkFactory;
import com.fennodex.po.adorder.factory.AoPlacementCustTypeLinkFactory;
import com.fennodex.po.adorder.factory.AoPlacementDefinitionFactory;
import com.fennodex.po.adorder.factory.AoPlacementsFactory;
import com.fennodex.po.adorder.factory.AoPositionAliasElemFactory;
import com.fennodex.po.adorder.factory.AoZoneTempPosLinkFactory;
import com.fennodex.po.util.DateObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Class PlacementInformationManager.
 */
public class PlacementInformationManager {

    // Is the class initialized
    /**
     * Field initializedFlag_b.
     */
    private boolean initializedFlag_b = false;
    // Has the zone been updated to work properly with placement template?
    /**
     * Field positionTemplateFlag.
     */
    private boolean positionTemplateFlag = false;
    // The AoPlacement information
    /**
     * Field theAoPlacements.
     */
    private AoPlacements theAoPlacements = null;
    // List of the valid Days of Weeks
    /**
     * Field validDaysOfWeek.
     */
    private List validDaysOfWeek = new ArrayList();
    // List of the valid customer types
    /**
     * Field validCustomerTypeIdList.
     */
    private List validCustomerTypeIdList = new ArrayList();
    // List of the valid color IDs
    /**
     * Field validColorIdList.
     */
    private List validColorIdList = new ArrayList();
    // List of the valid positions
    /**
     * Field validPositionIdList.
     */
    private List validPositionIdList = new ArrayList();
    // What placTemplate has been loaded?
    /**
     * Field currentPlacTemplateId.
     */
    private int currentPlacTemplateId = 0;
    // What is the plactemplate id associated with original placement?
    /**
     * Field originalPlacTemplateId.
     */
    private int originalPlacTemplateId = 0;
    // Start date for the template
    /**
     * Field templateStartDate.
     */
    private DateObject templateStartDate = new DateObject();
    // End date for the template
    /**
     * Field templateEndDate.
     */
    private DateObject templateEndDate = new DateObject();
    // The current zone template
    /**
     * Field zoneTemplate.
     */
    private AoZoneTemplate zoneTemplate = null;

    /**
     * Constructor PlacementInformationManager.
     */
    public PlacementInformationManager() {
    }

    /**
     * Constructor PlacementInformationManager.
     *
     * @param placementId     int
     * @param the_zoneTemplate AoZoneTemplate
     * @param customerTypeId  int
     */
    public PlacementInformationManager(int placementId, AoZoneTemplate the_zoneTemplate, int customerTypeId) {
        {
            // The zone template must be stored before loadFromDB runs, because loadPositions reads
            // it to drop positions not linked to the zone. A null template skips that filter.
            zoneTemplate = the_zoneTemplate;
            // The flag stays false when the placement is not in the cache, when its template
            // definition is missing, or when positions fail to load. The lists may then be partly
            // filled.
            if (loadFromDB(placementId, customerTypeId))
                initializedFlag_b = true;
        }
    }

    /**
     * Method isBookableDate.
     * Is today within the template start and end, and is the run date's day of week allowed
     *
     * @param aRunDate           DateObject
     * @param mustBeFutureDate_b boolean - Must the rundate be a future date?
     * @return boolean
     */
    public boolean isBookableDate(DateObject aRunDate, boolean mustBeFutureDate_b) {
        // The checks run in order and stop at the first failure: future date when required, then
        // template open today, then the run date's day of week.
        boolean ReturnValue_b = true;

        // With mustBeFutureDate_b false, a run date in the past can still be bookable.
        if (mustBeFutureDate_b)
            if (aRunDate.dateBeforeCurrent())
                ReturnValue_b = false;

        if (ReturnValue_b) {
            // The template window is tested against today, not against the run date. Today is set
            // to midnight, so the time of day at which the check runs does not change the result.
            DateObject todayDate = new DateObject();
            todayDate.updateTime(0, 0, 0);
            if (templateStartDate.dateTimeAfter(todayDate) || (todayDate.dateTimeAfter(templateEndDate)))
                ReturnValue_b = false;

            if (ReturnValue_b) {
                // Days are held as Integers 1 to 7, with Sunday as 1, as filled by
                // loadGeneralInfo. getDOW must use the same numbering or no day will match.
                if (!validDaysOfWeek.contains(new Integer(aRunDate.getDOW()))) {
                    ReturnValue_b = false;
                }
            }
        }
        return ReturnValue_b;
    }

    /**
     * Method reloadPlacTemplate.
     *
     * @param aPlacTemplateId int - The plactemplate ID to reload
     *                        0 if you want to reset to original
     * @return boolean
     */
    public boolean reloadPlacTemplate(int aPlacTemplateId) {
        boolean returnValue_b = true;
        boolean revertFlag = false;

        // User wants to revert back to original placId
        if (aPlacTemplateId == 0) {
            // A request for 0 returns to the template of the placement itself, recorded when the
            // placement was loaded.
            aPlacTemplateId = originalPlacTemplateId;
            revertFlag = true;
        }

        // Is the new id different from the current loaded id
        if ((aPlacTemplateId != 0) && (aPlacTemplateId != currentPlacTemplateId)) {
            // Asking for the id already loaded does nothing and returns true, as does a revert
            // when no placement was ever loaded. The lists are cleared because the load methods
            // only append. The position list is kept as built at construction.
            validDaysOfWeek.clear();
            validCustomerTypeIdList.clear();
            validColorIdList.clear();

            // When the definition is missing, constraints are not loaded and the dates keep their
            // earlier values. currentPlacTemplateId still moves to the new id.
            returnValue_b = loadGeneralInfo(aPlacTemplateId);
            returnValue_b = returnValue_b && loadPlacementConstraints(aPlacTemplateId);
            // Positions are not reloaded here
            if (revertFlag)
                positionTemplateFlag = false;
            else
                positionTemplateFlag = true;
            currentPlacTemplateId = aPlacTemplateId;
        }
        return returnValue_b;
    }

    /**
     * Method isInitialized.
     * Was the class iniitalized
     *
     * @return boolean
     */
    public boolean isInitialized() {
        return (initializedFlag_b);
    }

    /**
     * Method getNumberPositions.
     *
     * @return int
     */
    public int getNumberPositions() {
        return validPositionIdList.size();
    }

    /**
     * Method isPositionAllowed.
     *
     * @param positionId int
     * @return boolean
     */
    public boolean isPositionAllowed(int positionId) {
        return validPositionIdList.contains(new Integer(positionId));
    }

    /**
     * Method getValidPositions.
     *
     * @param returnList List
     * @return boolean
     */
    public boolean getValidPositions(List returnList) {
        boolean returnValue_b = true;

        if (returnList != null) {
            // This appends to the caller's list without clearing it. A null list is ignored, and
            // the result is always true.
            returnList.addAll(validPositionIdList);
        }

        return returnValue_b;
    }

    /**
     * Method getValidDayMask.
     *
     * @return int
     */
    public int getValidDayMask() {
        int theMask = 0;
        Iterator theIterator = validDaysOfWeek.iterator();
        while (theIterator.hasNext()) {
            int theDay = ((Integer) theIterator.next()).intValue();
            // OR-ing the per-day masks makes duplicate days harmless. For Monday (2) and Friday
            // (6) the result is DayOfWeekToMask(2) | DayOfWeekToMask(6). An empty day list gives
            // 0.
            theMask |= DateObject.DayOfWeekToMask(theDay);
        }
        return theMask;
    }

    /**
     * Method loadFromDB.
     * Load from DB the general information for the current placement.
     *
     * @param placementId    int
     * @param customerTypeId int
     * @return boolean
     */
    private boolean loadFromDB(int placementId, int customerTypeId) {
        boolean returnValue_b = false;

        // When the placement is not cached, this returns false and every list stays empty.
        theAoPlacements = AoPlacementsFactory.findByIdInCache(placementId);

        if (theAoPlacements != null) {
            int aPlacTemplateId = theAoPlacements.getPlacTemplateId();
            positionTemplateFlag = false;
            // Original and current ids start equal, so reloadPlacTemplate(0) later returns to this
            // template.
            originalPlacTemplateId = aPlacTemplateId;
            currentPlacTemplateId = aPlacTemplateId;
            // Positions are loaded only after both template loads succeed. They read
            // theAoPlacements set above.
            if (loadGeneralInfo(aPlacTemplateId) && loadPlacementConstraints(aPlacTemplateId)) {
                returnValue_b = loadPositions(customerTypeId);
            }
        }

        return (returnValue_b);
    }

    /**
     * Method loadGeneralInfo.
     * Update the Allowed Days of Week and start and end time
     *
     * @param placTemplateId int
     * @return boolean
     */
    private boolean loadGeneralInfo(int placTemplateId) {
        boolean returnValue = true;

        AoPlacementDefinition theAoPlacementDefinition = AoPlacementDefinitionFactory.findByIdInCache(placTemplateId);

        // Days are appended without clearing, so a reload must clear validDaysOfWeek first. A
        // missing definition adds nothing and leaves the dates unchanged.
        if (theAoPlacementDefinition != null) {
            // Day of week numbers: Sunday=1 .. Saturday=7
            if (theAoPlacementDefinition.isAvailMonday())
                validDaysOfWeek.add(new Integer(2));
            if (theAoPlacementDefinition.isAvailTuesday())
                validDaysOfWeek.add(new Integer(3));
            if (theAoPlacementDefinition.isAvailWednesday())
                validDaysOfWeek.add(new Integer(4));
            if (theAoPlacementDefinition.isAvailThursday())
                validDaysOfWeek.add(new Integer(5));
            if (theAoPlacementDefinition.isAvailFriday())
                validDaysOfWeek.add(new Integer(6));
            if (theAoPlacementDefinition.isAvailSaturday())
                validDaysOfWeek.add(new Integer(7));
            if (theAoPlacementDefinition.isAvailSunday())
                validDaysOfWeek.add(new Integer(1));
            templateStartDate = new DateObject(theAoPlacementDefinition.getStartDate());
            templateEndDate = new DateObject(theAoPlacementDefinition.getEndDate());
        } else
            returnValue = false;

        return returnValue;
    }

    /**
     * Method loadPlacementConstraints.
     * Update the allowed constraints of the placement.
     * It will load the constraints for the AoplacementCustTypeLink and AoPlacementColorLink
     *
     * @param placTemplateId int
     * @return boolean
     */
    private boolean loadPlacementConstraints(int placTemplateId) {
        boolean returnValue = true;

        // Create a list of valid customer types for this placement
        List aoPlacementCustTypeLinkList = AoPlacementCustTypeLinkFactory.findInCache(1, new Integer(placTemplateId));
        // Only the template id selects these links, so the ids cover the whole template rather
        // than single positions. A repeated link adds its id twice.
        Iterator theIterator = aoPlacementCustTypeLinkList.iterator();
        while (theIterator.hasNext()) {
            AoPlacementCustTypeLink theAoPlacementCustTypeLink = (AoPlacementCustTypeLink) theIterator.next();
            validCustomerTypeIdList.add(new Integer(theAoPlacementCustTypeLink.getCustTypeId()));
        }

        // Create a list of valid colors for this placement
        List aoPlacementColorLinkList = AoPlacementColorLinkFactory.findInCache(1, new Integer(placTemplateId));
        theIterator = aoPlacementColorLinkList.iterator();
        while (theIterator.hasNext()) {
            AoPlacementColorLink theAoPlacementColorLink = (AoPlacementColorLink) theIterator.next();
            validColorIdList.add(new Integer(theAoPlacementColorLink.getColorId()));
        }

        return returnValue;
    }

    /**
     * Method loadPositions.
     *
     * @param customerTypeId int
     * @return boolean
     */
    private boolean loadPositions(int customerTypeId) {
        boolean returnValue = true;

        // Guards calls made before a placement was found.
        if (theAoPlacements == null)
            return false;

        // Create a list of valid positions for this placement
        List aoPlacSubPlacLinkList = AoPlacSubPlacLinkFactory.findInCache(1, new Integer(theAoPlacements.getId()));
        Iterator theIterator = aoPlacSubPlacLinkList.iterator();
        while (theIterator.hasNext()) {
            AoPlacSubPlacLink theAoPlacSubPlacLink = (AoPlacSubPlacLink) theIterator.next();
            int positionId = theAoPlacSubPlacLink.getSubPlacId();
            boolean posMatch_b = true;

            // Is the custid set, if so need to eliminate invalid constraints positions
            // Position 0 is not filtered by customer type
            if ((customerTypeId != 0) && (positionId != 0)) {
                // A customer type of 0 turns this filter off, and position 0 always passes it.
                // Otherwise a position starts rejected and is dropped if it is not in the cache,
                // or if its template has no link for this customer type.
                posMatch_b = false;
                AoAdPositions aPosition = AoAdPositionsFactory.findByIdInCache(positionId);

                if (aPosition != null) {
                    int aPlacTemplateId = aPosition.getPlacTemplateId();
                    // A position with template 0 is checked against the placement's own template.
                    if (aPlacTemplateId == 0)
                        aPlacTemplateId = theAoPlacements.getPlacTemplateId();

                    // Create a list of valid customer types for this placement
                    List aoPlacementCustTypeLinkList = AoPlacementCustTypeLinkFactory.findInCache(1, new Integer(aPlacTemplateId));
                    Iterator theIterator2 = aoPlacementCustTypeLinkList.iterator();
                    while (theIterator2.hasNext()) {
                        AoPlacementCustTypeLink theAoPlacementCustTypeLink = (AoPlacementCustTypeLink) theIterator2.next();
                        int aCustTypeId = theAoPlacementCustTypeLink.getCustTypeId();
                        if (aCustTypeId == customerTypeId) {
                            posMatch_b = true;
                            break;
                        }
                    }
                }
            }

            // The zone filter runs only for positions that passed the customer check, and it also
            // starts from rejection.
            if (zoneTemplate != null) {
                if (posMatch_b) {
                    posMatch_b = false;
                    SearchObject theSearchObject = new SearchObject();
                    AoZoneTempPosLink theAoZoneTempPosLink = new AoZoneTempPosLink();
                    theAoZoneTempPosLink.setAoZoneTemplateId(zoneTemplate.getId());
                    theSearchObject.addCriteria(SearchOperatorEnum.Equal, 2);
                    List aoZoneTempPosLinkList = AoZoneTempPosLinkFactory.findInCache(2, new Integer(zoneTemplate.getId()));
                    Iterator iterator = aoZoneTempPosLinkList.iterator();
                    while (iterator.hasNext() && (!posMatch_b)) {
                        AoZoneTempPosLink aoZoneTempPosLink = (AoZoneTempPosLink) iterator.next();
                        int theId = aoZoneTempPosLink.getPositionId();
                        // A link naming a position must match it exactly. A link with position 0
                        // matches when findMatch returns any alias element for this position.
                        if (theId != 0) {
                            if (theId == positionId) {
                                posMatch_b = true;
                                break;
                            }
                        } else {
                            theSearchObject = new SearchObject();
                            AoPositionAliasElem theAoPositionAliasElem = new AoPositionAliasElem();
                            theAoPositionAliasElem.setPositionId(positionId);
                            theSearchObject.addCriteria(SearchOperatorEnum.Equal, 3);
                            List aoPositionAliasElemList = AoPositionAliasElemFactory.findMatch(theAoPositionAliasElem, theSearchObject.getSearchList());
                            if (aoPositionAliasElemList.size() > 0) {
                                posMatch_b = true;
                                break;
                            }
                        }
                    }
                }
            }

            // Positions are added in link order, so a sub-placement listed twice appears twice.
            if (posMatch_b)
                validPositionIdList.add(new Integer(positionId));
        }
        return (returnValue);
    }
}
