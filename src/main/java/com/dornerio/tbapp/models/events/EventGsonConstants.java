package com.dornerio.tbapp.models.events;

import com.dornerio.tbapp.userprofile.edit.models.constantmodels.ConstantLists;
import com.google.gson.annotations.SerializedName;

/**
 * The server's answer with the profile's constant lists (caste categories, academic degrees).
 */
public class EventGsonConstants {

    @SerializedName("success")
    public boolean success;

    @SerializedName("data")
    public ConstantLists data;
}
