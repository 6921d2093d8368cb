package com.fennodex.po.shared;

import com.fennodex.po.NamedPersistentObject;

/**
 * A customer's trade.
 */
public class CustomerTrade extends NamedPersistentObject
{
}
