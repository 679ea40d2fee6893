package com.dornerio.tbapp.models.misc;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A super group of the student's targets, as "targetSuperGroupInfo" lists them: its id and its
 * titles, read like a target's.
 */
public class TargetSuperGroupInfo {
    @SerializedName("id")
    public String id;

    @SerializedName("title")
    private List<Title> title = null;

    public List<Title> getTitle() {
        return title;
    }
}
