/*
 * Loads one GR_AD_LOGO row by id through a static PersistentTable.
 */
package com.fennodex.po.graphic.factory;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.graphic.ext.GraphicAdLogo;

/**
 * The GR_AD_LOGO table.
 */
public class GraphicAdLogoFactory
{
    /**
     * DESCRIPTION is field 2, which GraphicAdLogo.setValue copies into its public description
     * whenever that field is set.
     */
    private static final PersistentTable _theTable = new PersistentTable("GR_AD_LOGO", GraphicAdLogo.class,
        new String[] { "GRAPHIC_ID", "DESCRIPTION" });

    public static GraphicAdLogo findById(int aId)
    {
        return (GraphicAdLogo) _theTable.findById(aId);
    }
}
