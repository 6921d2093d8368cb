package com.fennodex.interfaces.adbase.util;

import com.fennodex.po.shared.ShCompanies;
import com.fennodex.po.shared.factory.ShCompaniesFactory;

import java.util.List;

public class CompanyName2Id {


  /**
   * Method ConvertCompanyName2Id
   *
   * Checks the persistent cache for a company with the name specified, and if it is found, it
   * returns the ID of that company, otherwise it returns 0.
   *
   * @_Param theName
   */
  public static int ConvertCompanyName2Id (String theName) {
    int returnValue = 0;

    // Only the first match is used when several companies share the name.
    List theCompanyList = ShCompaniesFactory.findInCache(2, theName);

    if (theCompanyList.size() != 0) {
      returnValue = ((ShCompanies) theCompanyList.get(0)).getId();
    }

    return returnValue;
  }

  /**
   * Returns "" when the id is not in the cache.
   */
  public static String ConvertId2CompanyName (int theId) {
    String returnValue = "";
    ShCompanies theCompany = ShCompaniesFactory.findByIdInCache(theId);

    if (theCompany != null) {
      returnValue = theCompany.getName();
    }

    return returnValue;
  }


}
