/*
 * Holds one person assigned to a group pass. Gson fills assignedOn, email, id, image, mobile and
 * name from the JSON keys given in @SerializedName, and each of these is also marked @Expose. The
 * other fields have no such annotations and hold list-row state set through setters: position,
 * entered text, add and confirm button flags, assigned, mobileInput, sid, userInfo and status.
 * @Keep stops code shrinking from renaming or removing the class, which the reflective Gson
 * mapping depends on.
 */
package com.dornerio.tbapp.libs.utils.groupPasses.details.models.groupDetails;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class AssignedUser {

    @SerializedName("assignedOn")
    @Expose
    private String assignedOn;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Row-state defaults are position 0, an empty userText and every boolean false, so a freshly
     * parsed entry reports neither button and getAssigned returns false until a setter changes
     * them.
     */
    private int position = 0;
    private String userText = "";
    private boolean showAddButton = false;
    private boolean showConfirmButton = false;
    private boolean assigned = false;

    public boolean isMobileInput() {
        return mobileInput;
    }

    public void setMobileInput(boolean isMobileInput) {
        this.mobileInput = isMobileInput;
    }

    /**
     * Starts false and changes only through setMobileInput.
     */
    private boolean mobileInput = false;

    /**
     * Has no annotation and no initializer, so getSid returns null until setSid is called.
     */
    private String sid;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public boolean getAssigned() {
        return assigned;
    }

    public void setAssigned(boolean assigned) {
        this.assigned = assigned;
    }

    public boolean getShowAddButton() {
        return showAddButton;
    }

    public void setShowAddButton(boolean showAddButton) {
        this.showAddButton = showAddButton;
    }

    public boolean getShowConfirmButton() {
        return showConfirmButton;
    }

    public void setShowConfirmButton(boolean showConfirmButton) {
        this.showConfirmButton = showConfirmButton;
    }

    public String getUserText() {
        return userText;
    }

    public void setUserText(String userText) {
        this.userText = userText;
    }

    public int getPosition () {
        return position;
    }

    public void setPosition (int position) {
        this.position = position;
    }

    public String getAssignedOn() {
        return assignedOn;
    }

    public void setAssignedOn(String assignedOn) {
        this.assignedOn = assignedOn;
    }

    /**
     * Starts as an empty string rather than null, so getUserInfo returns null only if null is
     * passed to setUserInfo.
     */
    private String userInfo="";

    public String getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Uses the same empty-string default as userInfo.
     */
    private String status="";

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Prints the six JSON fields plus position, userText, showAddButton, showConfirmButton and
     * assigned; mobileInput, sid, userInfo and status are left out of the output.
     */
    @Override
    public String toString() {
        return "AssignedUser{" +
                "assignedOn='" + assignedOn + '\'' +
                ", email='" + email + '\'' +
                ", id='" + id + '\'' +
                ", image='" + image + '\'' +
                ", mobile='" + mobile + '\'' +
                ", name='" + name + '\'' +
                ", position=" + position +
                ", userText='" + userText + '\'' +
                ", showAddButton=" + showAddButton +
                ", showConfirmButton=" + showConfirmButton +
                ", assigned=" + assigned +
                '}';
    }
}
