/*
 * Gson-mapped target record holding an update time, a list of titles and an id, with plain getters
 * and setters; the JSON key _id fills id.
 */
package com.dornerio.tbapp.models.misc;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TargetInfo {


    @SerializedName("updatedon")
    @Expose
    private String updatedon;
    /**
     * Stays null, not empty, when the JSON lacks a title array, so callers must check before
     * iterating.
     */
    @SerializedName("title")
    @Expose
    private List<Title> title = null;
    @SerializedName("_id")
    @Expose
    private String id;

    public String getUpdatedon() {
        return updatedon;
    }

    public void setUpdatedon(String updatedon) {
        this.updatedon = updatedon;
    }

    public List<Title> getTitle() {
        return title;
    }

    public void setTitle(List<Title> title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
