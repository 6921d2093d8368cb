package com.fennodex.po.configuration.ext;

import com.fennodex.po.PersistentObject;

/**
 * An ad generation template of an external ad-production system.
 */
public class CfAdGenerationTemplate extends PersistentObject
{
}
