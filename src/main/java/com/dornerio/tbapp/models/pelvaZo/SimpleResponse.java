package com.dornerio.tbapp.models.pelvaZo;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to a save or bookmark: whether it worked and its message.
 */
public class SimpleResponse {
    @SerializedName("success")
    public boolean success;

    @SerializedName("message")
    public String message;
}
