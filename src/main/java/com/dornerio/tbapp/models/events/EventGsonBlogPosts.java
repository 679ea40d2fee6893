package com.dornerio.tbapp.models.events;

import com.dornerio.tbapp.models.misc.BlogPost;
import com.google.gson.annotations.SerializedName;

/**
 * The blog's answer with a page of articles.
 */
public class EventGsonBlogPosts {

    @SerializedName("success")
    public boolean success;

    @SerializedName("data")
    public BlogPost[] data;
}
