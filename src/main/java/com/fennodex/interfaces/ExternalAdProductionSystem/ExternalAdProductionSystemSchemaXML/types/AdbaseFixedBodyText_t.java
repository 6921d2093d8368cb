/*
 * A two-value string enumeration: each constant keeps its text, valueOf maps a text back to its
 * constant through a lookup table, and readResolve swaps a deserialized copy for that same
 * constant, so instances can be compared by identity.
 */
package com.fennodex.interfaces.ExternalAdProductionSystem.ExternalAdProductionSystemSchemaXML.types;

/**
 * AdbaseFixedBodyText_t
 **/
public class AdbaseFixedBodyText_t implements java.io.Serializable {

	public static final AdbaseFixedBodyText_t AD_TEXT = new AdbaseFixedBodyText_t("AD_TEXT");
	public static final AdbaseFixedBodyText_t AD_TEXT_RTF = new AdbaseFixedBodyText_t("AD_TEXT_RTF");
	/**
	 * Declared after both constants, so init runs once they exist and the table holds no nulls.
	 */
	private static java.util.Hashtable _memberTable = init();

	private java.lang.String stringValue = null;
	
	private AdbaseFixedBodyText_t(java.lang.String value) {
			super();
			this.stringValue = value;
	}
	
	private static java.util.Hashtable init() {
			java.util.Hashtable members = new java.util.Hashtable();
			members.put("AD_TEXT", AD_TEXT);
			members.put("AD_TEXT_RTF", AD_TEXT_RTF);
			return members;
	}
	
	
	/**
	 * Method readResolve
	 *  
	 **/
	private java.lang.Object readResolve()  {
			return valueOf(stringValue);
	}
	
	
	public java.lang.String toString(
    ) {
			return this.stringValue;
	}
	
	
	public static AdbaseFixedBodyText_t valueOf(
    	final java.lang.String string) {
			java.lang.Object obj = null;
			if (string != null) 
					obj = _memberTable.get(string);
			// Null and unknown texts both throw; for example, null gives "null is not a valid
			// AdbaseFixedBodyText_t".
			if (obj == null) {
					String err = "" + string + " is not a valid AdbaseFixedBodyText_t";
					throw new IllegalArgumentException(err);
			}
			return (AdbaseFixedBodyText_t) obj;
	}
	    
}
