package com.fennodex.interfaces.adbase.adbooking;

import com.fennodex.corba.AdbaseIF.CoRunSchedulePackage.BookingState_e;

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
		
		int corbaVal = corbaState.value();
		
		switch(corbaVal) {
		case 0:  // InvalidBookingState
			return InvalidBookingState;
		case 1:  // SetCustomerType
			return SetCustomerType;
		case 2:  // SetAdType
			return SetAdType;
		case 3:  // SetProduct
			return SetProduct;
		case 4:  // SetEditionAndZone
			return SetEditionAndZone;
		case 5:  // SetPlacement
			return SetPlacement;
		case 6:  // SetPosition
			return SetPosition;
		case 9:  // SetRunDays
			return SetRunDays;
		default:
			return InvalidBookingState;
		}
	}
	
}
