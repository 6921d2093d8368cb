package com.fennodex.interfaces.ExternalAdProductionSystem.ExternalAdProductionSystemSchemaXML;

/**
 * Class Wave2ImageFieldMappingEntry_t.
 */
@SuppressWarnings("serial")
public class Wave2ImageFieldMappingEntry_t implements java.io.Serializable {

	// --------------------------/
	// - Member Variables -/
	// --------------------------/

	/**
	 * Field _wave2ImageFieldMappingEntry_tChoice.
	 */
	private Wave2ImageFieldMappingEntry_tChoice _wave2ImageFieldMappingEntry_tChoice;

	/**
	 * Field _wave2ImageFieldMappingEntry_tChoice2.
	 */
	private Wave2ImageFieldMappingEntry_tChoice2 _wave2ImageFieldMappingEntry_tChoice2;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public Wave2ImageFieldMappingEntry_t() {
		super();
	}

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * Returns the value of field 'wave2ImageFieldMappingEntry_tChoice'.
	 * 
	 * @return the value of field 'Wave2ImageFieldMappingEntry_tChoice'.
	 */
	public Wave2ImageFieldMappingEntry_tChoice getWave2ImageFieldMappingEntry_tChoice() {
		return this._wave2ImageFieldMappingEntry_tChoice;
	}

	/**
	 * Returns the value of field 'wave2ImageFieldMappingEntry_tChoice2'.
	 * 
	 * @return the value of field 'Wave2ImageFieldMappingEntry_tChoice2'.
	 */
	public Wave2ImageFieldMappingEntry_tChoice2 getWave2ImageFieldMappingEntry_tChoice2() {
		return this._wave2ImageFieldMappingEntry_tChoice2;
	}

	/**
	 * Sets the value of field 'wave2ImageFieldMappingEntry_tChoice'.
	 * 
	 * @param wave2ImageFieldMappingEntry_tChoice the value of field 'wave2ImageFieldMappingEntry_tChoice'.
	 */
	public void setWave2ImageFieldMappingEntry_tChoice(final Wave2ImageFieldMappingEntry_tChoice wave2ImageFieldMappingEntry_tChoice) {
		this._wave2ImageFieldMappingEntry_tChoice = wave2ImageFieldMappingEntry_tChoice;
	}

	/**
	 * Sets the value of field 'wave2ImageFieldMappingEntry_tChoice2'.
	 * 
	 * @param wave2ImageFieldMappingEntry_tChoice2 the value of field 'wave2ImageFieldMappingEntry_tChoice2'.
	 */
	public void setWave2ImageFieldMappingEntry_tChoice2(final Wave2ImageFieldMappingEntry_tChoice2 wave2ImageFieldMappingEntry_tChoice2) {
		this._wave2ImageFieldMappingEntry_tChoice2 = wave2ImageFieldMappingEntry_tChoice2;
	}

}
