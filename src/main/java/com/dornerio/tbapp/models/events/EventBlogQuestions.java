package com.dornerio.tbapp.models.events;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to saving the questions of an article.
 */
public class EventBlogQuestions {

    @SerializedName("success")
    public boolean success;

    @SerializedName("message")
    public String message;
}
