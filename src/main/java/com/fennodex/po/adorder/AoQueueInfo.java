package com.fennodex.po.adorder;

import com.fennodex.po.NamedPersistentObject;

/**
 * A work queue of the production system.
 */
public class AoQueueInfo extends NamedPersistentObject
{
}
