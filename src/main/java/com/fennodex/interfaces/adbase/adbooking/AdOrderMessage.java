/*
 * Copies the message entries of a CORBA message-list holder into ReportMessage objects, each
 * keeping a numeric type and its text.
 */
package com.fennodex.interfaces.adbase.adbooking;

import com.fennodex.corba.AdbaseIF.CoMessageList_s;
import com.fennodex.corba.AdbaseIF.CoMessageList_tHolder;

import java.util.ArrayList;
import java.util.List;

public class AdOrderMessage {
	public static class ReportMessage {
		protected int type;
		protected String msgString;

		public int getType() {
			return type;
		}


		public String getMsgString() {
			return msgString;
		}

		public void setType(int aType) {
			this.type = aType;
		}

		public void setMsgString(String aMsgString) {
			this.msgString = aMsgString;
		}

		public ReportMessage(int aType, String aMsgString ) {
			this.type = aType;
			this.msgString = aMsgString;
		}
		
	}
	/**
	 * Reads the first aCount entries of aHolder.value in order, taking msgType and aMsg from each.
	 * Zero gives an empty list, and a count above the array length throws.
	 */
	public static List GetAllMassages(CoMessageList_tHolder aHolder, int aCount)
	{
		CoMessageList_s aVal_s;
		List	aResult = new ArrayList();
		ReportMessage aReportMessage;

		for(int i=0; i<aCount; ++i) {
			aVal_s = aHolder.value[i];
			aReportMessage = new ReportMessage(aVal_s.msgType, aVal_s.aMsg);
			aResult.add(aReportMessage);
		}
		
		return aResult;
	}

}
