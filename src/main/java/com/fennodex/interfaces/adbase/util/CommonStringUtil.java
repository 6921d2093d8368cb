/*
 * Static helpers that filter or replace characters against a set of characters (the bag), keep
 * only letters and digits, and render bytes or chars as hex text. printBytes writes that hex text
 * to standard output. The bag methods each walk the input one char at a time and test membership
 * with indexOf, so bag order and duplicates don't matter.
 */
package com.fennodex.interfaces.adbase.util;

import java.util.StringTokenizer;

public class CommonStringUtil
{
  /**
   * Whitespace and punctuation characters in a form ready to pass as aBag; the literal escapes the
   * backslash and double quote it contains.
   */
  public final static String SORTTEXT_CHARS_TO_STRIP = " \t\n\r\".,$#%:;&@~`!^*()_-+={[}]'<>/\\|";

  /**
   * Drops every char found in aBag and keeps the rest in order; e.g. ("$1,200", "$,") gives
   * "1200". An empty bag returns the input unchanged.
   */
  public static String stripCharsInBag(String aString, String aBag)
  {
    StringBuffer aReturnBuffer_s = new StringBuffer();
    int aIndex = 0;

    for(aIndex = 0; aIndex < aString.length(); aIndex++)
    {
      char aChar = aString.charAt(aIndex);

      if(aBag.indexOf(String.valueOf(aChar)) != -1) {
        // This character is in the bag so don't add it to the return buffer
      }
      else
      {
        aReturnBuffer_s.append(aChar);
      }
    }
    return aReturnBuffer_s.toString();
  }

  /**
   * Inverse of stripCharsInBag: keeps only chars found in aBag, so ("$1,200", "0123456789") gives
   * "1200". An empty bag yields "".
   */
  public static String stripCharsNotInBag(String aString, String aBag)
  {
    StringBuffer aReturnBuffer_s = new StringBuffer();
    int aIndex = 0;

    for(aIndex = 0; aIndex < aString.length(); aIndex++)
    {
      char aChar = aString.charAt(aIndex);

      if(aBag.indexOf(String.valueOf(aChar)) != -1) {
        aReturnBuffer_s.append(aChar);
      }
    }

    return aReturnBuffer_s.toString();
  }

 /**
  * Each bag char is replaced by the whole aReplaceValue, which may be longer or empty; e.g.
  * ("a-b", "-", "--") gives "a--b".
  */
 public static String replaceCharsInBag(String aString, String aBag, String aReplaceValue)
  {
    StringBuffer aReturnBuffer_s = new StringBuffer();
    int aIndex = 0;

    for(aIndex = 0; aIndex < aString.length(); aIndex++)
    {
      char aChar = aString.charAt(aIndex);

      if(aBag.indexOf(String.valueOf(aChar)) != -1) {
        // This character is in the bag so add the replace value to the
        // return buffer
        aReturnBuffer_s.append(aReplaceValue);
      }
      else
      {
        aReturnBuffer_s.append(aChar);
      }
    }
    return aReturnBuffer_s.toString();
  }

  /**
   * Character.isLetterOrDigit also accepts Unicode letters and digits, so accented letters remain
   * while spaces and punctuation are removed.
   */
  public static String filterAlphaNumeric(String aString)
	{
		StringBuffer aReturnBuffer_s = new StringBuffer();

		char chars[] = aString.toCharArray();

		for (int x = 0; x < chars.length; x++) {

		  char aChar = chars[x];

			if (Character.isLetterOrDigit(aChar)) {
				aReturnBuffer_s.append(aChar);
			}
		}

		return aReturnBuffer_s.toString();
	}

 public static String toHexString(byte[] aByteArray, boolean aPrependHexIdentifierFlag, String aInterByteDelimiter)
 {
    StringBuffer aBuffer = new StringBuffer();

    for(int k = 0; k < aByteArray.length; k++)
    {
      if(aPrependHexIdentifierFlag) {
        aBuffer.append("0x");
      }

      // OR-ing in 0x100 forces three hex digits and substring(1) drops the leading 1, giving two
      // zero-padded digits. Byte 5 becomes "105" and then "05"; byte -1 is masked to ff, becomes
      // "1ff" and then "ff".
      aBuffer.append(Integer.toHexString(0x0100 | (0x00FF & aByteArray[k])).substring(1));

      // The delimiter follows every byte, including the last, so a non-empty delimiter also ends
      // the output.
      if(aInterByteDelimiter != null && aInterByteDelimiter.length() > 0) {
         aBuffer.append(aInterByteDelimiter);
      }
    }

    return aBuffer.toString();
 }

 public static String toHexString(String aString, boolean aPrependHexIdentifierFlag, String aInterByteDelimiter)
 {
    StringBuffer aBuffer = new StringBuffer();


    for(int k = 0; k < aString.length(); k++)
    {
      if(aPrependHexIdentifierFlag) {
        aBuffer.append("0x");
      }

      // Chars are not padded: 'A' gives "41" and '\n' gives "a", so the width varies from char to
      // char.
      aBuffer.append(Integer.toHexString(0xFFFF & aString.charAt(k)));

      if(aInterByteDelimiter != null && aInterByteDelimiter.length() > 0) {
         aBuffer.append(aInterByteDelimiter);
      }
    }

    return aBuffer.toString();
 }

 public static void printBytes(byte[] aByteArray, String aName, boolean aPrependHexIdentifierFlag, int aMaxBytesPerLine)
 {
    int aDefaultMaxBytesPerLine = 40;
    String aByteDelimiter = " ";

    if(aName != null)
    {
 	    System.out.println("Name = " + aName);
 	    System.out.println("Value = ");
    }

 	  String aHexString = CommonStringUtil.toHexString(aByteArray, aPrependHexIdentifierFlag, aByteDelimiter);

    // With a positive limit the hex text is split back on spaces and printed token by token,
    // breaking the line after every aMaxBytesPerLine tokens. For example, 5 bytes at limit 2 print
    // 2, 2 and then 1 tokens, and the last line is not ended. A limit of zero or less prints
    // everything on one line.
    if(aMaxBytesPerLine > 0)
    {
  	  StringTokenizer aTokenizer = new StringTokenizer(aHexString,aByteDelimiter);

  	  int aCounter = 0;

      while(aTokenizer.hasMoreElements())
      {
    	   String aToken = aTokenizer.nextToken();

  	     System.out.print(aToken);

  	    if(aByteDelimiter != null && aByteDelimiter.length() > 0) {
  	      System.out.print(aByteDelimiter);
  	    }

 	      if(++aCounter >= aMaxBytesPerLine)
 	      {
 	        aCounter = 0;
 	    	  System.out.println();
 	      }
      }
    }
    else
    {
      System.out.println(aHexString);
    }
 }

 /**
  * Same layout as the byte version, but the tokens are the unpadded per-char hex values from
  * toHexString(String, ...).
  */
 public static void printBytes(String aString, String aName, boolean aPrependHexIdentifierFlag, int aMaxBytesPerLine)
 {
    int aDefaultMaxBytesPerLine = 40;
    String aByteDelimiter = " ";

    if(aName != null)
    {
 	    System.out.println("Name = " + aName);
 	    System.out.println("Value = ");
    }

 	  String aHexString = CommonStringUtil.toHexString(aString, aPrependHexIdentifierFlag, aByteDelimiter);

    if(aMaxBytesPerLine > 0)
    {
  	  StringTokenizer aTokenizer = new StringTokenizer(aHexString,aByteDelimiter);

  	  int aCounter = 0;

      while(aTokenizer.hasMoreElements())
      {
    	   String aToken = aTokenizer.nextToken();

  	     System.out.print(aToken);

  	     if(aByteDelimiter != null && aByteDelimiter.length() > 0) {
  	      System.out.print(aByteDelimiter);
  	      }

 	      if(++aCounter >= aMaxBytesPerLine)
 	      {
 	        aCounter = 0;
 	    	  System.out.println();
 	      }
      }
    }
    else
    {
      System.out.println(aHexString);
    }
  }
}
