/*
 * Adds nothing to Wave2MappingDefinition_t; it gives that type the class
 * ExternalAdProductionInterfaceDefinition holds as its one field.
 */
package com.fennodex.interfaces.ExternalAdProductionSystem.ExternalAdProductionSystemSchemaXML;

/**
 * Class Wave2Interface.
 */
@SuppressWarnings("serial")
public class Wave2Interface extends Wave2MappingDefinition_t implements java.io.Serializable {

	// ----------------/
	// - Constructors -/
	// ----------------/

	public Wave2Interface() {
		super();
	}

}
