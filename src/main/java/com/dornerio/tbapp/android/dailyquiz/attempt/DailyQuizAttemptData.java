/*
 * Holds the inputs of one daily quiz attempt and forwards its network work to a TestApi built from
 * the test, batch and module ids, adding the context, category and quiz ids on each call. The
 * context is held weakly, so calls made after it is collected pass null. fetchTest returns the
 * quiz given at construction when its category is resolved and otherwise looks it up in the
 * fetched quiz list. Title and attempt date fall back to other sources when no quiz was given.
 */
package com.dornerio.tbapp.android.dailyquiz.attempt;

import android.content.Context;
import android.text.TextUtils;

import com.dornerio.tbapp.models.misc.LoadingInterface;
import com.dornerio.tbapp.models.misc.Test;
import com.dornerio.tbapp.models.misc.TestResponse;
import com.dornerio.tbapp.models.misc.TestState;
import com.dornerio.tbapp.models.misc.TestToTake;
import com.dornerio.tbapp.models.misc.Tests;

import app.network2.CourseApi;
import app.network2.ResponseCallback;
import app.network2.TestApi;
import app.prefs.AppPrefs;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.Date;
import java.util.HashMap;

class DailyQuizAttemptData {

    private final TestApi attemptRepository;
    private final String testId;
    private String language;
    private Test test;
    private boolean isEnglish;
    private WeakReference<Context> contextRef;
    private boolean isRetake;
    private Date scheduledDate;
    private String fallbackTitle;
    private String categoryId;
    private String attemptSource = "";

    private String batchId;
    private String moduleId;
    private String quizId;

    private String sessionKey;

    public DailyQuizAttemptData(Context context, String testId, String language, Test quiz, boolean isRetake, Date scheduledDate, String fallbackTitle, String categoryId,String attemptSource, String quizId , String batchId , String moduleId) {
        this.contextRef = new WeakReference<>(context);
        this.attemptRepository = new TestApi(testId , batchId , moduleId);
        this.testId = testId;
        // A null or empty language is replaced by the selected exam from preferences.
        this.language = TextUtils.isEmpty(language) ? AppPrefs.getSelectedExam() : language;
        this.test = quiz;
        // Read once here, so a later change of the preferred language does not affect this
        // attempt.
        this.isEnglish = AppPrefs.getPrefLanguage().equals("English");
        this.isRetake = isRetake;
        this.scheduledDate = scheduledDate;
        this.fallbackTitle = fallbackTitle;
        this.categoryId = categoryId;
        this.attemptSource = attemptSource;
        this.quizId = quizId;
        this.batchId = batchId;
        this.moduleId = moduleId;

        // The session key starts as the category id until setSessionKey replaces it.
        setSessionKey(categoryId);

    }

    public String getSessionKey() {
        return sessionKey;
    }

    public String getLanguage() {
        return language;
    }

    /**
     * Prefers the quiz's end date, then the scheduled date, then the current time.
     */
    public Date getAttemptDate() {
        if (test != null) {
            return test.getEndDate();
        } else if (scheduledDate != null) {
            return scheduledDate;
        } else {
            return new Date();
        }
    }

    public boolean isEnglish() {
        return isEnglish;
    }

    public void fetchTestToTake(final ResponseCallback<TestToTake> callback) {
        attemptRepository.fetchTest(contextRef.get(), categoryId, quizId, callback);
    }

    public void fetchTest(final ResponseCallback<Test> callback) {
        // A quiz given without a resolved category is not enough; it is fetched again from the
        // network.
        if (test != null && test.categoryObject != null) {
            callback.onSuccess(test);
            return;
        }

        CourseApi courseRepository = new CourseApi();
        courseRepository.fetchQuizzes(contextRef.get(), testId, language, new ResponseCallback<Tests>() {
            @Override
            public void onSuccess(Tests value) {
                // A missing list is reported as 404 with an empty body, the same as no matching
                // quiz.
                if (value.quizzes == null) {
                    callback.onFailure(HttpURLConnection.HTTP_NOT_FOUND, "");
                    return;
                }
                // Every quiz whose id equals testId gets its category resolved and is passed to
                // the callback. A null list or no match is reported through onFailure.
                boolean found = false;
                for (Test quiz : value.quizzes) {
                    if (quiz.id.equals(testId)) {
                        quiz.categoryObject = value.getCategory(quiz.category);
                        found = true;
                        callback.onSuccess(quiz);
                    }
                }
                if (!found) {
                    callback.onFailure(HttpURLConnection.HTTP_NOT_FOUND, "");
                }
            }

            @Override
            public void onFailure(int statusCode, String response) {
                callback.onFailure(statusCode, response);
            }
        });
    }

    public String getTestId() {
        return testId;
    }

    /**
     * Returns the quiz title, else the fallback title, else an empty string, never null.
     */
    public String getTitle() {
        if (test != null) {
            return test.title;
        } else if (fallbackTitle != null) {
            return fallbackTitle;
        }

        return "";
    }

    public void fetchResponses(final ResponseCallback<HashMap<String, TestResponse>> callback) {
        attemptRepository.fetchResponses(contextRef.get(), quizId, callback);
    }

    public void fetchTestState(final ResponseCallback<TestState> callback) {
        attemptRepository.fetchState(contextRef.get(), categoryId, quizId , callback);
    }

    public boolean isRetake() {
        return isRetake;
    }

    public void submitAnswer(int questionId, String answer, TestResponse response, int timeTaken) {
        attemptRepository.pauseTest(contextRef.get(), 0, questionId, answer, response, LoadingInterface.DUMMY, timeTaken,quizId);
    }

    public void persistAttempt() {
        // The attempt is recorded only when language, test id and attempt source are all
        // non-empty; otherwise nothing is sent.
        if (getLanguage() == null || getLanguage().isEmpty()) {
            return;
        }

        if (testId == null || testId.isEmpty()) {
            return;
        }

        if (attemptSource == null || attemptSource.isEmpty()) {
            return;
        }

        // The attempt source is sent as the enrollment id.
        String enrollmentId = attemptSource;
        attemptRepository.updateModuleStatus(contextRef.get(), testId, enrollmentId);
    }

    public void setSessionKey(String key) {
        this.sessionKey= key;
    }

    public void submitFinal(String callToAction, TestResponse response, int remainingTime) {
        attemptRepository.submitTest(contextRef.get(), LoadingInterface.DUMMY, callToAction, response, remainingTime, "", 0, 0, true,categoryId,moduleId,batchId,quizId);
    }

    public void saveResponse(int questionId, String answer, TestResponse response, int timeTaken) {
        // Unlike submitAnswer, this queues the response in the sync list rather than sending it
        // with pauseTest.
        attemptRepository.addResponseToSyncList(contextRef.get(), 0, questionId, answer, response, timeTaken,quizId);
    }
}
