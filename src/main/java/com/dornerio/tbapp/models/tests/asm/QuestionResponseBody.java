package com.dornerio.tbapp.models.tests.asm;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * The answers of a test sent to the server: what is done (task: sync, submit, offlineSync...),
 * where the student is (currentQuestion, e.g. "s~1~q~3"), the answers by question id and, for an
 * offline sync, the seconds spent offline.
 */
@Keep
public class QuestionResponseBody {

    @SerializedName("task")
    private String task = "";

    @SerializedName("currentQuestion")
    private String currentQuestion = "";

    @SerializedName("responses")
    private Map<String, QuestionResponseDetails> responses = new HashMap<>();

    @SerializedName("offlineTimeSpent")
    private Integer offlineTimeSpent;

    public String getTask() {
        return task;
    }

    public void setTask(String task) {
        this.task = task;
    }

    public String getCurrentQuestion() {
        return currentQuestion;
    }

    public void setCurrentQuestion(String currentQuestion) {
        this.currentQuestion = currentQuestion;
    }

    public Map<String, QuestionResponseDetails> getResponses() {
        return responses;
    }

    public void setResponses(Map<String, QuestionResponseDetails> responses) {
        this.responses = responses;
    }

    public Integer getOfflineTimeSpent() {
        return offlineTimeSpent;
    }

    public void setOfflineTimeSpent(Integer offlineTimeSpent) {
        this.offlineTimeSpent = offlineTimeSpent;
    }
}
