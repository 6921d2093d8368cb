package com.fennodex.interfaces.adbase.util;

/**
 * Generate java scripts to validate password.
 *
 */
public class JavaScriptValidatePassword
{
	// Constant strings
    private final static String ScriptName= "JavaScriptValidatePassword";

	// Data attributes
	private JavaScriptManager theManager= null;

	/**
	 * Create a java script generator.
	 * 
	 * @param  aManager
	 */
	public JavaScriptValidatePassword(JavaScriptManager aManager)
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

		// Source file for validate password via java script
		theScript+="SRC=\""+theManager.getPath()+"../scripts/ValidatePassword.js\">";
		// Only an external include is added. The password rules are in ValidatePassword.js, not in
		// this class.
		theScript+="</script>\n";

		theManager.addScript(ScriptName,theScript);
	}
}
