/*
 * Turns quiz lifecycle moments into analytics events, each sent through Analytics.track or
 * Analytics.trackScreen with the stored Context. A caller builds one tracker per quiz with fixed
 * ids, flags and labels, calls onQuizStarted when the quiz starts, and calls onQuizFinished or
 * onQuizSubmitted at the end. Both end methods store the response map before trackQuizSubmit reads
 * its size. onQuizStarted can overwrite screenName, with the current screen for live tests or with
 * the exam label, and the submit events then carry that value. Outside the study tab each
 * lifecycle method sends a start or submit event, then hands off to a private helper that builds
 * one of three parameter objects chosen by tabName and isPaidQuiz.
 */
package com.dornerio.tbapp.android.dailyquiz.attempt;

import android.content.Context;

import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.models.misc.Target;
import com.dornerio.tbapp.models.misc.Test;
import com.dornerio.tbapp.models.misc.TestResponse;

import events.InteractionEvent;
import events.QuizAttemptClickEvent;
import events.QuizAttemptOtherClickEvent;
import events.QuizStartEvent;
import events.QuizSubmitClickEvent;
import events.QuizSubmitEvent;
import events.QuizSubmitOtherEvent;
import events.ScreenViewEvent;
import events.GalveVanClickEvent;
import events.GalveVanSubmitEvent;

import app.analytics.events.CardTextState;
import app.analytics.events.DeviceSpec;
import app.analytics.events.PaymentDetails;
import app.analytics.events.QuizAttemptOtherParams;
import app.analytics.events.QuizAttemptParams;
import app.analytics.events.QuizSubmitOtherParams;

import app.prefs.AppPrefs;

import com.dornerio.tbapp.analytics.AnalyticsConfig;

import java.util.Map;

/**
 * Sends quiz analytics events. tabName picks the event family: "galveVan" gets study-tab events;
 * otherwise isPaidQuiz picks paid or other events. tabName must be non-null, since every tracking
 * method calls equals on it.
 */
class QuizAttemptTracker {

    private Context context;
    /**
     * targetId wins over fallbackId only when it is non-empty. screenName is set by the
     * constructor, may be replaced in onQuizStarted, and is then read by the submit events.
     */
    private String targetId, categoryName, sourceName, screenName;
    private String fallbackId;

    /**
     * Only the values "galveVan" and "EXAM_SCREEN_QUIZ" change behaviour. Any other value takes
     * the paid or other branches with the "Quiz :" name.
     */
    String tabName;
    String examName;
    /**
     * Set by onQuizFinished and onQuizSubmitted just before trackQuizSubmit reads its size. It
     * stays null until then.
     */
    Map<String, TestResponse> responses;
    /**
     * For live tests this is copied onto the passed Test's isFree before its start or submit event
     * is built.
     */
    boolean isFree;
    boolean isDemo;
    boolean isPaidQuiz;
    /**
     * When true, some start and submit events get the "masterclass_quiz_started" or
     * "masterclass_quiz_submitted" tag instead of null.
     */
    boolean isMasterclass;
    /**
     * Used only in the study-tab branches, where it picks the exam label over the group-name
     * label.
     */
    private boolean isSpecificExam;
    private String sourceTag;

    QuizAttemptTracker(
        Context context,
        String targetId,
        String fallbackId,
        String sourceName,
        String screenName,
        boolean isFree,
        boolean isDemo,
        boolean isPaidQuiz,
        boolean isMasterclass,
        String tabName,
        String categoryName,
        String examName,
        boolean isSpecificExam,
        String sourceTag
    ) {
        this.context = context;
        this.targetId = targetId;
        this.sourceName = sourceName;
        this.categoryName = categoryName;
        this.screenName = screenName;
        this.isFree = isFree;
        this.isDemo = isDemo;
        this.isPaidQuiz = isPaidQuiz;
        this.fallbackId = fallbackId;
        this.isMasterclass = isMasterclass;
        this.tabName = tabName;
        this.examName =  examName;
        this.isSpecificExam = isSpecificExam;
        this.sourceTag = sourceTag;
    }

    /**
     * Gives 0 when no end method has stored responses yet; a map holding 3 answers gives 3.
     */
    private Integer getResponseCount() {
        return responses != null ? responses.size() : 0;
    }

    /**
     * Branch order matters: "galveVan" wins over isPaidQuiz. The last branch runs only if targetId
     * or fallbackId is non-null. With neither, no click event is sent.
     */
    private void trackQuizClick(Test test, String action) {
        // The study-tab branch puts quiz fields into PaymentDetails setters. The title goes to
        // billing zip and currency, categoryName to billing city, action to method, the id to card
        // number and the type label to card holder.
        if(tabName.equals("galveVan")) {
            PaymentDetails paymentDetails = new PaymentDetails();
            paymentDetails.setBillingZip(test.title);
            paymentDetails.setBillingCity(categoryName);
            paymentDetails.setMethod(action);
            if(isDemo) {
                paymentDetails.setCardHolder("Demo");
            } else {
                // Outside demo mode the study tab labels a non-live test "Free", where the paid
                // and other branches use "Paid".
                paymentDetails.setCardHolder(test.isLiveTest() ? "Live" : "Free");
            }
            paymentDetails.setCardNumber(test.id);
            Target[] target = test.target;
            // Only the first target's title is sent. A null or empty array leaves the field unset.
            if(target != null && target.length > 0) {
                paymentDetails.setExpiry(target[0].getTitle());
            }
            if(isSpecificExam) {
                // String.replace fills the placeholder: examName "Physics" gives "Specific Exam
                // Screen ~ Physics". A null examName makes replace throw NullPointerException, so
                // it must be set whenever this label is built.
                paymentDetails.setCvv("Specific Exam Screen ~ {examName}".replace("{examName}", examName));
            } else {
                paymentDetails.setCvv("Specific Study Lesson Internal- " + AppPrefs.getGalveVanGroupName());
            }
            paymentDetails.setCurrency(test.title);
            Analytics.track(new GalveVanClickEvent(paymentDetails), context);
        } else
        if (isPaidQuiz) {
            QuizAttemptParams quizAttemptParams = new QuizAttemptParams();
            quizAttemptParams.setTitle(test.title);
            quizAttemptParams.setCategory(sourceName);
            if(isDemo) {
                quizAttemptParams.setType("Demo");
            } else {
                quizAttemptParams.setType(test.isLiveTest() ? "Live" : "Paid");
            }
            quizAttemptParams.setId(test.id);
            // A null or empty targetId falls back to fallbackId. If fallbackId is also null, the
            // target id is never set.
            if(targetId != null && targetId.length() > 0) {
                quizAttemptParams.setTargetId(targetId);
            } else {
                if(fallbackId != null) {
                    quizAttemptParams.setTargetId(fallbackId);
                }
            }
            Target[] target = test.target;
            if(target != null && target.length > 0) {
                quizAttemptParams.setTargetName(target[0].getTitle());
            }
            // With title "Algebra", a tab other than EXAM_SCREEN_QUIZ yields the name "Quiz
            // :Algebra", with no space after the colon.
            if(tabName.equals("EXAM_SCREEN_QUIZ")) {
                quizAttemptParams.setName("Specific Exam Screen ~ {examName}".replace("{examName}", examName));
            } else
                quizAttemptParams.setName("Quiz :" + test.title);
            quizAttemptParams.setTag("click_tag_quiz_attempt");
            Analytics.track(new QuizAttemptClickEvent(quizAttemptParams), context);
        } else if((targetId != null) || (fallbackId != null)) {
            QuizAttemptOtherParams quizAttemptOtherParams = new QuizAttemptOtherParams();
            quizAttemptOtherParams.setTitle(test.title);
            quizAttemptOtherParams.setCategory(sourceName);
            if(isDemo) {
                quizAttemptOtherParams.setType("Demo");
            } else {
                quizAttemptOtherParams.setType(test.isLiveTest() ? "Live" : "Paid");
            }
            quizAttemptOtherParams.setId(test.id);
            if(targetId != null && targetId.length() > 0) {
                quizAttemptOtherParams.setTargetId(targetId);
            } else {
                if(fallbackId != null) {
                    quizAttemptOtherParams.setTargetId(fallbackId);
                }
            }
            Target[] target = test.target;
            if(target != null && target.length > 0) {
                quizAttemptOtherParams.setTargetName(target[0].getTitle());
            }
            if(tabName.equals("EXAM_SCREEN_QUIZ")) {
                quizAttemptOtherParams.setName("Specific Exam Screen ~ {examName}".replace("{examName}", examName));
            } else
                quizAttemptOtherParams.setName("Quiz :" + test.title);
            quizAttemptOtherParams.setTag("click_tag_quiz_attempt");
            Analytics.track(new QuizAttemptOtherClickEvent(quizAttemptOtherParams), context);
        }
    }

    /**
     * Follows the same branch order as trackQuizClick. Here timeTaken and the response count go
     * only to the study-tab and other branches; the paid branch sends neither.
     */
    private void trackQuizSubmit(Test test, String action, int timeTaken) {
        if(tabName.equals("galveVan")) {
            DeviceSpec deviceSpec = new DeviceSpec();
            deviceSpec.setColor(test.title);
            deviceSpec.setOsName(action);
            if(isDemo) {
                deviceSpec.setBrand("Demo");
            } else {
                deviceSpec.setBrand(test.isLiveTest() ? "Live" : "Free");
            }
            deviceSpec.setSerial(test.id);
            // The study-tab submit reuses DeviceSpec: battery carries the response count and
            // uptime carries timeTaken.
            deviceSpec.setBattery(getResponseCount());
            deviceSpec.setUptime(timeTaken);
            Target[] target = test.target;
            if(target != null && target.length > 0) {
                deviceSpec.setMacAddress(target[0].getTitle());
            }
            if(isSpecificExam) {
                deviceSpec.setModel("Specific Exam Screen ~ {examName}".replace("{examName}", examName));
            } else {
                deviceSpec.setModel("Specific Study Lesson Internal- " + AppPrefs.getGalveVanGroupName());
            }
            deviceSpec.setFirmware(test.title);
            Analytics.track(new GalveVanSubmitEvent(deviceSpec), context);
        } else if (isPaidQuiz) {
            CardTextState cardTextState = new CardTextState();
            cardTextState.setTitle(test.title);
            cardTextState.setCategory(sourceName);
            if(isDemo) {
                cardTextState.setType("Demo");
            } else {
                cardTextState.setType(test.isLiveTest() ? "Live" : "Paid");
            }
            cardTextState.setId(test.id);
            if(targetId != null && targetId.length() > 0) {
                cardTextState.setTargetId(targetId);
            } else {
                if(fallbackId != null) {
                    cardTextState.setTargetId(fallbackId);
                }
            }
            Target[] target = test.target;
            if(target != null && target.length > 0) {
                cardTextState.setTargetName(target[0].getTitle());
            }
            // Unlike the paid click event, the paid submit name never uses the exam-screen label,
            // even on EXAM_SCREEN_QUIZ.
            cardTextState.setName("Quiz :" + test.title);
            cardTextState.setAction("Submit");
            Analytics.track(new QuizSubmitClickEvent(cardTextState), context);
        } else if((targetId != null) || (fallbackId != null)) {
            QuizSubmitOtherParams quizSubmitOtherParams = new QuizSubmitOtherParams();
            quizSubmitOtherParams.setTitle(test.title);
            quizSubmitOtherParams.setCategory(sourceName);
            if(isDemo) {
                quizSubmitOtherParams.setType("Demo");
            } else {
                quizSubmitOtherParams.setType(test.isLiveTest() ? "Live" : "Paid");
            }
            quizSubmitOtherParams.setId(test.id);
            if(targetId != null && targetId.length() > 0) {
                quizSubmitOtherParams.setTargetId(targetId);
            } else {
                if(fallbackId != null) {
                    quizSubmitOtherParams.setTargetId(fallbackId);
                }
            }
            Target[] target = test.target;
            if(target != null && target.length > 0) {
                quizSubmitOtherParams.setTargetName(target[0].getTitle());
            }
            quizSubmitOtherParams.setName("Quiz :" + test.title);
            quizSubmitOtherParams.setAction("Submit");
            // This count reflects the map the calling end method stored just before this call.
            quizSubmitOtherParams.setResponseCount(getResponseCount());
            quizSubmitOtherParams.setTimeTaken(timeTaken);
            Analytics.track(new QuizSubmitOtherEvent(quizSubmitOtherParams), context);
        }
    }

    /**
     * Picks one screen label. "All Test Series" is sent as is, "QUIZ" maps to "All Quizzes", and
     * any other value, null included, maps to "Live Tests". The null check keeps equals off a null
     * screenName; the second test calls equals on the literal instead.
     */
    public void trackScreenView() {
        if(this.screenName !=null && this.screenName.equals("All Test Series")){
            Analytics.trackScreen(new ScreenViewEvent("All Test Series"), context);
        }
        else if ("QUIZ".equals(this.screenName)) {
            Analytics.trackScreen(new ScreenViewEvent("All Quizzes"), context);
        } else {
            Analytics.trackScreen(new ScreenViewEvent("Live Tests"), context);
        }
    }

    /**
     * Sends one interaction event whatever the tab or quiz type. Only test.title varies.
     */
    public void trackQuizPaused(Test test) {
        Analytics.track(new InteractionEvent("Quiz Interface", test.title, "Quiz Paused", ""), context);
    }

    /**
     * Outside the study tab this sends one QuizStartEvent. trackQuizClick then always runs, so a
     * start call can produce both a start event and a click event.
     */
    public void onQuizStarted(Test test, String action) {
        if(!tabName.equals("galveVan")) {
            if (test.isLiveTest()) {
                // Changes the caller's Test object, not a copy.
                test.isFree = isFree;
                // Overwrites the field with the screen Analytics currently reports. Later submit
                // events reuse this value.
                screenName = Analytics.getCurrentScreen();
                if (screenName == "Live Tests") {
                    screenName = "Live Tests";
                } else if (screenName == "All Test Series") {
                    screenName = "All Test Series";
                }
                // Runs after the current-screen lookup, so the exam label takes priority on
                // EXAM_SCREEN_QUIZ.
                if(tabName.equals("EXAM_SCREEN_QUIZ")) {
                    screenName = "Specific Exam Screen ~ {examName}".replace("{examName}", examName);
                }
                QuizStartEvent quizStartEvent = new QuizStartEvent(test, test.servesOn, screenName, action, isMasterclass ? "masterclass_quiz_started" : null, sourceTag);
                Analytics.track(quizStartEvent, context);
            } else {
                // Like the live branch, this checks tabName for the exam-screen label.
                if(tabName.equals("EXAM_SCREEN_QUIZ")) {
                    screenName = "Specific Exam Screen ~ {examName}".replace("{examName}", examName);
                }
                // platformIds is checked before legacyIds. A hit in either map sends the event
                // with no masterclass tag; only a miss in both lets isMasterclass add it.
                if (AnalyticsConfig.AnalyticsPlatform.platformIds.get(targetId) != null) {
                    Analytics.track(new QuizStartEvent(test, test.servesOn, screenName, action, null, sourceTag), context);
                } else if (AnalyticsConfig.AnalyticsPlatform.legacyIds.get(targetId) != null) {
                    Analytics.track(new QuizStartEvent(test, test.servesOn, screenName, action, null, sourceTag), context);
                } else {
                    QuizStartEvent quizStartEvent = new QuizStartEvent(test, test.servesOn, screenName, action, isMasterclass ? "masterclass_quiz_started" : null, sourceTag);
                    Analytics.track(quizStartEvent, context);
                }
            }
        }
        trackQuizClick(test, action);
    }

    /**
     * Stores responses first so the response count in trackQuizSubmit sees them. Then, in order,
     * it sends the submit event (outside the study tab), runs trackQuizSubmit, and always sends
     * the "Quiz Submitted" interaction event.
     */
    public void onQuizFinished(Test test, String action, Map<String, TestResponse> responses, int timeTaken) {
        this.responses = responses;
        if(!tabName.equals("galveVan")) {
            if (test.isLiveTest()) {
                test.isFree = isFree;
                // The id argument is the platformIds lookup, or "" when targetId is null. The
                // sixth argument is false here, where onQuizSubmitted passes true for live tests.
                QuizSubmitEvent quizSubmitEvent = new QuizSubmitEvent(test, targetId != null ? AnalyticsConfig.AnalyticsPlatform.platformIds.get(targetId) : "", screenName, action, test.servesOn, false, isMasterclass ? "masterclass_quiz_submitted" : null);
                Analytics.track(quizSubmitEvent, context);
            } else {
                // Same two-map lookup order as onQuizStarted. The matching map's value becomes the
                // id argument.
                if (AnalyticsConfig.AnalyticsPlatform.platformIds.get(targetId) != null) {
                    Analytics.track(new QuizSubmitEvent(test, AnalyticsConfig.AnalyticsPlatform.platformIds.get(targetId), screenName, action, test.servesOn, false, null), context);
                } else if (AnalyticsConfig.AnalyticsPlatform.legacyIds.get(targetId) != null) {
                    Analytics.track(new QuizSubmitEvent(test, AnalyticsConfig.AnalyticsPlatform.legacyIds.get(targetId), screenName, action, test.servesOn, false, null), context);
                } else {
                    // Both lookups just returned null, so the id argument is null for a non-null
                    // targetId and "" for a null one. Only this branch of onQuizFinished passes
                    // true as the sixth argument.
                    Analytics.track(new QuizSubmitEvent(test, targetId != null ? AnalyticsConfig.AnalyticsPlatform.legacyIds.get(targetId) : "", screenName, action, test.servesOn, true, isMasterclass ? "masterclass_quiz_submitted" : null), context);
                }
            }
        }
        trackQuizSubmit(test, action, timeTaken);
        Analytics.track(new InteractionEvent("Quiz Interface", test.title, "Quiz Submitted", ""), context);
    }

    /**
     * Unlike onQuizFinished, the interaction event is sent only outside the study tab, where one
     * submit event is sent per submission. trackQuizSubmit always runs.
     */
    public void onQuizSubmitted(Test test, String action, Map<String, TestResponse> responses, int timeTaken) {
        // Must be stored before trackQuizSubmit at the end of this method reads the map's size.
        this.responses = responses;
        if(!tabName.equals("galveVan")) {
            if (test.isLiveTest()) {
                test.isFree = isFree;
                // The live branch passes the platformIds lookup straight through, with no ""
                // fallback for a null targetId, and passes true as the sixth argument.
                QuizSubmitEvent quizSubmitEvent = new QuizSubmitEvent(test, AnalyticsConfig.AnalyticsPlatform.platformIds.get(targetId), screenName, action, test.servesOn, true, isMasterclass ? "masterclass_quiz_submitted" : null);
                Analytics.track(quizSubmitEvent, context);
            } else {
                if (AnalyticsConfig.AnalyticsPlatform.platformIds.get(targetId) != null) {
                    Analytics.track(new QuizSubmitEvent(test, AnalyticsConfig.AnalyticsPlatform.platformIds.get(targetId), screenName, action, test.servesOn, true, null), context);
                } else if (AnalyticsConfig.AnalyticsPlatform.legacyIds.get(targetId) != null) {
                    Analytics.track(new QuizSubmitEvent(test, AnalyticsConfig.AnalyticsPlatform.legacyIds.get(targetId), screenName, action, test.servesOn, true, null), context);
                } else {
                    // Sent for a non-live submission whose target id is in neither map.
                    QuizSubmitEvent quizSubmitEvent = new QuizSubmitEvent(test, targetId != null ? AnalyticsConfig.AnalyticsPlatform.platformIds.get(targetId) : "", screenName, action, test.servesOn, true, isMasterclass ? "masterclass_quiz_submitted" : null);
                    Analytics.track(quizSubmitEvent, context);
                }
            }
            Analytics.track(new InteractionEvent("Quiz Interface", test.title, "Quiz Submitted", ""), context);
        }
        trackQuizSubmit(test, action, timeTaken);
    }

    public void onPause() {
    }
}
