package com.dornerio.tbapp.models.misc;

import com.google.gson.annotations.SerializedName;

/**
 * A super group of the student's targets, as "targetSuperGroupInfo" lists them.
 */
public class TargetSuperGroupInfo {
    @SerializedName("id")
    public String id;
}
