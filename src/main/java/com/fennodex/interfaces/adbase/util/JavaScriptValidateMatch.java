package com.fennodex.interfaces.adbase.util;

/**
 * Generate java scripts to validate two strings to see if they have
 * the same characters.
 *
 */
public class JavaScriptValidateMatch
{
	// Constant strings
    private final static String ScriptName= "JavaScriptValidateMatch";

	// Data attributes
	private JavaScriptManager theManager= null;

	/**
	 * Create a java script generator.
	 * 
	 * @param  aManager
	 */
	public JavaScriptValidateMatch(JavaScriptManager aManager)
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

		// Source file for validate match via java script
		theScript+="SRC=\""+theManager.getPath()+"../scripts/ValidateMatch.js\">";
		// This resolves one level above getPath, for example "/x/y/" gives
		// "/x/scripts/ValidateMatch.js".
		theScript+="</script>\n";

		theManager.addScript(ScriptName,theScript);
	}
}
