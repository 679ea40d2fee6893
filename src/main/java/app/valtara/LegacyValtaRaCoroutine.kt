/*
 * Reads navigation requests from LegacyModule.getLegacyChannel() one at a time, and for each one
 * starts the screen, dialog or helper that matches its NavigationDestination. Each element is a
 * triple. The first item is the host, used as a Context (or, for one case, as an Activity), the
 * second is a destination-specific payload, and the third picks the branch. Most branches launch
 * nothing when the host is not a Context or the payload is missing or of the wrong type. A few
 * branches use hard casts instead, and these throw out of the function and end the loop. The
 * function suspends between elements and returns only when the source finishes iterating.
 */
package app.valtara

import com.dornerio.tbapp.analytics.AnalyticsConfig
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.android.modulelist.ModuleListActivity
import com.dornerio.tbapp.android.navdrawer.vault.VaultActivity
import com.dornerio.tbapp.ca_module.SavedNewsActivity
import com.dornerio.tbapp.ca_module.views.CAActivity
import com.dornerio.tbapp.exam_pages.activities.ExamInfoActivity
import com.dornerio.tbapp.models.bundles.UserLibraryBundle
import com.dornerio.tbapp.models.common.appLinks.StartGoalActivityBundle
import com.dornerio.tbapp.models.moduleList.ModuleListBundle
import com.dornerio.tbapp.models.questionAnswersPage.OpenQnaFromMCR
import com.dornerio.tbapp.models.tb_super.AllCourseActivityBundle
import com.dornerio.tbapp.models.tb_super.PromotedVideoLessonActivityBundle
import com.dornerio.tbapp.models.tb_super.DalteViaActivityBundle
import com.dornerio.tbapp.models.tb_super.faculty.EducatorActivityBundle
import com.dornerio.tbapp.models.weldeZo.OptInConfirmationFragmentBundle
import com.dornerio.tbapp.onboarding.versionC.OnboardingActivity
import com.dornerio.tbapp.qna_module.questionAnswersMcq.QuestionAnswersActivity
import com.dornerio.tbapp.saved_module.saved_notes.zalsaTix.ZalsaTixActivity
import com.dornerio.tbapp.search.SearchActivity
import com.dornerio.tbapp.select.velviRa.VelviRaActivity
import com.dornerio.tbapp.tb_super.ui.course.courseLanding.DalteViaActivity
import com.dornerio.tbapp.tb_super.ui.course.promotedLessons.SuperPromotedVideoLessonActivity
import com.dornerio.tbapp.tb_super.ui.fragments.courses.allCourses.AllCoursesActivity
import com.dornerio.tbapp.tb_super.ui.fragments.educators.allEducators.EducatorsActivity
import com.dornerio.tbapp.tb_super.ui.goalsubscription.GoalSubscriptionActivity
import examinfo.ExamInfoRequest
import en.CaLaunchData
import app.goals.GoalTitleHelper
import app.valtara.LegacyModule.NavigationDestination
import app.prefs.AppPrefs

/**
 * Suspends while it waits for the next element, so callers run it in a coroutine that lives as
 * long as navigation requests must be served.
 */
suspend fun legacyValtaRaCoroutine() {
    // Each element holds the host, the payload and the destination to open
    for (legacyModuleBundle in LegacyModule.getLegacyChannel()) {
        // A safe cast turns a host that is not a Context into null, and most branches then skip
        // the launch without any error.
        val context: Context? = legacyModuleBundle.first as? Context

        // This is a hard cast. If the third item is not a NavigationDestination, a
        // ClassCastException propagates out and stops the loop for all later elements.
        when (legacyModuleBundle.third as NavigationDestination) {
            NavigationDestination.START_COURSE_SELLING_ACTIVITY -> {
                // A missing or non-String payload becomes "". For example, payload 42 gives
                // parentKey "", and takeIf then blocks the launch.
                val parentKey: String = legacyModuleBundle.second as? String ?: ""
                context?.takeIf { parentKey.isNotEmpty() }?.also {
                    VelviRaActivity.launchCourse(
                        context = it,
                        parentType = parentKey,
                        planType = "Lesson"
                    )
                }
            }
            NavigationDestination.START_EDUCATORS_ACTIVITY -> {
                val educatorActivityBundle: EducatorActivityBundle? = legacyModuleBundle.second as? EducatorActivityBundle

                // Launches only when the payload is an EducatorActivityBundle and a Context
                // exists. That check is what makes the context!! below hold, and a null goalName
                // is passed as "".
                educatorActivityBundle
                    ?.takeIf { context != null }
                    ?.also {
                        EducatorsActivity.start(
                            context = context!!,
                            goalId = it.goalId,
                            goalTitle = it.goalName ?: "",
                            educatorId = it.educatorId,
                            from = it.from
                        )
                    }
            }
            NavigationDestination.START_SUPER_COURSE_ACTIVITY -> {
                val dalteViaActivityBundle: DalteViaActivityBundle? = legacyModuleBundle.second as? DalteViaActivityBundle

                // Uses the same guard pattern as the educators branch. The payload type and a
                // non-null context are both required before context!! is reached.
                dalteViaActivityBundle
                    ?.takeIf { context != null }
                    ?.also {
                        DalteViaActivity.start(
                            context = context!!,
                            courseId = it.courseId,
                            goalId = it.goalId,
                            from = it.from
                        )
                    }
            }
            NavigationDestination.START_DASHBOARD_ACTIVITY -> {
                // Opens the dashboard with no extras. Nothing happens if the host is not a
                // Context.
                context?.also {
                    val intent = Intent(context, DashboardActivity::class.java)
                    it.startActivity(intent)
                }
            }
            NavigationDestination.START_QNA_MCQ_ACTIVITY -> {
                val openQnaFromMcq: OpenQnaFromMCR? = legacyModuleBundle.second as? OpenQnaFromMCR

                // Because takeIf requires a non-null payload, openQnaFromMcq!! cannot fail inside
                // this block.
                context?.takeIf { openQnaFromMcq != null }?.also {
                    QuestionAnswersActivity.launch(
                        context = it,
                        questionId = openQnaFromMcq!!.questionId,
                        isMcq = openQnaFromMcq.isMcq
                    )
                }
            }
            NavigationDestination.START_DASHBOARD_ACTIVITY_FOR_BLOG -> {
                val intent = Intent(context, DashboardActivity::class.java)
                // Adds a string extra that marks this dashboard launch for the blog. It is started
                // only when a Context exists.
                intent.putExtra("OPEN_BLOG_FRAGMENT", "OPEN_BLOG")

                context?.startActivity(intent)
            }
            NavigationDestination.START_DASHBOARD_ACTIVITY_FOR_RESTRICT_HAMBURGER -> {
                val intent = Intent(context, DashboardActivity::class.java)
                intent.putExtra(AnalyticsConfig.RESTRICT_HAMBURGER, true)
                // When the host is itself a DashboardActivity, finishAffinity closes it and the
                // activities beneath it in the task. The new dashboard is then started from that
                // same context.
                if(context is DashboardActivity)
                    context.finishAffinity()

                context?.startActivity(intent)
            }
            NavigationDestination.START_DASHBOARD_ACTIVITY_CLEAR_TASK -> {
                context?.also {
                    // Leaves the clear-task dashboard launch to LoginModuleLauncher rather than
                    // building the intent here.
                    LoginModuleLauncher.startDashboardActivity(it)
                }
            }
            NavigationDestination.START_GOAL_SUBS_PLAN_ACTIVITY -> {
                // This is a hard cast. A payload that is not a Pair throws and ends the loop.
                // Because of type erasure, the String element types are not checked here, so a
                // mismatch surfaces only where goalId or from is used.
                val (goalId, from) = legacyModuleBundle.second as Pair<String, String>

                context?.also {
                    // The source is always "Deeplink" for this branch, whatever the origin of the
                    // request.
                    GoalSubscriptionActivity.start(
                        context = context,
                        goalId = goalId,
                        from = from,
                        source = "Deeplink",
                    )
                }
            }
            NavigationDestination.START_GOAL_ACTIVITIES -> {
                val goalActivityBundle = legacyModuleBundle.second as? StartGoalActivityBundle

                if(goalActivityBundle != null && context != null) {
                    // Dispatches on the bundle's type string. Any type other than "goal",
                    // "goal-course" or "faculty" matches no case and opens nothing.
                    when(goalActivityBundle.type) {
                        "goal" -> {
                            // The goal id and the "Applink" origin travel to the dashboard as
                            // string extras under these keys.
                            val intent = Bundle()
                            intent.putString("goal_id", goalActivityBundle.goalId)
                            intent.putString("instance_from", "Applink")
                            DashboardActivity.startWithBundle(
                                context = context,
                                bundle = intent
                            )
                        }
                        "goal-course" -> {
                            DalteViaActivity.start(
                                context = context,
                                courseId = goalActivityBundle.courseId,
                                from = "Applink",
                                goalId = goalActivityBundle.goalId
                            )
                        }
                        "faculty" -> {
                            EducatorsActivity.start(
                                context = context,
                                goalId = goalActivityBundle.goalId,
                                educatorId = goalActivityBundle.facultyId
                            )
                        }
                    }
                }
            }
            NavigationDestination.START_ALL_COURSE_ACTIVITY -> {
                val allCourseActivityBundle: AllCourseActivityBundle? = legacyModuleBundle.second as? AllCourseActivityBundle

                // Starts the all-courses screen only for an AllCourseActivityBundle payload with a
                // non-null context. The goal fields and the pitch light and dark images are passed
                // through unchanged.
                allCourseActivityBundle
                    ?.takeIf { context != null }
                    ?.also {
                        AllCoursesActivity.start(
                            context!!,
                            it.goalId,
                            it.goalTitle,
                            it.pitchLightImage,
                            it.pitchDarkImage,
                            selectedCoursesFilterKey = it.selectedCoursesFilterKey,
                            from = it.from
                        )
                    }
            }
            NavigationDestination.START_PROMOTED_VIDEO_ACTIVITY -> {
                val promotedVideoLessonActivityBundle: PromotedVideoLessonActivityBundle? = legacyModuleBundle.second as? PromotedVideoLessonActivityBundle

                // Opens the promoted video lessons for the goal, course, entity and parent type
                // given in the payload. It needs the payload type and a Context, like the branches
                // above.
                promotedVideoLessonActivityBundle
                    ?.takeIf { context != null }
                    ?.also {
                        SuperPromotedVideoLessonActivity.start(
                            context = context!!,
                            goalId = it.goalId,
                            courseId = it.courseId,
                            entityId = it.entityId,
                            parentType = it.parentType
                        )
                    }
            }
            NavigationDestination.START_SAVED_NEW_ACTIVITY -> {
                val intent = Intent(context, SavedNewsActivity::class.java)

                // Only the host is needed here, and the payload is ignored.
                context?.startActivity(intent)
            }
            NavigationDestination.START_CA_ACTIVITY -> {
                val bundle: CaLaunchData? = legacyModuleBundle.second as? CaLaunchData

                // The launch needs both a Context and a CaLaunchData payload, so bundle!! is
                // guaranteed non-null inside.
                context?.takeIf { bundle != null }?.also {
                    CAActivity.start(it, bundle!!)
                }
            }
            NavigationDestination.START_EXAM_INFO_ACTIVITY -> {
                val preferenceCountDown : ExamInfoRequest? = legacyModuleBundle.second as? ExamInfoRequest

                // Passes the payload's target slug and child page to the exam info screen.
                context?.takeIf { preferenceCountDown != null }?.also {
                    ExamInfoActivity.launch(
                        it,
                        preferenceCountDown!!.targetSlug,
                        preferenceCountDown.childPage
                    )
                }
            }
            NavigationDestination.START_ONBOARDING_ACTIVITY -> {
                context?.also {
                    // The flags are fixed, so the onboarding launched this way is always the
                    // educator-onboarding entry.
                    OnboardingActivity.start(
                        context,
                        launchFromChallengeFragment = false,
                        launchFromEducatorOnboarding = true
                    )
                }
            }
            NavigationDestination.START_VAULT_ACTIVITY -> {
                val userLibraryBundle: UserLibraryBundle? = legacyModuleBundle.second as? UserLibraryBundle

                // There are three outcomes. No library bundle opens the plain vault, type "Lesson"
                // opens ZalsaTixActivity, and any other type opens the vault with the bundle.
                if(userLibraryBundle == null) {
                    context?.also {
                        VaultActivity.start(context)
                    }

                } else if(userLibraryBundle.type == "Lesson") {
                    context?.also {
                        ZalsaTixActivity.start(context)
                    }

                } else {
                    context?.also {
                        VaultActivity.start(context, userLibraryBundle)
                    }
                }
            }
            NavigationDestination.START_MODULE_LIST_ACTIVITY -> {
                // These two hard casts run before the context null check. A host that is not an
                // Activity, or a payload that is not a ModuleListBundle, throws here.
                val activity: Activity = legacyModuleBundle.first as Activity
                val moduleListBundle: ModuleListBundle = legacyModuleBundle.second as ModuleListBundle

                // The goal comes from stored preferences, not from the payload, and its title is
                // looked up from that id.
                val goalId = AppPrefs.getSelectedGoalId()
                context?.also {
                    ModuleListActivity.startForResultForSuper(
                        activity = activity,
                        moduleListBundle = moduleListBundle,
                        bundle = null,
                        goalId = goalId,
                        goalTitle = GoalTitleHelper.getGoalTitle(goalId)
                    )
                }
            }
            NavigationDestination.START_SEARCH_ACTIVITY -> {
                val tabSlug: String? = legacyModuleBundle.second as? String

                // A known tab slug opens search on that tab. Anything else, including null, is
                // treated as a free-text query.
                if(tabSlug in setOf(
                        "test_page",
                        "course_page",
                        "global_page",
                        "skill_page",
                        "select_page",
                        "quizzes_page"
                )) {
                    context?.also {
                        SearchActivity.launchSearch(
                            context,
                            tabSlug.orEmpty()
                        )
                    }
                } else {
                    val query = tabSlug
                    // Only a non-empty query launches. For example, "physics" searches that term
                    // on "global_page", while null or "" opens nothing.
                    context?.takeIf { query?.isNotEmpty() == true }?.also {
                        SearchActivity.launchWithTerm(
                            context = it,
                            searchTerm = query.orEmpty(),
                            tabName = "",
                            searchScreen = "global_page"
                        )
                    }
                }
            }
            NavigationDestination.OPEN_WHATSAPP_OPT_IN_DIALOG -> {
                val bundle: OptInConfirmationFragmentBundle? = legacyModuleBundle.second as? OptInConfirmationFragmentBundle

                // The opt-in dialog is shown only when both a Context and an
                // OptInConfirmationFragmentBundle payload are present, and LoginModuleLauncher
                // displays it.
                context?.also {
                    if(bundle != null)
                        LoginModuleLauncher.showWeldeZo(bundle, it)
                }
            }
            else -> {}
        }
    }
}
