package com.fennodex.po.util;

import com.fennodex.po.PersistentObject;
import com.fennodex.po.PersistentTable;
import com.fennodex.po.SearchObject;
import com.fennodex.po.exception.MactiveDbException;

import java.util.List;

/**
 * The system-wide settings (table SH_SYSTEM_SETTINGS). A setting's type says what its value
 * is: 1 an Integer, 2 a Boolean ("true"/"false"), otherwise a String.
 */
public class SystemLevelSettings
{
    private static final PersistentTable _theTable = new PersistentTable("SH_SYSTEM_SETTINGS", PersistentObject.class,
        new String[] { "SETTING_ID", "SETTING_NAME", "SETTING_TYPE", "SETTING_VALUE" });

    /**
     * The setting read from the database; a missing one raises MactiveDbException.
     */
    public static Object getSystemLevelSetting(String aName) throws MactiveDbException
    {
        PersistentObject aExample = new PersistentObject();
        SearchObject aSearchObject = new SearchObject();

        aExample.setValue(2, aName);
        aSearchObject.addCriteria(1, 2);

        List aSettingList = _theTable.select(aExample, aSearchObject.getSearchList());
        if (aSettingList.isEmpty())
        {
            throw new MactiveDbException(MactiveDbException.NO_ROW_FOUND, "no system level setting " + aName);
        }
        return toValue((PersistentObject) aSettingList.get(0));
    }

    /**
     * The cached boolean setting; false if it is missing.
     */
    public static boolean getBoolSystemLevelSetting(String aName)
    {
        List aSettingList = _theTable.findInCache(2, aName);
        return !aSettingList.isEmpty() && Boolean.TRUE.equals(toValue((PersistentObject) aSettingList.get(0)));
    }

    private static Object toValue(PersistentObject aSetting)
    {
        String aValue = (String) aSetting.getValue(4);
        switch (((Integer) aSetting.getValue(3)).intValue())
        {
            case 1:
                return Integer.valueOf(aValue.trim());
            case 2:
                return Boolean.valueOf(aValue.trim());
            default:
                return aValue;
        }
    }
}
