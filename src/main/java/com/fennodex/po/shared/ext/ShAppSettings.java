package com.fennodex.po.shared.ext;

import com.fennodex.po.SearchObject;
import com.fennodex.po.exception.MactiveDbException;
import com.fennodex.po.shared.factory.ShAppSettingsFactory;

import java.util.List;

/**
 * Application settings read by application and variable name.
 */
public class ShAppSettings extends com.fennodex.po.shared.ShAppSettings
{
    /**
     * The value of variable aVarName of application aAppId, read from the database; a missing
     * setting raises MactiveDbException.
     */
    public static String getAppSettingByApp(int aAppId, String aVarName) throws MactiveDbException
    {
        ShAppSettings aExample = new ShAppSettings();
        SearchObject aSearchObject = new SearchObject();

        aExample.setInt(2, aAppId);
        aSearchObject.addCriteria(1, 2);
        aExample.setString(7, aVarName);
        aSearchObject.addCriteria(1, 7);

        List aSettingList = ShAppSettingsFactory.findMatch(aExample, aSearchObject.getSearchList());
        if (aSettingList.isEmpty())
        {
            throw new MactiveDbException(MactiveDbException.NO_ROW_FOUND, "no setting " + aVarName + " of application " + aAppId);
        }
        return ((com.fennodex.po.shared.ShAppSettings) aSettingList.get(0)).getVarValue();
    }
}
