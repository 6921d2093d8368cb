package com.fennodex.interfaces.adbase.util;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.TreeMap;

import org.junit.Test;

public class JavaScriptGeneratorTest
{
   /**
    * Counts literal occurrences: limit -1 keeps trailing empty pieces, so "a,b," split on ","
    * gives 3 pieces and a count of 2; Pattern.quote stops dots and quotes acting as regex.
    */
   private static int count(String aText, String aPart)
   {
      return aText.split(java.util.regex.Pattern.quote(aPart), -1).length - 1;
   }

   @Test
   public void verifyScriptCallsEachCheckAndIncludesEachLibraryOnce()   // W1
   {
      JavaScriptManager theManager = new JavaScriptManager("/web/");
      JavaScriptGenerator theGenerator = new JavaScriptGenerator(theManager);
      theGenerator.validateStringField("Name", "Enter a name");
      theGenerator.validateIntegerField("Qty", 1, 9, "1 to 9");
      // Calendar months are 0-based, so 11 is December; 10 Dec 2026 plus 365 days is 10 Dec 2027,
      // hence "2026,11,10,2027,11,10".
      theGenerator.validateDateField("RunDate", "OrderDate", new GregorianCalendar(2026, 11, 10), "Bad date", "Past");
      // An empty raw list names no checkboxes.
      theGenerator.validateMinBoxesChecked(new ArrayList(), 1, "none");
      theGenerator.validateForm("theForm");
      String theScript = theGenerator.getScript();

      // Several validators need FindObj.js, yet it is included once.
      assertEquals(1, count(theScript, "../scripts/FindObj.js"));
      // The "/web/" base path is prefixed to the relative script path.
      assertEquals(1, count(theScript, "SRC=\"/web/../scripts/FormValidation.js\""));
      assertTrue(theScript.contains("tmpBool = ValidateString(\"Name\",\"Enter a name\")"));
      assertTrue(theScript.contains("ValidateInteger(\"Qty\",1,9,\"1 to 9\")"));
      // bookable until the start date plus Calendar.DaysBookableInFuture (365) days
      assertTrue(theScript.contains("2026,11,10,2027,11,10"));
      assertTrue(theScript.contains("tmpBool = validateAllFields()"));
      assertFalse(theScript.contains("Not a checkbox"));
      // Every library include must come before verify() is defined.
      assertTrue(theScript.indexOf("function verify()") > theScript.lastIndexOf("SRC="));

      // the script is frozen once built, until reset
      theGenerator.validateStringField("Other", "x");
      assertEquals(theScript, theGenerator.getScript());
   }

   @Test
   public void scriptLibraryIsIncludedOnce()   // W2
   {
      JavaScriptManager theManager = new JavaScriptManager("/web/");
      // The second JavaScriptFindObject on the same manager adds nothing; scripts are tracked by
      // class name, as isScriptAdded shows.
      new JavaScriptFindObject(theManager).generateScript();
      new JavaScriptSubmitConstraint(theManager).generateScript();
      new JavaScriptFindObject(theManager).generateScript();
      assertEquals(1, count(theManager.getScript(), "FindObj.js"));
      assertEquals(1, count(theManager.getScript(), "SubmitConstraint.js"));
      assertTrue(theManager.isScriptAdded("JavaScriptFindObject"));
      assertFalse(theManager.isScriptAdded("JavaScriptJQuery"));
   }

   @Test
   public void constraintMenusDownToTheEndLevel()   // W3
   {
      // TreeMap orders by id, so Metro (3) becomes MMD[0] and Rural (4) MMD[1].
      TreeMap theDistricts = new TreeMap();
      // Quotes in a name must come out escaped as \" inside the JavaScript string.
      theDistricts.put(Integer.valueOf(7), new ConstraintMapEntry(null, 7, "North \"Side\"", null));
      TreeMap theAreas = new TreeMap();
      theAreas.put(Integer.valueOf(3), new ConstraintMapEntry(null, 3, "Metro", theDistricts));
      theAreas.put(Integer.valueOf(4), new ConstraintMapEntry(null, 4, "Rural", null));

      JavaScriptManager theManager = new JavaScriptManager("");
      // The selection {3, 7} preselects Metro and then district 7 in the second menu.
      new JavaScriptConstraintManager(theManager, 1, 2).generateScript(new String[] {"Area", "District"}, theAreas, new int[] {3, 7});
      String theScript = theManager.getScript();
      assertTrue(theScript.contains("MultiCombo.js"));
      assertTrue(theScript.contains("MMD[0].n = \"Metro\"\nMMD[0].id = 3\nMMD[0].sm = new Array()"));
      assertTrue(theScript.contains("MMD[0].sm[0].n = \"North \\\"Side\\\"\"\nMMD[0].sm[0].id = 7"));
      assertTrue(theScript.contains("MMD[1].id = 4"));
      assertTrue(theScript.contains("theMenu.length = 3\n"));
      assertTrue(theScript.contains("setSelectedItem(theMenuNames[1],7)\nupdateMenus(theMenuNames[1])"));

      JavaScriptManager theTopOnly = new JavaScriptManager("");
      // With a single level no submenu is emitted, even though Metro has districts.
      new JavaScriptConstraintManager(theTopOnly, 1, 1).generateScript(new String[] {"Area"}, theAreas, new int[0]);
      assertFalse(theTopOnly.getScript().contains("MMD[0].sm[0]"));
   }

   @Test
   public void reloadFrameAndShowHideQuestions()   // W4
   {
      JavaScriptManager theManager = new JavaScriptManager("/web/");
      JavaScriptReloadFrame theReload = new JavaScriptReloadFrame(theManager);
      // Two reloads share one ReloadWindow.js include, but each frame gets its own call.
      theReload.generateScript("main");
      theReload.generateScript("menu");
      String theScript = theManager.getScript();
      assertEquals(1, count(theScript, "ReloadWindow.js"));
      assertTrue(theScript.contains("ReloadWindow(FindParentWindow(),\"main\")"));
      assertTrue(theScript.contains("ReloadWindow(FindParentWindow(),\"menu\")"));

      JavaScriptManager thePage = new JavaScriptManager("");
      JavaScriptQuesShowHide theShowHide = new JavaScriptQuesShowHide(thePage);
      theShowHide.startScript();
      theShowHide.addBody("var allQuesList = ['Q1','Q2'];\n");
      theShowHide.endScript();
      String theShowHideScript = thePage.getScript();
      assertTrue(theShowHideScript.contains("layouts_dynamic"));
      // Text added with addBody lands between the start and the end of the script, so the list is
      // defined before updateQuesList uses it.
      assertTrue(theShowHideScript.indexOf("allQuesList") < theShowHideScript.indexOf("updateQuesList"));
   }
}
