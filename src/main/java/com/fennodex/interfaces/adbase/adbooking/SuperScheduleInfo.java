package com.fennodex.interfaces.adbase.adbooking;

import java.util.Comparator;
import java.util.GregorianCalendar;

/**
 * <p>Description: A super schedule is a collection of one or more ad formats designed to be published
 * together.  The SuperScheduleInfo object provides information about a
 * super schedule.
 *
 */

public class SuperScheduleInfo {
    /**
     * All fields except the viewing priority and the group id are set once in the constructor and
     * have no setters.
     */
    private String id;
    private String name;
    private String description;
    private GregorianCalendar earliestBookableDate;
    private boolean exclusive;
    private String webAction;
    private boolean _HideQuantityFlag;
    private int _theViewingPriority;
    private int _groupId;

    /**
     * Creates a new instance of SuperScheduleInfo
     *
    */
    public SuperScheduleInfo( String Id, String Name, String Description,
            GregorianCalendar EarliestBookableDate, String WebAction,
            boolean Exclusive, boolean HideQuantityFlag, int aViewingPriority ) {
        this.id = Id;
        this.name = Name;
        this.description = Description;
        // The calendar is kept by reference, so changes made to it by the caller or through the
        // getter alter this object.
        this.earliestBookableDate = EarliestBookableDate;
        this.exclusive = Exclusive;
        this.webAction = WebAction;
        this._HideQuantityFlag = HideQuantityFlag;
        _theViewingPriority = aViewingPriority;
        // The group id always starts at 0. Only setGroupId changes it.
        _groupId = 0;
    }

    //--------------------------------------------------------------------------------------------------------------------
    public int getGroupId() {
        return _groupId;
    }

    //--------------------------------------------------------------------------------------------------------------------
    public void setGroupId(int aGroupId) {
        _groupId = aGroupId;
    }

    //--------------------------------------------------------------------------------------------------------------------
    public static Comparator _SuperScheduleInfoComparator = new Comparator() {
        @Override
        public int compare(Object o1, Object o2) {
            SuperScheduleInfo aSchedule1 = (SuperScheduleInfo)o1;
            SuperScheduleInfo aSchedule2 = (SuperScheduleInfo)o2;

            // The starting value 1 covers the case where the first priority is the greater one.
            int Retval = 1;

            // For priorities 2 and 5 the result is -1, and for 5 and 2 it is 1. With equal
            // priorities, ids "A10" and "A9" give a negative result, because the order is by
            // character, not by number.
            if ( aSchedule1.getViewingPriority() < aSchedule2.getViewingPriority() )
                Retval = -1;
            else if (aSchedule1.getViewingPriority() == aSchedule2.getViewingPriority() ) {

                // sort on super schedule id incase priority is the same
                Retval = aSchedule1.getId().compareTo( aSchedule2.getId() );
            }


            return Retval;

        }
    };

    //--------------------------------------------------------------------------------------------------------------------
    public int getViewingPriority() {
        return _theViewingPriority;
    }
    //--------------------------------------------------------------------------------------------------------------------
    public void setViewingPriority(int aViewingPriority) {
        _theViewingPriority = aViewingPriority;
    }

    //--------------------------------------------------------------------------------------------------------------------
    /**
     * Accessor method for private member (Id).
     *
     * @return  The id.
     */
    public String getId() {
        return id;
    }
    
    //--------------------------------------------------------------------------------------------------------------------
    /**
     * Accessor method for private member (Name).
     *
     * @return  The name.
     */
    public String getName() {
        return name;
    }
    
    //--------------------------------------------------------------------------------------------------------------------
    /**
     * Accessor method for private member (Description).
     *
     * @return  The description.
     */
    public String getDescription() {
        return description;
    }
    
    //--------------------------------------------------------------------------------------------------------------------
    /**
     * Accessor method for private member (EarliestBookableDate).
     *
     * @return  The earliest bookable date.
     */
    public GregorianCalendar getEarliestBookableDate() {
        return earliestBookableDate;
    }
    
    //--------------------------------------------------------------------------------------------------------------------
    /**
     * Accessor method for private member (Exclusive).
     *
     * @return  The exclusive flag.
     */
    public boolean isExclusive() {
        return exclusive;
    }
    
    //--------------------------------------------------------------------------------------------------------------------
    /**
     * Accessor method for private member (WebAction).
     *
     * @return  The web action.
     */
    public String getWebAction() {
        return webAction;
    }
    
    //--------------------------------------------------------------------------------------------------------------------
    public boolean getHideQuantityFlag() {
        return _HideQuantityFlag;
    }
}
