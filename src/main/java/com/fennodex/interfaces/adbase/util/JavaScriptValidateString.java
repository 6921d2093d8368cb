package com.fennodex.interfaces.adbase.util;

/**
 * Generate java scripts to validate string.
 *
 */
public class JavaScriptValidateString
{
	// Constant strings
    private final static String ScriptName= "JavaScriptValidateString";

	// Data attributes
	private JavaScriptManager theManager= null;

	/**
	 * Create a java script generator.
	 * 
	 * @param  aManager
	 */
	public JavaScriptValidateString(JavaScriptManager aManager)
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

		// Source file for validate string via java script
		theScript+="SRC=\""+theManager.getPath()+"../scripts/ValidateString.js\">";
		// getPath must end with a slash, or ".." joins onto the last folder name.
		theScript+="</script>\n";

		theManager.addScript(ScriptName,theScript);
	}
}
