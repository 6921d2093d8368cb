/*
 * Builds an HTML script tag that loads AtexModirum3dSecureUtils.js and registers it with the given
 * manager under a fixed name.
 */
package com.fennodex.interfaces.adbase.util;

/**
 * Generate the script tag that loads the 3D Secure utility script.
 * 
 */
public class JavaScriptAtexModirum3dSecureUtils
{
    private static final String ScriptName = "JavaScriptAtexModirum3dSecureUtils";
    private JavaScriptManager theManager;

    public JavaScriptAtexModirum3dSecureUtils(JavaScriptManager aManager)
    {
        theManager = aManager;
    }

    public void generateScript()
    {
        String theScript = "<script language=\"JavaScript\" ";
        
        // getPath() is joined with no separator added, so "../scripts" resolves against whatever
        // that path ends in.
        theScript = theScript + "SRC=\"" + theManager.getPath() + "../scripts/AtexModirum3dSecureUtils.js\">";
        theScript = theScript + "</script>\n";
        theManager.addScript(ScriptName, theScript);
    }
}
