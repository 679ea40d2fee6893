/*
 * Records an answer to one question: the question id, the marked option and a bookmark flag, which
 * Gson stores under qid, mo and isbm.
 */
package com.dornerio.tbapp.models.pelvaZo;

import com.google.gson.annotations.SerializedName;

public class QuestionResponse {

    @SerializedName("qid")
    public String questionId;

    /**
     * Question.getQuestionState treats null here as unseen and an empty string as skipped.
     */
    @SerializedName("mo")
    public String markedOption;

    @SerializedName("isbm")
    public boolean bookmarked;

    public String servesOn;

    public QuestionResponse(String questionId, String markedOption, String servesOn, boolean bookmarked) {
        this.questionId = questionId;
        this.markedOption = markedOption;
        this.servesOn = servesOn;
        this.bookmarked = bookmarked;
    }
}
