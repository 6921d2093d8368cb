package com.fennodex.interfaces.adbase.util;

/**
 * Generate java scripts to validate a phone number.
 *
 */
public class JavaScriptValidatePhone {
	// Constant strings
    private final static String ScriptName= "JavaScriptValidatePhone";

	// Data attributes
	private JavaScriptManager theManager= null;

	/**
	 * Create a java script generator.
	 * 
	 * @param  aManager
	 */
	public JavaScriptValidatePhone(JavaScriptManager aManager)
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

		// Source file for validate phone via java script
		theScript+="SRC=\""+theManager.getPath()+"../scripts/ValidatePhone.js\">";
		// The path relies on getPath ending with a slash; "/x/y/" resolves to
		// "/x/scripts/ValidatePhone.js".
		theScript+="</script>\n";

		theManager.addScript(ScriptName,theScript);
	}
}
