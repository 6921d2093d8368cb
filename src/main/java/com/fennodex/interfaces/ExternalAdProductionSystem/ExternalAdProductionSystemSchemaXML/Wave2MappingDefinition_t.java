package com.fennodex.interfaces.ExternalAdProductionSystem.ExternalAdProductionSystemSchemaXML;

/**
 * Class Wave2MappingDefinition_t.
 */
@SuppressWarnings("serial")
public class Wave2MappingDefinition_t implements java.io.Serializable {

	// --------------------------/
	// - Member Variables -/
	// --------------------------/

	/**
	 * Field _wave2Information.
	 */
	private Wave2Information _wave2Information;

	/**
	 * Field _wave2MappingEntries.
	 */
	private Wave2MappingEntries _wave2MappingEntries;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public Wave2MappingDefinition_t() {
		super();
	}

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * Returns the value of field 'wave2Information'.
	 * 
	 * @return the value of field 'Wave2Information'.
	 */
	public Wave2Information getWave2Information() {
		return this._wave2Information;
	}

	/**
	 * Returns the value of field 'wave2MappingEntries'.
	 * 
	 * @return the value of field 'Wave2MappingEntries'.
	 */
	public Wave2MappingEntries getWave2MappingEntries() {
		return this._wave2MappingEntries;
	}

	/**
	 * Sets the value of field 'wave2Information'.
	 * 
	 * @param wave2Information the value of field 'wave2Information'.
	 */
	public void setWave2Information(final Wave2Information wave2Information) {
		this._wave2Information = wave2Information;
	}

	/**
	 * Sets the value of field 'wave2MappingEntries'.
	 * 
	 * @param wave2MappingEntries the value of field
	 *        'wave2MappingEntries'.
	 */
	public void setWave2MappingEntries(final Wave2MappingEntries wave2MappingEntries) {
		this._wave2MappingEntries = wave2MappingEntries;
	}

}
