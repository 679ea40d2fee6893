package com.dornerio.tbapp.models.course.cytaNoQuestions;

import com.dornerio.tbapp.models.pelvaZo.QuestionResponse;
import com.google.gson.annotations.SerializedName;

/**
 * The student's answer to one practice question: the option marked, the seconds spent and whether
 * it is bookmarked.
 */
public class CytaNoQuestionResponse {

    @SerializedName("qid")
    public String qid;

    @SerializedName("mo")
    public String mo;

    @SerializedName("time")
    private long time;

    @SerializedName("isbm")
    public boolean bookmarked;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /** A new QuestionResponse with this answer on each read. */
    public QuestionResponse getQuestionResponseModel() {
        return new QuestionResponse(qid, mo, null, bookmarked);
    }
}
