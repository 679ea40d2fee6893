/*
 * Describes one submitted feedback entry as Gson parses it: ids, a comment, a numeric rating,
 * timestamps kept as raw strings and a list of strings under mo. Entries arrive inside
 * Feedbacks.data, and nothing here checks or converts the values.
 */
package com.dornerio.tbapp.models.commonFeedback;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    /**
     * Read from the JSON key _id, so the field can be renamed freely but the annotation value must
     * stay.
     */
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("collection")
    @Expose
    private String collection;
    @SerializedName("comment")
    @Expose
    private String comment;
    /**
     * Both timestamps stay the strings the server sent; nothing here parses them into dates.
     */
    @SerializedName("createdOn")
    @Expose
    private String createdOn;
    @SerializedName("docId")
    @Expose
    private String docId;
    @SerializedName("ffId")
    @Expose
    private String ffId;
    @SerializedName("updatedOn")
    @Expose
    private String updatedOn;
    /**
     * Null, not an empty list, when the key is absent from the JSON.
     */
    @SerializedName("mo")
    @Expose
    private List<String> mo = null;
    /**
     * A primitive int, so a missing or null rating reads as 0 and cannot be told apart from a real
     * rating of 0.
     */
    @SerializedName("rating")
    @Expose
    private int rating;
    @SerializedName("sid")
    @Expose
    private String sid;

    public String getCollection() {
        return collection;
    }

    public void setCollection(String collection) {
        this.collection = collection;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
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

    public String getFfId() {
        return ffId;
    }

    public void setFfId(String ffId) {
        this.ffId = ffId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<String> getMo() {
        return mo;
    }

    public void setMo(List<String> mo) {
        this.mo = mo;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

}
