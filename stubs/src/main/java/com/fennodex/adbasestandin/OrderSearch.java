// Stands in for the Adbase server's advanced order search: one criterion (AdOrderSearchCriteria's field ids,
// SearchOperatorEnum's comparators) tested against a stored order.
package com.fennodex.adbasestandin;

import com.fennodex.corba.AdbaseIF.CoAdOrderValue_s;
import com.fennodex.corba.AdbaseIF.CoDateTime_s;
import com.fennodex.corba.AdbaseIF.CoOrderAdvSearchCriteria_s;
import com.fennodex.corba.AdbaseIF.CoOrderCustomerValue_s;
import com.fennodex.corba.AdbaseIF.CoRunScheduleValue_s;
import com.fennodex.corba.AdbaseIF.OrderCriteriaTypeEnum;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OrderSearch {

  public static CoRunScheduleValue_s firstRunSchedule(AdOrderHandler aOrder) {
    List aRuns = aOrder.getRunSchedules();
    return aRuns.isEmpty() ? null : ((RunScheduleHandler) aRuns.get(0)).getValue();
  }

  /**
   * Does some value of the criterion's field in the order (whose rated value is v) satisfy it? An unknown field
   * matches nothing.
   */
  public static boolean matches(AdOrderHandler aOrder, CoAdOrderValue_s v, CoOrderAdvSearchCriteria_s aCriterion) {
    if (aCriterion.CriteriaType.value() == OrderCriteriaTypeEnum._DateCriteria) {
      CoDateTime_s aDate;
      switch (aCriterion.CriteriaSubType) {
        case 1: aDate = v.ExpireDate; break;
        case 3: aDate = v.RunDateFirst; break;
        case 4: aDate = v.RunDateLast; break;
        case 7: aDate = v.CreationDate; break;
        case 10: aDate = v.LastEditDate; break;
        default: return false;
      }
      return !Dates.isNone(aDate)
          && compare(Dates.toDay(aDate).compareTo(Dates.toDay(aCriterion.DateValue)), aCriterion.Comparator);
    }
    List aValues = new ArrayList();
    boolean aIdField = aCriterion.CriteriaType.value() == OrderCriteriaTypeEnum._IdCriteria;
    switch (aIdField ? -aCriterion.CriteriaSubType : aCriterion.CriteriaSubType) {
      case -30:
      case 11:
        for (Iterator i = aOrder.getOrderCustomers().iterator(); i.hasNext();) {
          CoOrderCustomerValue_s aRecord = (CoOrderCustomerValue_s) i.next();
          aValues.add(aIdField ? aRecord.CustomerAccountNumber : aRecord.PONumber);
        }
        break;
      case -6:
        for (Iterator a = aOrder.getAds().iterator(); a.hasNext();) {
          aValues.add(((AdHandler) a.next()).GetData().AdTypeCode);
        }
        break;
      case 4:
        aValues.add(v.AdOrderNumber);
        break;
      case 7:
        aValues.add(v.OrderInvoiceText);
        break;
      case -7:
      case -12:
      case -13:
      case 6:
      case 18:
        for (Iterator r = aOrder.getRunSchedules().iterator(); r.hasNext();) {
          CoRunScheduleValue_s aRun = ((RunScheduleHandler) r.next()).getValue();
          int aField = aIdField ? -aCriterion.CriteriaSubType : aCriterion.CriteriaSubType;
          aValues.add(aField == -7 ? aRun.Product : aField == -12 ? aRun.Placement : aField == -13 ? aRun.Position
              : aField == 6 ? aRun.SortText : aRun.InvoiceText);
        }
        break;
      default:
        return false;
    }
    for (Iterator i = aValues.iterator(); i.hasNext();) {
      if (matches((String) i.next(), aCriterion.StrValue, aCriterion.Comparator)) {
        return true;
      }
    }
    return false;
  }

  private static boolean matches(String aValue, String aWanted, int aComparator) {
    if (aComparator == 7 || aComparator == 8) {
      String aPattern = java.util.regex.Pattern.quote(aWanted).replace("%", "\\E.*\\Q");
      return java.util.regex.Pattern.compile(aPattern, aComparator == 8 ? java.util.regex.Pattern.CASE_INSENSITIVE : 0)
          .matcher(aValue).matches();
    }
    int aOrder;
    try {
      aOrder = Double.compare(Double.parseDouble(aValue), Double.parseDouble(aWanted));
    } catch (NumberFormatException e) {
      aOrder = aValue.compareTo(aWanted);
    }
    return compare(aOrder, aComparator);
  }

  /** A comparison result against SearchOperatorEnum: 1 =, 2 !=, 3 >, 4 <, 5 >=, 6 <=. */
  private static boolean compare(int aOrder, int aComparator) {
    switch (aComparator) {
      case 1: return aOrder == 0;
      case 2: return aOrder != 0;
      case 3: return aOrder > 0;
      case 4: return aOrder < 0;
      case 5: return aOrder >= 0;
      case 6: return aOrder <= 0;
      default: return false;
    }
  }
}
