package com.dornerio.tbapp.models.courses.allcourses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Payload of a course list response: the classes (courses) it lists.
 */
public class Data {

    @SerializedName("classes")
    @Expose
    private List<Class> classes = null;

    public List<Class> getClasses() {
        return classes;
    }
}
