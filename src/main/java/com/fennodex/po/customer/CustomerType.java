package com.fennodex.po.customer;

import com.fennodex.po.NamedPersistentObject;

/**
 * A customer type (e.g. private, commercial).
 */
public class CustomerType extends NamedPersistentObject
{
}
