// Stand-in for com.swabunga.spell.engine.SpellDictionary of the early Jazzy spell checker, a concrete class
// built from a word-list file and an optional aspell phonetic file. Jazzy from Maven Central only has it as
// an interface. This one reads the words (one a line) and the phonetic rules (lines of "pattern replacement");
// a file that isn't there fails with FileNotFoundException.
package com.swabunga.spell.engine;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SpellDictionary {
    private Set _theWords = new HashSet();
    private Map _thePhoneticRules = new HashMap();

    public SpellDictionary(File aWordList) throws IOException {
        BufferedReader aReader = new BufferedReader(new FileReader(aWordList));
        try {
            String aLine;
            while ((aLine = aReader.readLine()) != null) {
                if (aLine.trim().length() > 0) {
                    _theWords.add(aLine.trim());
                }
            }
        } finally {
            aReader.close();
        }
    }

    public SpellDictionary(File aWordList, File aPhoneticFile) throws IOException {
        this(aWordList);
        BufferedReader aReader = new BufferedReader(new FileReader(aPhoneticFile));
        try {
            String aLine;
            while ((aLine = aReader.readLine()) != null) {
                String[] aParts = aLine.trim().split("\\s+");
                if (aParts.length == 2 && !aParts[0].startsWith("#")) {
                    _thePhoneticRules.put(aParts[0], aParts[1]);
                }
            }
        } finally {
            aReader.close();
        }
    }
}
