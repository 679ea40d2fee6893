/*
 * Holds the text and comment list that explain why to take a course, read by Gson from the keys
 * text and comments. writeToParcel writes the text and then the string list, and the Parcel
 * constructor reached through CREATOR reads them back in that same order.
 */
package com.dornerio.tbapp.models.course;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WhyTakeThisCourse  implements Parcelable{

    @SerializedName("text")
    @Expose
    private String text = null;
    @SerializedName("comments")
    @Expose
    private List<String> comments = null;

    protected WhyTakeThisCourse(Parcel in) {
        text = in.readString();
        // Reads the list second to match the write order. createStringArrayList returns null when
        // the written list was null, so a missing comments value stays null after unparceling.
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
    public static final Parcelable.Creator<WhyTakeThisCourse> CREATOR = new Parcelable.Creator<WhyTakeThisCourse>() {
        @Override
        public WhyTakeThisCourse createFromParcel(Parcel in) {
            return new WhyTakeThisCourse(in);
        }

        @Override
        public WhyTakeThisCourse[] newArray(int size) {
            return new WhyTakeThisCourse[size];
        }
    };
}
