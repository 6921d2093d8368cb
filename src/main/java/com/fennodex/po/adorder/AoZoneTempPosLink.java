package com.fennodex.po.adorder;

import com.fennodex.po.PersistentObject;

/**
 * A position allowed by a zone template (position 0: the positions of the alias elements).
 */
public class AoZoneTempPosLink extends PersistentObject
{
    public void setAoZoneTemplateId(int aValue)
    {
        setInt(2, aValue);
    }

    public int getPositionId()
    {
        return getInt(3);
    }
}
