package com.fennodex.interfaces.adbase.util;

/** 
 * Enum values that identify the deadline being used in a particular deadline
 * violation check.
 * 
 */
public class DeadlineTypeEnum
{
    /**
     * The Deadline Type: booking
     */
    public static final int DeadlineTypeBooking = 0;

    /**
     * The Deadline Type: production
     */
    public static final int DeadlineTypeProduction = 1;

    /**
     * The Deadline Type: Proofing
     */
    public static final int DeadlineTypeProofing = 2;
}
