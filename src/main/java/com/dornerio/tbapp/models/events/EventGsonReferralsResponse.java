package com.dornerio.tbapp.models.events;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer with the student's referrals; data.referrer is who referred the student.
 */
public class EventGsonReferralsResponse {
    public boolean success;
    public String message;
    public DataHolder data;

    public static class DataHolder {
        public Referrer referrer;
        /** The cashback, in rupees, a referred student gets on buying a pass. */
        @SerializedName("cashbackRefereeAmount")
        public int cashbackRefereeAmount;

        public static class Referrer {
            public String _id;
            public String name;
        }
    }
}
