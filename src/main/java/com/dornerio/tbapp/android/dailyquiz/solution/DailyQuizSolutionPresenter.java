/*
 * Holds the solutions screen's state and pushes it to the view. It fetches through
 * DailyQuizSolutionApi and keeps the title, languages and questions from the first answer that has
 * questions. The started flag, set by start and cleared by stop, gates both callbacks, so answers
 * reach the view only while the screen runs. Questions already held make start skip the fetch,
 * while retry always fetches again.
 */
package com.dornerio.tbapp.android.dailyquiz.solution;

import com.android.volley.NoConnectionError;

import com.dornerio.tbapp.models.misc.Questions;

import java.util.ArrayList;

import app.network2.ResponseCallback;

/**
 * Loads the quiz's solutions once the screen starts and hands them to the view. Answers that
 * arrive after stop are dropped.
 */
public class DailyQuizSolutionPresenter implements AnalyticsCallbacks {

    private final DailyQuizSolutionView view;
    private final DailyQuizSolutionArgs args;
    private final DailyQuizSolutionApi api = new DailyQuizSolutionApi();
    private ArrayList<String> languages;
    private ArrayList<Questions.Question> questions;
    private String title = "";
    private boolean started = false;

    public DailyQuizSolutionPresenter(DailyQuizSolutionView view, DailyQuizSolutionArgs args) {
        this.view = view;
        this.args = args;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        started = true;
        if (questions == null) {
            load();
        }
    }

    @Override
    public void stop() {
        started = false;
    }

    @Override
    public void retry() {
        load();
    }

    private void load() {
        view.setLoading(true);
        api.getSolutions(args.context, args, new ResponseCallback<DailyQuizSolutionResponse.Data>() {
            @Override
            public void onSuccess(DailyQuizSolutionResponse.Data data) {
                if (!started) return;
                // A missing or empty question list ends like a non-network error: showProgress is
                // called and loading is not switched off.
                if (data == null || data.questions == null || data.questions.isEmpty()) {
                    view.showProgress();
                    return;
                }
                view.setLoading(false);
                // A null title becomes empty, so the toolbar, the feedback title and the analysis
                // request get an empty string instead.
                title = data.title == null ? "" : data.title;
                languages = data.languages;
                questions = data.questions;
                view.setToolbarTitle(title);
                view.setFeedbackTitle(title);
                view.onLanguagesLoaded(languages);
                view.onQuestionsLoaded(languages, questions);
            }

            @Override
            public void onError(Object error) {
                if (!started) return;
                // Only Volley's NoConnectionError gets the no-network state; any other error, a
                // timeout included, goes to showProgress.
                if (error instanceof NoConnectionError) {
                    view.showNoNetwork();
                } else {
                    view.showProgress();
                }
            }
        });
    }

    /** The loaded questions are shown again in the new language. */
    @Override
    public void setLanguage(String language) {
        // The language is written into the shared args, so a later retry asks the server in that
        // language. The questions already on screen are not fetched again.
        args.language = language;
        if (questions != null) {
            view.onQuestionsLoaded(languages, questions);
        }
    }

    @Override
    public void onMenuCreated() {
        view.setLanguageItemVisible(true);
    }

    @Override
    public void onLanguageMenuClicked() {
        view.onChangeLanguageClicked();
    }

    @Override
    public void onAnalysisClicked() {
        view.onTestPromotionRequested(title, args.quizId);
    }
}
