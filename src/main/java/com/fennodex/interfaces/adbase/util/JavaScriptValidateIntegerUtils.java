package com.fennodex.interfaces.adbase.util;

/**
 * Generate java scripts to scripts for all of validating integer in string.
 *
 */
public class JavaScriptValidateIntegerUtils
{
	// Constant strings
    private final static String ScriptName= "JavaScriptValidateIntegerUtils";

	// Data attributes
	private JavaScriptManager theManager= null;

	/**
	 * Create a java script generator.
	 * 
	 * @param  aManager
	 */
	public JavaScriptValidateIntegerUtils(JavaScriptManager aManager)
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

		// Source file for validate integer via java script
		theScript+="SRC=\""+theManager.getPath()+
			"../scripts/validateIntegerUtils.js\">";
		// The file name starts with a lowercase v, unlike the other includes, and the path must
		// match it exactly.
		theScript+="</script>\n";

		theManager.addScript(ScriptName,theScript);
	}
}
