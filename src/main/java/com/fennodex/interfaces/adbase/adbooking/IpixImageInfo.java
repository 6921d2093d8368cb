/*
 * Carries one image's URL, well number and type code, where the type is one of the three constants
 * declared here. Empty strings and the invalid type are the defaults until values are set.
 */
package com.fennodex.interfaces.adbase.adbooking;

/**
 *
 * Class to hold Ipix Image information
 *
 */
public class IpixImageInfo {
	public static final int IPIX_InvalidType = 0;
	public static final int IPIX_WebLink = 1;
	public static final int IPIX_PrintImage = 2;

	private String _url = "";
	private String _wellNumber = "";
	private int _imageType = IPIX_InvalidType;

	public IpixImageInfo() {

	}

	/**
	 * Stores the arguments as given. The type is not checked against the declared constants.
	 */
	public IpixImageInfo(String url, String wellNumber, int imageType) {
		_url = url;
		_wellNumber = wellNumber;
		_imageType = imageType;
	}

	public String getUrl() {
		return _url;
	}

	public void setUrl(String value) {
		_url = value;
	}

	public String getWellNumber() {
		return _wellNumber;
	}

	public void setWellNumber(String value) {
		_wellNumber = value;
	}

	public int getImageType() {
		return _imageType;
	}

	public void setImageType(int value) {
		_imageType = value;
	}
}
