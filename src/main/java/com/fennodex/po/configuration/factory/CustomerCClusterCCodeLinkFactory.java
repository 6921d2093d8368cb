/*
 * Matches customer cluster-to-code links against an example through one static PersistentTable
 * whose source is a join, so each row also carries the code's name and description.
 */
package com.fennodex.po.configuration.factory;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.configuration.ext.CustomerCClusterCCodeLink;

import java.util.List;

/**
 * The CU_CUSTOMER_CCLUSTER_CCODE_LINK table, with the code names of CF_CAT_CODE.
 */
public class CustomerCClusterCCodeLinkFactory
{
    /**
     * The joined table name and alias-qualified columns make fields 1 to 3 the link's own columns
     * and fields 4 and 5 the CF_CAT_CODE name and description read by getName and getDescription;
     * field 2 is what setCClusterLinkId writes.
     */
    private static final PersistentTable _theTable = new PersistentTable(
        "CU_CUSTOMER_CCLUSTER_CCODE_LINK L JOIN CF_CAT_CODE C ON C.CAT_CODE_ID = L.CAT_CODE_ID",
        CustomerCClusterCCodeLink.class,
        new String[] { "L.CODE_LINK_ID", "L.CCLUSTER_LINK_ID", "L.CAT_CODE_ID", "C.CODE_NAME", "C.DESCRIPTION" });

    public static List findMatch(CustomerCClusterCCodeLink aExample, List aSearchList)
    {
        return _theTable.findMatch(aExample, aSearchList);
    }
}
