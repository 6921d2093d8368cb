package com.fennodex.interfaces.adbase.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * This class parses out Currency patterns from text. It should be noted that this class does a very
 * good job of parsing out the currency in formats common to North America, however it is much more
 * difficult to identify currency patterns in other cultures due to the ambigious nature of decimal
 * places and digit separators (all can be chars in the same set).
 */

public class CurrencyParser {
  private String  _theCurrencySymbol      = "$";
  private char    _theSeparator           = ',';
  private char    _theDecimalSeparator    = '.';

  private String  _theCurrencyPattern;

  private Pattern _thePattern;
  private Matcher _theMatcher;

  /**
   * Group 0 is the whole match in java.util.regex.
   */
  private static int ENTIRE_PATTERN = 0;

  public CurrencyParser() {
    commonInitialize();
  }

  /**
   * A custom expression is used as is. The symbol and separators keep their defaults and play no
   * part in matching.
   */
  public CurrencyParser(String aRegularExpression) {
    _theCurrencyPattern = aRegularExpression;

    commonInitialize();
  }

  /**
   * Empty arguments keep the defaults, and only the first character of each separator is used.
   */
  public CurrencyParser(String aCurrencySymbol, String aSeparator, String aDecimalSeparator) {
    if (aCurrencySymbol.length() > 0) {
      _theCurrencySymbol = aCurrencySymbol;
    }

    if (aSeparator.length() > 0) {
      _theSeparator = aSeparator.charAt(0);
    }

    if (aDecimalSeparator.length() > 0) {
      _theDecimalSeparator = aDecimalSeparator.charAt(0);
    }

    commonInitialize();

  }

  /**
   * Method get_theCurrencySymbol Returns the currency symbol being used by the configuration of this
   * parser.
   * 
   * @return symbol
   * 
   *  
   */
  public String get_theCurrencySymbol() {
    return _theCurrencySymbol;
  }

  /**
   * Method get_theSeparator
   * 
   * Returns the digit separator character to be used in configuration of the parser.
   * 
   * @return separator
   * 
   *  
   */
  public char get_theSeparator() {
    return _theSeparator;
  }

  /** @return The decimal separator character for this parser. */
  public char get_theDecimalSeparator() {
    return _theDecimalSeparator;
  }

  /**
   * Method get_theCurrencyPattern
   * 
   * Returns the currency pattern that is going to be searched for.
   * 
   * @return pattern
   * 
   *  
   */
  public String get_theCurrencyPattern() {
    return _theCurrencyPattern;
  }

  private void commonInitialize() {
    if (_theCurrencyPattern == null) {
      // With the defaults this builds [$][ \r]*(\d{1,3}([\,]\d{3})+|(\d+))([\.]\d+)?. It matches
      // "$1,234.56", "$ 2500" and "$2500.0023", but not "2500.00" without the symbol. The grouped
      // alternative comes first, so "$1,234" matches whole rather than stopping at "$1".
      _theCurrencyPattern = expandCurrencySymbol(_theCurrencySymbol) + "[ \\r]*"
          + "(\\d{1,3}([\\" + _theSeparator + "]\\d{3})+|(\\d+))" + "([\\"
          + _theDecimalSeparator + "]\\d+)?";
    }

    // An invalid expression rethrows PatternSyntaxException, so the constructor fails and no
    // parser is created.
    try {
      _thePattern = Pattern.compile(_theCurrencyPattern);
    } catch (PatternSyntaxException e) {
      /*
       * Unable to compile the pattern passed of the constructor. This is a bad thing if the the
       * pattern was specified by someone other than the parser.
       */
      System.err.println("CurrencyParser:  Invalid REGULAR EXPRESSION for currency pattern was specified");
      throw e;
    }
  }

  /**
   * Wraps each symbol character in its own class so it matches literally. "US$" becomes
   * "[U][S][$]".
   */
  private String expandCurrencySymbol(String aCurrencySymbol) {
    StringBuffer aBuffer = new StringBuffer();

    int aIndex = 0;

    for (aIndex = 0; aIndex < aCurrencySymbol.length(); aIndex++) {
      char aChar = aCurrencySymbol.charAt(aIndex);

      aBuffer.append('[');
      aBuffer.append(aChar);
      aBuffer.append(']');
    }

    return aBuffer.toString();
  }

  /**
   * Returns the non-overlapping matches in text order as a String array. No match gives an empty
   * array.
   */
  public Object[] parse(String aTextStream) {

    Matcher aMatcher = _thePattern.matcher(aTextStream);

    List aStringList = new ArrayList();

    while (aMatcher.find()) {

      // Get the start/end indicies
      int aStart = aMatcher.start(this.ENTIRE_PATTERN);
      int aEnd = aMatcher.end(this.ENTIRE_PATTERN);

      String aParsedString = aTextStream.substring(aMatcher.start(this.ENTIRE_PATTERN), aMatcher
          .end(this.ENTIRE_PATTERN));

      aStringList.add(aParsedString);
    }

    return aStringList.toArray(new String[0]);
  }

  public boolean test() {
    Object[] theObject = _thePattern.split("$233,322.00 hello $455,354,584 there $100.00");

    boolean aResult_b = false;

    Pattern theCompiledPattern = _thePattern;

    // Each assignment overwrites the last, so the returned value reflects only the "$2500" check.
    aResult_b = Pattern.matches(_thePattern.pattern(), "$2500.00");
    aResult_b = Pattern.matches(_thePattern.pattern(), "$ 2500.00");
    aResult_b = Pattern.matches(_thePattern.pattern(), "$    2500.00");
    aResult_b = Pattern.matches(_thePattern.pattern(), "2500.00");
    aResult_b = Pattern.matches(_thePattern.pattern(), "$250,000,343.00");
    aResult_b = Pattern.matches(_thePattern.pattern(), "$250,000,343.0023423");
    aResult_b = Pattern.matches(_thePattern.pattern(), "$1234,3432,43234.00");
    aResult_b = Pattern.matches(_thePattern.pattern(), "$1234,3432,43234.0034234");
    aResult_b = Pattern.matches(_thePattern.pattern(), "$2500");

    return aResult_b;
  }

}
