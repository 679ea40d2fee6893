package com.dornerio.tbapp.android.current_affairs;

import java.util.Date;

/**
 * How the current-affairs screen opens: the tab it starts on, whether the quiz starts, and the
 * day it shows.
 */
public class CurrentAffairsStartBundleWrapper {
    private int startTab;
    private boolean shouldStartQuiz;
    private Date date;

    public int getStartTab() {
        return startTab;
    }

    public void setStartTab(int startTab) {
        this.startTab = startTab;
    }

    public boolean getShouldStartQuiz() {
        return shouldStartQuiz;
    }

    public void setShouldStartQuiz(boolean shouldStartQuiz) {
        this.shouldStartQuiz = shouldStartQuiz;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
