package com.fennodex.po.adorder;

import com.fennodex.po.PersistentObject;

/**
 * A publish override of a product.
 */
public class AoPublishOverride extends PersistentObject
{
}
