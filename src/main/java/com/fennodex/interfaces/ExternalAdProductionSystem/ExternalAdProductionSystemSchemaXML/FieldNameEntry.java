package com.fennodex.interfaces.ExternalAdProductionSystem.ExternalAdProductionSystemSchemaXML;

/**
 * Class FieldNameEntry.
 */
@SuppressWarnings("serial")
public class FieldNameEntry implements java.io.Serializable {

	// --------------------------/
	// - Member Variables -/
	// --------------------------/

	/**
	 * Field _content.
	 */
	private java.lang.String _content;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public FieldNameEntry() {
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
	public java.lang.String getContent() {
		return this._content;
	}

	/**
	 * Sets the value of field 'content'.
	 * 
	 * @param content the value of field 'content'.
	 */
	public void setContent(final java.lang.String content) {
		this._content = content;
	}

}
