// Stands in for the Adbase server's order rating (CoOrderRater, which the library only hands out): an order's price
// is computed from its ads' text (lines) and their run schedules' insertions with the line rates of AO_RATE_CARD,
// plus the order's extra charges, less its discount, plus the tax of AO_ORDER_SETTINGS. Premium positions (a rate
// with a capacity) are checked against the run dates of all stored orders.
package com.fennodex.adbasestandin;

import com.fennodex.corba.AdbaseIF.CoAdOrderValue_s;
import com.fennodex.corba.AdbaseIF.CoRunScheduleValue_s;
import com.fennodex.corba.AdbaseIF.OrderRatingResultTypeEnum;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class OrderRater {

  /** Characters of a line when no rate applies yet. */
  public static final int DEFAULT_CHARS_PER_LINE = 30;

  /** The most specific rate of the schedule's product, placement and position: {line rate, min lines, chars, capacity}. */
  public static Object[] rateRow(CoRunScheduleValue_s aRun) {
    return ConfigurationTables.queryRow("SELECT LINE_RATE, MIN_LINES, CHARS_PER_LINE, POSITION_CAPACITY FROM AO_RATE_CARD "
        + "WHERE PRODUCT_NAME = ? AND PLACEMENT_NAME IN ('', ?) AND POSITION_NAME IN ('', ?) "
        + "ORDER BY LENGTH(PLACEMENT_NAME) DESC, LENGTH(POSITION_NAME) DESC",
        new Object[] { aRun.Product, aRun.Placement, aRun.Position });
  }

  public static int charsPerLine(AdHandler aAd) {
    for (Iterator r = aAd.getRunSchedules().iterator(); r.hasNext();) {
      Object[] aRate = rateRow(((RunScheduleHandler) r.next()).getValue());
      if (aRate != null) {
        return ConfigurationTables.number(aRate[2]);
      }
    }
    return DEFAULT_CHARS_PER_LINE;
  }

  /** Rates the order into aValue (and each run schedule's EstimatedPrice). */
  public static void rate(AdOrderHandler aOrder, CoAdOrderValue_s aValue, double aDiscountPercent, double aExtras) {
    double aGross = aExtras;
    boolean aRated = false;
    boolean aError = false;
    for (Iterator a = aOrder.getAds().iterator(); a.hasNext();) {
      AdHandler aAd = (AdHandler) a.next();
      for (Iterator r = aAd.getRunSchedules().iterator(); r.hasNext();) {
        RunScheduleHandler aRun = (RunScheduleHandler) r.next();
        double aPrice = 0;
        int aInsertions = aRun.getInsertions();
        if (aInsertions > 0) {
          Object[] aRate = rateRow(aRun.getValue());
          if (aRate == null) {
            aError = true;
          } else {
            int aLines = Math.max(aAd.getLineCount(ConfigurationTables.number(aRate[2])),
                ConfigurationTables.number(aRate[1]));
            aPrice = AdOrderHandler.round(aInsertions * aLines * ((Number) aRate[0]).doubleValue());
            aRated = true;
          }
        }
        aRun.setEstimatedPrice(aPrice);
        aGross += aPrice;
      }
    }
    double aDiscount = aValue.FreeAdFlag ? aGross : aGross * aDiscountPercent / 100;
    double aNet = AdOrderHandler.round(aGross - aDiscount);
    double aTax = AdOrderHandler.round(aNet * ConfigurationTables.setting("TaxPercent") / 100);
    aValue.GrossPrice = AdOrderHandler.round(aGross);
    aValue.TotalAmountNotIncludingTax = aNet;
    aValue.TotalTaxAmount = aTax;
    aValue.EstimatedPrice = AdOrderHandler.round(aNet + aTax);
    aValue.RatingSuccessResult = aError ? OrderRatingResultTypeEnum.RatingError
        : aRated ? OrderRatingResultTypeEnum.RatingSuccess : OrderRatingResultTypeEnum.RatingNotDone;
  }

  /** A message for each premium position and date of the order booked beyond the position's capacity. */
  public static List overbookedPositions(AdOrderHandler aOrder, List aOrders) {
    List aMessages = new ArrayList();
    SimpleDateFormat aFormat = new SimpleDateFormat("yyyy-MM-dd");
    for (Iterator r = aOrder.getRunSchedules().iterator(); r.hasNext();) {
      CoRunScheduleValue_s aRun = ((RunScheduleHandler) r.next()).getValue();
      Object[] aRate = rateRow(aRun);
      int aCapacity = aRate == null ? 0 : ConfigurationTables.number(aRate[3]);
      if (aCapacity == 0) {
        continue;
      }
      List aBookings = new ArrayList();
      for (Iterator o = aOrders.iterator(); o.hasNext();) {
        AdOrderHandler aOther = (AdOrderHandler) o.next();
        if (aOther == aOrder || (aOther.isStored() && !aOther.isKilled())) {
          aBookings.addAll(runDatesOf(aOther, aRun));
        }
      }
      for (Iterator d = runDatesOf(aOrder, aRun).iterator(); d.hasNext();) {
        Calendar aDate = (Calendar) d.next();
        int aBooked = java.util.Collections.frequency(aBookings, aDate);
        String aMessage = "Premium position " + aRun.Position + " of " + aRun.Placement + " in " + aRun.Product + " on "
            + aFormat.format(aDate.getTime()) + " is overbooked: " + aBooked + " ads for " + aCapacity;
        if (aBooked > aCapacity && !aMessages.contains(aMessage)) {
          aMessages.add(aMessage);
        }
      }
    }
    return aMessages;
  }

  /** The run dates of the order's schedules in the same product, placement and position as aRun. */
  private static List runDatesOf(AdOrderHandler aOrder, CoRunScheduleValue_s aRun) {
    List aDates = new ArrayList();
    for (Iterator r = aOrder.getRunSchedules().iterator(); r.hasNext();) {
      RunScheduleHandler aOther = (RunScheduleHandler) r.next();
      CoRunScheduleValue_s v = aOther.getValue();
      if (v.Product.equals(aRun.Product) && v.Placement.equals(aRun.Placement) && v.Position.equals(aRun.Position)) {
        aDates.addAll(aOther.getRunDates());
      }
    }
    return aDates;
  }
}
