package com.dornerio.tbapp.models.events.reported_questions;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to a request for the ids of the questions the student reported, posted on
 * the event bus as it came.
 */
public class EventReportedQuestionsList {

    @SerializedName("success")
    public boolean success;
}
