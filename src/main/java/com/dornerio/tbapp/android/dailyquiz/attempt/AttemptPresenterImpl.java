/*
 * Runs one daily-quiz attempt from loading to submission. start() marks the presenter started,
 * registers for events and calls loadTest, which fires three separate fetches (test to take, saved
 * responses, test state); each success handler stores its piece and calls startAttempt, which
 * proceeds only once all three are present, so the fetches may return in any order. startAttempt
 * either closes with a result prompt for an already attempted test, or seeds and runs the
 * countdown and shows the questions. scrollToQuestion and onAnswered record visits and answers in
 * the shared responses map and save them through the store. A TestSubmitted event carrying this
 * screen's activityAddress ends the attempt through finishAttempt, and stop() pauses the timer and
 * makes late callbacks no-ops.
 */
package com.dornerio.tbapp.android.dailyquiz.attempt;

import android.content.Context;
import android.util.Log;

import app.ui.util.ToastUtils;
import app.network2.ResponseCallback;
import app.prefs.AppPrefs;
import database.AnalyticsCallbacks;
import de.greenrobot.event.EventBus;

import com.dornerio.tbapp.base_question.CountDownTimer2;
import com.dornerio.tbapp.models.misc.Test;
import com.dornerio.tbapp.models.misc.TestQuestion;
import com.dornerio.tbapp.models.misc.TestResponse;
import com.dornerio.tbapp.models.misc.TestState;
import com.dornerio.tbapp.models.misc.TestToTake;
import com.dornerio.tbapp.models.tests.TestSubmitted;
import com.dornerio.tbapp.resource_module.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class AttemptPresenterImpl implements QuizAttemptView {

    /**
     * Saved answers keyed by question _id; null until the responses fetch succeeds, and isReady
     * treats null as not loaded.
     */
    public Map<String, TestResponse> responses;
    public TestState testState;
    public TestToTake testToTake;
    public CountDownTimer2 countDownTimer;
    public String currentLanguage;
    boolean isLive;
    boolean firstLoad = true;
    boolean started = false;
    String testId = "";
    private Context context;
    private QuizAttemptPresenter view;
    private DailyQuizAttemptData store;
    /**
     * The visit open for currentPosition; endVisit closes it when the user moves to another
     * question or the answer is saved.
     */
    private TestResponse.Visit currentVisit;
    private boolean hasBothLanguages;
    private TestQuestion[] questions;
    private String language;
    private QuizAttemptTracker resultHandler;
    /**
     * -1 means no question has been shown yet; saveCurrentAnswer and showResults skip saving in
     * that case.
     */
    private int currentPosition = -1;
    /**
     * Hash of the hosting context, passed with every save and submit and compared in
     * onEventMainThread, so only TestSubmitted events for this screen finish the attempt.
     */
    private int activityAddress;
    private ResponseCallback<TestToTake> testCallback;
    private ResponseCallback<HashMap<String, TestResponse>> responsesCallback;
    private ResponseCallback<TestState> stateCallback;
    /**
     * -100 marks that the timer has not yet been seeded from testState; after seeding, each tick
     * decrements it and a restarted timer continues from it.
     */
    int remainingSeconds = -100;

    AttemptPresenterImpl(Context context, QuizAttemptPresenter view, DailyQuizAttemptData store, QuizAttemptTracker resultHandler, boolean isLive, String language) {
        this.context = context;
        this.view = view;
        this.store = store;
        this.resultHandler = resultHandler;
        this.isLive = isLive;
        this.hasBothLanguages = store.isEnglish();
        // Live tests start with submit disabled; other tests can submit at once.
        view.setSubmitEnabled(!this.isLive);
        this.language = language;
        view.setPresenter(this);
        activityAddress = context.hashCode();
    }

    /**
     * Closes a visit, records which question came next (empty when none) and adds the visit's time
     * to that question's running total. For example, a visit.time of 12 raises response.time from
     * 30 to 42; with no response stored for the question, the time is dropped.
     */
    private void endVisit(TestResponse.Visit visit, int questionIndex, String nextId) {
        visit.nextqid = nextId;
        visit.end();

        TestQuestion question = questions[questionIndex];
        TestResponse response = responses.get(question._id);
        if (response != null) {
            response.time += visit.time;
        }
    }

    private void loadTest() {
        // Callbacks are rebuilt on every load, so retry and language changes get fresh handlers
        // that write into the same fields.
        createCallbacks();

        store.fetchTestToTake(testCallback);
        store.fetchResponses(responsesCallback);
        store.fetchTestState(stateCallback);

        // firstLoad flips only when fetchTest succeeds, so after a failure the next load shows
        // progress and fetches again.
        if (firstLoad) {
            view.showProgress(true);

            store.fetchTest(new ResponseCallback<Test>() {
                @Override
                public void onSuccess(Test test) {
                    // The start is reported once and never for a retake; testId stays empty
                    // otherwise, and finishAttempt writes under that key.
                    if (firstLoad && !store.isRetake()) {
                        resultHandler.onQuizStarted(test, store.getSessionKey());
                        testId = test.id;
                    }

                    firstLoad = false;
                }

                @Override
                public void onFailure(int code, String error) {

                }
            });
        }
    }

    /**
     * Elapsed seconds as duration minus remaining time: a 600-second test with 450 left gives 150.
     * Returns 0 while the test isn't loaded.
     */
    private int getTimeTaken() {

        int timeTaken = 0;
        if (testToTake != null)
            timeTaken = testToTake.duration - remainingSeconds;
        return timeTaken;
    }

    private void startAttempt() {
        // Every fetch callback lands here; both guards make the calls before the last of the three
        // results arrives return without effect.
        if (!started) {
            return;
        }
        if (!isReady()) {
            return;
        }
        if (testState.isAttempted()) {
            view.showResultPrompt(store.getTestId(), store.getLanguage(), true);
            view.close();
            return;
        }

        view.setSelectedOptions(testToTake.languages);

        // Only the first run seeds the countdown from the server state; later runs (reload after a
        // language change) reuse the decremented value, so time spent is not restored.
        if (remainingSeconds == -100) {
            view.updateProgress(
                    testState.remainingTimeInSec,
                    testToTake.duration,
                    testToTake.title
            );

            remainingSeconds = testState.remainingTimeInSec;
        }
        showQuitDialog();
        // The old timer is cancelled first, or two timers would both tick and each decrement
        // remainingSeconds.
        cancelTimer();
        countDownTimer = new CountDownTimer2(remainingSeconds * 1000, 1000) {
            @Override
            public void onFinish(String s) {
                // A timer that expires after stop() is ignored; the next start rebuilds it from
                // remainingSeconds.
                if (!started) {
                    return;
                }
                Log.e("finish", "finish");
                store.fetchTest(new ResponseCallback<Test>() {
                    @Override
                    public void onSuccess(Test test) {
                        Log.e("finish", "success");
                        resultHandler.onQuizSubmitted(test, language, responses, getTimeTaken());
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        Log.e("finish", "failure");

                    }
                });

                // The final answer is submitted here; the screen closes later, when the matching
                // TestSubmitted event reaches finishAttempt.
                view.showLoader();
                saveCurrentAnswer();
            }

            @Override
            public void onTick(long l) {


                view.updateProgress(
                        (int) (l / 1000),
                        testToTake.duration,
                        testToTake.title
                );


                // remainingSeconds counts ticks rather than being derived from l, so getTimeTaken
                // relies on one decrement per second.
                remainingSeconds--;
                Log.e("DQAttempt", l + " " + language + " timeRemaining" + remainingSeconds);
            }
        };
        countDownTimer.start();

        // The stored position is 1-based; a position of 3 opens the question at index 2.
        int questionIndex = testState.getQuestionPosition() - 1;

        view.showQuestions(questionIndex, new ArrayList<>(Arrays.asList(questions)), responses);
        view.showTestDetails(testToTake);
    }

    private boolean isReady() {
        return testState != null && testToTake != null && responses != null;
    }

    /**
     * Error code 0 ends the attempt when the message contains the "in a hurry" text and otherwise
     * shows the error state. Code 1 shows the no-network state, and any other code only shows the
     * message. Nothing happens while stopped.
     */
    private void onError(int code, String error) {
        if (!started) {
            return;
        }
        view.showErrorMessage(error);

        switch (code) {
            case 0:
                if (error.contains(context.getString(R.string.looks_like_you_are_in_hurry)))
                    finishAttempt();
                else
                    view.showErrorState();
                break;

            case 1:
                view.showNoNetworkState();
                break;
        }
    }

    /**
     * Live tests show the schedule and write 3 under the user's dalbenex node for testId. testId
     * is empty if the start was never reported. Other tests bump the submitted count and offer
     * results.
     */
    private void finishAttempt() {

        if (isLive) {
            view.showTestSchedule(
                    store.getTestId(),
                    store.getLanguage(),
                    store.getAttemptDate(),
                    store.getTitle()
            );
            AnalyticsCallbacks.getInstance().child(AppPrefs.getUserId()).child("dalbenex").child(testId).setValue(3);
        } else {
            AppPrefs.setQuizSubmittedCount(AppPrefs.getQuizSubmittedCount() + 1);
            view.showResultPrompt(
                    store.getTestId(),
                    store.getLanguage(),
                    false
            );
        }

        // The screen closes after both the live and the non-live branch.
        view.close();
    }

    /**
     * Closes the current visit and sends the question's response as final. With nothing loaded or
     * no question shown, it just closes the view.
     */
    private void saveCurrentAnswer() {
        if (isReady() && currentPosition != -1) {
            TestQuestion question = questions[currentPosition];
            endVisit(currentVisit, currentPosition, "");
            store.submitFinal(question._id, responses.get(question._id), activityAddress);
        } else {
            view.close();
        }
    }

    /**
     * Creates a response on a question's first visit and then appends the visit with the current
     * language code. A null visit is ignored, and a response whose visits list is null gets
     * neither the visit nor the language.
     */
    private void recordVisit(TestResponse.Visit visit, String id) {
        if (visit != null) {
            TestResponse response = responses.get(id);
            if (response == null) {
                response = new TestResponse(false, "", 0, visit, null);
                responses.put(id, response);
            }
            if (response.visits != null) {

                response.lang = getLanguageCode(language);
                response.visits.add(visit);
            }
        }
    }

    private void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Maps a language display name to its short code; any unlisted name, English included, falls
     * back to "en". A null argument throws, since switching on a null String raises
     * NullPointerException.
     */
    public String getLanguageCode(String language) {

        switch (language) {
            case "Hindi":
                return "hn";
            case "Bengali":
                return "bn";
            case "Marathi":
                return "mr";
            case "Telugu":
                return "te";
            case "Tamil":
                return "ta";
            case "Gujarati":
                return "gu";
            case "Urdu":
                return "ur";
            case "Kannada":
                return "kn";
            case "Oria":
                return "or";
            case "Malayalam":
                return "ml";
            case "Punjabi":
                return "pa";
            case "Assamese":
                return "as";
            case "Maithili":
                return "mai";
            case "Santhali":
                return "sat";
            case "Kashmiri":
                return "ks";
            case "Nepali":
                return "ne";
            case "Sindhi":
                return "sd";
            case "Konkani":
                return "kok";
            case "Dogri":
                return "doi";
            case "Manipuri":
                return "mni";
            case "Bodo":
                return "brx";
            case "Sanskrit":
                return "sa";

        }

        return "en";
    }

    /**
     * Submits on demand: reports the finished quiz with elapsed time, shows the loader and sends
     * the current answer as final.
     */
    @Override
    public void showLoading() {
        store.fetchTest(new ResponseCallback<Test>() {
            @Override
            public void onSuccess(Test test) {
                resultHandler.onQuizFinished(test, store.getSessionKey(), responses, getTimeTaken());
            }

            @Override
            public void onFailure(int i, String s) {
                Log.e("DQAP ", "TestSubmitFailure");

            }
        });

        view.showLoader();
        saveCurrentAnswer();
    }

    @Override
    public void showResults() {
        // Pauses without submitting: the visit is closed and the answer saved through submitAnswer
        // with its position, not through submitFinal.
        if (isReady() && currentPosition != -1) {
            TestQuestion question = questions[currentPosition];
            endVisit(currentVisit, currentPosition, "");

            store.fetchTest(new ResponseCallback<Test>() {
                @Override
                public void onSuccess(Test test) {
                    resultHandler.trackQuizPaused(test);
                }

                @Override
                public void onFailure(int i, String s) {

                }
            });

            store.submitAnswer(currentPosition, question._id, responses.get(question._id), activityAddress);
        }
    }

    @Override
    public void showQuestionList() {
        // Finishes the quiz in the view first, then saves the current question through
        // showResults.
        view.finishQuiz();

        showResults();
    }

    @Override
    public void showSubmitDialog() {
        if (!isLive) {
            view.showEmptyState();
        }
    }

    @Override
    public void showError() {
        view.setTimerVisible(true);
    }

    @Override
    public void showQuitDialog() {
        if (!isReady())
            return;

        if (testToTake != null) {
            testToTake.containsBothLanguages();
        }
    }

    @Override
    public void start() {
        // started is set before loadTest so the fetch callbacks go on to startAttempt.
        // Registration lets onEventMainThread receive TestSubmitted.
        started = true;

        EventBus.getDefault().register(this);

        resultHandler.trackScreenView();

        loadTest();

        store.persistAttempt();
    }

    @Override
    public void showMessage(String language) {
        // Switching language reloads the test and keys the session by the new language;
        // remainingSeconds is kept, so the countdown continues.
        this.language = language;
        loadTest();
        store.setSessionKey(language);
    }

    @Override
    public void scrollToQuestion(int position) {
        // Reselecting the current question, or position -1, changes nothing. Moving from 2 to 5
        // closes the visit at 2 with nextqid set to question 5's id, then opens and records a new
        // visit for 5.
        if (position != currentPosition && position != -1) {
            int oldPosition = currentPosition;
            currentPosition = position;
            TestQuestion question = questions[currentPosition];

            if (oldPosition != -1) {
                endVisit(currentVisit, oldPosition, question._id);
                TestQuestion lastQuestion = questions[oldPosition];
            }
            currentVisit = new TestResponse.Visit();
            currentVisit.start();

            recordVisit(currentVisit, question._id);
        }
    }

    @Override
    public void onAnswered(int position, String markedOption, String[] multiMarkedOptions) {
        // An answer on the first question before any response exists records the open visit first,
        // so a response is there to fill.
        if (position == 0 && responses.size() == 0) {
            recordVisit(currentVisit, questions[position]._id);
        }

        currentVisit.addAnsweredLog(markedOption, multiMarkedOptions);

        TestResponse response = responses.get(questions[position]._id);

        // Without a stored response the answer is logged as an error and not saved.
        if (response == null) {
            ToastUtils.logError("No response found");
        } else {
            response.markedOption = markedOption;
            response.multiMarkedOptions = multiMarkedOptions;
            store.saveResponse(position, questions[position]._id, response, activityAddress);
        }
        view.setQuestionIndex(position);

        // A single-choice answer on the last question of the first section hides the timer.
        if (position + 1 == testToTake.sections[0].questions.length && multiMarkedOptions == null) {
            view.setTimerVisible(false);
        }
    }

    @Override
    public void onDestroy() {
        cancelTimer();
    }

    /**
     * greenrobot EventBus delivers this on the main thread; events for other screens are ignored
     * by the address check.
     */
    public void onEventMainThread(TestSubmitted event) {
        if (event.getActivityAddress() == activityAddress) {
            finishAttempt();
        }
    }

    @Override
    public void reportQuestion(int position) {
        TestQuestion question = questions[position];
        view.showTitle(question._id);
    }

    @Override
    public void retry() {
        view.showProgress(true);
        loadTest();
    }

    @Override
    public void stop() {
        // Clearing started turns pending fetch callbacks, errors and the timer's finish into
        // no-ops. The timer is paused rather than cancelled, and startAttempt replaces it on the
        // next start.
        this.started = false;

        resultHandler.onPause();

        EventBus.getDefault().unregister(this);

        if (countDownTimer != null)
            countDownTimer.pause();

    }

    public void createCallbacks() {
        testCallback = new ResponseCallback<TestToTake>() {
            @Override
            public void onSuccess(TestToTake test) {
                testToTake = test;
                // Only the first section's questions are used, and the shown language is read from
                // the first question, so at least one question is expected.
                questions = testToTake.sections[0].questions;
                currentLanguage = questions[0].languageShown;
                if (started) {
                    startAttempt();
                }
            }

            @Override
            public void onFailure(int code, String error) {
                if (started) {
                    AttemptPresenterImpl.this.onError(code, error);
                }
            }
        };

        responsesCallback = new ResponseCallback<HashMap<String, TestResponse>>() {

            @Override
            public void onSuccess(HashMap<String, TestResponse> responses) {
                AttemptPresenterImpl.this.responses = responses;

                if (started) {
                    startAttempt();
                }
            }

            @Override
            public void onFailure(int code, String error) {
                if (started) {
                    AttemptPresenterImpl.this.onError(code, error);
                }
            }
        };

        stateCallback = new ResponseCallback<TestState>() {

            @Override
            public void onSuccess(TestState state) {
                testState = state;
                if (started) {
                    startAttempt();
                }
            }

            @Override
            public void onFailure(int code, String error) {
                if (started) {
                    AttemptPresenterImpl.this.onError(code, error);
                }
            }
        };
    }
}
