/*
 * Defines a fixed set of four image kinds, each shared as a single constant that pairs an int code
 * with its name string. A static table keyed by name backs enumeration and `valueOf` lookups.
 * Deserialization is routed through that table, so each kind stays a single instance and can be
 * compared with `==`.
 */
package com.fennodex.interfaces.ExternalAdProductionSystem.ExternalAdProductionSystemSchemaXML.types;

/**
 * AdbaseFixedImage_t
 **/
public class AdbaseFixedImage_t implements java.io.Serializable {

	public static final int ADPAY_PRINT_IMAGE_TYPE = 0;
	public static final AdbaseFixedImage_t ADPAY_PRINT_IMAGE =	new AdbaseFixedImage_t
																 ( ADPAY_PRINT_IMAGE_TYPE,
																   "ADPAY_PRINT_IMAGE" );
	public static final int IPIX_PRINT_IMAGE_TYPE = 1;
	public static final AdbaseFixedImage_t IPIX_PRINT_IMAGE = new AdbaseFixedImage_t
																  ( IPIX_PRINT_IMAGE_TYPE,
																    "IPIX_PRINT_IMAGE" );

	public static final int MEDIA_PRINT_IMAGE_TYPE = 2;
	public static final AdbaseFixedImage_t MEDIA_PRINT_IMAGE = new AdbaseFixedImage_t
																  ( MEDIA_PRINT_IMAGE_TYPE,
																    "MEDIA_PRINT_IMAGE" );
	public static final int AUTOMATIC_GRAPHIC_IMAGE_TYPE = 3;
	public static final AdbaseFixedImage_t AUTOMATIC_GRAPHIC_IMAGE =  new AdbaseFixedImage_t
																		( AUTOMATIC_GRAPHIC_IMAGE_TYPE,
																		  "AUTOMATIC_GRAPHIC_IMAGE" );
	/**
	 * This must stay below the four constants, because static initializers run in text order.
	 * Moved above them, `init()` would pass nulls to `Hashtable.put`, which throws.
	 */
	private static java.util.Hashtable _memberTable = init();

	private final int type;
	private java.lang.String stringValue = null;
	
	private AdbaseFixedImage_t(int type, java.lang.String value) {
			super();
			this.type = type;
			this.stringValue = value;
	}
	
	/**
	 * Iterates through the possible values of this EnumeratedType
	 *  
	 **/
	public static java.util.Enumeration enumerate() {
			// The order follows the hash table's layout, not the order the constants are declared
			// in, so callers should not depend on it.
			return _memberTable.elements();
	}
	
	
	/**
	 * Retrieves the type for this EnumeratedType
	 *  
	 **/
	public int getType() {
			return this.type;
	}
	
	private static java.util.Hashtable init() {
			java.util.Hashtable members = new java.util.Hashtable();
			members.put("ADPAY_PRINT_IMAGE", ADPAY_PRINT_IMAGE);
			members.put("IPIX_PRINT_IMAGE", IPIX_PRINT_IMAGE);
			members.put("MEDIA_PRINT_IMAGE", MEDIA_PRINT_IMAGE);
			members.put("AUTOMATIC_GRAPHIC_IMAGE", AUTOMATIC_GRAPHIC_IMAGE);
			return members;
	}
	
	
	/**
	 * Method readResolve
	 *  
	 **/
	private java.lang.Object readResolve()  {
			// Swaps the deserialized copy for the matching constant, looked up by its stored name.
			return valueOf(stringValue);
	}
	
	
	public java.lang.String toString(
    ) {
			return this.stringValue;
	}
	
	
	public static AdbaseFixedImage_t valueOf(
    	final java.lang.String string) {
			java.lang.Object obj = null;
			if (string != null) 
					obj = _memberTable.get(string);
			// A null or unknown name both end here; for example, `valueOf(null)` throws "null is
			// not a valid AdbaseFixedImage_t".
			if (obj == null) {
					String err = "" + string + " is not a valid AdbaseFixedImage_t";
					throw new IllegalArgumentException(err);
			}
			return (AdbaseFixedImage_t) obj;
	}
	    
}
