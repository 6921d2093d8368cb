package com.fennodex.po.adorder;

import com.fennodex.po.NamedPersistentObject;

/**
 * A level-3 subclass.
 */
public class AoSubClassLevel3 extends NamedPersistentObject
{
}
