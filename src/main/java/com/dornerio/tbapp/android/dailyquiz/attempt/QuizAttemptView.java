/*
 * Declares what the quiz attempt screen must support: loading, results, question list, submit and
 * quit dialogs, errors, messages, scrolling, reporting and per-question answer callbacks.
 */
package com.dornerio.tbapp.android.dailyquiz.attempt;

import com.dornerio.tbapp.base_question.BaseViewModel;

interface QuizAttemptView extends BaseViewModel {

    void showLoading();

    void showResults();

    void showQuestionList();

    void showSubmitDialog();

    void showError();

    void onDestroy();

    void showQuitDialog();

    void onAnswered(int questionIndex, String questionId, String[] response);

    void showMessage(String message);

    void scrollToQuestion(int position);

    void reportQuestion(int questionIndex);
}
