/*
 * Reads AO_CUST_TYPE_CAT_CLUSTER_LINK rows through one static PersistentTable, either by id from
 * the cache or by matching an example against a list.
 */
package com.fennodex.po.configuration.factory;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.configuration.ext.AoCustTypeCatClusterLink;

import java.util.List;

/**
 * The AO_CUST_TYPE_CAT_CLUSTER_LINK table.
 */
public class AoCustTypeCatClusterLinkFactory
{
    /**
     * Field 2, CUST_TYPE_ID, is what setCustTypeId writes, so an example built with it selects a
     * customer type's clusters; field 3, CAT_CLUSTER_ID, is both getCatClusterId and the related
     * id.
     */
    private static final PersistentTable _theTable = new PersistentTable("AO_CUST_TYPE_CAT_CLUSTER_LINK", AoCustTypeCatClusterLink.class,
        new String[] { "CLUSTER_LINK_ID", "CUST_TYPE_ID", "CAT_CLUSTER_ID" });

    public static AoCustTypeCatClusterLink findByIdInCache(int aId)
    {
        return (AoCustTypeCatClusterLink) _theTable.findByIdInCache(aId);
    }

    /**
     * The example and list pass to the table unchanged.
     */
    public static List findMatch(AoCustTypeCatClusterLink aExample, List aSearchList)
    {
        return _theTable.findMatch(aExample, aSearchList);
    }
}
