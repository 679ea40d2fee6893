package com.dornerio.tbapp.models.norraRio.postResponse;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The ids of the saved questions (or lessons) to remove, as sent to the server.
 */
public class PostResponseQuestionBody {

    @SerializedName("qids")
    private List<String> qids = new ArrayList<>();

    public List<String> getQids() {
        return qids;
    }

    public void setQids(List<String> qids) {
        this.qids = qids;
    }
}
