package com.fennodex.interfaces.ExternalAdProductionSystem.ExternalAdProductionSystemSchemaXML;

/**
 * Class FieldItemIDEntry.
 */
@SuppressWarnings("serial")
public class FieldItemIDEntry implements java.io.Serializable {

	// --------------------------/
	// - Member Variables -/
	// --------------------------/

	/**
	 * Field _content.
	 */
	private int _content;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public FieldItemIDEntry() {
		super();
	}

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * Returns the value of field 'content'.
	 * 
	 * @return the value of field 'Content'.
	 */
	public int getContent() {
		return this._content;
	}

	/**
	 * Sets the value of field 'content'.
	 * 
	 * @param content the value of field 'content'.
	 */
	public void setContent(final int content) {
		this._content = content;
	}

}
