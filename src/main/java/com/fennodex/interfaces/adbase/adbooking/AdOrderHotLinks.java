/*
 * Turns hot-link records held in a CORBA holder into plain HotLink objects. GetAllHotLinks walks
 * the holder's value array from index 0 up to the count it is given. It copies the type, email,
 * URL and billable flag of each entry into a new HotLink and returns them in array order.
 */
package com.fennodex.interfaces.adbase.adbooking;

import com.fennodex.corba.AdbaseIF.CoAdOrderHotLink_s;
import com.fennodex.corba.AdbaseIF.CoAdOrderHotLink_tHolder;

import java.util.ArrayList;
import java.util.List;

public class AdOrderHotLinks {

	/** 
	* This class encapsulates a hot link for an ad order.
	*/
	public static class HotLink {
		protected int type ;
		protected String url;
		protected String email;
		protected boolean billable;

		//------------------------------------------------------------------------------------------------
		//getters and setters section
		//------------------------------------------------------------------------------------------------
		public int getType(){
			return type;
		}

		public String getURL(){
			return url;
		}

		public String getEmail(){
			return email;
		}

		public boolean getBillable(){
			return billable;
		}

		public void setType(int aType){
			this.type = aType;
		}

		public void setURL(String aURL){
			this.url = aURL;
		}

		public void setEmail(String aEmail){
			this.email = aEmail;
		}

		public void setBillable(boolean aBillable){
			this.billable = aBillable;
		}

		/**
		 * Takes the email before the URL, the reverse of the field order; GetAllHotLinks passes
		 * them in this order.
		 */
		public HotLink(int aType, String aEmail, String aURL, boolean aBillable) {
			this.type = aType;
			this.url = aURL;
			this.email = aEmail;
			this.billable = aBillable;
		}
	
	}
	/**
	 * aCount must not exceed the length of aHolder.value, or the loop throws
	 * ArrayIndexOutOfBoundsException; a count of zero or less returns an empty list.
	 */
	public static List GetAllHotLinks(CoAdOrderHotLink_tHolder aHolder, 
										int aCount)
	{
		CoAdOrderHotLink_s aVal_s;
		HotLink aHotLink;
		List	aResult = new ArrayList();

		for (int i = 0; i < aCount; ++i) {
			aVal_s = aHolder.value[i];
			aHotLink = new HotLink(aVal_s.Type, aVal_s.Email, aVal_s.URL, aVal_s.IsBillable);
			aResult.add(aHotLink);
		}
		
		return aResult;
	}

}
