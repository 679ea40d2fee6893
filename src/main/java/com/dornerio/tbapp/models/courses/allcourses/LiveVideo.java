/*
 * Maps one live video entry from JSON through Gson, keeping the start and availability times as
 * raw strings with no parsing in this class.
 */
package com.dornerio.tbapp.models.courses.allcourses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LiveVideo {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("startTime")
    @Expose
    private String startTime;
    /**
     * A primitive long, so a reply without a duration key leaves it at 0 rather than null, and
     * callers cannot tell a missing value from a zero one.
     */
    @SerializedName("duration")
    @Expose
    private long duration;
    /**
     * availableFrom and availableTill are not compared anywhere in this class, so any window check
     * must parse these strings in the caller.
     */
    @SerializedName("availableFrom")
    @Expose
    private String availableFrom;
    @SerializedName("availableTill")
    @Expose
    private String availableTill;
    /**
     * Also a primitive, so an absent key reads as false.
     */
    @SerializedName("availableForDownload")
    @Expose
    private boolean availableForDownload;

    public String getAvailableFrom() {
        return availableFrom;
    }

    public String getAvailableTill() {
        return availableTill;
    }

    public long getDuration() {
        return duration;
    }

    public String getId() {
        return id;
    }

    public String getStartTime() {
        return startTime;
    }

    public boolean isAvailableForDownload() {
        return availableForDownload;
    }

    public void setAvailableForDownload(boolean availableForDownload) {
        this.availableForDownload = availableForDownload;
    }

    public void setAvailableFrom(String availableFrom) {
        this.availableFrom = availableFrom;
    }

    public void setAvailableTill(String availableTill) {
        this.availableTill = availableTill;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
