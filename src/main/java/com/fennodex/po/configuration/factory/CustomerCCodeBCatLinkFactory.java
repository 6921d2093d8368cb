/*
 * Matches customer code-to-business-category links against an example through one static
 * PersistentTable built over a join, so each row also carries the category's name and description.
 */
package com.fennodex.po.configuration.factory;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.configuration.ext.CustomerCCodeBCatLink;

import java.util.List;

/**
 * The CU_CUSTOMER_CCODE_BCAT_LINK table, with the business category names of CF_BUSINESS_CAT.
 */
public class CustomerCCodeBCatLinkFactory
{
    /**
     * Fields 1 to 3 come from the link table (field 2 CCODE_LINK_ID, written by setCCodeLinkId;
     * field 3 the related id), and fields 4 and 5 from CF_BUSINESS_CAT for getName and
     * getDescription.
     */
    private static final PersistentTable _theTable = new PersistentTable(
        "CU_CUSTOMER_CCODE_BCAT_LINK L JOIN CF_BUSINESS_CAT C ON C.BUSINESS_CAT_ID = L.BUSINESS_CAT_ID",
        CustomerCCodeBCatLink.class,
        new String[] { "L.BUSINESS_CAT_LINK_ID", "L.CCODE_LINK_ID", "L.BUSINESS_CAT_ID", "C.BUSINESS_CAT_NAME",
            "C.DESCRIPTION" });

    public static List findMatch(CustomerCCodeBCatLink aExample, List aSearchList)
    {
        return _theTable.findMatch(aExample, aSearchList);
    }
}
