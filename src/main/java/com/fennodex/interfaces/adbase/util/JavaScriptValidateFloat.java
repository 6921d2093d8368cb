package com.fennodex.interfaces.adbase.util;

/**
 * Generate java scripts to validate float in string.
 *
 */
public class JavaScriptValidateFloat
{
	// Constant strings
    private final static String ScriptName= "JavaScriptValidateFloat";

	// Data attributes
	private JavaScriptManager theManager= null;

	/**
	 * Create a java script generator.
	 * 
	 * @param  aManager
	 */
	public JavaScriptValidateFloat(JavaScriptManager aManager)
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

		// Source file for validate float via java script
		theScript+="SRC=\""+theManager.getPath()+"../scripts/ValidateFloat.js\">";
		// The script path goes through "..", so getPath must end with a slash, for example "/x/y/"
		// becomes "/x/scripts/ValidateFloat.js".
		theScript+="</script>\n";

		theManager.addScript(ScriptName,theScript);
	}
}
