/*
 * Describes one feedback form as Gson parses it: ids, a title, an active flag, timestamps as raw
 * strings, the Option choices and a list of integer ratings. Forms reach callers through
 * Data.getForms, and nothing here checks that ratings and options line up.
 */
package com.dornerio.tbapp.models.commonFeedback;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Form {

    /**
     * Read from the JSON key _id.
     */
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("collection")
    @Expose
    private String collection;
    @SerializedName("createdOn")
    @Expose
    private String createdOn;
    @SerializedName("docId")
    @Expose
    private String docId;
    /**
     * Kept as the raw string from the server; nothing here interprets it.
     */
    @SerializedName("globalForType")
    @Expose
    private String globalForType;
    /**
     * Primitive, so a form whose JSON lacks isActive reads as inactive.
     */
    @SerializedName("isActive")
    @Expose
    private boolean isActive;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("updatedOn")
    @Expose
    private String updatedOn;
    /**
     * Both this list and ratings stay null, not empty, when their keys are absent.
     */
    @SerializedName("options")
    @Expose
    private List<Option> options = null;
    @SerializedName("ratings")
    @Expose
    private List<Integer> ratings = null;

    public String getCollection() {
        return collection;
    }

    public void setCollection(String collection) {
        this.collection = collection;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getGlobalForType() {
        return globalForType;
    }

    public void setGlobalForType(String globalForType) {
        this.globalForType = globalForType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The getter repeats the is prefix because the field itself is named isActive.
     */
    public boolean isIsActive() {
        return isActive;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public List<Option> getOptions() {
        return options;
    }

    public void setOptions(List<Option> options) {
        this.options = options;
    }

    public List<Integer> getRatings() {
        return ratings;
    }

    public void setRatings(List<Integer> ratings) {
        this.ratings = ratings;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

}
