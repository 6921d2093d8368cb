package com.fennodex.interfaces.adbase.util;

/**
 * Generate java scripts to include SHA1 utilities.
 *
 */
public class JavaScriptSha1Utils
{
	// Constant strings
    private final static String ScriptName= "JavaScriptSha1Utils";

	// Data attributes
	private JavaScriptManager theManager= null;

	/**
	 * Create a java script generator.
	 * 
	 * @param  aManager
	 */
	public JavaScriptSha1Utils(JavaScriptManager aManager)
	{
		theManager=aManager;
	}

	/**
	 * Generate the scripts.
	 */
	public void generateScript()
	{
	    // html script include
		String theScript="<script language=\"JavaScript\" ";

		// Source file for utilities methods
		theScript+="SRC=\""+theManager.getPath()+"../scripts/sha1.js\">";
		// A path of "/app/pages/" gives "/app/pages/../scripts/sha1.js", so getPath must end with
		// a slash.
		theScript+="</script>\n";

		theManager.addScript(ScriptName,theScript);
	}
}
