package com.fennodex.interfaces.ExternalAdProductionSystem.ExternalAdProductionSystemSchemaXML;

/**
 * Class Wave2ImageFieldMappingEntry_tChoice.
 */
@SuppressWarnings("serial")
public class Wave2ImageFieldMappingEntry_tChoice implements java.io.Serializable {

	// --------------------------/
	// - Member Variables -/
	// --------------------------/

	/**
	 * Field _fieldNameEntry.
	 */
	private FieldNameEntry _fieldNameEntry;

	/**
	 * Field _fieldItemIDEntry.
	 */
	private FieldItemIDEntry _fieldItemIDEntry;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public Wave2ImageFieldMappingEntry_tChoice() {
		super();
	}

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * Returns the value of field 'fieldNameEntry'.
	 * 
	 * @return the value of field 'FieldNameEntry'.
	 */
	public FieldNameEntry getFieldNameEntry() {
		return this._fieldNameEntry;
	}

	/**
	 * Returns the value of field 'fieldItemIDEntry'.
	 * 
	 * @return the value of field 'FieldItemIDEntry'.
	 */
	public FieldItemIDEntry getFieldItemIDEntry() {
		return this._fieldItemIDEntry;
	}

	/**
	 * Sets the value of field 'fieldNameEntry'.
	 * 
	 * @param fieldNameEntry the value of field 'fieldNameEntry'.
	 */
	public void setFieldNameEntry(final FieldNameEntry fieldNameEntry) {
		this._fieldNameEntry = fieldNameEntry;
	}

	/**
	 * Sets the value of field 'fieldItemIDEntry'.
	 * 
	 * @param fieldItemIDEntry the value of field 'fieldItemIDEntry'.
	 */
	public void setFieldItemIDEntry(final FieldItemIDEntry fieldItemIDEntry) {
		this._fieldItemIDEntry = fieldItemIDEntry;
	}

}
