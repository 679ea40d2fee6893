/*
 * Turns navigation requests from the search module into screen launches: dispatch reads events one
 * by one from SearchModule.searchChannel and starts the screen chosen by each event's third
 * element. The first element must be a Context, and the second carries the payload, whose expected
 * type depends on the target. The object keeps no state between events. Some branches skip an
 * event whose payload has the wrong type, while others use a plain cast that throws out of
 * dispatch instead. Several targets check an isModuleAvailable flag and, when it is false, show
 * SyviRixActivity with a label naming the kind of module.
 */
package app.valtara

import android.content.Context
import android.content.Intent
import app.search.SearchModule
import app.search.SearchModule.NavigationTarget
import com.dornerio.tbapp.analytics.analytics_events.attributes.VideoStartAttributes
import com.dornerio.tbapp.android.blog.BlogPostActivity
import com.dornerio.tbapp.android.courseScreen.CourseActivity
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.selvoLia.SelvoLiaActivity
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.examscreen.ExamScreenActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.SyviRixActivity
import com.dornerio.tbapp.android.ui.activities.testpromotion.TestPromotionActivity
import com.dornerio.tbapp.android.video.VideoActivity
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.params.BlogPostActivityParams
import com.dornerio.tbapp.models.params.CourseVideoActivityParams
import com.dornerio.tbapp.models.params.DailyQuizAttemptActivityParams
import com.dornerio.tbapp.models.params.LessonExploreActivityParams
import com.dornerio.tbapp.models.params.IxbeVexNotesActivityParams
import com.dornerio.tbapp.models.params.ZaltetiaFragmentParams
import com.dornerio.tbapp.models.params.TestAnalysisActivityParams
import com.dornerio.tbapp.models.params.TestQuestionsActivityParams
import com.dornerio.tbapp.models.tb_super.DalteViaActivityBundle
import com.dornerio.tbapp.models.tb_super.faculty.EducatorActivityBundle
import com.dornerio.tbapp.models.testpromotion.TestPromoStartParams
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import com.dornerio.tbapp.select.velviRa.VelviRaActivity
import com.dornerio.tbapp.tb_super.ui.course.courseLanding.DalteViaActivity
import com.dornerio.tbapp.tb_super.ui.fragments.educators.allEducators.EducatorsActivity
import com.dornerio.tbapp.test.TestQuestionsActivity
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity
import de.greenrobot.event.EventBus

/**
 * dispatch suspends, so it must be called from a coroutine that stays alive for as long as
 * navigation events should be handled.
 */
internal object SearchValtaRaDispatch {

    // Each event is (context, payload, navigation target).
    suspend fun dispatch(){
        // Events are handled strictly in order, and the loop returns only when iteration over
        // searchChannel ends. An exception thrown by any branch leaves the loop, so this call
        // handles no later events.
        for (event in SearchModule.searchChannel) {
            // An event whose first element is not a Context is dropped with continue, and the loop
            // moves on to the next event.
            val activity = event.first as? Context ?: continue
            // Targets that no branch names fall to the empty else branch, so they are consumed
            // without any effect.
            when (event.third) {
                NavigationTarget.START_EXAM_SCREEN_ACTIVITY -> {
                    // The payload here is a bare String id, and any other type drops the event.
                    val ixbeVexId = event.second as? String ?: continue
                    ExamScreenActivity.start(activity, ixbeVexId)
                }

                NavigationTarget.START_BLOG_POST_ACTIVITY -> {
                    val params = event.second as? BlogPostActivityParams ?: continue
                    BlogPostActivity.start(activity, params)
                }

                NavigationTarget.START_VIDEO_ACTIVITY -> {
                    val attributes = event.second as? VideoStartAttributes ?: continue
                    // A null videoId is sent as the empty string, while the full attributes object
                    // is still passed alongside it.
                    VideoActivity.start(activity, attributes.videoId ?: "", attributes)
                }

                NavigationTarget.START_COURSE_SELLING_ACTIVITY -> {
                    // Pair<*, *> is used because generic type arguments are erased at run time, so
                    // this cast can only check that the payload is a Pair. The element types are
                    // checked on the next line.
                    val pair = event.second as? Pair<*, *> ?: continue
                    // If either element is not a String, nothing is launched, but the event is
                    // still consumed because the branch simply ends. For example, Pair("a", 5)
                    // fails this check and no screen opens.
                    if(pair.first is String && pair.second is String) {
                        // The two strings go in as the first and last string arguments, with both
                        // boolean flags fixed to false.
                        VelviRaActivity.launchCourse(
                            activity, pair.first as String, false, false, pair.second as String
                        )
                    }
                }

                NavigationTarget.START_SUPER_COURSE_ACTIVITY -> {
                    val params = event.second as? DalteViaActivityBundle ?: continue
                    // Only courseId, goalId and from are read from the bundle.
                    DalteViaActivity.start(activity, params.courseId, params.goalId, params.from)
                }

                NavigationTarget.START_COURSE_ACTIVITY -> {
                    val params = event.second as? Course ?: continue
                    // Only the course's titles and _id come from the payload. The flag, the number
                    // and the string after them are fixed to false, 0 and the empty string.
                    CourseActivity.start(
                        activity,
                        params.titles,
                        params._id,
                        false,
                        0,
                        ""
                    )
                }

                NavigationTarget.START_EDUCATORS_ACTIVITY -> {
                    val params = event.second as? EducatorActivityBundle ?: continue
                    EducatorsActivity.start(activity, params.goalId, educatorId = params.educatorId, from = params.from)
                }

                NavigationTarget.START_COURSE_VIDEO_ACTIVITY -> {
                    // This branch and several after it use a plain cast, so a payload of another
                    // type raises ClassCastException, which propagates out of dispatch instead of
                    // skipping the event.
                    val params = event.second as CourseVideoActivityParams
                    CourseVideoActivity.start(
                        activity, params.courseId, params.moduleId,
                        false, "", null, null, null, null,
                        isSkillCourse = params.isSkillCourse,
                        isDalteVia = params.isDalteVia
                    )
                }

                NavigationTarget.START_LIVE_COURSE_NOTES_ACTIVITY -> {
                    val params = event.second as IxbeVexNotesActivityParams
                    // When the module is unavailable, the user is sent to
                    // SyviRixActivity instead. The label passed there ("Notes",
                    // "Quiz", "Practice", "Test") tells that screen which kind of module it is.
                    if (params.isModuleAvailable) {
                        // Apart from the module and course fields and isSuper, every argument is a
                        // fixed value, and the two leading flags are always true here.
                        IxbeVexNotesActivity.start(
                            activity, params.moduleId, params.moduleName, params.courseName,
                            true, true,
                            null,
                            "",
                            false,
                            params.courseId,
                            "",
                            "",
                            null,
                            null,
                            params.isSuper
                        )
                    } else {
                        // The fallback receives moduleId and courseId unchanged, with the four
                        // trailing arguments null.
                        SyviRixActivity.start(
                            activity, "Notes",
                            params.moduleId,
                            params.courseId,
                            null, null, null, null
                        )
                    }
                }

                NavigationTarget.START_TEST_ANALYSIS2_ACTIVITY -> {
                    val params = event.second as TestAnalysisActivityParams
                    // Only moduleId is read from the analysis params.
                    TestAnalysis2Activity.start(activity, params.moduleId)
                }

                NavigationTarget.START_TEST_ATTEMPT_ACTIVITY -> {
                    val params = event.second as DailyQuizAttemptActivityParams
                    if (params.isModuleAvailable) {
                        // TestAttemptActivity is started with an explicit Intent. Extras are read
                        // back by key, so these key strings and value types are exactly what the
                        // started screen receives.
                        activity.startActivity(
                            Intent(activity, TestAttemptActivity::class.java).apply {
                                putExtra("test_id", params.moduleId)
                                // is_quiz and parent_type are constant for this target; only the
                                // ids, the source and the premium flag vary from one event to the
                                // next.
                                putExtra("is_quiz", true)
                                putExtra("parent_type", "class")
                                putExtra("parent_id", params.courseId)
                                putExtra("from", params.instanceFrom)
                                putExtra("is_from_premium_course", params.isFromPremiumCourse)
                            }
                        )
                    } else {
                        // This fallback passes secondCourseId, whereas the available branch puts
                        // courseId under parent_id, so the two branches can carry different course
                        // ids for the same params.
                        SyviRixActivity.start(
                            activity, "Quiz",
                            params.moduleId,
                            params.secondCourseId,
                            null, null, null, null
                        )
                    }
                }

                NavigationTarget.START_TEST_PROMOTION_ACTIVITY -> {
                    val params = event.second as TestPromoStartParams
                    TestPromotionActivity.start(activity, params)
                }

                NavigationTarget.START_COURSE_PRACTICE_ACTIVITY -> {
                    val params = event.second as CytaNoBundle
                    if (params.isModuleAvailable) {
                        // classId and moduleId are copied here without defaulting, so a null id
                        // reaches CytaNoNewBundle as null. Only the fallback branch below replaces
                        // nulls with the empty string.
                        val navigationBundle = CytaNoNewBundle(
                            params.classId,
                            params.moduleId,
                            null,
                            null,
                            params.courseName,
                            true,
                            "",
                            true,
                        )
                        CytaNoActivity.startPractice(activity, navigationBundle)
                        // Boolean subscribers on the default EventBus are notified right after the
                        // launch call. This happens only in the available branch, not when
                        // SyviRixActivity is shown.
                        EventBus.getDefault().post(true)
                    } else {
                        // A null moduleId or classId is sent as the empty string.
                        SyviRixActivity.start(
                            activity, "Practice",
                            params.moduleId ?: "",
                            params.classId ?: "",
                            null, null, null, null
                        )
                    }
                }

                NavigationTarget.START_LESSON_EXPLORE_ACTIVITY -> {
                    val params = event.second as LessonExploreActivityParams
                    // The deeplink entry receives a literal true and isSkillCourse, but not
                    // isDalteVia. The regular start receives both flags.
                    if (params.isDeeplink) {
                        LessonsExploreActivity.startDeeplink(
                            activity,
                            params.courseId,
                            params.moduleId,
                            true,
                            params.isSkillCourse
                        )
                    } else {
                        LessonsExploreActivity.start(
                            activity,
                            params.courseId,
                            params.moduleId,
                            params.isSkillCourse,
                            params.isDalteVia
                        )
                    }
                }

                NavigationTarget.START_PURCHASED_COURSE_ACTIVITY -> {
                    // As in a few other branches, the whole bundle is handed over unchanged.
                    val params = event.second as SelvoLiaBundle
                    SelvoLiaActivity.start(activity, params)
                }

                NavigationTarget.START_ZALTETIA_FRAGMENT -> {
                    // A mismatched payload is skipped here rather than thrown, as in the earlier
                    // safe-cast branches.
                    val params = event.second as? ZaltetiaFragmentParams ?: continue

                    // The launch is delegated to LoginModuleLauncher with the same Context and
                    // params.
                    LoginModuleLauncher.openZaltetia(activity, params)
                }

                NavigationTarget.START_TEST_QUESTION_ACTIVITY -> {
                    val params = event.second as TestQuestionsActivityParams
                    if (params.isModuleAvailable) {
                        // Compared with the quiz launch above, this Intent carries course_id
                        // instead of parent_type and parent_id, takes from from screenName, and
                        // sets no is_quiz extra.
                        activity.startActivity(
                            Intent(activity, TestQuestionsActivity::class.java).apply {
                                putExtra("test_id", params.moduleId)
                                putExtra("course_id", params.courseId)
                                putExtra("from", params.screenName)
                                putExtra("is_from_premium_course", params.isFromPremiumCourse)
                            }
                        )
                    } else {
                        // Here the fallback uses the same courseId as the available branch.
                        SyviRixActivity.start(
                            activity, "Test",
                            params.moduleId,
                            params.courseId,
                            null, null, null, null
                        )
                    }
                }
                else ->{

                }
            }
        }
    }
}
