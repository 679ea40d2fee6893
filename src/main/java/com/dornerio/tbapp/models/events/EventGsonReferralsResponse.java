package com.dornerio.tbapp.models.events;

/**
 * The server's answer with the student's referrals; data.referrer is who referred the student.
 */
public class EventGsonReferralsResponse {
    public boolean success;
    public String message;
    public DataHolder data;

    public static class DataHolder {
        public Referrer referrer;

        public static class Referrer {
            public String _id;
            public String name;
        }
    }
}
