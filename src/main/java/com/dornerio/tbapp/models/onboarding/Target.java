package com.dornerio.tbapp.models.onboarding;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * An exam of the onboarding and exam-selection lists: its id, title and logo (properties) and
 * student count (stats). isSelected and enrolled are the student's choices, set by the app.
 */
@Keep
public class Target {

    @SerializedName("_id")
    private String id;
    @SerializedName("properties")
    private Properties properties;
    @SerializedName("stats")
    private Stats stats;
    private boolean isSelected;
    private boolean enrolled;

    public String getId() {
        return id;
    }

    public Properties getProperties() {
        return properties;
    }

    public Stats getStats() {
        return stats;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isEnrolled() {
        return enrolled;
    }

    public void setEnrolled(boolean enrolled) {
        this.enrolled = enrolled;
    }
}
