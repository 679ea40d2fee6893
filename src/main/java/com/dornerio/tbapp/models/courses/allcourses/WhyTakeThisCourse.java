/*
 * Holds a text and comments pair whose runtime classes follow the JSON, because both fields are
 * Object. For example, a JSON string arrives as String, an array as a List, and an absent key
 * leaves null.
 */
package com.dornerio.tbapp.models.courses.allcourses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WhyTakeThisCourse {

    @SerializedName("text")
    @Expose
    private Object text;
    @SerializedName("comments")
    @Expose
    private Object comments;

    public Object getComments() {
        return comments;
    }

    public Object getText() {
        return text;
    }

    public void setComments(Object comments) {
        this.comments = comments;
    }

    public void setText(Object text) {
        this.text = text;
    }
}
