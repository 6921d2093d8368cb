package com.fennodex.po.shared;

import com.fennodex.po.NamedPersistentObject;

/**
 * A customer category.
 */
public class CustomerCategory extends NamedPersistentObject
{
}
