/*
 * Reads AO_CAT_CODE_BUSINESS_CAT_LINK rows through one static PersistentTable, either by id from
 * the cache or by matching an example against a list.
 */
package com.fennodex.po.configuration.factory;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.configuration.ext.AoCatCodeBusinessCatLink;

import java.util.List;

/**
 * The AO_CAT_CODE_BUSINESS_CAT_LINK table.
 */
public class AoCatCodeBusinessCatLinkFactory
{
    /**
     * Field 2, CAT_CODE_LINK_ID, is what setCatCodeLinkId writes, so an example built with it
     * selects the business categories under one code link; field 3, BUSINESS_CAT_ID, is the
     * related id.
     */
    private static final PersistentTable _theTable = new PersistentTable("AO_CAT_CODE_BUSINESS_CAT_LINK", AoCatCodeBusinessCatLink.class,
        new String[] { "BUSINESS_CAT_LINK_ID", "CAT_CODE_LINK_ID", "BUSINESS_CAT_ID" });

    public static AoCatCodeBusinessCatLink findByIdInCache(int aId)
    {
        return (AoCatCodeBusinessCatLink) _theTable.findByIdInCache(aId);
    }

    /**
     * The example and list pass to the table unchanged.
     */
    public static List findMatch(AoCatCodeBusinessCatLink aExample, List aSearchList)
    {
        return _theTable.findMatch(aExample, aSearchList);
    }
}
