package com.dornerio.tbapp.models.events;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to a login: the token and whether the account was just created.
 */
public class EventGsonToken {

    @SerializedName("success")
    public boolean success;

    @SerializedName("message")
    public String message;

    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("token")
        public String token;

        @SerializedName("isSignUp")
        public boolean isSignUp;

        /** The token's lifetime in seconds. */
        @SerializedName("tokenExpiry")
        public long tokenExpiry;
    }
}
