package com.fennodex.interfaces.adbase.util;

/**
 * Generate java scripts to validate start and end date with format
 * <YYYYMMDD>.
 *
 */
public class JavaScriptValidateDateStartYMD
{
	// Constant strings
    private final static String ScriptName= "JavaScriptValidateDateStartYMD";

	// Data attributes
	private JavaScriptManager theManager= null;

	/**
	 * Create a java script generator.
	 * 
	 * @param  aManager
	 */
	public JavaScriptValidateDateStartYMD(JavaScriptManager aManager)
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

		// Source file for validate start date via java script
		theScript+="SRC=\""+theManager.getPath()+"../scripts/ValidateDateStartYMD.js\">";
		// This resolves one directory above getPath, so "/x/y/" gives
		// "/x/y/../scripts/ValidateDateStartYMD.js".
		theScript+="</script>\n";

		theManager.addScript(ScriptName,theScript);
	}
}
