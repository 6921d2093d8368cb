package com.fennodex.po.configuration;

import com.fennodex.po.PersistentObject;

/**
 * A logical placement of a package buy.
 */
public class CfLogicalPlacement extends PersistentObject
{
}
