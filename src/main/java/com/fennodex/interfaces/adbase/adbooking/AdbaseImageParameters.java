/*
 * Parses an Adbase image parameter string of name:value pairs into print size, resolution, export
 * subdirectory, crop, pad and lock flags, print-image settings, and the inherited format and
 * active flags. parseParameters fills the fields, and makeSubdirValid sanitises the subdirectory
 * on the way in. Getters and setters expose each value, while getWidthValue and getHeightValue
 * turn the stored size strings into numbers on demand. Bad numbers inside a value are logged
 * through the instance logger rather than failing the parse.
 */
package com.fennodex.interfaces.adbase.adbooking;

import com.fennodex.po.util.WebBaseLoggerFactory;

import java.io.File;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

public class AdbaseImageParameters extends PhotoParameters {

    private String _width = "";
    private String _height = "";
    private String _xdpi = "";
    private String _ydpi = "";
    private String _exportSubdir = "";
    private boolean _crop = true;
    private boolean _pad = false;
    private boolean _lock = true;

    private boolean _printImage = false;
    private int     _numOfImages = 0;

    final private static String EMPTY_STRING = "";

    /**
     * Filled by the instance initializer below, which runs for every constructor, so each instance
     * gets a logger for its own runtime class.
     */
    private Logger _theLogger = null;

    {
        // Initialize Logger
        _theLogger = WebBaseLoggerFactory.getInstance().getLogger(this.getClass());

    };

    public AdbaseImageParameters() {
        super(false, TYPE_Adbase, IMAGE_FormatJPG);
    }

    /*
     * AdBase query string contains key-value pairs separated by commas
     * e.g. "active:True,width:1.11,height:1.22,xdpi:80,ydpi:80,subdir:printdir,
     * 	format:JPG,crop:false,pad:true,lock:false"
    */
    public boolean parseParameters(String parameters) {
        // Both comma and space are delimiters, so a space after a colon splits a pair: 'width:
        // 1.11' yields the token 'width:', which splits into one part and fails the whole parse.
        boolean returnValue = true;

        // First Parse by comma separator...
        StringTokenizer tok = new StringTokenizer(parameters, ", ");
        String parameter = "";

        // Now parse each parameter
        while (tok.hasMoreTokens())
        {
            parameter = tok.nextToken();

            // Set parameter and value tokens
            String[] nameValuePair = parameter.split(":");

            // No reset happens first, so names absent from the string keep earlier values, and a
            // failure after some pairs leaves those pairs applied. Values containing a colon fail,
            // since every colon splits; unknown names with two parts are ignored.
            if (2 == nameValuePair.length)
            {
                // Proceed with subsequent parsing
                String name = nameValuePair[0].toLowerCase().trim();
                String value = nameValuePair[1].trim();

                // set corresponding values
                if (name.equals("width")) {
                    _width = value;
                }
                else if (name.equals("height")) {
                    _height = value;
                }
                else if (name.equals("format")) {
                    _format = value;
                }
                else if (name.equals("xdpi")) {
                    _xdpi = value;
                }
                else if (name.equals("ydpi")) {
                    _ydpi = value;
                }
                else if (name.equals("crop")) {
                    // crop, pad and lock accept 'true' or 't' in any case; any other value, such
                    // as 'yes', sets them false. printimage and active accept only 'true'.
                    if (value.equalsIgnoreCase("true") ||
                            value.equalsIgnoreCase("t"))
                        _crop = true;
                    else
                        _crop = false;

                }
                else if (name.equals("pad")) {
                    if (value.equalsIgnoreCase("true") ||
                            value.equalsIgnoreCase("t"))
                        _pad = true;
                    else
                        _pad = false;
                }
                else if (name.equals("lock")) {
                    if (value.equalsIgnoreCase("true") ||
                            value.equalsIgnoreCase("t"))
                        _lock = true;
                    else
                        _lock = false;

                }
                else if (name.equals("printimage")) {
                    if (value.equalsIgnoreCase("true"))
                        _printImage = true;
                    else
                        _printImage = false;

                }
                else if (name.equals("numofimage")) {
                    // A non-numeric count is logged and the previous count is kept.
                    try {
                        _numOfImages = Integer.parseInt(value);
                    }
                    catch (NumberFormatException ex) {
                        _theLogger.error("[parseParameters] NumberFormatException for parameter 'numofimage'");
                    }

                }
                else if (name.equals("subdir")) {
                    _exportSubdir = makeSubdirValid(value);
                }
                else if (name.equals("active")) {
                    if (value.equalsIgnoreCase("true"))
                        _active = true;
                    else
                        _active = false;
                }
            }
            // If any of the parsing fails, then return error
            else
            {
                _active = false;
                returnValue = false;
                break;
            }
        } // end "while"

        return returnValue;
    }

    /**
     * File.separatorChar and '/' both become '_', so 'print/dir' becomes 'print_dir'. Where the
     * separator is a backslash that character is replaced too; elsewhere a backslash is left as
     * is. A changed value is logged but still used.
     */
    private String makeSubdirValid(String subdir) {
        // if the subdir contains a forward/back slash, will replace it by a '_'
    	String returnDir = subdir.replace(
    		File.separatorChar, '_');
    	
    	returnDir = returnDir.replace('/','_');
    
        if (!subdir.equals(returnDir))
            _theLogger.error("Invalid Media Loader export subdir, " +
                    "using '" + returnDir + "' instead of '" + subdir + "'");

        return returnDir;
    }

    /**
     * Restores the same defaults as the field initialisers, with JPG as the format.
     */
    public void reset()
    {
        _width = EMPTY_STRING;
        _height = EMPTY_STRING;
        _xdpi = EMPTY_STRING;
        _ydpi = EMPTY_STRING;
        _exportSubdir = EMPTY_STRING;
        _crop = true;
        _pad = false;
        _lock = true;
        _format = "JPG";
        _active = false;
        _printImage = false;
        _numOfImages = 0;
    }

    /**
     * Always returns an empty string; no query is built from these parameters.
     */
    public String getUrlQueryString() {

        StringBuffer urlQueryString = new StringBuffer();
        return new String(urlQueryString);
    }

    /**
     * An empty or non-numeric width, including the initial empty string, is logged and yields 0;
     * '1.11' yields 1.11.
     */
    public double getWidthValue()
    {
        double widthValue = 0;
        try {
            widthValue = Double.parseDouble(_width);
        }
        catch (NumberFormatException ex) {
            _theLogger.error("[AdbaseImageParameters][getWidthValue] Error, print width invalid or unspecified");
        }
        return widthValue;
    }

    /**
     * Same rule as getWidthValue: a height that cannot be parsed gives 0 after logging.
     */
    public double getHeightValue()
    {
        double heightValue = 0;
        try {
            heightValue = Double.parseDouble(_height);
        }
        catch (NumberFormatException ex) {
            _theLogger.error("[AdbaseImageParameters][getHeightValue] Error, print height invalid or unspecified");
        }
        return heightValue;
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
    
  public void setNumOfImages(int aValue) {
    _numOfImages = aValue;
  }

  public int getNumOfImages() {
    return _numOfImages;
  }

  public void setPrintImage(boolean aValue) {
    _printImage = aValue;
  }

  public boolean getPrintImage() {
    return _printImage;
  }

    public void setCrop(boolean aValue) {
    	_crop = aValue;
    }

    public boolean getCrop() {
    	return _crop;
    }
    
    public void setPad(boolean aValue) {
    	_pad = aValue;
    }

    public boolean getPad() {
    	return _pad;
    }

    public void setLock(boolean aValue) {
    	_lock = aValue;
    }

    public boolean getLock() {
    	return _lock;
    }

    /**
     * Unlike the subdir parameter, this setter stores the value without replacing separators.
     */
    public void setSubdir(String aValue) {
        _exportSubdir = aValue;
    }

    public String getSubdir() {
        return _exportSubdir;
    }
    
}//end class
