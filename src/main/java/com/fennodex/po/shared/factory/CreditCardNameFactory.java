/*
 * Ties SH_CREDIT_CARD_NAME to CreditCardName, whose setValue copies field 2, CREDIT_CARD_NAME,
 * into creditCardName_a.
 */
package com.fennodex.po.shared.factory;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.exception.MactiveDbException;
import com.fennodex.po.shared.CreditCardName;

/**
 * The SH_CREDIT_CARD_NAME table.
 */
public class CreditCardNameFactory
{
    private static final PersistentTable _theTable = new PersistentTable("SH_CREDIT_CARD_NAME", CreditCardName.class,
        new String[] { "CREDIT_CARD_NAME_ID", "CREDIT_CARD_NAME" });

    /**
     * Reads the row with readById rather than the cache; a null aId throws NullPointerException at
     * intValue().
     */
    public static CreditCardName findById(Integer aId) throws MactiveDbException
    {
        return (CreditCardName) _theTable.readById(aId.intValue());
    }
}
