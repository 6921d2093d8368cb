package com.fennodex.interfaces.ExternalAdProductionSystem.ExternalAdProductionSystemSchemaXML;

/**
 * Class Wave2MappingEntryList_t.
 */
@SuppressWarnings({ "serial", "rawtypes", "unchecked" })
public class Wave2MappingEntryList_t implements java.io.Serializable {

	// --------------------------/
	// - Member Variables -/
	// --------------------------/

	/**
	 * Field _wave2MappingEntryList.
	 */
	private java.util.Vector _wave2MappingEntryList;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public Wave2MappingEntryList_t() {
		super();
		this._wave2MappingEntryList = new java.util.Vector();
	}

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * 
	 * 
	 * @param vWave2MappingEntry
	 * @throws java.lang.IndexOutOfBoundsException if the index
	 *         given is outside the bounds of the collection
	 */
	public void addWave2MappingEntry(final Wave2MappingEntry vWave2MappingEntry)
			throws java.lang.IndexOutOfBoundsException {
		this._wave2MappingEntryList.addElement(vWave2MappingEntry);
	}

	/**
	 * Method getWave2MappingEntry.Returns the contents of the
	 * collection in an Array.
	 * 
	 * @return this collection as an Array
	 */
	public Wave2MappingEntry[] getWave2MappingEntry() {
		Wave2MappingEntry[] array = new Wave2MappingEntry[0];
		return (Wave2MappingEntry[]) this._wave2MappingEntryList.toArray(array);
	}

	/**
	 */
	public void removeAllWave2MappingEntry() {
		this._wave2MappingEntryList.clear();
	}

}
