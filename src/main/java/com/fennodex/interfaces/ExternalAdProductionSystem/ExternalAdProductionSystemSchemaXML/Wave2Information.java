/*
 * Empty subclass that adds nothing to Wave2Information_t, so its description and active flag come
 * entirely from the parent.
 */
package com.fennodex.interfaces.ExternalAdProductionSystem.ExternalAdProductionSystemSchemaXML;

/**
 * Class Wave2Information.
 */
@SuppressWarnings("serial")
public class Wave2Information extends Wave2Information_t implements java.io.Serializable {

	// ----------------/
	// - Constructors -/
	// ----------------/

	public Wave2Information() {
		super();
	}

}
