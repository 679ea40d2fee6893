package com.dornerio.tbapp.models.events;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to a request to extend a subscription's validity: whether it went through, and its message.
 */
public class EventGsonPaymentExtendValidity {

    @SerializedName("success")
    public boolean success;

    @SerializedName("message")
    public String message;
}
