package com.fennodex.interfaces.adbase.util;

import java.util.Collection;
import java.util.Iterator;
import java.util.TreeMap;

/**
 *
 * This class provides functionality to interact with the JavaScriptConstraintManager
 *
 * To use this class is pretty straight forward.  AFter gettig an instance of a JavaScriptManager
 * instantiate this class passing the JavaScriptMaanger instance and the start and end constraint levels.
 * Then call generatesScript with the approporate parameters.
 *
 */
public class JavaScriptConstraintManager {
    /**
     * Key under which the generated inline script is passed to addScript.
     */
    private static final String ScriptName = "JavaScriptConstraintManager";
    /**
     * Key under which the MultiCombo.js include is passed to addScript, kept apart from the inline
     * script.
     */
    private static final String SubScriptName = "JavaScriptConstraintManagerSubs";
    private JavaScriptManager theManager;
    private int startLevel;
    private int endLevel;
    /**
     * Rebuilt from scratch by each generateScript call. It is instance state, so one instance
     * should not build two scripts at once.
     */
    private String JavaScriptString;
    
    
    /** Creates a new instance of JavaScriptConstraintManager */
    public JavaScriptConstraintManager(JavaScriptManager aManager, int theStart, int theEnd)
    {
        theManager = aManager;
        startLevel = theStart;
        endLevel  = theEnd;
    }
    
    /** Escapes a value for use inside a double-quoted JavaScript string within a script block. */
    private static String escapeJavaScript(String value)
    {
        if (value == null)
            return null;
        return value.replace("\\", "\\\\")
                    .replace("\"", "\\\"")
                    .replace("\r", "\\r")
                    .replace("\n", "\\n")
                    .replace("</", "<\\/");
    }
    
    /**
     * Writes each entry as prefix[i] with name n and id id, in TreeMap key order. It recurses into
     * sub-maps as prefix[i].sm, so "MMD[0].sm[1].n" is the name of the second child of the first
     * top-level entry. The index i is the position, not the constraint id. Depth starts at
     * startLevel, and nothing is written once currentLevel passes endLevel. An empty map writes
     * nothing.
     */
    private void transferMenuData(String menuDataPrefix, TreeMap menuData, int currentLevel)
    {
        Collection theCollection = menuData.values();
        Iterator theIterator = theCollection.iterator();
        ConstraintMapEntry theEntry;
        
        int i=0;
        
        while (theIterator.hasNext() && currentLevel <= this.endLevel)
        {
            theEntry = (ConstraintMapEntry)theIterator.next();
            JavaScriptString  = JavaScriptString + menuDataPrefix + "[" + i + "] = new Object()\n";            
            JavaScriptString  = JavaScriptString + menuDataPrefix + "[" + i + "].n = \"" + escapeJavaScript(theEntry.getConstraintName()) + "\"\n";
           JavaScriptString  = JavaScriptString + menuDataPrefix + "[" + i + "].id = " + theEntry.getConstraintId() + "\n";
            if (theEntry.getConstraintMap() != null)
            {
                // The sm array must be declared before the recursive call assigns its elements.
                JavaScriptString  = JavaScriptString + menuDataPrefix + "[" + i + "].sm = new Array()\n";
                this.transferMenuData(menuDataPrefix + "[" + i + "].sm", theEntry.getConstraintMap(), currentLevel + 1);
            }
            i += 1;
        }
    }
    
    private void generateFunction(String[] menuFieldNames, TreeMap menuData, int[] selectedIds)
    {
        JavaScriptString  = JavaScriptString + "var MMD = new Array()\n";
        this.transferMenuData("MMD", menuData, this.startLevel);
        JavaScriptString  = JavaScriptString + "\n";
        
        //setup menu names
        JavaScriptString = JavaScriptString + "var theMenuNames = new Array(";
        for (int i=0;i<menuFieldNames.length;i++)
        {
            if (i != 0)
                JavaScriptString = JavaScriptString + ",";
            JavaScriptString = JavaScriptString + "\"";
            JavaScriptString  = JavaScriptString + menuFieldNames[i];
            JavaScriptString = JavaScriptString + "\"";
        }
        JavaScriptString = JavaScriptString + ")\n";
        
        //get selectedIndex and selectedIndexOffset
        JavaScriptString = JavaScriptString + "var selectedIndex = new Array()\n";
        JavaScriptString = JavaScriptString + "var selectedIndexOffset = new Array()\n";
        JavaScriptString = JavaScriptString + "selectedIndexOffset[0] = 1\n";
        
        //build top level of menu
        JavaScriptString = JavaScriptString + "theMenu = MM_findObj(theMenuNames[0])\n";
        // One more option than entries, because option 0 is the "Choose One" placeholder with
        // value -1. Three entries give length 4, and entry k lands in option k+1.
        JavaScriptString = JavaScriptString + "theMenu.length = " + (menuData.size() + 1) + "\n";
        JavaScriptString = JavaScriptString + "theMenu.options[0].text = \"Choose One\"\n";
        JavaScriptString = JavaScriptString + "theMenu.options[0].value = -1\n";
        Collection theCollection = menuData.values();
        Iterator theIterator = theCollection.iterator();
        ConstraintMapEntry theEntry;
        // Starts at 1 to leave option 0 as the placeholder.
        int i = 1;
        while (theIterator.hasNext())
        {
            theEntry = (ConstraintMapEntry)theIterator.next();
            JavaScriptString = JavaScriptString + "theMenu.options[" + i + "].text = \"" + escapeJavaScript(theEntry.getConstraintName()) + "\"\n";
            JavaScriptString = JavaScriptString + "theMenu.options[" + i + "].value = " + theEntry.getConstraintId() + "\n";
            i++;
        }
        
        JavaScriptString = JavaScriptString + "\n";
        
        //loop through selected item list and value of menu should already be set as the value its self
        for (i=0;i<selectedIds.length;i++)
        {
            JavaScriptString = JavaScriptString + "setSelectedItem(theMenuNames[" + i + "]," + selectedIds[i] + ")\n";
            JavaScriptString = JavaScriptString + "updateMenus(theMenuNames[" + i + "])\n";
        }
    }
    
    /**
     *
     * This is the main method of the class. It generates the script for the
     * ConstraintManager which generates a set of drop down menus for selecting constraint
     * from a list of menus.
     *
     * @param menuFieldNames   String[] - An array of the html form menu field names.
     * @param menuItems TreeMap - A TreeMap object containing the constraint menu hierarchical map.
     * @param menuIds int[] - An array of integers representing the selected menu items from the constraint menu.
     *                        The order of this is important! For example:
     *                  <table border="1">
     *                  <tr><th>level</th</th><th>Constraint Id</th><th>Constraint Name</th></tr>
     *                  <tr><td>1</td><td>1</td><td>Area</td></tr>
     *                  <tr><td>2</td><td>2</td><td>Distict Market</td></tr>
     *                  <tr><td>3</td><td>3</td><td>Region Market</td></tr>
     *                  </table>
     *                  We would construct our menuIds array as such {1,2,3}.
     *
     */
    public void generateScript(String[] menuFieldNames, TreeMap menuItems, int[] menuIds)
    {
        // FindObj.js is registered first because the generated code calls MM_findObj.
        JavaScriptFindObject theJavaScriptFindObject = new JavaScriptFindObject(theManager);
        theJavaScriptFindObject.generateScript();
        // getPath() is joined directly to "../scripts/", so it must end with a separator.
        theManager.addScript(SubScriptName, "<script language=\"JavaScript\" SRC=\"" + theManager.getPath() + "../scripts/MultiCombo.js\"></script>\n");
        JavaScriptString = "<script language=\"JavaScript\">";
        this.generateFunction( menuFieldNames, menuItems, menuIds);
        JavaScriptString = JavaScriptString + "</script>";
        theManager.addScript(ScriptName, JavaScriptString);
    }
}
