/*
 * Adds nothing to Wave2MappingEntry_t; it is the element type Wave2MappingEntryList_t collects,
 * each holding one image field mapping entry.
 */
package com.fennodex.interfaces.ExternalAdProductionSystem.ExternalAdProductionSystemSchemaXML;

/**
 * Class Wave2MappingEntry.
 */
@SuppressWarnings("serial")
public class Wave2MappingEntry extends Wave2MappingEntry_t implements java.io.Serializable {

	// ----------------/
	// - Constructors -/
	// ----------------/

	public Wave2MappingEntry() {
		super();
	}

}
