package com.dornerio.tbapp.models.ixbeVex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The video a free-video page plays: its id, its YouTube link, the category whose other videos
 * follow it in the list, and its name (the row above the list shows it).
 */
public class VideoInfo {

    @Expose
    @SerializedName("videoId")
    private String videoId;
    @Expose
    @SerializedName("youtubeUrl")
    private String youtubeUrl;
    @Expose
    @SerializedName("categoryId")
    private String categoryId;
    @Expose
    @SerializedName("name")
    private String name;

    public VideoInfo() {
    }

    public VideoInfo(String videoId, String youtubeUrl, String categoryId, String name) {
        this.videoId = videoId;
        this.youtubeUrl = youtubeUrl;
        this.categoryId = categoryId;
        this.name = name;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getYoutubeUrl() {
        return youtubeUrl;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getName() {
        return name;
    }
}
