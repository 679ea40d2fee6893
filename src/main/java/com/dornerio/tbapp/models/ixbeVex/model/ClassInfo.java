package com.dornerio.tbapp.models.ixbeVex.model;

import java.io.Serializable;

import unnamed.ak$d;
import unnamed.ak$f;

/**
 * Serializable, so every field value must be serializable. Changing serialVersionUID makes earlier
 * serialized instances unreadable.
 */
public class ClassInfo implements Serializable {

    private final static long serialVersionUID = -2754743350910365325L;
    @ak$d
    @ak$f("id")
    private String id;
    @ak$d
    @ak$f("isPremium")
    private Boolean isPremium;
    /**
     * The default is null, so getTitles can return null.
     */
    @ak$d
    @ak$f("titles")
    private String titles = null;
    @ak$d
    @ak$f("url")
    private String url;

    /**
     * Defaults to an empty string rather than null. It is only null if a setter or deserializer
     * assigns null.
     */
    @ak$d
    @ak$f("availTill")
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
