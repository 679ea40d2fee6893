package com.dornerio.tbapp.models.events;

import com.dornerio.tbapp.models.misc.PaymentResponse;
import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to the check of a Razorpay payment: whether it was verified, and its message. paymentResponse is set on the device: the checkout that was paid.
 */
public class EventGsonPaymentRazorpay {

    @SerializedName("success")
    public boolean success;

    @SerializedName("message")
    public String message;

    public transient PaymentResponse paymentResponse;
}
