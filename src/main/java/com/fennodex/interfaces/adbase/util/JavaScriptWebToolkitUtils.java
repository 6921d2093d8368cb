package com.fennodex.interfaces.adbase.util;

/**
 *
 * Generate java scripts to scripts for web toolkit.
 *
 */
public class JavaScriptWebToolkitUtils
{
	// Constant strings
    private final static String ScriptName= "JavaScriptWebToolkitUtils";

	// Data attributes
	private JavaScriptManager theManager= null;

	/**
	 * Create a java script generator.
	 * 
	 * @param  aManager
	 */
	public JavaScriptWebToolkitUtils(JavaScriptManager aManager)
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

		// Source file for web toolkit utilities via java script
		theScript+="SRC=\""+theManager.getPath()+
			"../scripts/WebToolkitUtils.js\">";
		// Only the include is emitted. The path goes one level above getPath into scripts, for
		// example "/x/y/" gives "/x/scripts/WebToolkitUtils.js".
		theScript+="</script>\n";

		theManager.addScript(ScriptName,theScript);
	}
}
