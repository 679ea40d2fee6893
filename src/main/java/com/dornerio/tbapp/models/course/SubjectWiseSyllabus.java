/*
 * Carries a text string and a list of comment strings for a subject-wise syllabus, which Gson
 * reads from the keys text and comments. The Parcel form is the text followed by the string list,
 * written by writeToParcel and read back in that same order by the protected constructor that
 * CREATOR calls.
 */
package com.dornerio.tbapp.models.course;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubjectWiseSyllabus implements Parcelable {

    @SerializedName("text")
    @Expose
    private String text = null;
    @SerializedName("comments")
    @Expose
    private List<String> comments = null;

    protected SubjectWiseSyllabus(Parcel in) {
        text = in.readString();
        // The list must be read after the text, matching writeToParcel. A null list written by
        // writeStringList comes back as null, not as an empty list.
        comments = in.createStringArrayList();
    }

    public List<String> getComments() {
        return comments;
    }

    public String getText() {
        return text;
    }

    public void setComments(List<String> comments) {
        this.comments = comments;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeStringList(comments);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<SubjectWiseSyllabus> CREATOR = new Parcelable.Creator<SubjectWiseSyllabus>() {
        @Override
        public SubjectWiseSyllabus createFromParcel(Parcel in) {
            return new SubjectWiseSyllabus(in);
        }

        @Override
        public SubjectWiseSyllabus[] newArray(int size) {
            return new SubjectWiseSyllabus[size];
        }
    };
}
