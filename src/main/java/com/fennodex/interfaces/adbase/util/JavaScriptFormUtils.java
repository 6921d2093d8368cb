package com.fennodex.interfaces.adbase.util;

public class JavaScriptFormUtils {
    private static final String ScriptName = "JavaScriptFormUtils";
    private JavaScriptManager theManager;
    
    /**
     * Creates a new instance of JavaScriptFormUtils
     */
    public JavaScriptFormUtils(JavaScriptManager aManager)
    {
        theManager = aManager;
    }
    
    /**
     *  This method makes the call to generate the
     *  script
     */
    public void generateScript()
    {
        String theScript =  "<script language=\"JavaScript\" ";
        theScript += "SRC=\"" + theManager.getPath() + "../scripts/FormUtils.js\">";
        theScript += "</script>\n";
        theManager.addScript(ScriptName, theScript);
    }
    
}
