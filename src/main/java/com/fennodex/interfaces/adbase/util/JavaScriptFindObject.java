package com.fennodex.interfaces.adbase.util;

/**
 *
 *  This is a utility class for the purpose of providing reliable access
 *  to objects (i.e form fields) on a HTML page.
 *
 */
public class JavaScriptFindObject {
    private static final String ScriptName = "JavaScriptFindObject";
    private JavaScriptManager theManager;
    
    /** Creates a new instance of JavaScriptFindObject */
    public JavaScriptFindObject(JavaScriptManager aManager)
    {
        theManager = aManager;
    }
    
    /**
     * This method calls the script generation
     */
    public void generateScript()
    {
        String theScript =  "<script language=\"JavaScript\" ";
        theScript += "SRC=\"" + theManager.getPath() + "../scripts/FindObj.js\">";
        theScript += "</script>\n";
        theManager.addScript(ScriptName, theScript);
    }
    
}
