package com.dornerio.tbapp.models.events;

import com.dornerio.tbapp.models.misc.ReportedQuestion;
import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to a request for the questions the student reported, posted on the event
 * bus as it came: the page of reported questions of the student's vault.
 */
public class EventReportedQuestions {

    @SerializedName("success")
    public boolean success;

    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("vaultReportedQuestions")
        public ReportedQuestion[] vaultReportedQuestions;
    }
}
