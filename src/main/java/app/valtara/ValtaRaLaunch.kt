/*
 * Routes screen requests from a shared module channel to the activity or sheet that serves each
 * one. The loop suspends on the channel and handles each (context, params) pair in turn, testing
 * the params object against every request type with separate checks. Most requests start an
 * activity directly. Requests for notes, tests, quizzes and practice check an availability flag,
 * or for test analysis a test id, and open SyviRixActivity labelled with the content kind when it
 * fails. Only the language sheet branch catches exceptions; a failed context cast anywhere else
 * leaves the loop.
 */
package app.valtara

import android.content.Context
import android.content.Intent
import android.util.Log
import app.basecourse.ui.BaseCourseModule
import app.masterclass.supergroup.SuperGroupSelectionBottomSheet
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.modulelist.ModuleListActivity
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.SyviRixActivity
import com.dornerio.tbapp.android.ui.activities.testpromotion.TestPromotionActivity
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoAttemptedParams
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.params.AssignmentModuleParams
import com.dornerio.tbapp.models.params.CourseVideoActivityParams
import com.dornerio.tbapp.models.params.DailyQuizAnalysisActivityParams
import com.dornerio.tbapp.models.params.DailyQuizAttemptActivityParams
import com.dornerio.tbapp.models.params.LessonExploreActivityParams
import com.dornerio.tbapp.models.params.ModuleListActivityParams
import com.dornerio.tbapp.models.params.IxbeVexNotesActivityParams
import com.dornerio.tbapp.models.params.IxbeVexVideosActivityParams
import com.dornerio.tbapp.models.params.SuperFreeDemoVideoActivityParams
import com.dornerio.tbapp.models.params.TestAnalysisActivityParams
import com.dornerio.tbapp.models.params.TestQuestionsActivityParams
import com.dornerio.tbapp.models.testpromotion.TestPromoStartParams
import com.dornerio.tbapp.models.tb_super.PDFLanguageSelectionBundle
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import com.dornerio.tbapp.select.assignmentModule.AssignmentModuleActivity
import com.dornerio.tbapp.test.TestQuestionsActivity
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity
import com.dornerio.tbapp.tb_super.ui.course.promotedLessons.SuperPromotedVideoLessonActivity
import java.lang.ref.WeakReference
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import languageselection.LanguageSelectionSheet

// Opens the screen matching each (context, params) pair received on the module channel.
internal suspend fun CoroutineScope.valtaRaLaunch() {
    // Iterating the channel suspends until a pair arrives and ends only when the channel is
    // closed, so this coroutine lives as long as the producer keeps the channel open.
    for (pair in BaseCourseModule.channel) {
        val context = pair.first
        val param = pair.second

        // Each type test is a separate if, not else-if, so an object matching several of these
        // types would start every matching screen in order.
        if (param is IxbeVexVideosActivityParams) {
            CourseVideoActivity.start(
                context as Context, courseId = param.courseId, moduleId = param.moduleId, shouldStart = true, screenName = "from_module_list",
                courseName = param.courseName, sectionId = param.sectionId, sectionName = param.sectionName, moduleName = param.sectionName,
                isSkillCourse = param.isSkillCourse, isDalteVia = param.isDalteVia
            )
        }
        // Promoted free demo lessons pass goal, course, entity, lesson and parent type
        // positionally, so the argument order must match the start method.
        if (param is SuperFreeDemoVideoActivityParams) {
            SuperPromotedVideoLessonActivity.start(
                context as Context,
                param.goalId,
                param.courseId,
                param.entityId,
                param.promoEntityLessonId,
                param.parentType
            )
        }

        // The language picker is a bottom sheet, not an activity, so it needs a live activity's
        // fragment manager rather than just a Context.
        if (param is PDFLanguageSelectionBundle) {
            val languagePickerBottomSheet = LanguageSelectionSheet.newInstance(param)

            // This is the only branch wrapped in try, so a bad cast or failed show here is
            // recorded and the loop moves on to the next pair.
            try {
                // The cast throws inside the try if the sender passed something other than a
                // Context, and smart-casts context for the rest of the block.
                context as Context
                val activity = WeakReference(context).get()
                activity?.let { _ ->
                    if (activity is BaseActivity && !activity.isFinishing) {
                        activity.supportFragmentManager
                        // The sheet is shown only when isStateSaved returns false.
                        if (activity.supportFragmentManager.isStateSaved) {
                            // do nothing
                        } else {
                            // Showing a fragment after its host saved state throws
                            // IllegalStateException, which the isStateSaved check above avoids; in
                            // that case the request is dropped rather than queued.
                            languagePickerBottomSheet.show(
                                activity.supportFragmentManager,
                                SuperGroupSelectionBottomSheet.TAG
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                // The exception is logged and sent to Crashlytics as a non-fatal, and the app
                // keeps running.
                Log.e("app was crashing - ", "But Prevented")
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        // Lesson videos pass null in the sixth position and name only isDalteVia, so the other
        // arguments depend on their position.
        if (param is CourseVideoActivityParams) {
            CourseVideoActivity.startWithParams(
                context as Context,
                param.moduleId,
                param.courseId,
                param.parentType,
                param.lessonId,
                null,
                isDalteVia = param.isDalteVia
            )
        }

        if (param is IxbeVexNotesActivityParams) {
            // Unavailable notes modules go to SyviRixActivity labelled "Notes" with the module,
            // course and section details.
            if (param.isModuleAvailable) {
                IxbeVexNotesActivity.start(
                    context as Context, param.moduleId, param.moduleName, param.courseName, true, param.enrolledCourse, null, param.sectionId,
                    true, param.courseId, param.sectionName, "from_module_list"
                )
            } else {
                SyviRixActivity.start(
                    context as Context, "Notes", param.moduleId, param.courseId, "from_module_list",
                    param.sectionName, param.sectionId, param.courseName
                )
            }
        }
        if (param is TestAnalysisActivityParams) {
            // An empty test id means no analysis exists yet. For example, testId "" opens
            // SyviRixActivity with "Test" instead of the analysis screen.
            if (param.testId != "") {
                TestAnalysis2Activity.start(context as Context, param.testId)
            } else {
                SyviRixActivity.start(
                    context as Context, "Test", param.moduleId, param.courseId, "from_module_list",
                    param.sectionName, param.sectionId, param.courseName
                )
            }
        }
        if (param is TestQuestionsActivityParams) {
            if (param.isModuleAvailable) {
                val intent = Intent(context as Context, TestQuestionsActivity::class.java)
                // The extra named test_id carries the module id, and courseId is sent twice, under
                // test_activity_exam and course_id.
                intent.putExtra("test_id", param.moduleId)
                intent.putExtra("test_activity_exam", param.courseId)
                intent.putExtra("from", param.screenName)
                intent.putExtra("course_name", param.courseName)
                intent.putExtra("course_id", param.courseId)
                intent.putExtra("should_show_next_activity", true)
                intent.putExtra("section_id", param.sectionId)
                intent.putExtra("section_name", param.sectionName)
                intent.putExtra("instance_from", "from_module_list")
                intent.putExtra("is_from_premium_course", param.isFromPremiumCourse)
                context.startActivity(intent)
            } else {
                // This fallback passes null for screen name and all section and course-name
                // values, unlike the other "Test" fallback.
                SyviRixActivity.start(context as Context, "Test", param.moduleId, param.courseId, null, null, null, null)
            }
        }
        if (param is DailyQuizAnalysisActivityParams) {
            // The promo start params hold the module id, the current time, the "QUIZ" type and the
            // course id, and section details are passed to startWithSection separately.
            val startParams = TestPromoStartParams(param.moduleId, -1, false, Date(), "QUIZ", param.courseId)
            TestPromotionActivity.startWithSection(
                context as Context, startParams, param.sectionId, param.sectionName,
                "from_module_list", param.courseName, param.courseId
            )
        }
        if (param is DailyQuizAttemptActivityParams) {
            if (param.isModuleAvailable) {
                val intent = Intent(context as Context, TestAttemptActivity::class.java)
                intent.putExtra("test_id", param.moduleId)
                intent.putExtra("is_quiz", true)
                intent.putExtra("parent_type", "class")
                intent.putExtra("parent_id", param.courseId)
                // Intent extras are keyed by name, so the later "instance_from" put replaces this
                // value and the attempt screen always sees "from_module_list".
                intent.putExtra("instance_from", param.instanceFrom)
                intent.putExtra("sectionName", param.sectionName)
                intent.putExtra("sectionId", param.sectionId)
                intent.putExtra("instance_from", "from_module_list")
                intent.putExtra("is_from_premium_course", param.isFromPremiumCourse)
                context.startActivity(intent)
            } else {
                // This fallback uses secondCourseId rather than courseId, and marks the entry as
                // "not_available".
                SyviRixActivity.start(
                    context as Context,
                    "Quiz",
                    param.moduleId,
                    param.secondCourseId,
                    "not_available",
                    param.sectionName,
                    param.sectionId,
                    param.courseName
                )
            }
        }

        if (param is CytaNoNewBundle) {
            if (param.isModuleAvailable) {
                // A new bundle is built from the received one, with the sixth and seventh values
                // replaced by false and "", so the practice screen never gets the caller's values
                // for those two.
                val bundle = CytaNoNewBundle(
                    param.classId,
                    param.moduleId,
                    param.sectionId,
                    param.sectionName,
                    param.courseName,
                    false,
                    "",
                    param.isFromPremiumCourse,
                )
                CytaNoActivity.startPractice(context as Context, bundle)
            } else {
                // The !! operators throw NullPointerException if moduleId or courseId is null, and
                // that exception is not caught here.
                SyviRixActivity.start(
                    context as Context, "Practice", param.moduleId!!, param.courseId!!,
                    "not_available",
                    param.sectionName, param.sectionId, param.courseName
                )
            }
        }

        // Already-attempted practice always opens SyviRixActivity and never reopens the practice
        // screen; the ids carry the same !! null rule.
        if (param is CytaNoAttemptedParams) {
            SyviRixActivity.start(
                context as Context, "Practice", param.moduleId!!, param.courseId!!,
                "from_module_list",
                param.sectionName, param.sectionId, param.courseName
            )
        }

        // Lesson exploration needs only course and module ids plus the two course-kind flags.
        if (param is LessonExploreActivityParams) {
            LessonsExploreActivity.start(
                context as Context,
                param.courseId,
                param.moduleId,
                param.isSkillCourse,
                param.isDalteVia
            )
        }

        if (param is AssignmentModuleParams) {
            // Every assignment detail comes from the nested module object, unpacked in the order
            // the start method expects.
            AssignmentModuleActivity.start(
                context as Context, param.module.moduleName, param.module.date, param.module.deadLineDate,
                param.module.courseId, param.module.moduleId, param.module.isActive, param.module.isExpired, param.module.isFinallyExpired,
                param.module.finallyExpiredDate, param.module.assignmentStatus
            )
        }

        // A curriculum section's module list (the skill flag rides in the module list bundle).
        if (param is ModuleListActivityParams) {
            // A missing section bundle counts as a non-premium course, since the safe call yields
            // null and the elvis operator turns it into false.
            ModuleListActivity.start(
                context as Context, param.moduleListBundle, param.selvoLiaSectionBundle,
                param.selvoLiaSectionBundle?.isPremiumCourse ?: false, param.isDalteVia, param.goalTitle, param.goalId
            )
        }
    }
}
