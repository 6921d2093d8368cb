/*
 * Accumulates script text for one page, appending named scripts at most once and unnamed ones on
 * every call, and holds the path prefix that script generators use in their src URLs.
 */
package com.fennodex.interfaces.adbase.util;

import java.util.ArrayList;

public class JavaScriptManager { //It gives the scripts to download only once   
   private String theScript = null;
   private ArrayList scriptList = null;
   private String thePath = ""; 
   
   public JavaScriptManager(String aPath) {
      theScript = "";
      thePath = aPath;     
      scriptList = new ArrayList();
   }
   
   public void clearScript(){
      theScript = "";
      scriptList.clear();
   }
   
   public String getScript() {
      return theScript;
   }   

   public String getPath() {
      return thePath;
   }      

   public void addScript(String scriptName, String aScript) {
      // A null name bypasses de-duplication; a repeated name is ignored, leaving the first text in
      // place.
      if ((scriptName == null) || (!scriptList.contains(scriptName))){
         if (scriptName != null){
            scriptList.add(scriptName);
         }
         theScript = theScript + aScript;
      }
   }
   
   public boolean isScriptAdded(String scriptName) {
      // Null counts as added because unnamed scripts are never tracked.
      if (scriptName == null) return true;
      if (scriptList.contains(scriptName)){
         return true;
      }
      return false;
   }
}
