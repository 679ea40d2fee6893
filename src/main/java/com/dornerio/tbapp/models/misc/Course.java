package com.dornerio.tbapp.models.misc;

/**
 * An exam (course) as the student's enrolments and current course give it.
 */
public class Course {
    public String id;
    public String title;
    public boolean isInactive;
}
