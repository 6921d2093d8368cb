/*
 * Adds a script tag that loads jquery.js, from the scripts directory one level above the manager's
 * path, to a shared JavaScriptManager under a fixed name.
 */
package com.fennodex.interfaces.adbase.util;

public class JavaScriptJQuery
{
   private static final String ScriptName = "JavaScriptJQuery";
   private JavaScriptManager theManager; 

   //-------------------------------------------------------------------------------
   /** Constructor
    */
   public JavaScriptJQuery(JavaScriptManager aManager)
   {
      theManager = aManager;
   } 
   //-------------------------------------------------------------------------------
   public void generateScript(){
      String theScript = "<script type=\"text/JavaScript\" ";
      // With path pages/ the src becomes pages/../scripts/jquery.js; the path is inserted as
      // given.
      theScript = theScript + "src=\"" + theManager.getPath() + "../scripts/jquery.js\">";           
      theScript = theScript + "</script>\n";
      theManager.addScript(ScriptName, theScript);
   }
}
