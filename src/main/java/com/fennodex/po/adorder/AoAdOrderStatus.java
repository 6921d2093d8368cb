package com.fennodex.po.adorder;

import com.fennodex.po.NamedPersistentObject;

/**
 * An ad order status.
 */
public class AoAdOrderStatus extends NamedPersistentObject
{
}
