package com.fennodex.po.financial;

import com.fennodex.po.PersistentObject;

/**
 * A currency.
 */
public class FnCurrency extends PersistentObject
{
    /** The display symbol, e.g. "$". */
    public String getCurrencyString()
    {
        return getString(2);
    }
}
