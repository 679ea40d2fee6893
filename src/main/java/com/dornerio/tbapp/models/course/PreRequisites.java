/*
 * Holds a text string and a list of comment strings, read by Gson from the keys text and comments.
 * For Parcelable, writeToParcel writes text and then the list, and the Parcel constructor, called
 * through CREATOR, reads them back in that order.
 */
package com.dornerio.tbapp.models.course;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PreRequisites implements Parcelable {

    @SerializedName("text")
    @Expose
    private String text = null;
    @SerializedName("comments")
    @Expose
    private List<String> comments = null;

    protected PreRequisites(Parcel in) {
        text = in.readString();
        // createStringArrayList returns a new ArrayList, or null when writeStringList was given a
        // null list, so comments keeps its null state across the round trip.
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
    public static final Parcelable.Creator<PreRequisites> CREATOR = new Parcelable.Creator<PreRequisites>() {
        @Override
        public PreRequisites createFromParcel(Parcel in) {
            return new PreRequisites(in);
        }

        @Override
        public PreRequisites[] newArray(int size) {
            return new PreRequisites[size];
        }
    };
}
