/*
 * Ties SH_STATE_NAME to StateName, with STATE_ID as field 1 and STATE_NAME as field 2, matching
 * getStateId and getStateName_a.
 */
package com.fennodex.po.shared.factory;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.shared.StateName;

import java.util.List;

/**
 * The SH_STATE_NAME table.
 */
public class StateNameFactory
{
    private static final PersistentTable _theTable = new PersistentTable("SH_STATE_NAME", StateName.class,
        new String[] { "STATE_ID", "STATE_NAME" });

    public static List findInCache(int aField, Object aKey)
    {
        return _theTable.findInCache(aField, aKey);
    }

    /**
     * The cast is to StateName, the table's row class.
     */
    public static StateName findByIdInCache(int aId)
    {
        return (StateName) _theTable.findByIdInCache(aId);
    }
}
