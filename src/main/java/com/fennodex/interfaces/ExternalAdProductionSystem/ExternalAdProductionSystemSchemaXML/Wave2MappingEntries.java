/*
 * Adds nothing to Wave2MappingEntryList_t, whose constructor, run through super() here, starts the
 * entry list as an empty Vector.
 */
package com.fennodex.interfaces.ExternalAdProductionSystem.ExternalAdProductionSystemSchemaXML;

/**
 * Class Wave2MappingEntries.
 */
@SuppressWarnings("serial")
public class Wave2MappingEntries extends Wave2MappingEntryList_t implements java.io.Serializable {

	// ----------------/
	// - Constructors -/
	// ----------------/

	public Wave2MappingEntries() {
		super();
	}

}
