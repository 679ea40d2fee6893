/*
 * Gson model for an offer's createdBy record: the on and userId keys, both kept as raw strings and
 * left null when absent.
 */
package com.dornerio.tbapp.models.passes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreatedBy {

    @Expose
    @SerializedName("on")
    private String on;
    @Expose
    @SerializedName("userId")
    private String userId;

    public String getOn() {
        return on;
    }

    public String getUserId() {
        return userId;
    }

    public void setOn(String on) {
        this.on = on;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
