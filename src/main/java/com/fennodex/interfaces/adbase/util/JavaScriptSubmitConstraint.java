package com.fennodex.interfaces.adbase.util;

/**
 * Adds the SubmitConstraint.js include, preceded by the find-object scripts.
 */
public class JavaScriptSubmitConstraint
{
	// Constant strings
    private final static String ScriptName= "JavaScriptSubmitConstraint";

	// Data attributes
	private JavaScriptManager theManager= null;

	/**
	 * Create a java script generator.
	 * 
	 * @param  aManager
	 */
	public JavaScriptSubmitConstraint(JavaScriptManager aManager)
	{
		theManager=aManager;
	}

	/**
	 * Generate the scripts.
	 */
	public void generateScript()
	{
        // find object scripts
        JavaScriptFindObject theJavaScriptFindObject= new JavaScriptFindObject(theManager);

        // On every call, the find-object scripts are registered before the SubmitConstraint.js
        // include.
        theJavaScriptFindObject.generateScript();

	    // html script include
		String theScript="<script language=\"JavaScript\" ";

		// Source file for submit constraint via java script
		theScript+="SRC=\""+theManager.getPath()+"../scripts/SubmitConstraint.js\">";
		theScript+="</script>\n";

		theManager.addScript(ScriptName,theScript);
	}
}
