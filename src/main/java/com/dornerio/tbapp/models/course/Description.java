/*
 * Holds one text value together with the language it is written in. Gson reads it from the JSON
 * keys language and value, and the class passes it between Android components as a Parcelable. The
 * parcel holds the two strings in a fixed order, language then value, and the Parcel constructor
 * reached through CREATOR must read them in that same order.
 */
package com.dornerio.tbapp.models.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Description implements Parcelable {

    @SerializedName("language")
    @Expose
    private String language;
    @SerializedName("value")
    @Expose
    private String value;

    /**
     * Either string comes back null if it was null when written, since writeString and readString
     * keep nulls.
     */
    protected Description(Parcel in) {
        language = in.readString();
        value = in.readString();
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public static final Creator<Description> CREATOR = new Creator<Description>() {
        @Override
        public Description createFromParcel(Parcel in) {
            return new Description(in);
        }

        @Override
        public Description[] newArray(int size) {
            return new Description[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(language);
        dest.writeString(value);
    }
}
