/*
 * Declares the screen-side calls for a quiz attempt: title, progress with time left, the question
 * list with saved responses, submit state, loader and empty state, test details and schedule,
 * result prompt, timer visibility and closing. It extends BaseView parameterised with
 * QuizAttemptView.
 */
package com.dornerio.tbapp.android.dailyquiz.attempt;

import com.dornerio.tbapp.base_question.BaseView;
import com.dornerio.tbapp.models.misc.TestQuestion;
import com.dornerio.tbapp.models.misc.TestResponse;
import com.dornerio.tbapp.models.misc.TestToTake;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

interface QuizAttemptPresenter extends BaseView<QuizAttemptView> {
    void showTitle(String message);

    void updateProgress(int current, int total, String timeLeft);

    /**
     * startIndex picks the question shown first, and responsesMap carries the answers already
     * given, keyed by string.
     */
    void showQuestions(int startIndex, ArrayList<TestQuestion> questions, Map<String, TestResponse> responsesMap);

    void setSubmitEnabled(boolean items);

    void showEmptyState();

    void setSelectedOptions(ArrayList<String> selectedOption);

    void setQuestionIndex(int position);

    void finishQuiz();

    void showLoader();

    void showTestDetails(TestToTake test);

    void showTestSchedule(String testId, String testVisibility, Date expiresAt, String testAsset);

    void showResultPrompt(String iconUrl, String title, boolean isDemo);

    void close();

    void setTimerVisible(boolean timerVisible);
}
