package com.fennodex.po.adorder;

import com.fennodex.po.NamedPersistentObject;

/**
 * A promotion an order can be booked under.
 */
public class AoPromotions extends NamedPersistentObject
{
}
