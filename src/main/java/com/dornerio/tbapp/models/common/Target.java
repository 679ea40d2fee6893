package com.dornerio.tbapp.models.common;

import androidx.annotation.Keep;

import com.dornerio.tbapp.models.onboarding.Properties;
import com.google.gson.annotations.SerializedName;

/**
 * An exam as search and the suggested-exam lists give it: its id, title and logo (properties) and
 * how many students prepare for it (stats). searchId and searchPage tell which search found it;
 * selected and enrolled are the student's choices, set by the app.
 */
@Keep
public class Target {

    @SerializedName("_id")
    private String _id;
    @SerializedName("properties")
    private Properties properties;
    @SerializedName("stats")
    private Stats stats;
    private String searchId;
    private String searchPage;
    private int index;
    private boolean selected;
    private boolean enrolled;

    public String get_id() {
        return _id;
    }

    public Properties getProperties() {
        return properties;
    }

    public Stats getStats() {
        return stats;
    }

    public String getSearchId() {
        return searchId;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public String getSearchPage() {
        return searchPage;
    }

    public void setSearchPage(String searchPage) {
        this.searchPage = searchPage;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isEnrolled() {
        return enrolled;
    }

    public void setEnrolled(boolean enrolled) {
        this.enrolled = enrolled;
    }

    /**
     * How many students prepare for the exam, and how popular it is.
     */
    @Keep
    public static class Stats {
        @SerializedName("studentCount")
        private int studentCount;
        @SerializedName("popularity")
        private Integer popularity;

        public int getStudentCount() {
            return studentCount;
        }

        public Integer getPopularity() {
            return popularity;
        }
    }
}
