package com.dornerio.tbapp.models.misc;

/**
 * The test products a student holds in a course.
 */
public class MyTests {

    /** The application number a test product asks the student for. */
    public static class ApplicationNumberInfo {
    }
}
