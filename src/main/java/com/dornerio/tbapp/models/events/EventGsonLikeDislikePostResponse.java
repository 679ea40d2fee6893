package com.dornerio.tbapp.models.events;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to a like or dislike of a solution, posted on the event bus: state is "1"
 * for liked, "-1" for disliked, anything else for neither.
 */
public class EventGsonLikeDislikePostResponse {

    @SerializedName("success")
    public boolean success;

    @SerializedName("state")
    public String state;
}
