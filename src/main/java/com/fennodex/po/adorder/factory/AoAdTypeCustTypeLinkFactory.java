/*
 * Looks up which customer types may book an ad type template. It offers cached reads by field and
 * example-based matching, both through one static PersistentTable.
 */
package com.fennodex.po.adorder.factory;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.adorder.AoAdTypeCustTypeLink;

import java.util.List;

/**
 * The AO_AD_TYPE_CUST_TYPE_LINK table.
 */
public class AoAdTypeCustTypeLinkFactory
{
    /**
     * AD_TYPE_TEMPLATE_ID and CUST_TYPE_ID are fields 1 and 2, as read by the bean's getters.
     */
    private static final PersistentTable _theTable = new PersistentTable("AO_AD_TYPE_CUST_TYPE_LINK", AoAdTypeCustTypeLink.class,
        new String[] { "AD_TYPE_TEMPLATE_ID", "CUST_TYPE_ID" });

    public static List findInCache(int aField, Object aKey)
    {
        return _theTable.findInCache(aField, aKey);
    }

    /**
     * For example, call setCustTypeId(5) on the example and add the criterion (operator, 2)
     * through SearchObject. Passing getSearchList then compares field 2 with 5.
     */
    public static List findMatch(AoAdTypeCustTypeLink aExample, List aSearchList)
    {
        return _theTable.findMatch(aExample, aSearchList);
    }
}
