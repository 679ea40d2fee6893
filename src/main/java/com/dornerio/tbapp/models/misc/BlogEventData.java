/*
 * Carries one blog event as public fields that Gson writes out. Fields without @SerializedName use
 * their own names as JSON keys.
 */
package com.dornerio.tbapp.models.misc;

import com.google.gson.annotations.SerializedName;

public class BlogEventData {

    /**
     * Keeps the value passed as the constructor's target argument, written under the key
     * target_slug.
     */
    @SerializedName("target_slug")
    public String target;

    @SerializedName("target_id")
    public String targetId;

    /**
     * postTitle, postTags, postCategory and postDate carry no annotation, so the field names
     * become their JSON keys.
     */
    public String postTitle;

    public String postTags;

    public String postCategory;

    @SerializedName("postCategoryID")
    public String postCategoryID;

    public String postDate;

    @SerializedName("page")
    public String page;

    @SerializedName("pagePath")
    public String pagePath;

    // The first four arguments are accepted but not stored.
    public BlogEventData(String postID, String postName, String postType, String postStatus, String targetId, String target, String postTitle, String postTags, String postCategory, String postCategoryID, String postDate, String page, String pagePath) {
        this.target = target;
        this.targetId = targetId;
        this.postTitle = postTitle;
        this.postTags = postTags;
        this.postCategory = postCategory;
        this.postCategoryID = postCategoryID;
        this.postDate = postDate;
        this.page = page;
        this.pagePath = pagePath;

    }
}
