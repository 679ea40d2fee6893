package com.dornerio.tbapp.models.practice.models;

/**
 * One analysis row of the practice drawer: a label, how many of the total questions it counts,
 * and the colour resources of its bar.
 */
public class AnalysisData {

    private String title = "";
    private int count = 0;
    private int totalCount = 0;
    private int progressColor = 0;
    private int backgroundColor = 0;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getProgressColor() {
        return progressColor;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

}
