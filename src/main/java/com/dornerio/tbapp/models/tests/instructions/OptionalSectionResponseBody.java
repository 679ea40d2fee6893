package com.dornerio.tbapp.models.tests.instructions;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The optional subsections a student chose, posted to the test; task is sent as a query as well.
 */
@Keep
public class OptionalSectionResponseBody {

    @SerializedName("task")
    private String task = "";

    @SerializedName("optionalSections")
    private ArrayList<OptionalSections> optionalSections = new ArrayList<>();

    public String getTask() {
        return task;
    }

    public void setTask(String task) {
        this.task = task;
    }

    public ArrayList<OptionalSections> getOptionalSections() {
        return optionalSections;
    }

    public void setOptionalSections(ArrayList<OptionalSections> optionalSections) {
        this.optionalSections = optionalSections;
    }
}
