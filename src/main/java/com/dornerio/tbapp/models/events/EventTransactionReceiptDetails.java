package com.dornerio.tbapp.models.events;

import com.dornerio.tbapp.models.payment.transaction.Transaction;
import com.google.gson.annotations.SerializedName;

/**
 * The server's answer with the details of one transaction, for its receipt.
 */
public class EventTransactionReceiptDetails {

    @SerializedName("success")
    public boolean success;

    @SerializedName("data")
    public Transaction data;
}
