/*
 * Adds a script tag to a shared JavaScriptManager that loads phoneUtils.js from the scripts
 * directory one level above the manager's path.
 */
package com.fennodex.interfaces.adbase.util;

public class JavaScriptPhoneUtils 
{
   private static final String ScriptName = "JavaScriptPhoneUtils";
   private JavaScriptManager theManager; 
   
   //-------------------------------------------------------------------------------
   /** Constructor
    */
   public JavaScriptPhoneUtils(JavaScriptManager aManager)
   {
      theManager = aManager;
   } 
   //-------------------------------------------------------------------------------
   public void generateScript(){
      String theScript = "<script language=\"JavaScript\" ";
      theScript = theScript + "SRC=\"" + theManager.getPath() + "../scripts/phoneUtils.js\">";                   
      theScript = theScript + "</script>\n";
      // Registered under a fixed name, so the manager keeps only the first copy however often
      // phone validation is requested.
      theManager.addScript(ScriptName, theScript);
   }     
}
