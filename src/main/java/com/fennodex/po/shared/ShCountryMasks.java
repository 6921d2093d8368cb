package com.fennodex.po.shared;

import com.fennodex.po.PersistentObject;
import com.fennodex.po.financial.FnCurrency;
import com.fennodex.po.financial.factory.FnCurrencyFactory;
import com.fennodex.po.shared.factory.CountryNameFactory;

/**
 * The money format of a country: field 2 the country id, 3 its currency id.
 */
public class ShCountryMasks extends PersistentObject
{
    public CountryName getRelatedCountry()
    {
        return CountryNameFactory.findByIdInCache(getInt(2));
    }

    public FnCurrency getRelatedCurrency()
    {
        return FnCurrencyFactory.findByIdInCache(getInt(3));
    }
}
