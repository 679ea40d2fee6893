package com.dornerio.tbapp.models.misc;

import com.google.gson.annotations.SerializedName;

/**
 * One vault entry sent when saved articles are synced: which post, and whether it is saved.
 */
public class BlogPostMetaData {

    @SerializedName("pid")
    public String postId;

    @SerializedName("type")
    public String type = "blog";

    @SerializedName("isSaved")
    public boolean saved;

    public BlogPostMetaData(BlogPost post, boolean saved) {
        this.postId = post.id;
        this.saved = saved;
    }
}
