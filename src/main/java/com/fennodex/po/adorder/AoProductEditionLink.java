package com.fennodex.po.adorder;

import com.fennodex.po.PersistentObject;

/**
 * An edition of a product.
 */
public class AoProductEditionLink extends PersistentObject
{
    public int getEditionId()
    {
        return getInt(2);
    }
}
