/*
 * Collects client-side form validation requests and turns them into one JavaScript verify()
 * function, written into a shared JavaScriptManager. Each validate method first asks helper
 * generators to add the library scripts it relies on, then records either a boolean call
 * expression in FunctionCalls or a ready-made code block in VerifyCode; copyEditorContents records
 * editor fields in EditorNames. getScript or getAdGenTemplateScript then builds verify(), plus
 * copyText() when editors exist, appends it to the manager once, and returns everything the
 * manager holds, so helper scripts come before the verify block. Validations registered after a
 * build are not emitted until reset is called.
 */
package com.fennodex.interfaces.adbase.util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.ResourceBundle;

public class JavaScriptGenerator {   
   /**
    * Last assembled verify block; it is rebuilt only while finishedFlag_b is false, so it keeps
    * the value from the most recent build.
    */
   String JavaScriptString;
   /**
    * Set once a script has been assembled. Both getScript and getAdGenTemplateScript check it, so
    * whichever runs first after a reset decides the editor-copy variant; reset clears it.
    */
   boolean finishedFlag_b = false;
   /**
    * Names of editor-backed fields; each adds a copy line to copyText() and makes verify() call
    * copyText() before returning.
    */
   ArrayList EditorNames;
   /**
    * JavaScript call expressions that each return a boolean, emitted in insertion order as tmpBool
    * assignments inside verify().
    */
   ArrayList FunctionCalls;
   /**
    * Complete code fragments that set ReturnValue to false themselves; they are emitted after all
    * FunctionCalls entries.
    */
   ArrayList VerifyCode;
   /**
    * Shared with every helper generator created here; it accumulates their script tags and, after
    * assembly, the verify block.
    */
   JavaScriptManager theJavaScriptManager;
   
   //-------------------------------------------------------------------------------
   /** Constructor
    */
   public JavaScriptGenerator(JavaScriptManager theManager)
   {
      theJavaScriptManager = theManager;
      EditorNames = new ArrayList(); 
      FunctionCalls = new ArrayList();  
      VerifyCode = new ArrayList();
   } 
   //-------------------------------------------------------------------------------
   public void reset()
   {
      // Clearing the manager also removes helper scripts added by earlier validations, so each
      // validation after a reset requests its helpers again.
      finishedFlag_b = false;
      theJavaScriptManager.clearScript();
      EditorNames.clear();
      FunctionCalls.clear();
      VerifyCode.clear();
   }   
   //-------------------------------------------------------------------------------
   public void copyEditorContents(String theName)
   {
     // Duplicates are not filtered, so registering the same name twice emits its copy line twice
     // in copyText().
     EditorNames.add(theName);
   }
   //------------------------------------------------------------------------------- 
   public void validatePhoneField(String fieldName,
                                  int numberLen,
                                  boolean requiredFlag,
                                  String AlertMsg)
   {
      // JavaScriptPhoneUtils registers under a fixed name, so repeated phone validations add its
      // script tag only once.
      JavaScriptPhoneUtils theJavaScriptPhoneUtils = new JavaScriptPhoneUtils(theJavaScriptManager); 
      theJavaScriptPhoneUtils.generateScript();
      
      JavaScriptFindObject theJavaScriptFindObject = new JavaScriptFindObject(theJavaScriptManager); 
      theJavaScriptFindObject.generateScript();
      
      JavaScriptValidatePhone theJavaScriptValidatePhone = new JavaScriptValidatePhone(theJavaScriptManager); 
      theJavaScriptValidatePhone.generateScript();
      
      // For fieldName tel, numberLen 10, requiredFlag true and AlertMsg Bad phone this records
      // ValidatePhone("tel",10,true,"Bad phone"); the boolean prints as a JavaScript true or false
      // literal.
      FunctionCalls.add("ValidatePhone(\"" + fieldName + "\"" + ","
                                           + numberLen + ","
                                           + requiredFlag + ","
                                           + "\"" + AlertMsg + "\")");  
   }
   //-------------------------------------------------------------------------------
   public void validateMinBoxesChecked(ArrayList checkBoxNames, 
                                       int minChecked,
                                       String AlertMsg)
   {
     // An empty list adds nothing, not even the find-object helper.
     if (checkBoxNames.size() > 0){
       JavaScriptFindObject theJavaScriptFindObject = new JavaScriptFindObject(theJavaScriptManager); 
       theJavaScriptFindObject.generateScript();

       String tmpString = "";
       String boxName = "";
       Iterator boxIt = checkBoxNames.iterator();
       // The counter is reset at the start of each block, so several checkbox groups in VerifyCode
       // count independently.
       tmpString = tmpString + "   tmpInt = 0\n"; 
       while (boxIt.hasNext()){
         boxName = (String) boxIt.next();
         // A named object that is not a checkbox triggers an alert, fails the form and is not
         // counted.
         tmpString = tmpString + "   if (MM_findObj(\"" + boxName + "\").type != \"checkbox\")\n";
         tmpString = tmpString + "      {\n";
         tmpString = tmpString + "      window.alert(\"" + boxName + ": Not a checkbox\")\n";
         tmpString = tmpString + "      ReturnValue = false\n";
         tmpString = tmpString + "      }\n";
         tmpString = tmpString + "   else\n";
         tmpString = tmpString + "      {\n";
         tmpString = tmpString + "      if (MM_findObj(\"" + boxName + "\").checked == true)\n";
         tmpString = tmpString + "         {\n";
         tmpString = tmpString + "         tmpInt++\n";
         tmpString = tmpString + "         }\n";
         tmpString = tmpString + "      }\n";
       }

       // With three boxes of which one is checked and minChecked 2, tmpInt ends at 1 and the alert
       // fires.
       tmpString = tmpString + "   if (tmpInt < " + minChecked + ")\n";
       tmpString = tmpString + "      {\n";
       tmpString = tmpString + "      window.alert(\"" + AlertMsg + "\")\n";
       // boxName still holds the last name from the loop, so focus goes to the final checkbox in
       // the list.
       tmpString = tmpString + "      if (MM_findObj(\"" + boxName + "\").visible == true)\n";
       tmpString = tmpString + "         {\n";
       tmpString = tmpString + "         MM_findObj(\"" + boxName + "\").focus()\n";
       tmpString = tmpString + "         }\n";
       tmpString = tmpString + "      ReturnValue = false\n";
       tmpString = tmpString + "      }\n";
       VerifyCode.add(tmpString);
     }
   }
   //------------------------------------------------------------------------------- 
   public void validateStringField(String fieldName,
                                   String AlertMsg)
   {
      JavaScriptFindObject theJavaScriptFindObject = new JavaScriptFindObject(theJavaScriptManager); 
      theJavaScriptFindObject.generateScript();
      
      JavaScriptValidateString theJavaScriptValidateString = new JavaScriptValidateString(theJavaScriptManager); 
      theJavaScriptValidateString.generateScript();

      // This default stays in effect when the bundle or key cannot be loaded, because the catch
      // below ignores every exception.
      String blockSpecialChars = "false"; 
      try {
         ResourceBundle resources = ResourceBundle.getBundle("WebBaseProperties");
         blockSpecialChars = resources.getString("App.BlockSpecialCharacters");
      } catch (Exception e) {}
      
      // Only the exact string true enables the extended check; values such as TRUE fall back to
      // ValidateString.
      if ( "true".equals(blockSpecialChars) ) {
          FunctionCalls.add("ValidateStringEx(\"" + fieldName + "\",\"" + AlertMsg + "\",true)");
      }
      else {
          FunctionCalls.add("ValidateString(\"" + fieldName + "\",\"" + AlertMsg + "\")");
      }
   }
   //------------------------------------------------------------------------------- 
   public void validateEditorField(String fieldName,
                                   String AlertMsg)
   {
      JavaScriptFindObject theJavaScriptFindObject = new JavaScriptFindObject(theJavaScriptManager); 
      theJavaScriptFindObject.generateScript();
      
      String tmpString = "";
      // The editor object is looked up under the field name prefixed with Ekit, the same naming
      // copyText() uses; an empty document fails the form.
      tmpString = tmpString + "   if (MM_findObj(\"Ekit" + fieldName + "\").getDocumentLength() == 0)\n";
      tmpString = tmpString + "      {\n";
      tmpString = tmpString + "      window.alert(\"" + AlertMsg + "\")\n";
      tmpString = tmpString + "      ReturnValue = false\n";
      tmpString = tmpString + "      }\n";
      VerifyCode.add(tmpString);
   }
   //------------------------------------------------------------------------------- 
   public void validateIntegerField(String fieldName,
                                    int minValue,
                                    int maxValue,
                                    String AlertMsg)
   {
      JavaScriptFindObject theJavaScriptFindObject = new JavaScriptFindObject(theJavaScriptManager); 
      theJavaScriptFindObject.generateScript();
      
      JavaScriptValidateInteger theJavaScriptValidateInteger = new JavaScriptValidateInteger(theJavaScriptManager);      
      theJavaScriptValidateInteger.generateScript();
      
      // For age, 18, 99 and Bad age this records ValidateInteger("age",18,99,"Bad age").
      FunctionCalls.add("ValidateInteger(\"" + fieldName + "\""  + ","
                                             + minValue + ","
                                             + maxValue + ","
                                             + "\"" + AlertMsg + "\")");  
   }
   //------------------------------------------------------------------------------- 
   public void validateIntegerField(String fieldName,
                                    int minValue,
                                    int maxValue,
                                    int strLen,
                                    boolean requiredFlag,
                                    String AlertMsg)
   {
      JavaScriptFindObject theJavaScriptFindObject = new JavaScriptFindObject(theJavaScriptManager); 
      theJavaScriptFindObject.generateScript();
      
      JavaScriptValidateIntegerLen theJavaScriptValidateIntegerLen = new JavaScriptValidateIntegerLen(theJavaScriptManager);      
      theJavaScriptValidateIntegerLen.generateScript();
      
      // Differs from the four-argument overload by also passing strLen and requiredFlag, in that
      // order, to ValidateIntegerLen.
      FunctionCalls.add("ValidateIntegerLen(\"" + fieldName + "\""  + ","
                                                + minValue + ","
                                                + maxValue + ","
                                                + strLen + ","
                                                + requiredFlag + ","
                                                + "\"" + AlertMsg + "\")");  
   }
   
   //-------------------------------------------------------------------------------
   public void validateIntegerField_ex(String fieldName,
                                    int minValue,
                                    int maxValue,
                                    int strLen,
                                    boolean requiredFlag,
                                    String AlertMsg)
   {
      // Adds the integer utility script, then delegates to the six-argument overload for the
      // remaining helpers and the recorded call.
      JavaScriptValidateIntegerUtils theJavaScriptValidateIntegerUtils = new JavaScriptValidateIntegerUtils(theJavaScriptManager);      
      theJavaScriptValidateIntegerUtils.generateScript();
      
      validateIntegerField(fieldName, minValue, maxValue, strLen, requiredFlag, AlertMsg);
   }
   //-------------------------------------------------------------------------------
   public void validateFloatField(String fieldName,
                                  double minValue,
                                  double maxValue,
                                  String AlertMsg)
   {
      JavaScriptFindObject theJavaScriptFindObject = new JavaScriptFindObject(theJavaScriptManager); 
      theJavaScriptFindObject.generateScript();
      
      JavaScriptValidateFloat theJavaScriptValidateFloat = new JavaScriptValidateFloat(theJavaScriptManager);      
      theJavaScriptValidateFloat.generateScript();
      
      // Doubles print through Double.toString, for example 0.5 or 100.0, and very small or large
      // values use E notation such as 1.0E-5; JavaScript reads all of these as number literals.
      FunctionCalls.add("ValidateFloat(\"" + fieldName + "\""  + ","
                                           + minValue + ","
                                           + maxValue + ","
                                           + "\"" + AlertMsg + "\")");  
   }
   //-------------------------------------------------------------------------------
   public void validateIntegerOnlyField4String_ex(String fieldName, String AlertMsg)
   {
      // Only the integer utility script is added here; the recorded call is whichever one
      // validateStringField picks, ValidateString or ValidateStringEx.
      JavaScriptValidateIntegerUtils theJavaScriptValidateIntegerUtils = new JavaScriptValidateIntegerUtils(theJavaScriptManager);      
      theJavaScriptValidateIntegerUtils.generateScript();
      validateStringField(fieldName, AlertMsg);
   }
   //-------------------------------------------------------------------------------
   public void validateDateField(String fieldName, String AlertMsg)
   {
      JavaScriptFindObject theJavaScriptFindObject = new JavaScriptFindObject(theJavaScriptManager);
      theJavaScriptFindObject.generateScript();
      
      JavaScriptDateUtils theJavaScriptDateUtils = new JavaScriptDateUtils(theJavaScriptManager);
      theJavaScriptDateUtils.generateScript();

      JavaScriptValidateDate theJavaScriptValidateDate = new JavaScriptValidateDate(theJavaScriptManager); 
      theJavaScriptValidateDate.generateScript();
      
      FunctionCalls.add("ValidateDate(\"" + fieldName + "\",\"" + AlertMsg + "\")");
   }
   //------------------------------------------------------------------------------- 
   public void validateDateField(String fieldName,          //name of one of the hidden fields 
                                 String fieldDateOrder,     //field containing the date order
                                 GregorianCalendar StartDate,           
                                 String AlertMsg,
                                 String DateInPastMsg)
   {
      JavaScriptFindObject theJavaScriptFindObject = new JavaScriptFindObject(theJavaScriptManager); 
      theJavaScriptFindObject.generateScript();
      
      JavaScriptDateUtils theJavaScriptDateUtils = new JavaScriptDateUtils(theJavaScriptManager);
      theJavaScriptDateUtils.generateScript();

      JavaScriptValidateDateStart theJavaScriptValidateDateStart = new JavaScriptValidateDateStart(theJavaScriptManager); 
      theJavaScriptValidateDateStart.generateScript();
      
      // GetEndDate returns null when the bookable-days setting cannot be read, and the fallback
      // numbers below are then passed as the end date.
      GregorianCalendar EndDate = GetEndDate(StartDate);      
      int y = (EndDate != null) ? EndDate.get(Calendar.YEAR) : 9999;
      int m = (EndDate != null) ? EndDate.get(Calendar.MONTH) : 12;
      int d = (EndDate != null) ? EndDate.get(Calendar.DAY_OF_MONTH): 31;
      
      // StartDate must not be null: GetEndDate would catch that failure, but these get calls would
      // throw. Month values are Calendar.MONTH values, which start at 0 for January.
      FunctionCalls.add("ValidateDateStartI18n(\"" + fieldName + "\""         + ","
                                                   + "\"" + fieldDateOrder + "\"" + ","
                                                   + StartDate.get(Calendar.YEAR) + ","
                                                   + StartDate.get(Calendar.MONTH) + ","
                                                   + StartDate.get(Calendar.DAY_OF_MONTH) + ","
                                                   + y + ","
                                                   + m + ","
                                                   + d + ","
                                                   + "\"" + AlertMsg + "\"" + ","
                                                   + "\"" + DateInPastMsg + "\")");
   }
   //------------------------------------------------------------------------------- 
   public void validateDateFieldYMD(String yFieldName,
                                    String mFieldName,
                                    String dFieldName,
                                    GregorianCalendar StartDate,           
                                    String AlertMsg,
                                    String DateInPastMsg)
   {
      JavaScriptFindObject theJavaScriptFindObject = new JavaScriptFindObject(theJavaScriptManager); 
      theJavaScriptFindObject.generateScript();
      
      JavaScriptDateUtils theJavaScriptDateUtils = new JavaScriptDateUtils(theJavaScriptManager);
      theJavaScriptDateUtils.generateScript();

      JavaScriptValidateDateStartYMD theJavaScriptValidateDateStartYMD = new JavaScriptValidateDateStartYMD(theJavaScriptManager); 
      theJavaScriptValidateDateStartYMD.generateScript();
      
      // Same end-date rule as the date-order variant of validateDateField.
      GregorianCalendar EndDate = GetEndDate(StartDate);
      int y = (EndDate != null) ? EndDate.get(Calendar.YEAR) : 9999;
      int m = (EndDate != null) ? EndDate.get(Calendar.MONTH)  : 12;
      int d = (EndDate != null) ? EndDate.get(Calendar.DAY_OF_MONTH): 31;
      
      // The year, month and day come from three separate fields here, so no date-order field is
      // passed.
      FunctionCalls.add("ValidateDateStartYMD(\"" + yFieldName + "\"" + ","
                                                  + "\"" + mFieldName + "\"" + ","
                                                  + "\"" + dFieldName + "\"" + ","
                                                  + StartDate.get(Calendar.YEAR) + ","
                                                  + StartDate.get(Calendar.MONTH) + ","
                                                  + StartDate.get(Calendar.DAY_OF_MONTH) + ","
                                                  + y + ","
                                                  + m + ","
                                                  + d + ","
                                                  + "\"" + AlertMsg + "\"" + ","
                                                  + "\"" + DateInPastMsg + "\")");
   }
   //------------------------------------------------------------------------------- 
   public void validateDateFieldYMD(String yFieldName,
                                    String mFieldName,
                                    String dFieldName,
                                    String AlertMsg)
   {
      JavaScriptFindObject theJavaScriptFindObject = new JavaScriptFindObject(theJavaScriptManager); 
      theJavaScriptFindObject.generateScript();
      
      JavaScriptDateUtils theJavaScriptDateUtils = new JavaScriptDateUtils(theJavaScriptManager);
      theJavaScriptDateUtils.generateScript();
      
      JavaScriptValidateDateYMD theJavaScriptValidateDateYMD = new JavaScriptValidateDateYMD(theJavaScriptManager); 
      theJavaScriptValidateDateYMD.generateScript();
      
      // No start or end bounds are passed, only the three field names and the alert text.
      FunctionCalls.add("ValidateDateYMD(\"" + yFieldName + "\"" + ","
                                             + "\"" + mFieldName + "\"" + ","
                                             + "\"" + dFieldName + "\"" + ","
                                             + "\"" + AlertMsg + "\")");
   }
   //-------------------------------------------------------------------------------
   protected GregorianCalendar GetEndDate(GregorianCalendar aStartDate)
   {   
      // Any failure, such as a missing bundle or key, a non-numeric value or a null start date, is
      // caught and yields null.
      try
      {
        ResourceBundle resources = ResourceBundle.getBundle("WebBaseProperties");
        int numDays = Integer.parseInt(resources.getString("Calendar.DaysBookableInFuture"));
        // Cloning keeps the caller's StartDate from being moved by add.
        GregorianCalendar aEndDate = (GregorianCalendar) aStartDate.clone();
        // Calendar.add carries over into later months and years: day 30 of month index 0 plus 5
        // days gives day 4 of month index 1.
        aEndDate.add(Calendar.DATE, numDays);
        return aEndDate;
      }
      catch (Exception e)
      {
          return null;
      }
   }
   //-------------------------------------------------------------------------------
   public void validateSelectField(String fieldName,
                                   String defaultItem,
                                   String AlertMsg)
   {
      JavaScriptFindObject theJavaScriptFindObject = new JavaScriptFindObject(theJavaScriptManager); 
      theJavaScriptFindObject.generateScript();
      
      JavaScriptValidateSelect theJavaScriptValidateSelect = new JavaScriptValidateSelect(theJavaScriptManager);      
      theJavaScriptValidateSelect.generateScript();
      
      FunctionCalls.add("ValidateSelect(\"" + fieldName + "\"" + "," 
                                            + "\"" + defaultItem + "\"" + ","
                                            + "\"" + AlertMsg + "\")");  
   }
   //------------------------------------------------------------------------------- 
   public void validateSelectField_ex(String fieldName, 
                                      String defaultItem, 
                                      String aCountryControlFieldName, // control for the country selection
                                      String aSettingsFieldName,       // settings field
                                      String AlertMsg)
   {
      JavaScriptFindObject theJavaScriptFindObject = new JavaScriptFindObject(theJavaScriptManager); 
      theJavaScriptFindObject.generateScript();
      
      JavaScriptValidateSelect theJavaScriptValidateSelect = new JavaScriptValidateSelect(theJavaScriptManager);      
      theJavaScriptValidateSelect.generateScript();
      
      // Uses the same select helper script as validateSelectField, but records ValidateSelect_ex
      // with the country and settings field names between defaultItem and the alert text.
      FunctionCalls.add("ValidateSelect_ex(\"" + fieldName + "\"" + ","
                                               + "\"" + defaultItem + "\"" + ","
                                               + "\"" + aCountryControlFieldName + "\"" + ","
                                               + "\"" + aSettingsFieldName + "\"" + ","
                                               + "\"" + AlertMsg + "\")");  
   }
   //------------------------------------------------------------------------------- 
   public void validateLoginField(String fieldName,
                                  int minLen,
                                  int maxLen,
                                  int minDigits,
                                  String AlertMsg)
   {
      JavaScriptFindObject theJavaScriptFindObject = new JavaScriptFindObject(theJavaScriptManager); 
      theJavaScriptFindObject.generateScript();
      
      JavaScriptValidateLogin theJavaScriptValidateLogin = new JavaScriptValidateLogin(theJavaScriptManager);
      theJavaScriptValidateLogin.generateScript();
      
      // For user, 6, 20, 1 this records ValidateLogin("user",6,20,1,"...") with the alert text
      // last.
      FunctionCalls.add("ValidateLogin(\"" + fieldName + "\""  + ","
                                           + minLen + ","
                                           + maxLen + ","
                                           + minDigits  + ","                 
                                           + "\"" + AlertMsg + "\")");  
   }
   //------------------------------------------------------------------------------- 
   public void validatePasswordField(String fieldName1,
                                     String fieldName2,
                                     int minLen,
                                     int maxLen,
                                     int minDigits,
                                     String AlertMsg)
   {
      JavaScriptFindObject theJavaScriptFindObject = new JavaScriptFindObject(theJavaScriptManager); 
      theJavaScriptFindObject.generateScript();
      
      JavaScriptValidatePassword theJavaScriptValidatePassword = new JavaScriptValidatePassword(theJavaScriptManager);      
      theJavaScriptValidatePassword.generateScript();
      
      // Both field names go into a single ValidatePassword call, followed by the length and digit
      // limits.
      FunctionCalls.add("ValidatePassword(\"" + fieldName1 + "\",\"" + fieldName2 + "\"," 
                                              + minLen + ","
                                              + maxLen + ","
                                              + minDigits + "," 
                                              + "\"" + AlertMsg + "\")");  
   }
   //------------------------------------------------------------------------------- 
   public void validateFieldsMatch(String fieldName1,
                                   String fieldName2,
                                   boolean requiredFlag,
                                   String AlertMsg1,
                                   String AlertMsg2)
   {
      JavaScriptFindObject theJavaScriptFindObject = new JavaScriptFindObject(theJavaScriptManager); 
      theJavaScriptFindObject.generateScript();
      
      JavaScriptValidateMatch theJavaScriptValidateMatch = new JavaScriptValidateMatch(theJavaScriptManager);      
      theJavaScriptValidateMatch.generateScript();
      
      // requiredFlag follows the two names, and the two alert texts come last in the order
      // AlertMsg1, AlertMsg2.
      FunctionCalls.add("ValidateMatch(\"" + fieldName1 + "\",\"" + fieldName2 + "\"," 
                                           + requiredFlag+ ","
                                           + "\"" + AlertMsg1 + "\"" + ","
                                           + "\"" + AlertMsg2 + "\")");  
   }
   //------------------------------------------------------------------------------- 
   public void validateForm(String aFieldId)
   {
      // The mask-form helper is requested on every call, while the call below is recorded at most
      // once.
      new JavaScriptValidateMaskForm(theJavaScriptManager).generateScript();
      
      String aValidateMethodName = "validateAllFields()";
      
      // indexOf compares with equals, so repeated validateForm calls leave a single
      // validateAllFields() entry.
      if (FunctionCalls.indexOf(aValidateMethodName) == -1) {
         FunctionCalls.add(aValidateMethodName);
      }
   }
   //------------------------------------------------------------------------------- 
   public String getScript()
   {
      // Assembly runs once per reset; later calls skip it and return the manager's script,
      // including any helper scripts added since.
      if (!finishedFlag_b)
      {
         finishedFlag_b = true;
         JavaScriptString = "<SCRIPT LANGUAGE=\"JavaScript\">\n";
         JavaScriptString = JavaScriptString + "function verify()\n";
         JavaScriptString = JavaScriptString + "   {\n";
         // ReturnValue starts true and only ever moves to false.
         JavaScriptString = JavaScriptString + "   var ReturnValue = true\n";
         JavaScriptString = JavaScriptString + "   \n";
         int i; 
         //1. Validation for all fields
         for (i = 0; i < FunctionCalls.size(); i++)
         {        
            // Every call runs even after an earlier one has failed, so each failing field can show
            // its own alert, while ReturnValue keeps the first false: results true, false, true
            // leave it false.
            JavaScriptString = JavaScriptString + "   tmpBool = " +  (String) FunctionCalls.get(i) + "\n";
            JavaScriptString = JavaScriptString + "   if ( ReturnValue == true )\n";            
            JavaScriptString = JavaScriptString + "      ReturnValue = tmpBool\n";
         }    
         //2. Validation for a group of fields
         for (i = 0; i < VerifyCode.size(); i++)
         {        
            // Group blocks follow all single-field calls and set ReturnValue to false directly.
            JavaScriptString = JavaScriptString + (String) VerifyCode.get(i);
         }          
         
         if ( EditorNames.size() != 0 )
         {
            // copyText() runs before the return whatever the outcome, so editor contents reach
            // their form fields even when verify() returns false.
            JavaScriptString = JavaScriptString + "   copyText()\n";
         }
         JavaScriptString = JavaScriptString + "   return ReturnValue\n";
         JavaScriptString = JavaScriptString + "   }\n";

         if ( EditorNames.size() != 0 )
         {
            JavaScriptString = JavaScriptString + "function copyText()\n";
            JavaScriptString = JavaScriptString + "   {\n";
    
            for (i = 0; i< EditorNames.size(); i++)
            {
               String theString = (String) EditorNames.get(i);
               JavaScriptString = JavaScriptString + GetEkitRTFString(theString);
            }     

            JavaScriptString = JavaScriptString + "   }\n";
         }
         JavaScriptString = JavaScriptString + "</SCRIPT>\n";
         // A null name makes the manager append unconditionally, placing the verify block after
         // every helper script already added.
         theJavaScriptManager.addScript(null, JavaScriptString);      
      }

      // Returns the manager's whole accumulated script, not only the block built here.
      return theJavaScriptManager.getScript();
   }
   //-------------------------------------------------------------------------------
   public String getAdGenTemplateScript()
   {
      // Same assembly as getScript, except that copyText() copies plain document text through
      // GetEkitString; both share finishedFlag_b, so only the first of the two called after a
      // reset takes effect.
      if (!finishedFlag_b)
      {
         finishedFlag_b = true;
         JavaScriptString = "<SCRIPT LANGUAGE=\"JavaScript\">\n";
         JavaScriptString = JavaScriptString + "function verify()\n";
         JavaScriptString = JavaScriptString + "   {\n";
         JavaScriptString = JavaScriptString + "   var ReturnValue = true\n";
         JavaScriptString = JavaScriptString + "   \n";
         int i; 
         //1. Validation for all fields
         for (i = 0; i < FunctionCalls.size(); i++)
         {        
            JavaScriptString = JavaScriptString + "   tmpBool = " +  (String) FunctionCalls.get(i) + "\n";
            JavaScriptString = JavaScriptString + "   if ( ReturnValue == true )\n";            
            JavaScriptString = JavaScriptString + "      ReturnValue = tmpBool\n";
         }    
         //2. Validation for a group of fields
         for (i = 0; i < VerifyCode.size(); i++)
         {        
            JavaScriptString = JavaScriptString + (String) VerifyCode.get(i);
         }          
         
         if ( EditorNames.size() != 0 )
         {
            JavaScriptString = JavaScriptString + "   copyText()\n";
         }
         JavaScriptString = JavaScriptString + "   return ReturnValue\n";
         JavaScriptString = JavaScriptString + "   }\n";

         if ( EditorNames.size() != 0 )
         {
            JavaScriptString = JavaScriptString + "function copyText()\n";
            JavaScriptString = JavaScriptString + "   {\n";
    
            for (i = 0; i< EditorNames.size(); i++)
            {
               String theString = (String) EditorNames.get(i);
               JavaScriptString = JavaScriptString + GetEkitString(theString);
            }     

            JavaScriptString = JavaScriptString + "   }\n";
         }
         JavaScriptString = JavaScriptString + "</SCRIPT>\n";
         theJavaScriptManager.addScript(null, JavaScriptString);      
      }

      return theJavaScriptManager.getScript();
   }   
   //-------------------------------------------------------------------------------
   protected String GetEkitRTFString(String theString)
   {
      // Builds one statement that copies the RTF text of the Ekit-prefixed editor into the field
      // of the same name; for body it yields MM_findObj("body").value =
      // MM_findObj("Ekitbody").getRTFDocumentText();
      return "   MM_findObj(\"" +  theString + "\").value = MM_findObj(\"Ekit" + theString + "\").getRTFDocumentText();\n";
   } 
   
   //-------------------------------------------------------------------------------
   protected String GetEkitString(String theString)
   {
      // Plain-text counterpart of GetEkitRTFString, calling getDocumentText() instead.
      return "   MM_findObj(\"" +  theString + "\").value = MM_findObj(\"Ekit" + theString + "\").getDocumentText();\n";
   }
}
