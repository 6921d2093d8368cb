package com.fennodex.interfaces.adbase.util;

/**
 * Generate java scripts to validate integer in string.
 *
 */
public class JavaScriptValidateInteger
{
	// Constant strings
    private final static String ScriptName= "JavaScriptValidateInteger";

	// Data attributes
	private JavaScriptManager theManager= null;

	/**
	 * Create a java script generator.
	 * 
	 * @param  aManager
	 */
	public JavaScriptValidateInteger(JavaScriptManager aManager)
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
		theScript+="SRC=\""+theManager.getPath()+"../scripts/ValidateInteger.js\">";
		// This resolves against the parent of getPath: "/x/y/" gives
		// "/x/scripts/ValidateInteger.js" once ".." is applied.
		theScript+="</script>\n";

		theManager.addScript(ScriptName,theScript);
	}
}
