/*
 * Holds one resource entry, made of a language, a name and a url, that Gson fills from JSON and
 * that can be passed through an Android Parcel. writeToParcel writes the three strings in the
 * order language, name, url, and the Parcel constructor reads them back in that same order, so the
 * two methods must change together. CREATOR calls that constructor when Android unparcels the
 * object.
 */
package com.dornerio.tbapp.models.ixbeVex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResourceUrl implements Parcelable {

    private static final long serialVersionUID = -6396058614335874848L;

    @Expose
    @SerializedName("language")
    private String language;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("url")
    private String url;

    /**
     * Reads must match writeToParcel position for position. Any of the three strings may be null,
     * since readString returns whatever writeString was given.
     */
    protected ResourceUrl(Parcel in) {
        language = in.readString();
        name = in.readString();
        url = in.readString();
    }

    public static final Creator<ResourceUrl> CREATOR = new Creator<ResourceUrl>() {
        @Override
        public ResourceUrl createFromParcel(Parcel in) {
            return new ResourceUrl(in);
        }

        @Override
        public ResourceUrl[] newArray(int size) {
            return new ResourceUrl[size];
        }
    };

    public String getLanguage() {
        return language;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(language);
        dest.writeString(name);
        dest.writeString(url);
    }
}
