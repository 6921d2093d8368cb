package com.fennodex.po.adorder;

import com.fennodex.po.NamedPersistentObject;

/**
 * An extra-charge material an ad can use (photo, logo, ...).
 */
public class AoAdMaterials extends NamedPersistentObject
{
}
