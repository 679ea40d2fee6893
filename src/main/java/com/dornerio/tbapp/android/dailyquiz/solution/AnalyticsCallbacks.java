package com.dornerio.tbapp.android.dailyquiz.solution;

/**
 * The daily quiz solutions presenter, as its screen calls it.
 */
public interface AnalyticsCallbacks {

    void start();

    void stop();

    void retry();

    void setLanguage(String language);

    void onMenuCreated();

    void onLanguageMenuClicked();

    void onAnalysisClicked();
}
