/*
 * Holds a course feature that Gson fills from the JSON keys name, type, description and
 * showInSummary, or that code builds directly from a name, a description and an int icon value. As
 * a Parcelable, it is written by writeToParcel and rebuilt through CREATOR by the Parcel
 * constructor, which reads the fields in the order they were written.
 */
package com.dornerio.tbapp.models.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Feature implements Parcelable {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("showInSummary")
    @Expose
    private Boolean showInSummary;

    /**
     * Carries no Gson annotations. It is set by the public constructor or by setIconPath, and it
     * travels in the Parcel as a plain int.
     */
    private int iconPath;

    public String title;
    public Integer count;


    public Feature(String name, String description, int iconPath) {
        this.name = name;
        this.description = description;
        this.iconPath = iconPath;
    }

    public String getDescription() {
        return description;
    }

    public int getIconPath() {
        return iconPath;
    }

    public String getName() {
        return name;
    }

    public Boolean getShowInSummary() {
        return showInSummary;
    }

    public String getType() {
        return type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIconPath(int iconPath) {
        this.iconPath = iconPath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShowInSummary(Boolean showInSummary) {
        this.showInSummary = showInSummary;
    }

    public void setType(String type) {
        this.type = type;
    }


    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.type);
        dest.writeString(this.description);
        // Packs the nullable Boolean into one byte: null is 0, true is 1 and false is 2. For
        // example, a false showInSummary writes 2, which the reader turns back into false because
        // 2 is not 1.
        dest.writeByte(this.showInSummary == null ? (byte) 0 : this.showInSummary ? (byte) 1 : (byte) 2);
        dest.writeInt(this.iconPath);
    }

    /**
     * Reads must follow writeToParcel exactly: string, string, string, byte, int. Swapping any two
     * reads would shift every later value.
     */
    protected Feature(Parcel in) {
        this.name = null;
        this.description = null;
        this.name = in.readString();
        this.type = in.readString();
        this.description = in.readString();
        byte tmpShowInSummary = in.readByte();
        this.showInSummary = tmpShowInSummary == 0 ? null : tmpShowInSummary == 1;
        this.iconPath = in.readInt();
    }

    public static final Creator<Feature> CREATOR = new Creator<Feature>() {
        public Feature createFromParcel(Parcel source) {
            return new Feature(source);
        }

        public Feature[] newArray(int size) {
            return new Feature[size];
        }
    };
}
