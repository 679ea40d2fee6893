package com.dornerio.tbapp.models.livePanel.model;

import androidx.annotation.Keep;

import com.dornerio.tbapp.models.tests.StudentStats;
import com.google.gson.annotations.SerializedName;

/**
 * A test series a student is enrolled in or is offered: its name, icon and card colour, its free
 * and paid test counts and the student's progress in it. The position in the list, the search
 * page it was found on and the goal it is opened from are set by the app.
 */
@Keep
public class TestSeries {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("icon")
    private String icon;
    @SerializedName("colourHex")
    private String colourHex;
    @SerializedName("freeTestCount")
    private Integer freeTestCount;
    @SerializedName("paidTestCount")
    private Integer paidTestCount;
    @SerializedName("studentStats")
    private StudentStats studentStats;
    private String searchPage;
    private boolean isFirstItem;
    private boolean isLastItem;
    private boolean isSuper;
    private String goalId;
    private String goalTitle;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getColourHex() {
        return colourHex;
    }

    public Integer getFreeTestCount() {
        return freeTestCount;
    }

    public Integer getPaidTestCount() {
        return paidTestCount;
    }

    public StudentStats getStudentStats() {
        return studentStats;
    }

    public String getSearchPage() {
        return searchPage;
    }

    public void setSearchPage(String searchPage) {
        this.searchPage = searchPage;
    }

    public boolean isFirstItem() {
        return isFirstItem;
    }

    public void setFirstItem(boolean firstItem) {
        isFirstItem = firstItem;
    }

    public boolean isLastItem() {
        return isLastItem;
    }

    public void setLastItem(boolean lastItem) {
        isLastItem = lastItem;
    }

    public boolean isSuper() {
        return isSuper;
    }

    public void setSuper(boolean isSuper) {
        this.isSuper = isSuper;
    }

    public String getGoalId() {
        return goalId;
    }

    public void setGoalId(String goalId) {
        this.goalId = goalId;
    }

    public String getGoalTitle() {
        return goalTitle;
    }

    public void setGoalTitle(String goalTitle) {
        this.goalTitle = goalTitle;
    }
}
