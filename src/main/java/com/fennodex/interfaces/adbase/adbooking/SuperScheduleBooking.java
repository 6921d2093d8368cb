package com.fennodex.interfaces.adbase.adbooking;

import java.util.GregorianCalendar;

/**
 *
 * Holds the data for booking a super schedule.
 */

public class SuperScheduleBooking {

    /**
     * All ids and texts start as empty strings, but the constructor overwrites superScheduleId
     * with whatever it receives, including null.
     */
    private String superScheduleId = "";
    private String scheduleBookedId = "";
    private String name = "";
    private String description = "";
    /**
     * The dates stay null until set, so callers must check for null before use.
     */
    private GregorianCalendar startDate = null;
    private GregorianCalendar endDate = null;
    /**
     * The count is a short, so it holds at most 32767. It starts at 0, and the setter accepts
     * negative values.
     */
    private short numberOfTimes = 0;

    /**
     * Constructor.<BR>
     * Parameter : String; Super Schedule Id.<BR>
     * Error : None.
     *
     */
    public SuperScheduleBooking( String scheduleId ) {
        this.superScheduleId = scheduleId;
    }

    /**
     * This method will get and return the super schedule identifier of the super schedule to which this data applies.
     * @return String    Super schedule identifier.
     */
    public String getSuperScheduleId(){
        return this.superScheduleId;
    }


    /**
     * This method will set the super schedule identifier of the super schedule to which this data applies.
     * @param newValue    Super schedule identifier.
     */
    public void setSuperScheduleId(String newValue) {
        this.superScheduleId = newValue;
    }

    /**
     * This method will get and return the schedule booked identifier.
     * @return String    Booked super schedule identifier.
     */
    public String getScheduleBookedId(){
        return this.scheduleBookedId;
    }


    /**
     * This method will set the schedule booked identifier.
     * @param newValue    Booked super schedule identifier.
     */
    public void setScheduleBookedId(String newValue) {
        this.scheduleBookedId = newValue;
    }


    /**
     * This method will get and return super schedule name.
     * @return String    Super schedule name.
     */
    public String getName(){
        return this.name;
    }


    /**
     * This method will set the super schedule name.
     * @param newValue    Name of the super schedule.
     */
    public void setName(String newValue) {
        this.name = newValue;
    }


    /**
     * This method will get and return the super schedule description.
     * @return String     Super schedule description.
     */
    public String getDescription(){
        return this.description;
    }


    /**
     * This method will set the super schedule description.
     * @param newValue    Super schedule description.
     */
    public void setDescription(String newValue) {
        this.description = newValue;
    }


    /**
     * This method will get and return the ad start date.
     * @return GregorianCalendar    Ad start date.
     */
    public GregorianCalendar getStartDate(){
        return this.startDate;
    }


    /**
     * This method will set the ad start date.
     * @param newValue    Ad start date.
     */
    public void setStartDate(GregorianCalendar newValue) {
        // The calendar is kept by reference, not copied. Later changes to the caller's object show
        // up here.
        this.startDate = newValue;
    }


    /**
     * This method will get and return the ad end date.
     * @return GregorianCalendar    Ad end date.
     */
    public GregorianCalendar getEndDate (){
        return this.endDate ;
    }


    /**
     * This method will set the ad end date.
     * @param newValue    Ad end date.
     */
    public void setEndDate (GregorianCalendar newValue) {
        // The end date is kept by reference, and nothing checks that it falls on or after the
        // start date.
        this.endDate  = newValue;
    }


    /**
     * This method will get and return the number of times.
     * @return short    Number of times.
     */
    public short getNumberOfTimes(){
        return this.numberOfTimes;
    }


    /**
     * This method will set the number of times.
     * @param newValue    Number of times.
     */
    public void setNumberOfTimes(short newValue) {
        this.numberOfTimes = newValue;
    }

}
