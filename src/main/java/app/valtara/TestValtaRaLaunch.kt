/*
 * Consumes items from TestModule.testChannel and turns each into a screen or dialog for test
 * promotion, lesson, notes, video, quiz and PDF flows. Every item is a pair whose first element is
 * cast straight to Context and whose second is a params object tested against each supported type
 * in independent if blocks, so an item runs through every check rather than stopping at the first
 * match. Most branches map the params onto an activity's start call, filling some nulls with
 * defaults. The two dialog branches go through the hosting BaseActivity's supportFragmentManager
 * behind lifecycle guards and send failures to Crashlytics instead of throwing. launch suspends
 * while iterating and must run in a coroutine.
 */
package app.valtara

import android.content.Context
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.lessons.selmeViaDialog.SelmeViaDialogFragmentParams
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.pdfViewer.pyp.PreviousYearPaperPDFActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.SyviRixActivity
import com.dornerio.tbapp.android.ui.activities.testSeries.PririRiaActivity
import com.dornerio.tbapp.android.ui.activities.testpromotion.TestPromotionActivity
import com.dornerio.tbapp.base.LanguageManager
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.bundles.PDFViewerActivityBundle
import com.dornerio.tbapp.models.velviRa.VelviRaStartParams
import com.dornerio.tbapp.models.params.DailyQuizAttemptActivityParamsForNewInterface
import com.dornerio.tbapp.models.testpromotion.TestPromoStartParams
import com.dornerio.tbapp.models.tests.DailyQuizSolutionActivityParams
import com.dornerio.tbapp.models.tests.NextactivityStartParams
import com.dornerio.tbapp.models.tests.OpenSelmeViaDialogFragmentParams
import com.dornerio.tbapp.models.tests.SelectPitchCourseBundle
import com.dornerio.tbapp.models.tests.StartLessonExploreFragmentParams
import com.dornerio.tbapp.models.tests.TestPromotionBundle
import com.dornerio.tbapp.models.tests.TestPromotionBundleWithNextActivityLayout
import com.dornerio.tbapp.select.velviRa.VelviRaActivity
import com.dornerio.tbapp.test.solutions.reattemptScreen.QuestionsReattemptActivity
import dates.EventDateHelper
import pririria.PririRiaBundle
import java.lang.ref.WeakReference
import app.selmevia.SelmeViaDialog
import app.schedule.NextActivitiesScheduleFragment
import app.asmtest.TestModule

internal object TestValtaRaLaunch {
    suspend fun launch() {
        // The Context casts outside the two try blocks are unchecked, so a first element that is
        // not a Context throws ClassCastException out of launch and ends the loop.
        for (pair in TestModule.testChannel) {
            val context = pair.first
            if (pair.second is TestPromotionBundle) {
                val promotionBundle = pair.second as TestPromotionBundle
                // isLessonScreen is fixed to false and a null scholarshipId becomes an empty
                // string; the other fields are passed positionally, so reordering them could swap
                // values of the same type without a compile error.
                val testPromoStartParams = TestPromoStartParams(
                    promotionBundle.testId,
                    promotionBundle.flag,
                    promotionBundle.isFullAnalysis,
                    promotionBundle.endTime,
                    promotionBundle.type,
                    promotionBundle.courseId,
                    promotionBundle.testName,
                    promotionBundle.isLiveModule,
                    promotionBundle.shouldShowFeedback,
                    isLessonScreen = false,
                    promotionBundle.isScholarshipTest,
                    promotionBundle.scholarshipId ?: "",
                    promotionBundle.showTestTarget,
                )
                TestPromotionActivity.Companion.start(
                    context as Context,
                    testPromoStartParams
                )
            }
            if (pair.second is TestPromotionBundleWithNextActivityLayout) {
                val promotionBundle = pair.second as TestPromotionBundleWithNextActivityLayout
                // Same mapping as the plain promotion bundle, except that this bundle's isLive may
                // be null and is then treated as false; the section and course details go to
                // startWithSection instead of start.
                val testPromoStartParams = TestPromoStartParams(
                    promotionBundle.testId,
                    promotionBundle.flag,
                    promotionBundle.isFullAnalysis,
                    promotionBundle.endTime,
                    promotionBundle.type,
                    promotionBundle.courseId,
                    promotionBundle.testName,
                    promotionBundle.isLive ?: false,
                    promotionBundle.shouldShowFeedback,
                    isLessonScreen = false,
                    promotionBundle.isScholarshipTest,
                    promotionBundle.scholarshipId ?: "",
                    promotionBundle.showTestTarget
                )
                TestPromotionActivity.Companion.startWithSection(
                    context as Context,
                    testPromoStartParams,
                    promotionBundle.sectionId,
                    promotionBundle.sectionName,
                    promotionBundle.instanceFrom,
                    promotionBundle.courseName,
                    promotionBundle.courseId
                )
            }
            if (pair.second is PririRiaBundle) {
                // Nothing from the bundle is read; its type alone selects this screen.
                PririRiaActivity.Companion.start(context as Context)
            }
            if (pair.second is NextactivityStartParams) {
                val params = pair.second as NextactivityStartParams
                // Three modes in priority order: isForBottomSheet wins even if
                // isForModuleStateFragment is also true, and only when both are false is the
                // screen chosen from params.type.
                if (params.isForBottomSheet) {
                    // The fragment is created before any guard runs, so it is built even when it
                    // is not shown.
                    val bottomSheetFragment = NextActivitiesScheduleFragment.FACTORY.newInstance(
                        params.moduleId, params.courseId,
                        params.instanceFrom, params.sectionId,
                        params.courseName,params.courseName,
                        params.sectionName,true
                    )
                    try {
                        val context = WeakReference(context as Context).get()
                        if (context != null) {
                            // The sheet is shown only on a BaseActivity that is not finishing and
                            // whose fragment manager has not saved state, because showing a dialog
                            // fragment after state is saved throws IllegalStateException; any
                            // other kind of context silently skips the sheet.
                            if (context is BaseActivity) {
                                if (!context.isFinishing && context.supportFragmentManager != null) {
                                    if (!context.supportFragmentManager.isStateSaved) {
                                        bottomSheetFragment!!.show(
                                            context.supportFragmentManager,
                                            "NextActivitiesScheduleDialogFragment"
                                        )
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Catches anything from the guards or from show, including a null fragment
                        // hitting the !! above, so launch goes on to the next item.
                        Log.e("app was crashing - ", "But Prevented")
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                } else if (params.isForModuleStateFragment) {
                    // Passes moduleId in the slot where the final fallback below passes
                    // nextActivityId.
                    SyviRixActivity.start(
                        context as Context,
                        params.type, params.moduleId, params.courseId, params.instanceFrom,
                        params.sectionName, params.sectionId,
                        params.courseName
                    )
                } else {
                    // Type matching ignores case, so "video" or "LIVE CLASS" both open the video
                    // player with nextActivityId as the item to play.
                    if (params.type.equals(
                            "Live Class",
                            true
                        ) ||
                        params.type.equals("Video", true) ||
                        params.type.equals(
                            "Doubt Class",
                            true
                        )
                    ) {
                        CourseVideoActivity.start(
                            context as Context, params.courseId, params.nextActivityId,
                            true,
                            params.instanceFrom, params.courseName,
                            params.sectionId, params.courseName, params.sectionName
                        )
                    } else if (params.type.equals(
                            "Notes",
                            true
                        ) && EventDateHelper.isAvailable(
                            params.currentTime,
                            params.availableFrom
                        )
                    ) {
                        // Unlike the type checks, this match is case-sensitive: only a section
                        // named exactly "Free Demo" counts, and the flag is passed both as is and
                        // negated in two separate argument positions.
                        val isFreeDemo = params.sectionName == "Free Demo"
                        IxbeVexNotesActivity.start(
                            context as Context, params.nextActivityId,
                            params.moduleName, params.courseName,
                            true, !isFreeDemo, null,
                            params.sectionId,
                            isFreeDemo,
                            params.courseId, params.sectionName,
                            params.instanceFrom
                        )
                    } else if (params.type.equals(
                            "Lesson",
                            true
                        )
                    ) {
                        // Opens the lesson screen for nextActivityId without the section or
                        // instance details the other branches forward.
                        LessonsExploreActivity.Companion.start(
                            context as Context,
                            params.courseId, params.nextActivityId,
                        )
                    } else {
                        // Handles every type not matched above, including a "Notes" item for which
                        // EventDateHelper.isAvailable returned false; such an item reaches this
                        // branch and opens SyviRixActivity instead of the notes screen.
                        SyviRixActivity.start(
                            context as Context,
                            params.type, params.nextActivityId, params.courseId, params.instanceFrom,
                            params.sectionName, params.sectionId,
                            params.courseName
                        )
                    }
                }
            }
            if (pair.second is StartLessonExploreFragmentParams) {
                val params = pair.second as StartLessonExploreFragmentParams
                // Uses startLesson rather than start, so the lesson id is given directly instead
                // of a next-activity id.
                LessonsExploreActivity.Companion.startLesson(
                    context as Context,
                    params.courseId,
                    params.lessonId
                )
            }
            if (pair.second is SelectPitchCourseBundle) {
                val selectPitchCourseBundle = pair.second as SelectPitchCourseBundle
                // Only testId is taken from the bundle; the other two start values are fixed to
                // false and an empty string.
                val velviRaStartParams =
                    VelviRaStartParams(selectPitchCourseBundle.testId, false, "")
                VelviRaActivity.launch(
                    context as Context,
                    velviRaStartParams
                )
            }
            if (pair.second is OpenSelmeViaDialogFragmentParams) {
                val selmeViaDialog = pair.second as OpenSelmeViaDialogFragmentParams
                // Copies the module name, module type and selmeVia into the dialog's own params
                // type.
                val selmeViaDialogFragmentParams =
                    SelmeViaDialogFragmentParams(
                        selmeViaDialog.moduleName,
                        selmeViaDialog.moduleType,
                        selmeViaDialog.selmeVia
                    )
                val selmeViaDialogFragment =
                    SelmeViaDialog.newInstance(selmeViaDialogFragmentParams)
                // Same guards as the bottom sheet above. Failures here are logged and
                // reported to Crashlytics.
                try {
                    val context = WeakReference(context as Context).get()
                    if (context != null) {
                        if (context is BaseActivity) {
                            if (!context.isFinishing && context.supportFragmentManager != null) {
                                if (!context.supportFragmentManager.isStateSaved) {
                                    selmeViaDialogFragment!!.show(
                                        context.supportFragmentManager,
                                        "questions_left_dialog"
                                    )
                                }
                            }
                        }
                    }
                    // Logged after the guards, whether or not the dialog was actually shown.
                    Log.d("weakContext", "opened")
                } catch (e: Exception) {
                    Log.e("weakContext", "But Prevented", e)
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
            if (pair.second is DailyQuizSolutionActivityParams) {
                val params = pair.second as DailyQuizSolutionActivityParams
                // The language is read from LanguageManager when the item is handled, not when it
                // was queued, and the quiz type argument is fixed to "Quiz".
                QuestionsReattemptActivity.start(
                    context as Context, params.quizId, "Quiz", "",
                    LanguageManager.getInstance().getLanguage(), true, params.courseId
                )
            }
            if (pair.second is DailyQuizAttemptActivityParamsForNewInterface) {
                val params = pair.second as DailyQuizAttemptActivityParamsForNewInterface
                // The attempt screen is started through LoginModuleLauncher rather than here.
                LoginModuleLauncher.openDailyQuizAttempt(context as Context, params)
            }
            if(pair.second is PDFViewerActivityBundle){
                val bundle = pair.second as PDFViewerActivityBundle
                // Here a PDFViewerActivityBundle opens as a previous-year paper using only rId and
                // isFromTestAnalysis; the same bundle type arriving on the utils channel opens the
                // general PDF viewer instead.
                PreviousYearPaperPDFActivity.Companion.start(context as Context,bundle.rId,bundle.isFromTestAnalysis)
            }
        }
    }
}
