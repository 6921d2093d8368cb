package com.fennodex.interfaces.adbase.util;

/**
 * Generate java scripts to validate date in string with format <MM/DD/YYYY>.
 *
 */
public class JavaScriptValidateDate {
	// Constant strings
    private final static String ScriptName= "JavaScriptValidateDate";

	// Data attributes
	private JavaScriptManager theManager= null;

	/**
	 * Create a java script generator.
	 * 
	 * @param  aManager
	 */
	public JavaScriptValidateDate(JavaScriptManager aManager)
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

		// Source file for validate date via java script
		theScript+="SRC=\""+theManager.getPath()+"../scripts/ValidateDate.js\">";
		// The file sits in scripts, one level above getPath, so getPath has to end with a slash.
		theScript+="</script>\n";

		theManager.addScript(ScriptName,theScript);
	}
}
