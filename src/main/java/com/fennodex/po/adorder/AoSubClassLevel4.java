package com.fennodex.po.adorder;

import com.fennodex.po.NamedPersistentObject;

/**
 * A level-4 subclass.
 */
public class AoSubClassLevel4 extends NamedPersistentObject
{
}
