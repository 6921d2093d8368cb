package com.fennodex.po.graphic.ext;

import com.fennodex.po.PersistentObject;

/**
 * A graphic logo; field 2, its file name, is the public field description.
 */
public class GraphicAdLogo extends PersistentObject
{
    public String description;

    public void setValue(int aField, Object aValue)
    {
        super.setValue(aField, aValue);
        if (aField == 2)
        {
            description = getString(2);
        }
    }
}
