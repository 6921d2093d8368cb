package com.fennodex.po.adorder;

import com.fennodex.po.NamedPersistentObject;

/**
 * Where an order comes from (phone, walk-in, web).
 */
public class AoOrderSource extends NamedPersistentObject
{
}
