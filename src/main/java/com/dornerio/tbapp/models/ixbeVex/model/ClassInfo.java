/*
 * A Serializable, Gson-mapped record for a class entry: an id, a premium flag, titles, a url and
 * an availability string, all reached through plain getters and setters.
 */
package com.dornerio.tbapp.models.ixbeVex.model;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClassInfo implements Serializable {

    private final static long serialVersionUID = -2754743350910365325L;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("isPremium")
    private Boolean isPremium;
    @Expose
    @SerializedName("titles")
    private String titles = null;
    @Expose
    @SerializedName("url")
    private String url;

    /**
     * Starts as an empty string. Gson builds this object through the public no-arg constructor, so
     * when the JSON has no availTill key, callers get "" rather than null.
     */
    @Expose
    @SerializedName("availTill")
    private String availTill = "";

    public String getAvailTill() {
        return availTill;
    }

    public void setAvailTill(String availTill) {
        this.availTill = availTill;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Maps the JSON key isPremium and returns the boxed value, so the result is null when that key
     * was absent.
     */
    public Boolean getPremium() {
        return isPremium;
    }

    public void setPremium(Boolean premium) {
        isPremium = premium;
    }

    public String getTitles() {
        return titles;
    }

    public void setTitles(String titles) {
        this.titles = titles;
    }

    public ClassInfo() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
