/*
 * Extends IpixImageInfo with the data a print image needs: graphic info from the Adbase CORBA
 * interface, the image bytes in a ByteArrayOutputStream, and a URL for that data. The graphic info
 * and image data stay null until set.
 */
package com.fennodex.interfaces.adbase.adbooking;

import com.fennodex.corba.AdbaseIF.CoGraphicInfo_s;

import java.io.ByteArrayOutputStream;

/**
 *
 * Class to hold IpixPrintImage information
 *
 */
public class IpixPrintImageInfo extends IpixImageInfo {
	private CoGraphicInfo_s _graphicInfo = null;
	private ByteArrayOutputStream _imageData = null;
	private String _imageDataURL = "";

	public IpixPrintImageInfo() {
	}

	public IpixPrintImageInfo(String url, String wellNumber, int imageType) {
		super(url, wellNumber, imageType);
	}

	public CoGraphicInfo_s getGraphicInfo() {
		return _graphicInfo;
	}

	public void setGraphicInfo(CoGraphicInfo_s value) {
		_graphicInfo = value;
	}

	public ByteArrayOutputStream getImageData() {
		return _imageData;
	}

	public void setImageData(ByteArrayOutputStream value) {
		_imageData = value;
	}

	public String getImageDataURL() {
		return _imageDataURL;
	}

	public void setImageDataURL(String value) {
		// A null argument is stored as the empty string, so the data URL never becomes null
		// through this setter.
		_imageDataURL = "";
		if (value != null)
			_imageDataURL = value;
	}
}
