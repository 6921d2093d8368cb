package com.fennodex.interfaces.adbase.util;

import com.fennodex.interfaces.adbase.adbooking.Ad;
import com.fennodex.interfaces.adbase.adbooking.AdOrder;
import com.fennodex.interfaces.adbase.adbooking.Customer;
import com.fennodex.po.adorder.AoPriceRange;
import com.fennodex.po.adorder.factory.ext.AoPriceRangeFactory;
import com.fennodex.po.configuration.AdCategoryTree;
import com.fennodex.po.configuration.factory.ext.AdCategoryTreeFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

public class AdOrderPriceRangeSelector {

  public static final boolean _Debug = false;

  /**
   * Used as the price when the text holds no positive number. Such ads then land in the range that
   * covers this value or, failing that, in the range with the highest maximum.
   */
  private double MAXIMUM_PRICE_RANGE_VALUE = 999999999.0;

  private int              _theAdCategoryId;
  private CurrencyParser   _theCurrencyParser = null;

  public AdOrderPriceRangeSelector( int aCategoryId ) {
    _theAdCategoryId = aCategoryId;
    _theCurrencyParser = new CurrencyParser();
  }

  public AdOrderPriceRangeSelector( int    aCategoryId,
                                    String aCurrencySymbol,
                                    String aSeparator,
                                    String aDecimalSeparator ){
    _theAdCategoryId = aCategoryId;
    _theCurrencyParser = new CurrencyParser( aCurrencySymbol, aSeparator, aDecimalSeparator );
  }

  /**
   * Returns the largest number found among the parser's tokens, or 0.0 if none parse. Negative
   * numbers never win because the running maximum starts at 0.0. With aReturnMaxIfZeroFlag set, a
   * result of 0.0 becomes MAXIMUM_PRICE_RANGE_VALUE.
   */
  private double determinePriceFromAdText( String aAdText, boolean aReturnMaxIfZeroFlag ){
    // Parse the ad using the configured currency format.
    Object[] aArray = _theCurrencyParser.parse( aAdText );
    int    aIndex = 0;
    double aFinalValue = 0.0;  // Start at zero
    // Remove any separators string before converting
    String aSeparatorBag = Character.toString( _theCurrencyParser.get_theSeparator() ) + _theCurrencyParser.get_theCurrencySymbol();
    for( aIndex = 0 ; aIndex < aArray.length ; aIndex++ ){
        String aValue = (String)aArray[aIndex];
        // Stripping must come before the decimal replace. With separator '.' and decimal separator
        // ',', "1.250,50" becomes "1250,50" and then "1250.50". In the other order the new '.'
        // would be stripped too.
        aValue = CommonStringUtil.stripCharsInBag( aValue, aSeparatorBag ).replace( _theCurrencyParser.get_theDecimalSeparator(), '.' );
        try{
            // Words and other non-numeric tokens simply fail to parse and are skipped.
            double aTmpValue = Double.parseDouble( aValue );
            aFinalValue = Math.max( aFinalValue, aTmpValue );
        } catch ( NumberFormatException e ){
            // Don't react as we have other non-numeric strings in the ad.
        }
    }
    // Check if we should return the Maximum value if the value is 0.0
    if( aReturnMaxIfZeroFlag ){
        // Covers both text with no number at all and text whose only numbers are zero.
        aFinalValue = ( aFinalValue == 0.0 ) ? MAXIMUM_PRICE_RANGE_VALUE : aFinalValue;
    }
    return aFinalValue;
  }

  /**
   * Returns the id of the first acceptable range whose minimum and maximum (both inclusive)
   * contain the value. If none does, it returns the range with the largest maximum. It returns 0
   * when the category yields no ranges.
   */
  private int determinePriceRangeIdForNumericValue( double aValue ){
    double  aHighestMaximumValue = 0;
    int     aHighestRangeId      = 0;
    int     aReturnId            = 0;

    // Assuming that the aValue is clean (not 0) we still need to match
    // a Price Range selection to it.  Loop through the acceptable
    // price ranges till we find a matching range.
    List priceRangeList = determineAcceptablePriceRanges();
    Iterator theIterator = priceRangeList.iterator();
    while( theIterator.hasNext() ){
      AoPriceRange theRange = (AoPriceRange)theIterator.next();

      // Tracked on every pass. It is only read when nothing matched, and then the loop has seen
      // every range.
      if( theRange.getMaximum() > aHighestMaximumValue ){
         aHighestMaximumValue = theRange.getMaximum();
         aHighestRangeId = theRange.getId();
      }
      // Ranges arrive in ascending id order, so where ranges overlap the lowest id wins.
      if( theRange.getMinimum() <= aValue &&
          aValue <= theRange.getMaximum() ){
        aReturnId = theRange.getId();
        break;
      }
    }
    if( aReturnId == 0 ){
      aReturnId = aHighestRangeId;
    }
    return aReturnId;
  }

  /**
   * Gathers the ranges of the category and of each ancestor up to the one with parent id 0. Keying
   * by id keeps a range shared by several levels only once, and the result is sorted by id. The
   * result is empty if the category is not cached.
   */
  private List determineAcceptablePriceRanges(){
    // First we need to find all the available PriceRanges.
    // A category specifies the Price Ranges that are acceptable
    // and the Price Ranges that are acceptable are inherited from
    // their super-categories.
    boolean moreCategories = true;
    TreeMap noDups  = new TreeMap();
    List    returnList = new ArrayList();

    AdCategoryTree aCategory = AdCategoryTreeFactory.findByIdCache( _theAdCategoryId );

    while( aCategory != null && moreCategories )
    {
        Collection priceRangeList = AoPriceRangeFactory.findAllByCategoryCache( aCategory.getId() );
        Iterator range_it = priceRangeList.iterator();
        while( range_it.hasNext() )
        {
            AoPriceRange aPriceRange = (AoPriceRange)range_it.next();
    		// create the key for the TreeMap
            Integer aKey = new Integer( aPriceRange.getId() );
            // put the AoPriceRange IN the TreeMap with the Key of its Id
    		noDups.put( aKey, aPriceRange );
        }
        // Now go up a level, if any.
        if( aCategory.getParentId() != 0 ){
            // A parent missing from the cache ends the walk through the null check.
            aCategory =  AdCategoryTreeFactory.findByIdCache( aCategory.getParentId() );
        }else {
            moreCategories = false;
        }
    }
    // Create a returnable list of unique AoPriceRanges
    Collection values = noDups.values();
    if( values != null ){
        returnList = new ArrayList( values );
    }

    return returnList;
  }

  public int determinePriceRangeIdForAdText( String aAdText ) {
    int    aReturnId    = 0;
    // Passing true means text with no price maps to the covering or highest range instead of id 0.
    double aLookupPrice = determinePriceFromAdText( aAdText, true );

    // Finally, now that we have all the acceptable ranges, we can figure out
    // if adPrice falls into any of the ranges.
    aReturnId = determinePriceRangeIdForNumericValue( aLookupPrice );

    return aReturnId;
  }

   //////////////////////////
  //// STATIC Section  ////
 //////////////////////////
  public static int getPriceRangeIdForAdText( int    aCategoryId,
                                               String aAdText ) {
    AdOrderPriceRangeSelector aSelector = new AdOrderPriceRangeSelector( aCategoryId );
    return aSelector.determinePriceRangeIdForAdText( aAdText );
  }

  public static int getPriceRangeIdForAdText( int    aCategoryId,
                                               String aAdText,
                                               String aCurrencySymbol,
                                               String aSeparator,
                                               String aDecimalSeparator ) {
    AdOrderPriceRangeSelector aSelector =
    new AdOrderPriceRangeSelector( aCategoryId,
                                   aCurrencySymbol,
                                   aSeparator,
                                   aDecimalSeparator );

    return aSelector.determinePriceRangeIdForAdText( aAdText );
  }

  /**
   * Highest price over all ads of the order. Gives 0.0 for a null order, a null ad list or ads
   * without numbers.
   */
  public static double getHighestMerchandisePriceInAdOrder( AdOrder aOrder ){
    double aHighestPrice = 0.0;

    if( aOrder != null ){
        List aAdList = aOrder.GetAllAds();
        if( aAdList != null ){
            Iterator aList_it = aAdList.iterator();
            for( ; aList_it.hasNext() ; ){
                Ad aAd = (Ad)aList_it.next();
                // Get the highest price in the text by examining the characteristics
                // of the Ad.
                double aCurrentPrice = getHighestMerchandisePriceInAdText( aOrder, aAd );
                // And if it's higher than the highest price so far, record it.
                if( aCurrentPrice > aHighestPrice ){
                    aHighestPrice = aCurrentPrice;
                }
            } // End for each Ad
        } // End there IS an AdList
    } // End there IS an AdOrder

    return aHighestPrice;

  } // End getHighestMerchandisePriceInAdOrder()

  /**
   * Parses with the order customer's separators and currency symbol. Category 0 is passed because
   * only text parsing is used here, never a range lookup. Text types other than 1 and 2 give 0.0,
   * and zero is not replaced by the maximum.
   */
  public static double getHighestMerchandisePriceInAdText( AdOrder aOrder, Ad aAd ) {
    double aHighestPrice = 0.0;
    // If there is an order and an ad, there should be text
    if( aOrder != null && aAd != null ){
        Customer aOrderCustomer = aOrder.getOrderCustomer();
        String   aNumericSeparator = InternationalizationSupport.getNumericSeparator( aOrderCustomer );
        String   aDecimalSeparator = InternationalizationSupport.getDecimalSeparator( aOrderCustomer );
        String   aCurrencySymbol   = InternationalizationSupport.getCurrencySymbol( aOrderCustomer );

        AdOrderPriceRangeSelector aSelector =
                    new AdOrderPriceRangeSelector( 0, aCurrencySymbol, aNumericSeparator, aDecimalSeparator );
        int    aAdType = aAd.getAdTextType();
        String aText_s = null;
        // Text type 1 is plain text, 2 is RTF.
        switch( aAdType ){
            case 1             : aText_s = aAd.getAdText(); break;
            case 2             : aText_s = aAd.getAdTextRTF(); break;
            default   :
                    break;
        }
        if( aText_s != null ){
          aHighestPrice = aSelector.determinePriceFromAdText( aText_s, false );
        }
    } // End there IS an AdOrder and Ad...

    return aHighestPrice;

  } // End getHighestMerchandisePriceInAdText()

  /**
   * Returns the id with the largest range maximum. On ties the first listed id wins. Gives 0 for
   * an empty list or when no maximum is above 0.
   */
  public static int determineHighestPriceRangeForListOfPriceRanges( List aPriceRangeIdList ){
    double  aHighestMaximumValue = 0;
    int     aHighestRangeId      = 0;
    int     aReturnId            = 0;

    Iterator aList_it = aPriceRangeIdList.iterator();
    for( ; aList_it.hasNext() ; ){
        Integer aPriceRangeId = (Integer)aList_it.next();
        AoPriceRange aPriceRange = AoPriceRangeFactory.findByIdInCache( aPriceRangeId );
        if( aPriceRange.getMaximum() > aHighestMaximumValue ){
            aHighestMaximumValue = aPriceRange.getMaximum();
            aHighestRangeId = aPriceRangeId;
        }
    }
    return aHighestRangeId;
  } // End determineHighestPriceRangeForListOfPriceRanges
}
