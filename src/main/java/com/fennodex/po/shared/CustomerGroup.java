package com.fennodex.po.shared;

import com.fennodex.po.NamedPersistentObject;

/**
 * A customer group.
 */
public class CustomerGroup extends NamedPersistentObject
{
}
