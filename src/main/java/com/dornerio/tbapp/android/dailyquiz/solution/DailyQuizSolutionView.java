/*
 * Gets its presenter through setPresenter while the presenter is being built. After that it
 * receives only display calls: loading and error states, titles, the language list and menu item,
 * questions in the chosen language, and a test promotion request.
 */
package com.dornerio.tbapp.android.dailyquiz.solution;

import com.dornerio.tbapp.models.misc.Questions;

import java.util.ArrayList;

/**
 * The daily quiz solutions screen, as its presenter drives it.
 */
public interface DailyQuizSolutionView {

    void setPresenter(AnalyticsCallbacks presenter);

    void onLanguagesLoaded(ArrayList<String> languageList);

    void setFeedbackTitle(String title);

    void onChangeLanguageClicked();

    void setToolbarTitle(String title);

    void showProgress();

    void setLanguageItemVisible(boolean visible);

    void showNoNetwork();

    void setLoading(boolean loading);

    void onQuestionsLoaded(ArrayList<String> languages, ArrayList<Questions.Question> questions);

    void onTestPromotionRequested(String quizName, String quizId);
}
