package com.fennodex.po.util;

import com.fennodex.po.PersistentObject;
import com.fennodex.po.PersistentTable;

import java.util.Iterator;

/**
 * Translates internal ids to an outside system's codes (table SH_EXTERNAL_STRINGS, by kind:
 * 17 = state, 18 = country, 19 = customer type).
 */
public class ExternalSystemStringTranslator
{
    private static final PersistentTable _theTable = new PersistentTable("SH_EXTERNAL_STRINGS", PersistentObject.class,
        new String[] { "EXTERNAL_STRING_ID", "TRANSLATION_KIND", "INTERNAL_ID", "EXTERNAL_STRING" });

    /**
     * Appends the outside code of internal id aInternalId of kind aKind to aOut.
     *
     * @return whether there is one
     */
    public boolean translateToString(int aKind, int aInternalId, StringBuffer aOut)
    {
        Iterator theIterator = _theTable.findInCache(2, Integer.valueOf(aKind)).iterator();

        while (theIterator.hasNext())
        {
            PersistentObject aTranslation = (PersistentObject) theIterator.next();
            if (Integer.valueOf(aInternalId).equals(aTranslation.getValue(3)))
            {
                aOut.append(aTranslation.getValue(4));
                return true;
            }
        }
        return false;
    }
}
