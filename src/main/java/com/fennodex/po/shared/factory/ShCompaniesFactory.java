/*
 * Ties SH_COMPANIES to ShCompanies, with COMPANY_ID as field 1 and COMPANY_NAME as field 2.
 */
package com.fennodex.po.shared.factory;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.shared.ShCompanies;

import java.util.List;

/**
 * The SH_COMPANIES table.
 */
public class ShCompaniesFactory
{
    private static final PersistentTable _theTable = new PersistentTable("SH_COMPANIES", ShCompanies.class,
        new String[] { "COMPANY_ID", "COMPANY_NAME" });

    public static List findInCache(int aField, Object aKey)
    {
        return _theTable.findInCache(aField, aKey);
    }

    /**
     * Passes the id to the table's cache and casts the row to ShCompanies, the class the table was
     * built with.
     */
    public static ShCompanies findByIdInCache(int aId)
    {
        return (ShCompanies) _theTable.findByIdInCache(aId);
    }
}
