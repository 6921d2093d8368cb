/*
 * Matches a customer's cluster links against an example through one static PersistentTable built
 * over a join, so each row also carries the cluster's name and description.
 */
package com.fennodex.po.configuration.factory;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.configuration.ext.CustomerCClusterLink;

import java.util.List;

/**
 * The CU_CUSTOMER_CCLUSTER_LINK table, with the cluster names of CF_CAT_CLUSTER.
 */
public class CustomerCClusterLinkFactory
{
    /**
     * Fields 1 to 3 come from the link table (field 2 CUSTOMER_ID, written by setCustomerId; field
     * 3 the related id), and fields 4 and 5 from CF_CAT_CLUSTER for getName and getDescription.
     */
    private static final PersistentTable _theTable = new PersistentTable(
        "CU_CUSTOMER_CCLUSTER_LINK L JOIN CF_CAT_CLUSTER C ON C.CAT_CLUSTER_ID = L.CAT_CLUSTER_ID",
        CustomerCClusterLink.class,
        new String[] { "L.CLUSTER_LINK_ID", "L.CUSTOMER_ID", "L.CAT_CLUSTER_ID", "C.CLUSTER_NAME", "C.DESCRIPTION" });

    public static List findMatch(CustomerCClusterLink aExample, List aSearchList)
    {
        return _theTable.findMatch(aExample, aSearchList);
    }
}
