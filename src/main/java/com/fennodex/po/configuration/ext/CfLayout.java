package com.fennodex.po.configuration.ext;

import com.fennodex.po.PersistentObject;

/**
 * A layout of an external ad-production system.
 */
public class CfLayout extends PersistentObject
{
}
