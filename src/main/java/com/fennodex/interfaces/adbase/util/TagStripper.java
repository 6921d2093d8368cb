/*
 * Rebuilds an HTML tag's attribute text from the input's src, width, height and border attributes,
 * and separately cuts a tag's closing '>' from a string.
 */
package com.fennodex.interfaces.adbase.util;

/**
 * Removes any unwanted html tags
 * Presently only allows the following parts of the tag
 * 1. src attribute
 * 2. width attribute
 * 3. height attribute
 * 4. border attribute
 */
public class TagStripper {

	public static String strip(String HtmlString) {
		String theReturnString = "";
		
		// Each search takes the first match anywhere in the input, and the offset (5 here, 7 for
		// width, 8 for height and border) starts the closing-quote search just past the opening
		// quote; without a closing quote the attribute is dropped.
		int theAttributeStart = HtmlString.indexOf("src=\"" );
		if( theAttributeStart >= 0 ) {		
			int theAttributeEnd = HtmlString.indexOf("\"" , theAttributeStart + 5 );	
			if( theAttributeEnd >= 0 ){
				theReturnString += " ";
				// Example: in <img border="0" src="a.gif"> src starts at 16, the closing quote is
				// at 26, and substring(16, 27) keeps the quote.
				theReturnString += HtmlString.substring( theAttributeStart, theAttributeEnd + 1 );
			}
		}
	
		theAttributeStart = HtmlString.indexOf("width=\"" );
		if( theAttributeStart >= 0 ) {		
			int theAttributeEnd = HtmlString.indexOf("\"" , theAttributeStart + 7 );	
			if( theAttributeEnd >= 0 ){
				theReturnString += " ";
				theReturnString += HtmlString.substring( theAttributeStart, theAttributeEnd + 1 );
			}
		}
	
		theAttributeStart = HtmlString.indexOf("height=\"" );
		if( theAttributeStart >= 0 ) {		
			int theAttributeEnd = HtmlString.indexOf("\"" , theAttributeStart + 8 );	
			if( theAttributeEnd >= 0 ){
				theReturnString += " ";
				theReturnString += HtmlString.substring( theAttributeStart, theAttributeEnd + 1 );
			}
		}
	
		theAttributeStart = HtmlString.indexOf("border=\"" );
		if( theAttributeStart >= 0 ) {		
			int theAttributeEnd = HtmlString.indexOf("\"" , theAttributeStart + 8 );	
			if( theAttributeEnd >= 0 ){
				theReturnString += " ";
				theReturnString += HtmlString.substring( theAttributeStart, theAttributeEnd + 1 );
			}
		}
		
		// Attributes always come out in the order src, width, height, border, each after a space,
		// so the example yields ' src="a.gif" border="0"'; with no matches the result is empty.
		return theReturnString;
	}

	public static String stripTagEnder(String HtmlString) {
		String theReturnString = HtmlString;
		// Uses the last '>', so any text after it is dropped too; input without '>' comes back
		// unchanged.
		int tmpIndex = HtmlString.lastIndexOf( '>' );
		if( tmpIndex >= 0 ) {
			theReturnString = HtmlString.substring( 0, tmpIndex );
		}
		return theReturnString;
	}

}
