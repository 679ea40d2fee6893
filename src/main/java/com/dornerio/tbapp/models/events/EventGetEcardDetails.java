package com.dornerio.tbapp.models.events;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to an e-card (gift card) coupon: whether it is valid, its message, and the card's details.
 */
public class EventGetEcardDetails {

    @SerializedName("success")
    public boolean success;

    @SerializedName("message")
    public String message;

    @SerializedName("data")
    public Object data;

    public EventGetEcardDetails() {
    }

    public EventGetEcardDetails(boolean success, String message, Object data) {
        this.success = success;
        this.message = message;
        this.data = data;
    }
}
