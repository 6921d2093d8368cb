/*
 * Parses an AdPay parameter string of comma-separated name:value pairs into the inherited _active
 * and _format fields and a native query, and URL-encodes the classification value found inside
 * that query. parseParameters resets state first, routes the query pair to extractClassification,
 * and sets format and active from the other pairs. getNativeQuery and getUrlQueryString then
 * expose the stored query. The defaults are inactive, EPS format, and empty query and
 * classification.
 */
package com.fennodex.interfaces.adbase.adbooking;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

public class AdPayParameters extends PhotoParameters{

    private String _nativeQuery = "";
    private String _classification = "";
    final private static String CLASSIFICATION_PARAM = "classification=";

    public AdPayParameters() {
        super(false, TYPE_AdPay, IMAGE_FormatEPS);
    }


    /*
     * AdPay query string contains key-value pairs separated by commas
     * with"query" being one of the keys
     * e.g. "active:True,query:sport&soccer&subject=football,format:EPS"
    */
    public boolean parseParameters(String parameters) {
        // Parsing stops at the first malformed pair because the loop also tests returnValue; pairs
        // handled before it keep their values.
        boolean returnValue = true;

        reset();

        // First Parse by comma separator...
        StringTokenizer tok = new StringTokenizer(parameters, ",");
        String parameter = "";

        // Now parse each parameter
        while(( tok.hasMoreTokens() )&&(returnValue)) {
            parameter = tok.nextToken().trim();

            // To find "query" and its value, find first colon
            // and make sure keyword is "query"
            int valueIndex = parameter.indexOf(":");
            // Only the first colon matters for the query pair, so its value may itself contain
            // colons, but not commas, because the tokenizer has already split on them. A bare
            // 'query:' with nothing after it falls through to the general branch, where it splits
            // into one part and fails.
            if( (valueIndex > 0) &&
                (parameter.length() > (valueIndex + 1)) &&
                (parameter.substring(0, valueIndex).equals("query"))) {
                String nativeQuery = parameter.substring(valueIndex+1);
                extractClassification(nativeQuery);
            } else {
                // Set parameter and value tokens
                String[] nameValuePair = parameter.split(":");

                // Any other pair must split into exactly two parts on every colon: 'format:EPS'
                // passes, 'format:a:b' fails. Valid pairs with unknown names are ignored.
                if(2 == nameValuePair.length) {
                    // Proceed with subsequent parsing
                    String name = nameValuePair[0].toLowerCase().trim();
                    String value = nameValuePair[1].trim();
                    // set corresponding values
                    if(name.equals("format")) {
                        _format = value;
                    } else if(name.equals("active")) {
                        if(value.equalsIgnoreCase("true"))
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
                }
            }
        } // end "while"

        return returnValue;
    }

    public String getUrlQueryString() {
        StringBuffer urlQueryString = new StringBuffer();
        if (_nativeQuery.length() > 0)
            return _nativeQuery;
        else
            return new String(urlQueryString);
    }

    public void reset() {
        _nativeQuery = "";
        _active = false;
        _format = "EPS";
        _classification = "";
    }

    /**
     * With the query 'sport&classification=real estate&x=1', the value up to the next '&' is 'real
     * estate'. Its first occurrence after the key is replaced by the encoded 'real+estate', giving
     * 'sport&classification=real+estate&x=1'. If the key is absent or ends the query, the
     * classification stays empty and the query is stored unchanged. Pattern.quote makes the value
     * match literally, and URLEncoder output holds no '$' or backslash, so replaceFirst treats it
     * as plain text.
     */
    protected void extractClassification(String nativeQuery) {

        // Make sure the user specified the classification.
        _classification = "";
        _nativeQuery = nativeQuery;

        // Parse classification
        int pos = nativeQuery.indexOf(CLASSIFICATION_PARAM);
        if (pos != -1) {
            pos += CLASSIFICATION_PARAM.length();

            if (pos < nativeQuery.length()) {
                String remainder = nativeQuery.substring(pos);
                String[] value = remainder.split("&", -1);
                _classification = value[0].trim();

                try {
                    _nativeQuery = nativeQuery.substring(0, pos) + remainder.replaceFirst(Pattern.quote(_classification),
                            URLEncoder.encode(_classification, "UTF-8"));
                }
                catch (UnsupportedEncodingException e) {
                    // Won't happen
                }
            }
        }
    }

    public void setNativeQuery(String aValue) {
        _nativeQuery = aValue;
    }

    public String getNativeQuery() {
        return _nativeQuery;
    }

    public String getClassification() {
        return _classification;
    }

}
