/*
 * Gives static lookups on the AO_AD_MATERIALS table through one PersistentTable shared by the
 * whole class and bound to AoAdMaterials.
 */
package com.fennodex.po.adorder.factory;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.adorder.AoAdMaterials;

import java.util.List;

/**
 * The AO_AD_MATERIALS table.
 */
public class AoAdMaterialsFactory
{
    /**
     * The order of the names sets the field numbers: MATERIAL_ID is field 1 and MATERIAL_NAME is
     * field 2.
     */
    private static final PersistentTable _theTable = new PersistentTable("AO_AD_MATERIALS", AoAdMaterials.class,
        new String[] { "MATERIAL_ID", "MATERIAL_NAME" });

    public static List findInCache(int aField, Object aKey)
    {
        return _theTable.findInCache(aField, aKey);
    }

    /**
     * The cast relies on the table returning beans of the class it was built with.
     */
    public static AoAdMaterials findByIdInCache(int aId)
    {
        return (AoAdMaterials) _theTable.findByIdInCache(aId);
    }
}
