package com.fennodex.interfaces.adbase.util;

/**
 * Generate java scripts to validate select option.
 *
 */
public class JavaScriptValidateSelect
{
	// Constant strings
    private final static String ScriptName= "JavaScriptValidateSelect";

	// Data attributes
	private JavaScriptManager theManager= null;

	/**
	 * Create a java script generator.
	 * 
	 * @param  aManager
	 */
	public JavaScriptValidateSelect(JavaScriptManager aManager)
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

		// Source file for validate select via java script
		theScript+="SRC=\""+theManager.getPath()+"../scripts/ValidateSelect.js\">";
		// The tag carries SRC only, so the select checks all come from ValidateSelect.js under
		// scripts.
		theScript+="</script>\n";

		theManager.addScript(ScriptName,theScript);
	}
}
