/*
 * Holds a learning pass's id, added-on value and expiry string as read by Gson. It answers whether
 * a pass is present and whether it has run out by parsing expiry with DateUtils3.
 */
package com.dornerio.tbapp.models.misc;

import android.text.TextUtils;

import com.dornerio.tbapp.libs.DateUtils3;

import java.util.Date;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CurrLearningPass{

    @SerializedName("addedOn")
    @Expose
    private Object addedOn;
    @SerializedName("expiry")
    @Expose
    private String expiry;
    @SerializedName("_id")
    @Expose
    private String id;

    public boolean exists() {
        // A pass exists only when expiry is non-empty and does not parse to the epoch date, so a
        // zero date counts as no pass.
        return !TextUtils.isEmpty(expiry) && !new Date(0).equals(DateUtils3.parseDate(expiry));
    }

    public boolean expired(Date now) {
        // Counts as expired only when the comparison returns exactly -1.
        return DateUtils3.compare(DateUtils3.parseDate(expiry), now) == -1;
    }

    public Object getAddedOn() {
        return addedOn;
    }

    public void setAddedOn(Object addedOn) {
        this.addedOn = addedOn;
    }

    public String getExpiry() {
        return expiry;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
