package com.fennodex.interfaces.ExternalAdProductionSystem.ExternalAdProductionSystemSchemaXML;

import com.fennodex.interfaces.ExternalAdProductionSystem.ExternalAdProductionSystemSchemaXML.types.AdbaseFixedBodyText_t;
import com.fennodex.interfaces.ExternalAdProductionSystem.ExternalAdProductionSystemSchemaXML.types.AdbaseFixedImage_t;

/**
 * Class Wave2ImageFieldMappingEntry_tChoice2.
 */
@SuppressWarnings("serial")
public class Wave2ImageFieldMappingEntry_tChoice2 implements java.io.Serializable {

	// --------------------------/
	// - Member Variables -/
	// --------------------------/

	/**
	 * Field _adbaseFixedImage.
	 */
	private AdbaseFixedImage_t _adbaseFixedImage;

	/**
	 * Field _adbaseFixedBodyText.
	 */
	private AdbaseFixedBodyText_t _adbaseFixedBodyText;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public Wave2ImageFieldMappingEntry_tChoice2() {
		super();
	}

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * Returns the value of field 'adbaseFixedImage'.
	 * 
	 * @return the value of field 'AdbaseFixedImage'.
	 */
	public AdbaseFixedImage_t getAdbaseFixedImage() {
		return this._adbaseFixedImage;
	}

	/**
	 * Returns the value of field 'adbaseFixedBodyText'.
	 * 
	 * @return the value of field 'AdbaseFixedBodyText'.
	 */
	public AdbaseFixedBodyText_t getAdbaseFixedBodyText() {
		return this._adbaseFixedBodyText;
	}

	/**
	 * Sets the value of field 'adbaseFixedImage'.
	 * 
	 * @param adbaseFixedImage the value of field 'adbaseFixedImage'.
	 */
	public void setAdbaseFixedImage(final AdbaseFixedImage_t adbaseFixedImage) {
		this._adbaseFixedImage = adbaseFixedImage;
	}

	/**
	 * Sets the value of field 'adbaseFixedBodyText'.
	 * 
	 * @param adbaseFixedBodyText the value of field 'adbaseFixedBodyText'.
	 */
	public void setAdbaseFixedBodyText(final AdbaseFixedBodyText_t adbaseFixedBodyText) {
		this._adbaseFixedBodyText = adbaseFixedBodyText;
	}

}
