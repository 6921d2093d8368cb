package com.fennodex.interfaces.adbase.util;

/**
 * Generate java scripts to validate login information.
 *
 */
public class JavaScriptValidateLogin {
	// Constant strings
    private final static String ScriptName= "JavaScriptValidateLogin";

	// Data attributes
	private JavaScriptManager theManager= null;

	/**
	 * Create a java script generator.
	 * 
	 * @param  aManager
	 */
	public JavaScriptValidateLogin(JavaScriptManager aManager)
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

		// Source file for validate login via java script
		theScript+="SRC=\""+theManager.getPath()+"../scripts/ValidateLogin.js\">";
		// getPath has to end with a slash for the ".." step to land in the scripts directory.
		theScript+="</script>\n";

		theManager.addScript(ScriptName,theScript);
	}
}
