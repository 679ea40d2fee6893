package com.dornerio.tbapp.models.misc;

import java.util.ArrayList;

/**
 * A test with its questions, as the test endpoint gives it for an attempt. duration is in seconds.
 */
public class TestToTake {
    public String title;
    public int duration;
    public ArrayList<String> languages;
    public Section[] sections;

    /** True when the test can be read in more than one language. */
    public boolean containsBothLanguages() {
        return languages != null && languages.size() > 1;
    }
}
