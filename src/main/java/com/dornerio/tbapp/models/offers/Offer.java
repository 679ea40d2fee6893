package com.dornerio.tbapp.models.offers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The offers block of a course's data: the running offer and when it starts and ends (server time
 * strings).
 */
public class Offer implements Serializable {

    @SerializedName("_id")
    public String _id;

    @SerializedName("offerStartTime")
    public String offerStartTime;

    @SerializedName("offerEndTime")
    public String offerEndTime;
}
