package com.dornerio.tbapp.models.events;

import com.google.gson.annotations.SerializedName;

/**
 * A server answer that carries only whether the call succeeded and its message.
 */
public class EventSuccessSimpleGson {

    @SerializedName("success")
    public boolean success;

    @SerializedName("message")
    public String message;

    @SerializedName("curTime")
    public String curTime;
}
