package com.fennodex.po.adorder;

import com.fennodex.po.NamedPersistentObject;

/**
 * A position within a placement; its own placement template, or 0 for the placement's.
 */
public class AoAdPositions extends NamedPersistentObject
{
    public int getPlacTemplateId()
    {
        return getInt(3);
    }
}
