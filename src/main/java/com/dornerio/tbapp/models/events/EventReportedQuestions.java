package com.dornerio.tbapp.models.events;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to a request for the questions the student reported, posted on the event
 * bus as it came.
 */
public class EventReportedQuestions {

    @SerializedName("success")
    public boolean success;
}
