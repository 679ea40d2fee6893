package com.dornerio.tbapp.models.events;

/**
 * The server's answer to a question report: whether it was taken, and its message for the student.
 */
public class EventGsonReportQuestion {
    public boolean success;
    public String data;
}
