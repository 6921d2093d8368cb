package com.fennodex.interfaces.adbase.util;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

public class AdOrderPriceRangeSelectorTest
{
   @Test
   public void priceRangeFromTheAdText()   // B4
   {
      // Furniture has the bands of Merchandise (1: under $100, 2: $100 to $999) and of Classifieds (3: $1000 and more)
      assertEquals(1, AdOrderPriceRangeSelector.getPriceRangeIdForAdText(3, "Sofa, like new, $45. Call 555-0101"));
      assertEquals(2, AdOrderPriceRangeSelector.getPriceRangeIdForAdText(3, "Dining set $350 or best offer"));
      // The comma is read as a thousands separator: 12500 falls in band 3.
      assertEquals(3, AdOrderPriceRangeSelector.getPriceRangeIdForAdText(3, "Grand piano $12,500"));
      // The extra arguments are the currency, the thousands separator and the decimal separator.
      // "120" is 120, band 2; "99,50" with a decimal comma is 99.50, band 1.
      assertEquals(2, AdOrderPriceRangeSelector.getPriceRangeIdForAdText(3, "Desk EUR 120", "EUR", ",", "."));
      assertEquals(1, AdOrderPriceRangeSelector.getPriceRangeIdForAdText(3, "Desk EUR 99,50", "EUR", ".", ","));
      // the highest price in the text counts
      assertEquals(1, AdOrderPriceRangeSelector.getPriceRangeIdForAdText(3, "Chair $60, stool $45"));
      // Houses only has Classifieds' band
      assertEquals(3, AdOrderPriceRangeSelector.getPriceRangeIdForAdText(4, "Cottage $45"));
      // An unknown class gives 0.
      assertEquals(0, AdOrderPriceRangeSelector.getPriceRangeIdForAdText(99, "Sofa $45"));
      assertEquals(3, AdOrderPriceRangeSelector.determineHighestPriceRangeForListOfPriceRanges(Arrays.asList(new Integer[] { 1, 3, 2 })));
   }

   @Test
   public void textWithoutAPriceGetsTheTopBand()
   {
      assertEquals(3, AdOrderPriceRangeSelector.getPriceRangeIdForAdText(3, "Free to a good home"));
      // A currency sign with no digits after it counts as no price.
      assertEquals(3, AdOrderPriceRangeSelector.getPriceRangeIdForAdText(3, "Chairs $ cheap"));
   }
}
