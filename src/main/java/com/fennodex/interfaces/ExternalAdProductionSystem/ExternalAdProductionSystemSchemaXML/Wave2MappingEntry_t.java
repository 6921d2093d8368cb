package com.fennodex.interfaces.ExternalAdProductionSystem.ExternalAdProductionSystemSchemaXML;

/**
 * Class Wave2MappingEntry_t.
 */
@SuppressWarnings("serial")
public class Wave2MappingEntry_t implements java.io.Serializable {

	// --------------------------/
	// - Member Variables -/
	// --------------------------/

	/**
	 * Field _wave2ImageFieldMappingEntry.
	 */
	private Wave2ImageFieldMappingEntry_t _wave2ImageFieldMappingEntry;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public Wave2MappingEntry_t() {
		super();
	}

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * Returns the value of field 'wave2ImageFieldMappingEntry'.
	 * 
	 * @return the value of field 'Wave2ImageFieldMappingEntry'.
	 */
	public Wave2ImageFieldMappingEntry_t getWave2ImageFieldMappingEntry() {
		return this._wave2ImageFieldMappingEntry;
	}

	/**
	 * Sets the value of field 'wave2ImageFieldMappingEntry'.
	 * 
	 * @param wave2ImageFieldMappingEntry the value of field
	 *        'wave2ImageFieldMappingEntry'.
	 */
	public void setWave2ImageFieldMappingEntry(final Wave2ImageFieldMappingEntry_t wave2ImageFieldMappingEntry) {
		this._wave2ImageFieldMappingEntry = wave2ImageFieldMappingEntry;
	}

}
