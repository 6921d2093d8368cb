package com.fennodex.po.adorder;

import com.fennodex.po.NamedPersistentObject;

/**
 * An edition of a product.
 */
public class AoEditions extends NamedPersistentObject
{
}
