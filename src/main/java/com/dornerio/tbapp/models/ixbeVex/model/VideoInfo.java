package com.dornerio.tbapp.models.ixbeVex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The video a free-video page plays: its id, its YouTube link and the category whose other videos
 * follow it in the list.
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

    public VideoInfo() {
    }

    public VideoInfo(String videoId, String youtubeUrl, String categoryId) {
        this.videoId = videoId;
        this.youtubeUrl = youtubeUrl;
        this.categoryId = categoryId;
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
}
