package com.dornerio.tbapp.models.misc;

/**
 * The test products a student holds in a course.
 */
public class MyTests {
}
