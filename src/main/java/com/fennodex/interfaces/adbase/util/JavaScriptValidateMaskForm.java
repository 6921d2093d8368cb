package com.fennodex.interfaces.adbase.util;

public class JavaScriptValidateMaskForm
{
	// Constant strings
    private final static String ScriptName= "JavaScriptValidateMaskForm";

	// Data attributes
	private JavaScriptManager theManager= null;

	/**
	 * Create a java script generator.
	 * 
	 * @param  aManager
	 */
	public JavaScriptValidateMaskForm(JavaScriptManager aManager)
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

		// Source file for validate form via java script
		theScript+="SRC=\""+theManager.getPath()+"../scripts/FormValidation.js\">";
		// The include points at FormValidation.js, not at a file named after this class.
		theScript+="</script>\n";

		theManager.addScript(ScriptName,theScript);
	}
}
