// Stand-in for com.swabunga.spell.engine.SpellDictionary of the early Jazzy spell checker, a concrete class
// built from a word-list file and an optional aspell phonetic file. Jazzy from Maven Central only has it as
// an interface. Nothing here looks words up, so this one only opens the files: a file that isn't there fails
// with FileNotFoundException.
package com.swabunga.spell.engine;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class SpellDictionary {

    public SpellDictionary(File aWordList) throws IOException {
        new FileReader(aWordList).close();
    }

    public SpellDictionary(File aWordList, File aPhoneticFile) throws IOException {
        this(aWordList);
        new FileReader(aPhoneticFile).close();
    }
}
