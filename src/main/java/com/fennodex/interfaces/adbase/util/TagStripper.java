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
		
		int tmpIndex1 = HtmlString.indexOf("src=\"" );
		if( tmpIndex1 >= 0 ) {		
			int tmpIndex2 = HtmlString.indexOf("\"" , tmpIndex1 + 5 );	
			if( tmpIndex2 >= 0 ){
				theReturnString += " ";
				theReturnString += HtmlString.substring( tmpIndex1, tmpIndex2 + 1 );
			}
		}
	
		tmpIndex1 = HtmlString.indexOf("width=\"" );
		if( tmpIndex1 >= 0 ) {		
			int tmpIndex2 = HtmlString.indexOf("\"" , tmpIndex1 + 7 );	
			if( tmpIndex2 >= 0 ){
				theReturnString += " ";
				theReturnString += HtmlString.substring( tmpIndex1, tmpIndex2 + 1 );
			}
		}
	
		tmpIndex1 = HtmlString.indexOf("height=\"" );
		if( tmpIndex1 >= 0 ) {		
			int tmpIndex2 = HtmlString.indexOf("\"" , tmpIndex1 + 8 );	
			if( tmpIndex2 >= 0 ){
				theReturnString += " ";
				theReturnString += HtmlString.substring( tmpIndex1, tmpIndex2 + 1 );
			}
		}
	
		tmpIndex1 = HtmlString.indexOf("border=\"" );
		if( tmpIndex1 >= 0 ) {		
			int tmpIndex2 = HtmlString.indexOf("\"" , tmpIndex1 + 8 );	
			if( tmpIndex2 >= 0 ){
				theReturnString += " ";
				theReturnString += HtmlString.substring( tmpIndex1, tmpIndex2 + 1 );
			}
		}
		
		return theReturnString;
	}

	public static String stripTagEnder(String HtmlString) {
		String theReturnString = HtmlString;
		int tmpIndex = HtmlString.lastIndexOf( '>' );
		if( tmpIndex >= 0 ) {
			theReturnString = HtmlString.substring( 0, tmpIndex );
		}
		return theReturnString;
	}

}
