/*
 * Turns a parameter string into image transformation settings (size, fit mode, resolution, format,
 * colour space, active flag) and renders them as a query string for an Ipix image URL. It writes
 * the inherited _format and _active fields of PhotoParameters alongside its own. parseParameters
 * resets everything first, so a parse followed by getUrlQueryString reflects only that string. A
 * raw "query" parameter bypasses the built transforms entirely. Static helpers rewrite an image
 * URL's last path segment to the JPG print form.
 */
package com.fennodex.interfaces.adbase.adbooking;

import java.util.StringTokenizer;

/**
 *
 * This class is used to manage Ipix Photo URL Parameters
 *
 */
public class IpixUrlParameters extends PhotoParameters {
	private String _width = "";
	private String _height = "";
	private String _xdpi = "";
	private String _ydpi = "";
	private String _colorspace = "";
	/**
	 * Mode defaults to "Fit", so the resize transform is emitted even when no size is given.
	 */
	private String _mode = IMAGE_ModeFit;
	private String _nativeQuery = "";

	private static final String EMPTY_STRING = "";
	private static final String IMAGE_ModeFit = "Fit";
	private static final String IMAGE_ResizeXForm = "t=tr"; // Transformation
	// for resize
	private static final String IMAGE_SetAttributeXForm = "t=ts"; // Transformation
	// for
	// format,
	// dpi
	// and
	// colorspace
	// changes
	private static final String IMAGE_PrintImage = "ifm=primaryimage"; // use
	// 'Primary
	// Image'

	public IpixUrlParameters() {
		super(false, TYPE_Ipix, IMAGE_FormatJPG);
	}

	public boolean parseParameters(String parameters) {
		boolean returnValue = true;

		// Resetting first makes omitted parameters fall back to defaults, and leaves the object
		// inactive unless "active:true" appears.
		reset();

		// Comma and space both split tokens, so no value, including a raw query, can contain a
		// space.
		StringTokenizer tok = new StringTokenizer(parameters, ", ");
		String parameter = "";
		while (tok.hasMoreTokens()) {
			parameter = tok.nextToken();

			// "query" is handled before the split because its value may contain colons. Everything
			// after the first colon is kept, so "query:a:b" stores "a:b" where a split would fail
			// with three parts. This name check is case-sensitive and untrimmed, unlike the
			// others.
			int valueIndex = parameter.indexOf(":");
			String name;
			String value;
			// Requires a non-empty name before the colon and at least one character after it.
			if (valueIndex > 0 && (parameter.length() > (valueIndex + 1))) {
				name = parameter.substring(0, valueIndex);
				if (name.equals("query")) {
					_nativeQuery = parameter.substring(valueIndex + 1).trim();
					continue;
				}
			}
			String nameValuePair[] = parameter.split(":");

			// Other tokens need exactly one colon and a non-empty value. "width:" splits to a
			// single part and fails. Unknown names are ignored.
			if (2 == nameValuePair.length) {
				name = nameValuePair[0].toLowerCase().trim();
				value = nameValuePair[1].trim();

				if (name.equals("width"))
					_width = value;
				else if (name.equals("height"))
					_height = value;
				else if (name.equals("xdpi"))
					_xdpi = value;
				else if (name.equals("ydpi"))
					_ydpi = value;
				else if (name.equals("format"))
					_format = value;
				else if (name.equals("mode"))
					_mode = value;
				else if (name.equals("colorspace"))
					_colorspace = value;
				else if (name.equals("active")) {
					// Any value other than "true", in any case, deactivates.
					if (value.equalsIgnoreCase("true")) {
						_active = true;
					} else {
						_active = false;
					}
				}
			} // if
			else {
				// invalid parameter definition string...
				_active = false;
				// A malformed token deactivates and stops parsing, but fields set by earlier
				// tokens keep their parsed values.
				returnValue = false;
				break;
			}
		} // while (tok.hasMoreTokens())

		return returnValue;
	}

	/**
	 * Format IPIX query string
	 *
	 */
	public String getUrlQueryString() {
		StringBuffer urlQueryString = new StringBuffer();
		StringBuffer resizeTransform = new StringBuffer();
		StringBuffer attributeTransform = new StringBuffer();

		// A raw query overrides every other setting and is appended after the primary-image
		// directive.
		if (_nativeQuery.length() > 0) {
			return "?ifm=primaryimage" + "&" + _nativeQuery;
		}
		// With default mode and format plus width 200, the result is
		// "?t=tr/m:Fit/w:200&t=ts/f:JPG". Each field is read with length(), so the setters must
		// not be given null.
		if (_mode.length() > EMPTY_STRING.length()) {
			resizeTransform.append("/m:" + _mode);
		}
		if (_width.length() > EMPTY_STRING.length())
			resizeTransform.append("/w:" + _width);
		if (_height.length() > EMPTY_STRING.length())
			resizeTransform.append("/h:" + _height);
		if (_format.length() > EMPTY_STRING.length()) {
			attributeTransform.append("/f:" + _format);
		}

		// Resolution is emitted only when both dpi values are present. One value alone is dropped.
		if ((_xdpi.length() > EMPTY_STRING.length()) && (_ydpi.length() > EMPTY_STRING.length())) {
			attributeTransform.append("/r:" + _xdpi + "x" + _ydpi);
		}

		if (_colorspace.length() > EMPTY_STRING.length()) {
			attributeTransform.append("/c:" + _colorspace);
		}

		if (resizeTransform.length() > 0) {
			// resize transform is not empty - so append the t=tr directive
			// string to it
			resizeTransform.insert(0, IMAGE_ResizeXForm);
			urlQueryString.append(resizeTransform);
		}

		if (attributeTransform.length() > 0) {
			// attribute transform is not empty - so append the t=ts directive
			// string to it
			attributeTransform.insert(0, IMAGE_SetAttributeXForm);
			if (urlQueryString.length() > 0) {
				urlQueryString.append("&");
			}
			urlQueryString.append(attributeTransform);
		}

		// The result is empty, with no "?", only when mode and format are empty and no other field
		// is set.
		if (urlQueryString.length() > 0) {
			urlQueryString.insert(0, "?");
		}

		return new String(urlQueryString);
	}

	public void reset() {
		_width = EMPTY_STRING;
		_height = EMPTY_STRING;
		_xdpi = EMPTY_STRING;
		_ydpi = EMPTY_STRING;
		_colorspace = EMPTY_STRING;
		_format = "JPG"; // note: default value
		_mode = IMAGE_ModeFit;
		_nativeQuery = EMPTY_STRING;

		// reset also clears the active flag, not just the transform fields.
		_active = false;
	}

	/**
	 * Convert any URL to Full JPG url Example: If we get
	 * http://images.example/gv.dll/A39.70/0 This method will convert to
	 * : http://images.example/gv.dll/A39.70/JPG?ifm=primaryimage
	 */
	public static String convertToFullJPGPrintURL(String aValue) {
		String aReturnURL = "";

		// Returns "" for null input or for a URL with no slash. Otherwise it returns the base JPG
		// URL with the primary-image directive added as its query.
		if (aValue != null) {
			String tmpURL = IpixUrlParameters.convertToBaseJPGPrintURL(aValue);

			if (tmpURL.length() > 0) {
				tmpURL = tmpURL + "?" + IpixUrlParameters.IMAGE_PrintImage;
				aReturnURL = tmpURL;
			}
		}

		return aReturnURL;
	}

	/**
	 * Convert any url to base print image url. Example: If we get
	 * http://images.example/gv.dll/A39.70/0 This method will convert to
	 * : http://images.example/gv.dll/A39.70/JPG
	 */
	public static String convertToBaseJPGPrintURL(String aValue) {
		String aReturnURL = "";

		if (aValue != null) {
			// Keeps everything up to and including the last slash and replaces the final segment
			// with "JPG". For example, "a/b/c" becomes "a/b/JPG".
			int lastSlash = aValue.lastIndexOf('/');
			if (lastSlash > (-1)) {
				String tmpURL = aValue.substring(0, lastSlash + 1);
				tmpURL = tmpURL + "JPG";
				aReturnURL = tmpURL;
			}
		}

		return aReturnURL;
	}

	public void setWidth(String aValue) {
		_width = aValue;
	}

	public String getWidth() {
		return _width;
	}

	public void setHeight(String aValue) {
		_height = aValue;
	}

	public String getHeight() {
		return _height;
	}

	public void setXdpi(String aValue) {
		_xdpi = aValue;
	}

	public String getXdpi() {
		return _xdpi;
	}

	public void setYdpi(String aValue) {
		_ydpi = aValue;
	}

	public String getYdpi() {
		return _ydpi;
	}

	public void setColorspace(String aValue) {
		_colorspace = aValue;
	}

	public String getColorspace() {
		return _colorspace;
	}

	public void setMode(String aValue) {
		_mode = aValue;
	}

	public String getMode() {
		return _mode;
	}

	/**
	 * A non-empty value here makes getUrlQueryString ignore all the other fields.
	 */
	public void setNativeQuery(String aValue) {
		_nativeQuery = aValue;
	}

	public String getNativeQuery() {
		return _nativeQuery;
	}
}
