package com.dornerio.tbapp.models.misc;

/**
 * The test products a student holds in a course.
 */
public class MyTests {

    /** What the student's attempt of a test leads to: the promotions page, or the test itself. */
    public static class TestDetails implements java.io.Serializable {
        public boolean show_promotions;
    }

    /** The application number a test product asks the student for. */
    public static class ApplicationNumberInfo {
    }
}
