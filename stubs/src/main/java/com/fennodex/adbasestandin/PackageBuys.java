// Stands in for the Adbase server's package-buy configuration: the packages of an ad category, their logical
// placements and the run schedules a package expands into (CF_PACKAGE_ITEM).
package com.fennodex.adbasestandin;

import com.fennodex.corba.AdbaseIF.CoRunScheduleValue_s;
import com.fennodex.corba.AdbaseIF.RunScheduleCreatorEnumType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PackageBuys {

  public static List packagesOfCategory(int aCategoryId) {
    return ids("SELECT DISTINCT PACKAGE_BUY_ID FROM CF_PACKAGE_ITEM WHERE AD_CATEGORY_ID = ? ORDER BY PACKAGE_BUY_ID",
        aCategoryId);
  }

  public static List logicalPlacements(int aPackageId) {
    return ids("SELECT DISTINCT LOGICAL_PLACEMENT_ID FROM CF_PACKAGE_ITEM WHERE PACKAGE_BUY_ID = ? "
        + "ORDER BY LOGICAL_PLACEMENT_ID", aPackageId);
  }

  /** The package's items in a logical placement: {product, placement, position, insert count, primary flag}. */
  public static List items(int aPackageId, int aLogicalPlacementId) {
    return ConfigurationTables.query("SELECT PRODUCT_NAME, PLACEMENT_NAME, POSITION_NAME, INSERT_COUNT, PRIMARY_FLAG "
        + "FROM CF_PACKAGE_ITEM WHERE PACKAGE_BUY_ID = ? AND LOGICAL_PLACEMENT_ID = ? ORDER BY ITEM_ID",
        new Object[] { Integer.valueOf(aPackageId), Integer.valueOf(aLogicalPlacementId) });
  }

  /** Makes aRun the schedule of an item; the primary one may get another placement and position (ids, 0 = keep). */
  public static void fill(CoRunScheduleValue_s aRun, Object[] aItem, int aPlacementId, int aPositionId, int aPackageId) {
    boolean aPrimary = ((Boolean) aItem[4]).booleanValue();
    aRun.Product = (String) aItem[0];
    aRun.Placement = aPrimary && aPlacementId != 0
        ? name("SELECT PLACEMENT_NAME FROM AO_PLACEMENTS WHERE PLACEMENT_ID = ?", aPlacementId) : (String) aItem[1];
    aRun.Position = aPrimary && aPositionId != 0
        ? name("SELECT POSITION_NAME FROM AO_AD_POSITIONS WHERE POSITION_ID = ?", aPositionId) : (String) aItem[2];
    aRun.InsertCount = ConfigurationTables.number(aItem[3]);
    aRun.IsPrimaryRunScheduleForPackageFlag = aPrimary;
    aRun.NeedsStartDateFromPrimaryScheduleFlag = !aPrimary;
    aRun.ScheduleBasedOnPrimaryUserPickFlag = !aPrimary;
    aRun.CreatedBy = RunScheduleCreatorEnumType.PkgBuyNoForcedBuy;
    aRun.AutoPlacementPkgId = aPackageId;
  }

  private static String name(String aSql, int aId) {
    Object[] aRow = ConfigurationTables.queryRow(aSql, new Object[] { Integer.valueOf(aId) });
    return aRow == null ? "" : (String) aRow[0];
  }

  private static List ids(String aSql, int aId) {
    List aIds = new ArrayList();
    for (Iterator i = ConfigurationTables.query(aSql, new Object[] { Integer.valueOf(aId) }).iterator(); i.hasNext();) {
      aIds.add(Integer.valueOf(ConfigurationTables.number(((Object[]) i.next())[0])));
    }
    return aIds;
  }
}
