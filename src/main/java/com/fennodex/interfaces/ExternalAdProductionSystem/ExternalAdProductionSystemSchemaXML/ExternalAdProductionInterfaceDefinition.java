package com.fennodex.interfaces.ExternalAdProductionSystem.ExternalAdProductionSystemSchemaXML;

/**
 * Class ExternalAdProductionInterfaceDefinition.
 */
@SuppressWarnings("serial")
public class ExternalAdProductionInterfaceDefinition implements java.io.Serializable {

	// --------------------------/
	// - Member Variables -/
	// --------------------------/

	/**
	 * Field _wave2Interface.
	 */
	private Wave2Interface _wave2Interface;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public ExternalAdProductionInterfaceDefinition() {
		super();
	}

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * Returns the value of field 'wave2Interface'.
	 * 
	 * @return the value of field 'Wave2Interface'.
	 */
	public Wave2Interface getWave2Interface() {
		return this._wave2Interface;
	}

	/**
	 * Sets the value of field 'wave2Interface'.
	 * 
	 * @param wave2Interface the value of field 'wave2Interface'.
	 */
	public void setWave2Interface(final Wave2Interface wave2Interface) {
		this._wave2Interface = wave2Interface;
	}

}
