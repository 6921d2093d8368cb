/*
 * Builds one inline script block over three calls made in order: startScript opens the tag,
 * addBody appends caller lines, and endScript appends shared page code, closes the tag and hands
 * the whole text to the manager under a fixed name.
 */
package com.fennodex.interfaces.adbase.util;

public class JavaScriptQuesShowHide
{
	// Constant strings
    private final static String ScriptName= "JavaScriptQuesShowHide";

	// Data attributes
	private String theScript= null;
	private JavaScriptManager theManager= null;

	/**
	 * Create a java script generator.
	 * 
	 * @param  aManager
	 */
	public JavaScriptQuesShowHide(JavaScriptManager aManager)
	{
		theManager=aManager;
	}

	/**
	 * Start generating java scripts.
	 */
	public void startScript()
	{
	    // html script include
		theScript="<script type=\"text/JavaScript\">\n";
	}

	/**
	 * Generate the scripts.
	 * 
	 * @param  body
	 */
	public void addBody(String body)
	{
		theScript+=body+"\n";
	}

	/**
	 * End of java script generation.
	 */
	public void endScript()
	{
		theScript+="$(document).ready(function() {\n";
		// On page load, re-clicking the already checked layouts_dynamic input re-runs its click
		// handler.
		theScript+="    $(\"input[name='layouts_dynamic']:checked\").trigger('click');\n";
		theScript+="});\n";
		theScript+="function updateQuesList(arrayObj)\n";
	    theScript+="{\n";
        theScript+="  var tableKey = '#MainQuestionTable_Unfiltered';\n";
        // Runs only when the unfiltered main question table exists; for each key in the page's
        // allQuesList it shows the element with that id if arrayObj holds a non-null entry, else
        // hides it, so {q1:1} shows #q1 and hides #q2.
        theScript+="  if($(tableKey).attr('id') != null) {\n";
	    theScript+="      for (var item in allQuesList) {\n";
        theScript+="          var key = \"#\" + item;\n";
        theScript+="          if(arrayObj[item] != null) \n";
        theScript+="              $(key).show();\n";
        theScript+="          else\n";
        theScript+="              $(key).hide(); \n";
	    theScript+="      }\n";
        theScript+="  }\n";
        theScript+="}\n";
		theScript+="</script>\n";

		theManager.addScript(ScriptName,theScript);
	}
}
