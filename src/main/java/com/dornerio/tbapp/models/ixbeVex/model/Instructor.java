/*
 * A Serializable record that Gson fills from JSON with an instructor's id, name, email, short and
 * full bio, photo and update string, plus a client-side courseFullBio field.
 */
package com.dornerio.tbapp.models.ixbeVex.model;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Instructor implements Serializable {

    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("shortBio")
    private String shortBio;
    @Expose
    @SerializedName("fullBio")
    private String fullBio;
    @Expose
    @SerializedName("photo")
    private String photo;
    /**
     * The JSON key is all lower case, "updatedon", unlike the camelCase keys around it.
     */
    @Expose
    @SerializedName("updatedon")
    private String updatedon;

    private static final long serialVersionUID = 7339979472136192142L;
    /**
     * Public and without Gson annotations, so outside code assigns it directly. Only a getter is
     * offered, and its value is separate from fullBio.
     */
    public String courseFullBio;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getShortBio() {
        return shortBio;
    }

    public void setShortBio(String shortBio) {
        this.shortBio = shortBio;
    }

    public String getFullBio() {
        return fullBio;
    }

    public void setFullBio(String fullBio) {
        this.fullBio = fullBio;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getUpdatedon() {
        return updatedon;
    }

    public void setUpdatedon(String updatedon) {
        this.updatedon = updatedon;
    }

    public String getCourseFullBio() {
        return courseFullBio;
    }

}
