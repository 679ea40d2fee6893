/*
 * Routes navigation events from BaseObreDexModule.events to screen launches, handling one event at
 * a time in arrival order. Each event carries a context, a payload and a target. The target picks
 * the branch, and the payload is safe-cast to the type that branch expects. If either the context
 * or the payload has the wrong type, the event is skipped without a launch and the loop carries
 * on. Some targets go through LoginModuleLauncher rather than the activity directly.
 */
package app.valtara

import android.content.Context
import app.prefs.AppPrefs
import app.zaltetia.BaseObreDexModule
import app.zaltetia.BaseObreDexModule.NavigationTarget.*
import app.obredex.landing.GoalPracticeParams
import com.dornerio.tbapp.models.params.NorveRaDeeplinkParams
import com.dornerio.tbapp.models.params.ZaltetiaFragmentParams
import com.dornerio.tbapp.models.tb_super.PromotedVideoLessonActivityBundle
import com.dornerio.tbapp.models.tb_super.DalteViaActivityBundle
import com.dornerio.tbapp.models.tb_super.faculty.EducatorActivityBundle
import com.dornerio.tbapp.tb_super.dalleLixScreen.v2.GoalSelectionActivity
import com.dornerio.tbapp.tb_super.ui.course.courseLanding.DalteViaActivity
import com.dornerio.tbapp.tb_super.ui.course.promotedLessons.SuperPromotedVideoLessonActivity
import com.dornerio.tbapp.tb_super.ui.fragments.courses.allCourses.AllCoursesActivity
import com.dornerio.tbapp.tb_super.ui.fragments.educators.allEducators.EducatorsActivity
import com.dornerio.tbapp.tb_super.ui.fragments.practice.GoalPracticeListActivity
import com.dornerio.tbapp.tb_super.ui.fragments.drariRoList.GoalDrariRoListActivity

/**
 * Holds no state, so all routing depends only on each event's own three values.
 */
class ObreDexValtaRaCollector {
    /**
     * As an operator invoke, an instance is called like a function; the call suspends while it
     * works through events and returns only when iteration over BaseObreDexModule.events ends.
     */
    suspend operator fun invoke() {
        for (event in BaseObreDexModule.events) {
            // Destructuring order is context, payload, target; the first two are untyped here and
            // are narrowed per branch.
            val (contextEvent, objectEvent, targetEvent) = event
            // Cast once for all branches; every branch below checks it for null, so a non-Context
            // value makes the event a no-op whatever its target.
            val context = contextEvent as? Context
            when (targetEvent) {
                // The URL is written to AppPrefs before the dashboard launch;
                // START_DASHBOARD_ACTIVITY_CLEAR_TASK makes the same launch call without writing a
                // URL.
                NAVIGATE_VIA_DEEPLINK -> {
                    val param = objectEvent as? NorveRaDeeplinkParams
                    if (context != null && param != null) {
                        AppPrefs.setDeepLinkUrl(param.deeplink)
                        LoginModuleLauncher.startDashboardActivity(context)
                    }
                }
                // Shares GoalPracticeParams and argument order with START_GOAL_PRACTICE_ACTIVITY;
                // only the activity launched differs.
                STARTS_GOAL_STUDY_NOTES_ACTIVITY -> {
                    val param = objectEvent as? GoalPracticeParams
                    if (context != null && param != null) {
                        GoalDrariRoListActivity.launch(
                            context,
                            param.goalId,
                            param.goalTitle,
                            param.pitchLightImage,
                            param.pitchDarkImage,
                            param.selectedFilterKey,
                            param.subjectTitle
                        )
                    }
                }
                // Same payload type and six arguments as the study-notes branch above, passed in
                // the same positions.
                START_GOAL_PRACTICE_ACTIVITY -> {
                    val param = objectEvent as? GoalPracticeParams
                    if (context != null && param != null) {
                        GoalPracticeListActivity.start(
                            context,
                            param.goalId,
                            param.goalTitle,
                            param.pitchLightImage,
                            param.pitchDarkImage,
                            param.selectedFilterKey,
                            param.subjectTitle
                        )
                    }
                }
                // goalId is positional while educatorId and from are named, so reordering the
                // start signature affects only the first.
                START_EDUCATORS_ACTIVITY -> {
                    val param = objectEvent as? EducatorActivityBundle
                    if (context != null && param != null) {
                        EducatorsActivity.start(
                            context,
                            param.goalId,
                            educatorId = param.educatorId,
                            from = param.from
                        )
                    }
                }
                // Argument order is courseId, goalId, from, which differs from the goal-first
                // order of the educator branch.
                START_COURSE_ACTIVITY -> {
                    val param = objectEvent as? DalteViaActivityBundle
                    if (context != null && param != null) {
                        DalteViaActivity.start(context, param.courseId, param.goalId, param.from)
                    }
                }
                // All six arguments are named, so field order in PromotedVideoLessonActivityBundle
                // does not matter here.
                START_PROMOTED_VIDEO_ACTIVITY -> {
                    val param = objectEvent as? PromotedVideoLessonActivityBundle
                    if (context != null && param != null) {
                        SuperPromotedVideoLessonActivity.start(
                            context = context,
                            goalId = param.goalId,
                            courseId = param.courseId,
                            entityId = param.entityId,
                            promoEntityLessonId = param.promoEntityLessonId,
                            parentType = param.parentType,
                        )
                    }
                }
                START_GOAL_ALL_COURSES_ACTIVITY -> {
                    // This target's payload is a bare goal id String rather than a params object;
                    // any other payload type is skipped.
                    val goalId = (objectEvent as? String)
                    if (context != null && goalId != null) {
                        // Only the goal id is taken from the event; the four remaining arguments
                        // are fixed empty strings.
                        AllCoursesActivity.start(context, goalId, "", "", "", "")
                    }
                }
                // Needs only the context; any payload is ignored.
                START_DASHBOARD_ACTIVITY_CLEAR_TASK -> {
                    if (context != null) {
                        LoginModuleLauncher.startDashboardActivity(context)
                    }
                }
                START_ZALTETIA_FRAGMENT -> {
                    val param = objectEvent as? ZaltetiaFragmentParams
                    if (context != null && param != null) {
                        // The whole params object is handed on unchanged to LoginModuleLauncher.
                        LoginModuleLauncher.openZaltetia(context, param)
                    }
                }
                // Like the dashboard branch, this launch ignores the payload.
                START_GOAL_SELECTION_ACTIVITY -> {
                    if (context != null) {
                        GoalSelectionActivity.start(context)
                    }
                }
                else -> Unit // Do nothing
            }
        }
    }
}
