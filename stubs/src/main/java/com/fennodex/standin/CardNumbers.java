// Part of the card services' stand-ins (the Adbase server's card service, Dow Jones and Edgil ECCO): the check
// that each of those services makes of a card number itself, 13 to 19 digits with a right Luhn check digit.
package com.fennodex.standin;

public class CardNumbers {

  public static boolean isValid(String aNumber) {
    if (aNumber == null || !aNumber.matches("\\d{13,19}")) {
      return false;
    }
    int aSum = 0;
    for (int i = 0; i < aNumber.length(); i++) {
      int aDigit = aNumber.charAt(aNumber.length() - 1 - i) - '0';
      aSum += (i % 2 == 0) ? aDigit : (aDigit * 2 > 9 ? aDigit * 2 - 9 : aDigit * 2);
    }
    return aSum % 10 == 0;
  }
}
