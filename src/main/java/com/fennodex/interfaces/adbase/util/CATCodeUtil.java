/*
 * Parses comma-separated category tier names into name-value structures and collects them in a
 * list, which getTierList hands out as the live list.
 */
package com.fennodex.interfaces.adbase.util;

import com.fennodex.corba.AdbaseIF.CoCustomerCATCodeNameValue_s;

import java.util.ArrayList;
import java.util.List;

public class CATCodeUtil
{
  List _tierList = new ArrayList();

  /**
   * Splits on commas into cluster, code and business names, trimmed, with missing parts left
   * empty; e.g. "Retail, Shoes" gives "Retail", "Shoes", "". Input whose first part is empty, such
   * as "" or ",Shoes", is not stored, yet the result is still true.
   */
  public boolean addParsedTier(String tierNames)
  {
    boolean returnValue = true;

    CoCustomerCATCodeNameValue_s aValue = new CoCustomerCATCodeNameValue_s();

    aValue.CategoryClusterName = "";
	  aValue.CategoryCodeName = "";
	  aValue.BusinessCategoryName = "";

    String[] CATCodeNames = tierNames.split(",");

   	if(CATCodeNames.length > 0)
   	{
   	   aValue.CategoryClusterName = CATCodeNames[0].trim();
    }
   	if(CATCodeNames.length > 1)
   	{
  	   aValue.CategoryCodeName = CATCodeNames[1].trim();
    }
   	if(CATCodeNames.length > 2)
   	{
      aValue.BusinessCategoryName = CATCodeNames[2].trim();
    }

    if(aValue.CategoryClusterName.length() > 0)
    {
      _tierList.add(aValue);
    }

    return returnValue;
  }

  public List getTierList() {
    return _tierList;
  }
}
