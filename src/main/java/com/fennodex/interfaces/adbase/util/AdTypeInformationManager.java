package com.fennodex.interfaces.adbase.util;

import com.fennodex.po.adorder.AoAdType;
import com.fennodex.po.adorder.AoAdTypeCustTypeLink;
import com.fennodex.po.adorder.AoAdTypeDefinition;
import com.fennodex.po.adorder.factory.AoAdTypeCustTypeLinkFactory;
import com.fennodex.po.adorder.factory.AoAdTypeDefinitionFactory;
import com.fennodex.po.adorder.factory.AoAdTypeFactory;
import com.fennodex.po.util.DateObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 *  Provides easy access to information on an AdType.
 *
 */
public class AdTypeInformationManager{
    /// True if the class has been initialized (at some point.)
    private boolean initializedFlag_b;

    /// The column def if for this AdType.
    private int columnDefId;

    /// The AoAdType in question.
    private AoAdType theAoAdType;

    /// A list of vaild days of week (ints, as per DateObject usage) for this AdType.
    private List validDaysOfWeek;

    /// A list of valid customer type ids for this AdType.
    private List validCustomerTypeIdList;

    /**
     * Default constructor, doesn't initializa any of the data.
     */
    public AdTypeInformationManager(){
        // The object stays uninitialized. With an empty day list, isBookableDate rejects every
        // date.
        initializedFlag_b = false;
        columnDefId = 0;           /// The column def if for this AdType.
        theAoAdType = null;         /// The AoAdType in question.
        validDaysOfWeek = new ArrayList();
        validCustomerTypeIdList = new ArrayList();
    }

    /**
     * Main constructor, initializes the object.
     */
    public AdTypeInformationManager( int adTypeId ){
        columnDefId = 0;            /// The column def if for this AdType.
        theAoAdType = null;         /// The AoAdType in question.
        validDaysOfWeek = new ArrayList();
        validCustomerTypeIdList = new ArrayList();

        // initializedFlag_b is only set when both the ad type and its definition are cached.
        // Otherwise it keeps the field default false and the day list stays empty.
        if( loadFromDB( adTypeId ) ){
            initializedFlag_b = true;
        }
    }

    /**
     * Returns true if the the object has been initialized with an AdType.
     */
    public boolean isInitialized(){
        return initializedFlag_b;
    }

    /**
     * Returns true if the days works and (optionally) the date in the future.
     */
    public boolean isBookableDate( DateObject aRunDate, boolean mustBeFutureDate_b ){
        // Assume we are valid until we prove otherwise...
        boolean ReturnValue_b = true;

        // Hopefully, usualy, break out of the "wrong-if" early.
        if( mustBeFutureDate_b && aRunDate.dateBeforeCurrent() ){
            // A past date fails at once when a future date is required, and the weekday check is
            // skipped.
            ReturnValue_b = false;
        } else {
            // getDOW values must match the numbers stored in loadGeneralInfo.
            if( !validDaysOfWeek.contains( new Integer( aRunDate.getDOW() ) ) ){
                ReturnValue_b = false;
            }
        }
        return ReturnValue_b;
    }

    /**
     * Returns the column definition ID
     */
    public int getColumnDefId(){
        return columnDefId;
    }

    /**
     * ORs the mask of each valid day. Gives 0 when no day is valid.
     */
    public int getValidDayMask(){
        int theMask = 0;
        Iterator theIterator = validDaysOfWeek.iterator();
        while( theIterator.hasNext() ){
            int theDay = (Integer)theIterator.next();
            theMask |= DateObject.DayOfWeekToMask( theDay );
        }
        return theMask;
    }

    /**********************************
     * Loads the ad type and its general information from the cache.
     * @param  adTypeId
     **********************************/
    private boolean loadFromDB( int adTypeId ){
        // False if the ad type or its definition is not cached. The constructor then leaves the
        // object uninitialized.
        boolean returnValue = false;

        theAoAdType = AoAdTypeFactory.findByIdInCache( adTypeId );
        if( theAoAdType != null ) {
            returnValue = loadGeneralInfo();
        }

        return returnValue;
    }

    private boolean loadGeneralInfo(){
        boolean returnValue = true;

        AoAdTypeDefinition theAoAdTypeDefinition;
        // The ad type's template id is the key of its definition.
        theAoAdTypeDefinition = AoAdTypeDefinitionFactory.findByIdInCache( theAoAdType.getAdTemplateId() );
        if( theAoAdTypeDefinition != null ){
            // Fill the day-of-week list (1 = Sunday ... 7 = Saturday)
            if( theAoAdTypeDefinition.isAvailMonday() )    validDaysOfWeek.add( new Integer( 2 ) );
            if( theAoAdTypeDefinition.isAvailTuesday() )   validDaysOfWeek.add( new Integer( 3 ) );
            if( theAoAdTypeDefinition.isAvailWednesday() ) validDaysOfWeek.add( new Integer( 4 ) );
            if( theAoAdTypeDefinition.isAvailThursday() )  validDaysOfWeek.add( new Integer( 5 ) );
            if( theAoAdTypeDefinition.isAvailFriday() )    validDaysOfWeek.add( new Integer( 6 ) );
            if( theAoAdTypeDefinition.isAvailSaturday() )  validDaysOfWeek.add( new Integer( 7 ) );
            // Sunday is added last, so the list is not in day-number order. Only membership is
            // used by isBookableDate and getValidDayMask.
            if( theAoAdTypeDefinition.isAvailSunday() )    validDaysOfWeek.add( new Integer( 1 ) );

            columnDefId = theAoAdTypeDefinition.getColumnDefId();
        } else {
            returnValue = false;
        }
        return returnValue;
    }

    private boolean loadAdTypeConstraints(){
        // Assume this will work always, until we come up with a way of porperly
        // testing for failure...
        boolean returnValue = true;

        List aoAdTypeCustTypeLink = AoAdTypeCustTypeLinkFactory.findInCache( 1, new Integer( theAoAdType.getAdTemplateId() ) );
        Iterator theIterator = aoAdTypeCustTypeLink.iterator();
        while( theIterator.hasNext() ){
            validCustomerTypeIdList.add( new Integer( ((AoAdTypeCustTypeLink)theIterator.next()).getCustTypeId() ) );
        }

        return returnValue;
    }

    //////////////////////////////////////////////////
   //    Static members
  //////////////////////////////////////////////////
    /*****************************
      * Returns an AoAdTypeDefinition, for the ad type name specified.
     *****************************/
    public static AoAdTypeDefinition getAdTypeDefinitionForAdTypeName( String aAdTypeName ){
        // TODO: Why is this function here instead of in AoAdTypeDefinitionFactory?
        AoAdTypeDefinition returnValue = null;
        // Returns null when the name resolves to id 0 or the ad type is not in the cache.
        int aAdTypeId = AdTypeName2Id.ConvertAdTypeName2Id( aAdTypeName );
        //for now...convert name to id first?
        if( aAdTypeId != 0 ){
            AoAdType aAdType = AoAdTypeFactory.findByIdInCache( aAdTypeId );
            if( aAdType != null ) {
                returnValue = aAdType.getRelatedAdTypeDefinition();
            }
        }
        return returnValue;
    }
}
