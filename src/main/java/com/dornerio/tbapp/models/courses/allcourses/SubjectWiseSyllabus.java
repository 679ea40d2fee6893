/*
 * Has the same text and comments shape as PreRequisites. Each Object field receives whatever JSON
 * value Gson finds, such as a number as Double or an object as a Map, so callers test its type
 * before use.
 */
package com.dornerio.tbapp.models.courses.allcourses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubjectWiseSyllabus {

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
