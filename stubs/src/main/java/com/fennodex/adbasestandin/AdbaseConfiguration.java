// Stands in for the Adbase server's configuration service (CoAdbaseConfiguration): the self-service ad-taking
// lists, order-status reasons, paragraph styles, graphic logos and extra-charge materials, read from the
// configuration tables of the Adbase database.
package com.fennodex.adbasestandin;

import com.fennodex.corba.AdbaseConfigurationIF.AdAttributeEnum_t;
import com.fennodex.corba.AdbaseConfigurationIF.CoAdAttributeGroupList_tHolder;
import com.fennodex.corba.AdbaseConfigurationIF.CoAdAttributeGroup_s;
import com.fennodex.corba.AdbaseConfigurationIF.CoAdAttributeTypeList_tHolder;
import com.fennodex.corba.AdbaseConfigurationIF.CoAdAttributeType_s;
import com.fennodex.corba.AdbaseConfigurationIF.CoAdCategoryList_tHolder;
import com.fennodex.corba.AdbaseConfigurationIF.CoAdCategory_s;
import com.fennodex.corba.AdbaseConfigurationIF.CoAdChoiceInfoList_tHolder;
import com.fennodex.corba.AdbaseConfigurationIF.CoAdChoiceInfo_s;
import com.fennodex.corba.AdbaseConfigurationIF.CoAdOrderMaterial_s;
import com.fennodex.corba.AdbaseConfigurationIF.CoAdOrderMaterial_tHolder;
import com.fennodex.corba.AdbaseConfigurationIF.CoAdSubCategoryList_tHolder;
import com.fennodex.corba.AdbaseConfigurationIF.CoAdSubCategory_s;
import com.fennodex.corba.AdbaseConfigurationIF.CoEOReasonsValueList_tHolder;
import com.fennodex.corba.AdbaseConfigurationIF.CoEOReasonsValue_s;
import com.fennodex.corba.AdbaseIF.CoGraphicLogoIdList_tHolder;

import java.util.List;

public class AdbaseConfiguration {

  private AdbaseStandInServer _theServer;

  public AdbaseConfiguration(AdbaseStandInServer aServer) {
    _theServer = aServer;
  }

  /** Categories are the roots of the ad category tree, sub-categories their children (named in AD_CATEGORY_NAME). */
  private static final String CATEGORY_QUERY = "SELECT T.AD_CATEGORY_ID, N.CATEGORY_NAME, N.DESCRIPTION, N.AD_TYPE_ID, "
      + "T.PLACEMENT_ID, T.POSITION_ID FROM AD_CATEGORY_TREE T "
      + "JOIN AD_CATEGORY_NAME N ON N.AD_CATEGORY_ID = T.AD_CATEGORY_ID WHERE ";

  private static final String CUSTOMER_LOGO = "(L.SHARED_FLAG OR L.GRAPHIC_ID IN "
      + "(SELECT GRAPHIC_ID FROM CU_CUSTOMER_LOGO WHERE ACCOUNT_NUMBER = ?))";

  private static final String LOGO_QUERY = "SELECT L.GRAPHIC_ID FROM GR_LOGO_GROUP_LINK L "
      + "JOIN GR_LOGO_GROUP G ON G.LOGO_GROUP_ID = L.LOGO_GROUP_ID WHERE ";

  public int GetAllAdCategories(CoAdCategoryList_tHolder aList) {
    List aRows = ConfigurationTables.query(CATEGORY_QUERY + "T.PARENT_ID = 0 ORDER BY T.AD_CATEGORY_ID", new Object[0]);
    aList.value = new CoAdCategory_s[aRows.size()];
    for (int i = 0; i < aRows.size(); i++) {
      Object[] aRow = (Object[]) aRows.get(i);
      aList.value[i] = new CoAdCategory_s(text(aRow[0]), text(aRow[1]), text(aRow[2]), text(aRow[3]));
    }
    return aList.value.length;
  }

  public int GetAllAdSubCategories4AdCategory(String aCategoryId, CoAdSubCategoryList_tHolder aList) {
    List aRows = ConfigurationTables.query(CATEGORY_QUERY + "CAST(T.PARENT_ID AS VARCHAR) = ? ORDER BY T.AD_CATEGORY_ID",
        new Object[] { aCategoryId });
    aList.value = new CoAdSubCategory_s[aRows.size()];
    for (int i = 0; i < aRows.size(); i++) {
      Object[] aRow = (Object[]) aRows.get(i);
      aList.value[i] = new CoAdSubCategory_s(text(aRow[0]), text(aRow[1]), text(aRow[2]), text(aRow[4]), text(aRow[5]));
    }
    return aList.value.length;
  }

  public int GetAllAdAttributeTypes4AdSubCategory(String aSubCategoryId, CoAdAttributeTypeList_tHolder aList) {
    List aRows = ConfigurationTables.query("SELECT W.AD_ATTRIBUTE_TYPE_ID, ATTRIBUTE_NAME, XML_TAG, APPEND_STRING, "
        + "PREPEND_STRING, CHOICE_SEPARATOR, ATTRIBUTE_SEPARATOR, AD_ATTRIBUTE_GROUP_ID, DISPLAY_LABEL, HELP_URL, "
        + "VIEW_ORDER_PRIORITY, NUM_LINES, FIELD_WIDTH, REQUIRED_FLAG, ATTR_DATA_TYPE FROM AD_ATTRIBUTE_TYPE_WEB W "
        + "JOIN AD_ATTRIBUTE_TYPE T ON T.AD_ATTRIBUTE_TYPE_ID = W.AD_ATTRIBUTE_TYPE_ID "
        + "WHERE CAST(AD_CATEGORY_ID AS VARCHAR) = ? ORDER BY W.AD_ATTRIBUTE_TYPE_ID", new Object[] { aSubCategoryId });
    aList.value = new CoAdAttributeType_s[aRows.size()];
    for (int i = 0; i < aRows.size(); i++) {
      Object[] aRow = (Object[]) aRows.get(i);
      aList.value[i] = new CoAdAttributeType_s(text(aRow[0]), text(aRow[1]), text(aRow[2]), text(aRow[3]), text(aRow[4]),
          text(aRow[5]), text(aRow[6]), text(aRow[7]), text(aRow[8]), text(aRow[9]), number(aRow[10]), number(aRow[11]),
          number(aRow[12]), ((Boolean) aRow[13]).booleanValue(), AdAttributeEnum_t.from_int(number(aRow[14])));
    }
    return aList.value.length;
  }

  public int GetAllAdChoices4AdAttributeType(String aAttributeTypeId, CoAdChoiceInfoList_tHolder aList) {
    List aRows = ConfigurationTables.query("SELECT W.AD_CHOICE_INFO_ID, CHOICE_NAME, EXPLANATION, AD_ATTRIBUTE_TYPE_ID, "
        + "AD_TEXT_DEFAULT, NUMERIC_RANGE_FLAG, NUM_START, NUM_END, NUM_INCREMENT, VIEW_ORDER_PRIORITY "
        + "FROM AD_CHOICE_INFO_WEB W "
        + "JOIN AD_CHOICE_INFO C ON C.AD_CHOICE_INFO_ID = W.AD_CHOICE_INFO_ID "
        + "WHERE CAST(AD_ATTRIBUTE_TYPE_ID AS VARCHAR) = ? ORDER BY W.AD_CHOICE_INFO_ID", new Object[] { aAttributeTypeId });
    aList.value = new CoAdChoiceInfo_s[aRows.size()];
    for (int i = 0; i < aRows.size(); i++) {
      Object[] aRow = (Object[]) aRows.get(i);
      aList.value[i] = new CoAdChoiceInfo_s(text(aRow[0]), text(aRow[1]), text(aRow[2]), text(aRow[3]), text(aRow[4]),
          ((Boolean) aRow[5]).booleanValue(), number(aRow[6]), number(aRow[7]), number(aRow[8]), number(aRow[9]));
    }
    return aList.value.length;
  }

  public int GetAllAdAttributeGroups(CoAdAttributeGroupList_tHolder aList) {
    List aRows = ConfigurationTables.query("SELECT AD_ATTRIBUTE_GROUP_ID, GROUP_NAME, DESCRIPTION, VERBOSE_DESCRIPTION, "
        + "VIEW_ORDER_PRIORITY FROM AD_ATTRIBUTE_GROUP ORDER BY AD_ATTRIBUTE_GROUP_ID", new Object[0]);
    aList.value = new CoAdAttributeGroup_s[aRows.size()];
    for (int i = 0; i < aRows.size(); i++) {
      Object[] aRow = (Object[]) aRows.get(i);
      aList.value[i] = new CoAdAttributeGroup_s(text(aRow[0]), text(aRow[1]), text(aRow[2]), text(aRow[3]), number(aRow[4]));
    }
    return aList.value.length;
  }

  public int GetAllEOReasonsDefinitions(CoEOReasonsValueList_tHolder aList) {
    List aRows = ConfigurationTables.query("SELECT REASON_ID, REASON_NAME, DESCRIPTION FROM AO_EO_REASON ORDER BY REASON_ID",
        new Object[0]);
    aList.value = new CoEOReasonsValue_s[aRows.size()];
    for (int i = 0; i < aRows.size(); i++) {
      Object[] aRow = (Object[]) aRows.get(i);
      aList.value[i] = new CoEOReasonsValue_s(text(aRow[0]), text(aRow[1]), text(aRow[2]));
    }
    return aList.value.length;
  }

  public String[] GetAllDocParaStyles() {
    return ConfigurationTables.column("SELECT STYLE_NAME FROM AO_DOC_PARA_STYLE ORDER BY STYLE_ID", new Object[0]);
  }

  /** The logos of the group shared by every customer. */
  public int GetGraphicLogosByLogoGroup(String aLogoGroupName, CoGraphicLogoIdList_tHolder aList) {
    return logos(LOGO_QUERY + "G.LOGO_GROUP_NAME = ? AND L.SHARED_FLAG", new Object[] { aLogoGroupName }, aList);
  }

  /** The logos of the group that the customer may use: the shared ones and the customer's own. */
  public int GetGraphicLogosByCustomerAndLogoGroup(String aCustomerId, String aLogoGroupName,
      CoGraphicLogoIdList_tHolder aList) {
    return logos(LOGO_QUERY + "G.LOGO_GROUP_NAME = ? AND " + CUSTOMER_LOGO,
        new Object[] { aLogoGroupName, accountNumber(aCustomerId) }, aList);
  }

  /** The same by group id, for a placement ("" or 0: any); a customer id "" means any customer. */
  public int GetGraphicLogosByCustomerAndLogoGroupId(String aCustomerId, String aLogoGroupId, String aPlacementId,
      CoGraphicLogoIdList_tHolder aList) {
    return logos(LOGO_QUERY + "CAST(L.LOGO_GROUP_ID AS VARCHAR) = ? AND (? = '' OR " + CUSTOMER_LOGO + ") "
        + "AND (? IN ('', '0') OR L.PLACEMENT_ID = 0 OR CAST(L.PLACEMENT_ID AS VARCHAR) = ?)",
        new Object[] { aLogoGroupId, aCustomerId, accountNumber(aCustomerId), aPlacementId, aPlacementId }, aList);
  }

  /** The account number of the customer with that id (the customer service's), or "". */
  private String accountNumber(String aCustomerId) {
    CustomerFactory.Record aRecord = _theServer.getCustomerFactory().findRecord(aCustomerId);
    return aRecord == null ? "" : aRecord.value.AccountNumber;
  }

  public int GetAllMaterials(int aCompanyId, CoAdOrderMaterial_tHolder aList) {
    List aRows = ConfigurationTables.query("SELECT M.MATERIAL_ID, M.MATERIAL_NAME, P.DESCRIPTION, P.UNIT_PRICE "
        + "FROM AO_AD_MATERIALS M JOIN AO_MATERIAL_PRICE P ON P.MATERIAL_ID = M.MATERIAL_ID WHERE P.COMPANY_ID = ? "
        + "ORDER BY M.MATERIAL_ID", new Object[] { Integer.valueOf(aCompanyId) });
    aList.value = new CoAdOrderMaterial_s[aRows.size()];
    for (int i = 0; i < aRows.size(); i++) {
      Object[] aRow = (Object[]) aRows.get(i);
      aList.value[i] = new CoAdOrderMaterial_s(text(aRow[0]), text(aRow[1]), text(aRow[2]),
          ((Number) aRow[3]).doubleValue());
    }
    return aList.value.length;
  }

  private static int logos(String aSql, Object[] aArgs, CoGraphicLogoIdList_tHolder aList) {
    aList.value = ConfigurationTables.column(aSql + " ORDER BY L.GRAPHIC_ID", aArgs);
    return aList.value.length;
  }

  private static String text(Object aColumn) {
    return ConfigurationTables.text(aColumn);
  }

  private static int number(Object aColumn) {
    return ConfigurationTables.number(aColumn);
  }
}
