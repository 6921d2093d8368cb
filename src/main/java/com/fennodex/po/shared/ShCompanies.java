package com.fennodex.po.shared;

import com.fennodex.po.NamedPersistentObject;

/**
 * A company of the publishing group.
 */
public class ShCompanies extends NamedPersistentObject
{
}
