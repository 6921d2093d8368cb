package com.fennodex.po.adorder.factory.ext;

import java.util.Collection;

/**
 * The AO_PRICE_RANGE table, with the price ranges of an ad category (field 5).
 */
public class AoPriceRangeFactory extends com.fennodex.po.adorder.factory.AoPriceRangeFactory
{
    public static Collection findAllByCategoryCache(int aCategoryId)
    {
        return _theTable.findInCache(5, Integer.valueOf(aCategoryId));
    }
}
