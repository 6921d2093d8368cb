package com.fennodex.interfaces.adbase.util;

public class WebCryptoManager {

	/**
	 * Works in 8-byte blocks, padding the last block with zero bytes, so "abc" gives one block of
	 * 16 hex characters and an empty string gives "". Each char keeps only its low 8 bits.
	 */
	public static String encryptData( String theString ) {
		String returnValue = "";
		byte[] inData = new byte[8];
		byte[] outData = new byte[8];
		while( theString.length() != 0 ){
			for( int i = 0; i < 8; i++ ){
				if( theString.length() != 0 ) {
					// The byte cast drops the high bits of chars above 255, so those do not
					// round-trip.
					inData[i] = (byte)theString.charAt(0);
					theString = theString.substring(1,theString.length());
				} else {
					inData[i] = 0;
				}
			}
			encipher( inData, outData, KEY_DATA );
			for( int i = 0; i < 8 ; i++ ){
				returnValue = returnValue + toASCII( outData[i] );
			}
		}
		return returnValue;
	}

	/**
	 * Input length must be even; a lone trailing character makes charAt(1) throw.
	 */
	public static String decryptData( String theString ) {
		/*
		 * Each 2 bytes in the ASCII string represents 1 byte of real data.
		 * The first byte is the upper nibble of the byte and the 2nd is 
		 * the lower nibble of the byte.
		 */
		String returnValue = "";
		byte[] inData = new byte[8];
		byte[] outData = new byte[8];
		while( theString.length() != 0 ){
			for( int i = 0; i < 8; i++ ){
				if( theString.length() != 0 ) {
					inData[i] = toBinary( theString.charAt(0), theString.charAt(1) );
					theString = theString.substring(2,theString.length());
				} else {
					inData[i] = 0;
				}
			}
			decipher( inData, outData, KEY_DATA );
			for( int i = 0; i < 8 ; i++ ){
				returnValue = returnValue + (char)(outData[i] & 0xFF);
			}
		}
		// Keep only the characters before the first '\0' padding character
		String tmpString = "";
		for( int i = 0; i < returnValue.length(); i++ ) {
			if( returnValue.charAt(i) == 0 ) break;
			tmpString = tmpString + returnValue.charAt(i);
		}
		return tmpString;
	}

	/**
	 * Bytes are read little-endian, dataIn[0] lowest. If any length check fails, dataOut is left
	 * untouched.
	 */
	private static void encipher( byte[] dataIn, byte[] dataOut, int[] theKey){
		long y, z, sum, delta, n;
		sum = 0;
		delta = 2654435769L;
		n = 32;
		if( dataIn.length == 8 && dataOut.length == 8 && theKey.length == 4 ) {
			y = ((((long)dataIn[3] & 0xFFL) << 24) + (((long)dataIn[2] & 0xFFL) << 16) + (((long)dataIn[1] & 0xFFL) << 8) + ((long)dataIn[0] & 0xFFL));
			z = ((((long)dataIn[7] & 0xFFL) << 24) + (((long)dataIn[6] & 0xFFL) << 16) + (((long)dataIn[5] & 0xFFL) << 8) + ((long)dataIn[4] & 0xFFL));
			while( n-- > 0 ) {
				y += (((z & 0xFFFFFFFL) << 4) ^ (z >> 5)) + (z) & 0xFFFFFFFFL 
					^ ((sum + theKey[(int)sum & 3]) & 0xFFFFFFFFL);
				y &= 0xFFFFFFFFL;
				sum += delta;
				sum &= 0xFFFFFFFFL;
				z += (((y & 0xFFFFFFFL) << 4) ^ (y >> 5)) + (y) & 0xFFFFFFFFL 
					^ ((sum  + theKey[(int)sum >> 11 & 3]) & 0xFFFFFFFFL);
				z &= 0xFFFFFFFFL;
			}
			dataOut[3] = (byte)((y >> 24) & 0xFFL);
			dataOut[2] = (byte)((y >> 16) & 0xFFL);
			dataOut[1] = (byte)((y >> 8) & 0xFFL);
			dataOut[0] = (byte)(y & 0xFFL);
			dataOut[7] = (byte)((z >> 24) & 0xFFL);
			dataOut[6] = (byte)((z >> 16) & 0xFFL);
			dataOut[5] = (byte)((z >> 8) & 0xFFL);
			dataOut[4] = (byte)(z & 0xFFL);
		}
	}

	private static void decipher( byte[] dataIn, byte[] dataOut, int[] theKey){
		long y, z, sum, delta, n;
		// Equals the sum encipher ends with: 32 rounds of delta, masked to 32 bits.
		sum = 3337565984L;
		delta = 2654435769L;
		n = 32;
		if( dataIn.length == 8 && dataOut.length == 8 && theKey.length == 4 ) {
			y = ((((long)dataIn[3] & 0xFFL) << 24) + (((long)dataIn[2] & 0xFFL) << 16) + (((long)dataIn[1] & 0xffL) << 8) + ((long)dataIn[0] & 0xffL));
			y &= 0xFFFFFFFFL;
			z = ((((long)dataIn[7] & 0xff) << 24) + (((long)dataIn[6] & 0xff) << 16) + (((long)dataIn[5] & 0xff) << 8) + ((long)dataIn[4] & 0xff));
			z &= 0xFFFFFFFFL;
			while( n-- > 0 ) {
				// Rounds run in reverse of encipher, undoing z before y, so the order must mirror
				// encipher exactly.
				z -= (((y & 0xFFFFFFFL) << 4) ^ (y >> 5)) + (y) & 0xFFFFFFFFL ^
				((sum + theKey[(int)sum >> 11 & 3]) & 0xFFFFFFFFL);
				z &= 0xFFFFFFFFL;
				sum -= delta;
				sum &= 0xFFFFFFFFL;
				y -= (((z & 0xFFFFFFFL) << 4) ^ (z >> 5)) + (z) & 0xFFFFFFFFL ^ 
				((sum + theKey[((int)sum & 3)]) & 0xFFFFFFFFL);
				y &= 0xFFFFFFFFL;
			}
			dataOut[3] = (byte)((y >> 24) & 0xFFL);
			dataOut[2] = (byte)((y >> 16) & 0xFFL);
			dataOut[1] = (byte)((y >> 8) & 0xFFL);
			dataOut[0] = (byte)(y & 0xFFL);
			dataOut[7] = (byte)((z >> 24) & 0xFFL);
			dataOut[6] = (byte)((z >> 16) & 0xFFL);
			dataOut[5] = (byte)((z >> 8) & 0xFFL);
			dataOut[4] = (byte)(z & 0xFFL);
		}
	}

	/**
	 * Takes the input byte and turns it into two characters that are 
	 * the ASCII representation of the Hexadecimal representation of the byte.
	 * 
	 *  For example if the input is the hexadecimal value 23
	 *  Then '2' and then '3' are returned
	 *  
	 * @param theByte	The byte to convert.
	 * @return	The two uppercase hexadecimal characters.
	 */
	private static String toASCII( byte theByte ) {
		String returnValue = "";
		// The mask removes sign extension from the shift; e.g. byte -1 gives "FF".
		int lowNibble = theByte & 0x0F;
		int highNibble = (theByte >> 4) & 0x0F;
		if( highNibble <= 9 ) {
			returnValue += (char)(highNibble + '0');
		} else {
			returnValue += (char)(highNibble - 10 + 'A');
		}
		if( lowNibble  <= 9 ) {
			returnValue += (char)(lowNibble + '0');
		} else {
			returnValue += (char)(lowNibble - 10 + 'A');
		}
		return returnValue;
	}

	
	/**
	 * Takes two hexadecimal characters and turns them into one binary byte.
	 * The first character is the upper nibble of the byte and the 2nd is 
	 * the lower nibble of the byte.
	 * 
	 * @param byte1	Character for the upper nibble.
	 * @param byte2	Character for the lower nibble.
	 * @return	The combined byte.
	 */
	private static byte toBinary( char byte1, char byte2 ) {
		byte returnValue = 0;
		// Only uppercase A to F count as letters; any other character is taken as an offset from
		// '0'.
		if( byte1 >= 'A' && byte1 <= 'F' ) {
			returnValue = (byte)(((byte1 - 'A') + 10) << 4);
		} else {
			returnValue = (byte)((byte1 - '0') << 4);
		}
		if( byte2 >= 'A' && byte2 <= 'F' ) {
			returnValue += (byte)((byte2 - 'A') + 10);
		} else {
			returnValue += (byte)(byte2 - '0');
		}
		return returnValue;
	}
	
	// Placeholder key; must hold four values
	private static final int[] KEY_DATA = new int[]{ 0, 0, 0, 0 };
}
