package com.dornerio.tbapp.models.events;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to a Paytm OTP check: whether the wallet was linked, and its message.
 */
public class EventPaytmResponse {

    @SerializedName("success")
    public boolean success;

    @SerializedName("message")
    public String message;
}
