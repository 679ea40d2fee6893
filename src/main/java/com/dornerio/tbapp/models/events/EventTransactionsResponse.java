package com.dornerio.tbapp.models.events;

import com.dornerio.tbapp.models.payment.transaction.Data;
import com.google.gson.annotations.SerializedName;

/**
 * The server's answer with the student's transactions.
 */
public class EventTransactionsResponse {

    @SerializedName("success")
    public boolean success;

    @SerializedName("data")
    public Data data;
}
