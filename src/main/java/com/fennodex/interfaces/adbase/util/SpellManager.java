/*
 * Holds spell-check dictionaries in static fields shared by every caller in the process:
 * initSpellManager loads the main dictionary, with phonetic data when configured, plus an optional
 * exception dictionary, from files named in the WebBaseProperties bundle and resolved through the
 * servlet context. getDictionary and getException return whatever was loaded, so they return null
 * until initSpellManager has run and succeeded.
 */
package com.fennodex.interfaces.adbase.util;

import com.swabunga.spell.engine.SpellDictionary;

import java.io.File;
import java.util.ResourceBundle;

import javax.servlet.ServletContext;

/**
 * Class SpellManager.
 */
public class SpellManager {
    /**
     * Field dictionary.
     */
    private static SpellDictionary dictionary = null;
    /**
     * Field exception.
     */
    private static SpellDictionary exception = null;

    /**
     * Constructor SpellManager.
     */
    public SpellManager() {
    }

    /**
     * Method initSpellManager.
     *
     * @param context ServletContext
     */
    public synchronized static void initSpellManager(ServletContext context) {
        // getString throws MissingResourceException for an absent key, and these lookups sit
        // outside the try, so a missing key reaches the caller instead of being printed.
        ResourceBundle resources = ResourceBundle.getBundle("WebBaseProperties");
        String dictFile = resources.getString("SpellCheck.Dictionary");
        String phoneticFile = resources.getString("SpellCheck.PhoneticData");
        String exceptionFile = resources.getString("Exception.Dictionary");
        // Paths are mapped to real file-system paths in the web application; the phonetic and
        // exception paths are mapped only when non-empty, and an empty setting skips that
        // dictionary below.
        dictFile = context.getRealPath(dictFile);
        if (phoneticFile != null && phoneticFile.length() > 0) {
            phoneticFile = context.getRealPath(phoneticFile);
        }
        if (exceptionFile != null && exceptionFile.length() > 0) {
            exceptionFile = context.getRealPath(exceptionFile);
        }

        try {
            if (phoneticFile != null && phoneticFile.length() > 0) {
                dictionary = new SpellDictionary(new File(dictFile), new File(phoneticFile));
            } else {
                dictionary = new SpellDictionary(new File(dictFile));
            }
            // create exception dictionary if one is configured.
            if (exceptionFile != null && exceptionFile.length() > 0) {
                exception = new SpellDictionary(new File(exceptionFile));
            }
        } catch (Exception e) {
            // A failed load is only printed and the fields keep their previous values; if the main
            // dictionary fails, the exception dictionary is not built on this call either.
            e.printStackTrace();
        }
    }

    /**
     * Method getDictionary.
     *
     * @return SpellDictionary
     */
    public static SpellDictionary getDictionary() {
        return dictionary;
    }

    /**
     * Method getException.
     *
     * @return SpellDictionary
     */
    public static SpellDictionary getException() {
        return exception;
    }
}
