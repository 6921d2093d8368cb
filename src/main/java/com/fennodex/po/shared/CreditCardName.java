package com.fennodex.po.shared;

import com.fennodex.po.PersistentObject;

/**
 * A credit card brand; field 2, its name, is the public field creditCardName_a.
 */
public class CreditCardName extends PersistentObject
{
    public String creditCardName_a;

    public void setValue(int aField, Object aValue)
    {
        super.setValue(aField, aValue);
        if (aField == 2)
        {
            creditCardName_a = getString(2);
        }
    }
}
