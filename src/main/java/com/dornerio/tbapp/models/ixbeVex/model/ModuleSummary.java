/*
 * Holds a module's id, status, completion string and nested AttemptInfo, which Gson maps from
 * JSON, and passes them around Android as a Parcelable. writeToParcel and the Parcel constructor
 * move id, status and completedOn as strings in a fixed order. A Parcel is read by position with
 * no field names, so both methods must agree on that order.
 */
package com.dornerio.tbapp.models.ixbeVex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModuleSummary implements Parcelable {


    public static final Parcelable.Creator<ModuleSummary> CREATOR = new Parcelable.Creator<ModuleSummary>() {
        @Override
        public ModuleSummary createFromParcel(Parcel source) {
            return new ModuleSummary(source);
        }

        @Override
        public ModuleSummary[] newArray(int size) {
            return new ModuleSummary[size];
        }
    };
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("completedOn")
    private String completedOn;
    @Expose
    @SerializedName("attemptInfo")
    private AttemptInfo attemptInfo;
    private final static long serialVersionUID = 1355990022067442381L;

    /**
     * Reads the three strings in the order writeToParcel wrote them. Swapping any two reads would
     * put each value into the wrong field, and a string written as null comes back null.
     */
    protected ModuleSummary(Parcel in) {
        this.id = in.readString();
        this.status = in.readString();
        this.completedOn = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCompletedOn() {
        return completedOn;
    }

    public void setCompletedOn(String completedOn) {
        this.completedOn = completedOn;
    }

    public AttemptInfo getAttemptInfo() {
        return attemptInfo;
    }

    public void setAttemptInfo(AttemptInfo attemptInfo) {
        this.attemptInfo = attemptInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must match the constructor: id, then status, then completedOn.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.status);
        dest.writeString(this.completedOn);
    }
}
