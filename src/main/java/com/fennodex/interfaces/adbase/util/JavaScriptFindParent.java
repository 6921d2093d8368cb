package com.fennodex.interfaces.adbase.util;

public class JavaScriptFindParent {
    private static final String ScriptName = "JavaScriptFindParent";
    private JavaScriptManager theManager;
    
    /** Creates a new instance of JavaScriptFindParent */
    public JavaScriptFindParent(JavaScriptManager aManager)
    {
        theManager = aManager;
    }
    
    /**
     * Generates the script to find the parent window.
     */
    public void generateScript(String frameName)
    {
        String theScript =  "<script language=\"JavaScript\" ";
        theScript += "SRC=\"" + theManager.getPath() + "../scripts/FindParent.js\">";
        theScript += "</script>\n";
        theManager.addScript(ScriptName, theScript);
    }
}
