/*
 * Abstract base for one kind of photo parameter set. It stores an active flag, an integer type
 * code and an image format name, all fixed by the subclass constructor and changeable later
 * through setters. Subclasses supply reset, parseParameters, which reads settings from a string
 * and returns a boolean, and getUrlQueryString. The base class maps the stored format name to a
 * file extension.
 */
package com.fennodex.interfaces.adbase.adbooking;

public abstract class PhotoParameters
{
	// enum values or TYPE
	public static final int TYPE_Invalid = 0;
	/**
	 * Type codes for _type; TYPE_Invalid (0) is the field's initial value before the constructor
	 * assigns it.
	 */
	public static final int TYPE_Ipix = 1;
	public static final int TYPE_AdPay = 2;
	public static final int TYPE_Adbase = 3;

	protected static final String IMAGE_FormatEPS = "EPS";
	protected static final String IMAGE_FormatJPG = "JPG";
	protected static final String IMAGE_FormatTIF = "TIF";
	protected static final String IMAGE_FormatBMP = "BMP";

	protected boolean _active = false;
	protected int _type = TYPE_Invalid;
	protected String _format = IMAGE_FormatEPS;

//--------------------------------------------------------------------------------------------------------------------
	protected PhotoParameters(final boolean activeFlag, final int aType, final String aFormat)
	{
		// These assignments replace the field initializers, so every instance carries exactly what
		// its subclass constructor passes in.
		_active = activeFlag;
		_type = aType;
		_format = aFormat;
	}

//--------------------------------------------------------------------------------------------------------------------
	public abstract void reset();

//--------------------------------------------------------------------------------------------------------------------
	public abstract boolean parseParameters(final String parameters);

//--------------------------------------------------------------------------------------------------------------------
	public abstract String getUrlQueryString();

//--------------------------------------------------------------------------------------------------------------------
	public String getFormatExtension()
	{
		String extension = "";

		// _format must be non-null here. Matching ignores case, so "jpg" yields ".JPG", while an
		// unlisted format such as "PNG" matches no branch and returns the empty string.
		if (_format.equalsIgnoreCase(IMAGE_FormatEPS))
			extension = ".EPS";
		else if (_format.equalsIgnoreCase(IMAGE_FormatTIF))
			extension = ".TIF";
		else if (_format.equalsIgnoreCase(IMAGE_FormatJPG))
			extension = ".JPG";
		else if (_format.equalsIgnoreCase(IMAGE_FormatBMP))
			extension = ".BMP";

		return extension;
	}

//--------------------------------------------------------------------------------------------------------------------
	public String getFormat()
	{
		return _format;
	}

	public void setFormat(final String value)
	{
		_format = value;
	}

	public boolean getActive()
	{
		return _active;
	}

	public void setActive(final boolean value)
	{
		_active = value;
	}

	public int getType()
	{
		return _type;
	}

	public void setType(final int value)
	{
		_type = value;
	}
}
