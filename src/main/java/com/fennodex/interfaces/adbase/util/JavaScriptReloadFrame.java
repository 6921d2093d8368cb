package com.fennodex.interfaces.adbase.util;

/**
 * Generate java scripts to reload the parent's window.
 *
 */
public class JavaScriptReloadFrame
{
	// Constant strings
    private final static String ScriptName= "JavaScriptReloadFrame";

	// Data attributes
	private JavaScriptManager theManager= null;


	/**
	 * Create a java script generator.
	 * 
	 * @param  aManager
	 */
	public JavaScriptReloadFrame(JavaScriptManager aManager)
	{
		theManager=aManager;
	}

	/**
	 * Generate the scripts.
	 *
	 * @param  frameName
	 */
	public void generateScript(String frameName)
	{
	    // html script include
		String theScript="<script language=\"JavaScript\" ";

		// Source file for reload window
		theScript+="SRC=\""+theManager.getPath()+"../scripts/ReloadWindow.js\">";
		theScript+="</script>\n";

		// The include is registered under ScriptName before the inline call that uses ReloadWindow
		// and FindParentWindow.
		theManager.addScript(ScriptName,theScript);

		// reload the frame in the parent window
        theScript="<script language=\"JavaScript\">";
		// frameName goes into the script as is, between double quotes.
		theScript+="ReloadWindow(FindParentWindow(),\""+frameName+"\");";
		theScript+="</script>\n";

		// The inline call is added with a null name, unlike the include above.
		theManager.addScript(null,theScript);
	}
}
