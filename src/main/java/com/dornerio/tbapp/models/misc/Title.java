package com.dornerio.tbapp.models.misc;

import com.google.gson.annotations.SerializedName;

/**
 * One language's text of a target's title.
 */
public class Title {
    @SerializedName("value")
    public String value = "";
}
