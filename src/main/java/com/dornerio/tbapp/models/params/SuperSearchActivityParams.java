package com.dornerio.tbapp.models.params;

/**
 * Opens the search screen of a goal, on the tab (tabNo) the student was on.
 */
public class SuperSearchActivityParams {
    private String goalId;
    private String goalTitle;
    private int tabNo;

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

    public int getTabNo() {
        return tabNo;
    }

    public void setTabNo(int tabNo) {
        this.tabNo = tabNo;
    }
}
