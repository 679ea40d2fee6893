package com.dornerio.tbapp.models.events;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to a request for a Paytm OTP: whether it was sent, and its message.
 */
public class EventGenerateOtpResponse {

    @SerializedName("success")
    public boolean success;

    @SerializedName("message")
    public String message;
}
