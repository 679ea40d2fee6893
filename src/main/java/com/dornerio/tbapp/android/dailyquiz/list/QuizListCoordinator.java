/*
 * Loads the quiz list through QuizListDataSource and feeds the view. start() shows progress and
 * fetches. On success it splits the reply into quiz rows and subject rows; on failure it picks the
 * error or no-network state by whether the device is online. The reply is kept in tests, so a
 * later subject tap is answered from it without another request. The active flag is set by start()
 * and cleared by stop(), so no reply reaches the view until start() runs again.
 */
package com.dornerio.tbapp.android.dailyquiz.list;

import app.network2.ResponseCallback;
import app.quiz.QuizAnalytics;
import app.quiz.QuizItemActions;
import app.quiz.QuizListView;
import app.ui.util.ToastUtils;

import com.dornerio.tbapp.models.dailyQuiz.DailyQuizQuizItem;
import com.dornerio.tbapp.models.dailyQuiz.DailyQuizSubjectDataItem;
import com.dornerio.tbapp.models.misc.Test;
import com.dornerio.tbapp.models.misc.Tests;

import java.util.ArrayList;

/**
 * Drives the quiz list: loads the course's quizzes and subjects on start (and on retry), shows
 * them or the empty, error or no-network state, and opens a tapped quiz or subject. It hands
 * itself to the view when built. Replies that arrive after stop() are dropped.
 */
class QuizListCoordinator implements QuizItemActions {

    private final QuizListView view;
    private final QuizListDataSource dataSource;
    private final QuizAnalytics analytics;
    private Tests tests;
    private boolean active;

    QuizListCoordinator(QuizListView view, QuizListDataSource dataSource, QuizAnalytics analytics) {
        this.view = view;
        this.dataSource = dataSource;
        this.analytics = analytics;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        // The flag is set before the fetch so that this request's reply is shown. Every start, a
        // retry included, sends the opened event again.
        active = true;
        analytics.trackAllQuizzesOpened();
        view.showProgress(true);
        dataSource.fetchTests(new ResponseCallback<Tests>() {
            @Override
            public void onSuccess(Tests data) {
                if (active) {
                    showTests(data);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (!active) {
                    return;
                }
                // The failure's code and message go unused: connectivity alone picks which of the
                // two states appears.
                if (ToastUtils.isOnline()) {
                    view.showErrorState();
                } else {
                    view.showNoNetworkState();
                }
            }
        });
    }

    private void showTests(Tests data) {
        tests = data;
        ArrayList<DailyQuizQuizItem> quizzes = new ArrayList<>();
        if (data != null && data.quizzes != null) {
            for (Test quiz : data.quizzes) {
                quizzes.add(new DailyQuizQuizItem(quiz, ""));
            }
        }
        ArrayList<DailyQuizSubjectDataItem> subjects = new ArrayList<>();
        if (data != null && data.categories != null) {
            for (Tests.Category category : data.categories) {
                subjects.add(new DailyQuizSubjectDataItem(category.id, category.name));
            }
        }
        view.showEmptyState();
        // With no quizzes and no subjects, loading is only hidden. Otherwise both lists go to the
        // view, even when one of them is empty.
        if (quizzes.isEmpty() && subjects.isEmpty()) {
            view.hideLoading();
        } else {
            view.showDailyQuizzes(quizzes, subjects);
        }
    }

    @Override
    public void stop() {
        active = false;
    }

    @Override
    public void retry() {
        start();
    }

    /** Opens the subject's own list with its quizzes and their minutes in all. */
    @Override
    public void onSubjectSelected(String subjectId) {
        // Until a reply arrives, tests is null, so the name is empty and no quiz matches.
        Tests.Category category = tests == null ? null : tests.getCategory(subjectId);
        String name = category == null ? "" : category.name;
        analytics.trackSubjectSelected(name);
        ArrayList<Test> quizzes = new ArrayList<>();
        long minutes = 0;
        if (tests != null && tests.quizzes != null) {
            for (Test quiz : tests.quizzes) {
                // A quiz belongs to the subject when its category equals the id. Minutes add up
                // each match's pattern time, with a missing pattern counted as 0, so matches of 10
                // and 15 minutes plus one without a pattern give 25.
                if (subjectId != null && subjectId.equals(quiz.category)) {
                    quizzes.add(quiz);
                    minutes += quiz.pattern == null ? 0 : quiz.pattern.time;
                }
            }
        }
        view.showQuizzes(subjectId, name, quizzes, name, minutes);
    }

    @Override
    public void onQuizSelected(Test quiz) {
        analytics.trackQuizOpened(quiz);
        view.openQuiz(quiz.id, quiz.category, quiz);
    }
}
