package com.dornerio.tbapp.models.events;

import com.dornerio.tbapp.models.misc.PaymentResponse;
import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to a payment request: whether it went through, its message, and the
 * payment to check out.
 */
public class EventGsonPaymentResponse {

    @SerializedName("success")
    public boolean success;

    @SerializedName("message")
    public String message;

    @SerializedName("data")
    public PaymentResponse data;
}
