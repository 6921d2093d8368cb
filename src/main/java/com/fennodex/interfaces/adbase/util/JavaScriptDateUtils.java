/*
 * Builds a script tag that loads dateUtils.js and passes it to a JavaScriptManager under a fixed
 * name, all within generateScript.
 */
package com.fennodex.interfaces.adbase.util;

public class JavaScriptDateUtils {
    private static final String ScriptName = "JavaScriptDateUtils";
    private JavaScriptManager theManager;
    
    /** Creates a new instance of JavaScriptDateUtils */
    public JavaScriptDateUtils(JavaScriptManager aManager)
    {
        theManager = aManager;
    }
    
    public void generateScript()
    {
        String theScript =  "<script language=\"JavaScript\" ";
        // The manager's path is used as a prefix, so a path of "app/pages/" gives the source
        // "app/pages/../scripts/dateUtils.js".
        theScript += "SRC=\"" + theManager.getPath() + "../scripts/dateUtils.js\">";
        theScript += "</script>\n";
        theManager.addScript(ScriptName, theScript);
    }
    
}
