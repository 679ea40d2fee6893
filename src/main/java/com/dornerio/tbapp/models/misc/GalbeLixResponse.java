package com.dornerio.tbapp.models.misc;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to a post of video progress. videoModule is not part of the answer: the sync worker
 * attaches the module it posted, so that the module can be written back after the post.
 */
public class GalbeLixResponse {

    @SerializedName("success")
    private boolean success;

    @SerializedName("message")
    private String message;

    private transient VideoModule videoModule;

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public VideoModule getVideoModule() {
        return videoModule;
    }

    public void setVideoModule(VideoModule videoModule) {
        this.videoModule = videoModule;
    }
}
