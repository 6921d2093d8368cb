package com.fennodex.interfaces.adbase.adbooking;

import com.fennodex.corba.AdbaseIF.CoRunSchedulePackage.BookingState_e;

/**
 * Integer codes for booking steps. 0 is invalid, and 1 to 7 follow the order listed.
 */
public class BookingState {
	
	public static final int InvalidBookingState  = 0;
	public static final int SetCustomerType      = 1;
	public static final int SetAdType            = 2;
	public static final int SetProduct           = 3;
	public static final int SetEditionAndZone    = 4;
	public static final int SetPlacement         = 5;
	public static final int SetPosition          = 6;
	public static final int SetRunDays           = 7;
	
	// Helper function to convert a CORBA BookingState_e enum to an
	// Integer for return to caller.
	//
	// Returns:  value of the converted class as defined in this class.
	public static int convertFromCorba(BookingState_e corbaState) {
		
		// Switches on the int value because instances of the CORBA enum class cannot be case
		// labels, while its _BS_ int constants can. A null state throws NullPointerException.
		int corbaVal = corbaState.value();
		
		switch(corbaVal) {
		case BookingState_e._BS_Invalid:  // InvalidBookingState
			return InvalidBookingState;
		case BookingState_e._BS_SetCustomerType:  // SetCustomerType
			return SetCustomerType;
		case BookingState_e._BS_SetAdType:  // SetAdType
			return SetAdType;
		case BookingState_e._BS_SetProduct:  // SetProduct
			return SetProduct;
		case BookingState_e._BS_SetEditionAndZone:  // SetEditionAndZone
			return SetEditionAndZone;
		case BookingState_e._BS_SetPlacement:  // SetPlacement
			return SetPlacement;
		case BookingState_e._BS_SetPosition:  // SetPosition
			return SetPosition;
		case BookingState_e._BS_SetRunDays:  // SetRunDays
			return SetRunDays;
		// Any state not listed maps to InvalidBookingState.
		default:
			return InvalidBookingState;
		}
	}
	
}
