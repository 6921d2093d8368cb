package com.fennodex.po.util;

import com.fennodex.po.PersistentTable;
import com.fennodex.po.exception.MactiveDbException;

/**
 * Numbers from the database sequences ADBASE_SEQ_<n> (18: IPIX online ad ids, 20: AdPay ad
 * ids, 23: 3-D Secure transaction ids).
 */
public class SeqNumbers
{
    /**
     * The next number of sequence aSeqNo, as exactly aLength digits (zero-padded; the last
     * aLength digits of a longer number).
     */
    public static String getSeqNumberStr(int aSeqNo, int aLength) throws MactiveDbException
    {
        String aNumber = PersistentTable.selectValue("SELECT NEXT VALUE FOR ADBASE_SEQ_" + aSeqNo).toString();
        StringBuffer aPadded = new StringBuffer();

        for (int i = aNumber.length(); i < aLength; i++)
        {
            aPadded.append('0');
        }
        aPadded.append(aNumber);
        return aPadded.substring(aPadded.length() - aLength);
    }
}
