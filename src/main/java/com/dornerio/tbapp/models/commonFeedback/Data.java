/*
 * Holds the data part of a feedback form response: a count of feedbacks and the list of Form
 * objects. Gson fills both by their SerializedName keys.
 */
package com.dornerio.tbapp.models.commonFeedback;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("feedbacksCount")
    @Expose
    private int feedbacksCount;
    @SerializedName("forms")
    @Expose
    private List<Form> forms = null;

    public int getFeedbacksCount() {
        return feedbacksCount;
    }

    public void setFeedbacksCount(int feedbacksCount) {
        this.feedbacksCount = feedbacksCount;
    }

    public List<Form> getForms() {
        return forms;
    }

    public void setForms(List<Form> forms) {
        this.forms = forms;
    }

}
