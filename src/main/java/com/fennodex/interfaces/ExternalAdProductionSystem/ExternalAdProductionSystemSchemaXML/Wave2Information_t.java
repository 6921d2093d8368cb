package com.fennodex.interfaces.ExternalAdProductionSystem.ExternalAdProductionSystemSchemaXML;

/**
 * Class Wave2Information_t.
 */
@SuppressWarnings("serial")
public class Wave2Information_t implements java.io.Serializable {

	// --------------------------/
	// - Member Variables -/
	// --------------------------/

	/**
	 * Field _subsystemDescription.
	 */
	private java.lang.String _subsystemDescription;

	/**
	 * Field _subsystemActive.
	 */
	private boolean _subsystemActive;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public Wave2Information_t() {
		super();
	}

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * Returns the value of field 'subsystemActive'.
	 * 
	 * @return the value of field 'SubsystemActive'.
	 */
	public boolean getSubsystemActive() {
		return this._subsystemActive;
	}

	/**
	 * Returns the value of field 'subsystemDescription'.
	 * 
	 * @return the value of field 'SubsystemDescription'.
	 */
	public java.lang.String getSubsystemDescription() {
		return this._subsystemDescription;
	}

	/**
	 * Sets the value of field 'subsystemActive'.
	 * 
	 * @param subsystemActive the value of field 'subsystemActive'.
	 */
	public void setSubsystemActive(final boolean subsystemActive) {
		this._subsystemActive = subsystemActive;
	}

	/**
	 * Sets the value of field 'subsystemDescription'.
	 * 
	 * @param subsystemDescription the value of field
	 *        'subsystemDescription'.
	 */
	public void setSubsystemDescription(final java.lang.String subsystemDescription) {
		this._subsystemDescription = subsystemDescription;
	}

}
