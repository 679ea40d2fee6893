package com.dornerio.tbapp.models.events;

import com.dornerio.tbapp.models.misc.BlogPost;
import com.google.gson.annotations.SerializedName;

/**
 * The server's list of saved articles to store and of ids to delete.
 */
public class EventSyncBlogPosts {

    @SerializedName("success")
    public boolean success;

    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("vaultBlogPosts")
        public BlogPost[] vaultBlogPosts;

        @SerializedName("deletedPids")
        public String[] deletedPids;
    }
}
