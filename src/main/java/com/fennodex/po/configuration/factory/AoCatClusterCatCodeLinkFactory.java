/*
 * Reads AO_CAT_CLUSTER_CAT_CODE_LINK rows through one static PersistentTable, either by id from
 * the cache or by matching an example against a list.
 */
package com.fennodex.po.configuration.factory;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.configuration.ext.AoCatClusterCatCodeLink;

import java.util.List;

/**
 * The AO_CAT_CLUSTER_CAT_CODE_LINK table.
 */
public class AoCatClusterCatCodeLinkFactory
{
    /**
     * Field 2, CAT_CLUSTER_LINK_ID, is what setCatClusterLinkId writes, so an example built with
     * it selects the codes under one cluster link; field 3, CAT_CODE_ID, is the related id.
     */
    private static final PersistentTable _theTable = new PersistentTable("AO_CAT_CLUSTER_CAT_CODE_LINK", AoCatClusterCatCodeLink.class,
        new String[] { "CODE_LINK_ID", "CAT_CLUSTER_LINK_ID", "CAT_CODE_ID" });

    public static AoCatClusterCatCodeLink findByIdInCache(int aId)
    {
        return (AoCatClusterCatCodeLink) _theTable.findByIdInCache(aId);
    }

    /**
     * The example and list pass to the table unchanged.
     */
    public static List findMatch(AoCatClusterCatCodeLink aExample, List aSearchList)
    {
        return _theTable.findMatch(aExample, aSearchList);
    }
}
