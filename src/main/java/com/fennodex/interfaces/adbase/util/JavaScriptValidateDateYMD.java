package com.fennodex.interfaces.adbase.util;

/**
 * Generate java scripts to validate date in string with format <YYYYMMDD>.
 *
 */
public class JavaScriptValidateDateYMD
{
	// Constant strings
    private final static String ScriptName= "JavaScriptValidateDateYMD";

	// Data attributes
	private JavaScriptManager theManager= null;

	/**
	 * Create a java script generator.
	 * 
	 * @param  aManager
	 */
	public JavaScriptValidateDateYMD(JavaScriptManager aManager)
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
		theScript+="SRC=\""+theManager.getPath()+"../scripts/ValidateDateYMD.js\">";
		// Only the include is emitted. The date format check itself lives in ValidateDateYMD.js,
		// under scripts beside getPath's folder.
		theScript+="</script>\n";

		theManager.addScript(ScriptName,theScript);
	}
}
