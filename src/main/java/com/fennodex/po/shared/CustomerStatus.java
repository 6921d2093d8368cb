package com.fennodex.po.shared;

import com.fennodex.po.NamedPersistentObject;

/**
 * A customer status.
 */
public class CustomerStatus extends NamedPersistentObject
{
}
