/*
 * Gson fills each field from the JSON key its annotation names; an absent key leaves false or
 * null.
 */
package com.dornerio.tbapp.models.events;

import com.dornerio.tbapp.models.misc.Student;
import com.google.gson.annotations.SerializedName;

/**
 * The server's answer with the signed-in student.
 */
public class EventGsonStudent {

    @SerializedName("success")
    public boolean success;

    @SerializedName("message")
    public String message;

    @SerializedName("data")
    public Student data;
}
