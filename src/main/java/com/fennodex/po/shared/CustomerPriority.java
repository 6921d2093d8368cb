package com.fennodex.po.shared;

import com.fennodex.po.NamedPersistentObject;

/**
 * A customer priority.
 */
public class CustomerPriority extends NamedPersistentObject
{
}
