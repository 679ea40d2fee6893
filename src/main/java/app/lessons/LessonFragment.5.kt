package app.lessons

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.ThemeUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.ui.util.ViewUtils
import binding.HomeScreenBinding
import com.airbnb.lottie.LottieAnimationView
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.lessons.entitiesSkipped.EntitiesLeftDialogParams
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.SyviRixActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base_course.codingModule.CodingModuleActivity
import com.dornerio.tbapp.models.bundles.TBPassBottomSheetBundle
import com.dornerio.tbapp.models.course.NextActivity
import com.dornerio.tbapp.models.course.SectionInfo
import com.dornerio.tbapp.models.galveVan.bundle.GetTestbookPassBundle
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.ui.R.id as UiIds
import app.course.adapters.EntitiesSkippedDialogs
import app.course.adapters.PelvoLinSkippedDialog
import app.schedule.NextActivitiesScheduleFragment
import pass.bottomsheet.TbPassBottomSheet

/**
 * Lesson screen. Most state comes from the arguments in readArguments, and the download, dialog
 * and back-press flags change as the user acts.
 */
class LessonFragment : BaseFragment() {
    private var actionHandled: Boolean = false

    private var isMasterclassDialogShown: Boolean = false

    private var downloadInProgress: Boolean = false
    private var downloadStarted: Boolean = false

    private var bottomSheet: TbPassBottomSheet? = null

    private var countdownHolder: GetTestbookPassBottomSheet? = null
    private var downloadStateCode: Int? = null

    lateinit var binding: HomeScreenBinding
    lateinit var moduleId: String
    lateinit var courseId: String
    private var attemptedModuleId: String? = null
    private var coursePremium = false
    private var hasSectionData: Boolean = false
    private var isAnalyticsFragmentInitialized = false

    private var isMasterclass = false
    private var canShare: Boolean = false
    private var pitchId: String? = null
    private var demoLesson: Boolean = false
    private var isBackPressEnabled = false
    private var lessonName2: String? = null
    private var hasError: Boolean = false
    private var isSaved: Boolean = false
    private var isDarkTheme: Boolean = false
    private var isPaidCourse: Boolean = false
    private var goalId: String? = null
    private var goalTitle: String? = null
    private var fromExamScreen: Boolean = false
    private var groupTagId: String? = null
    private var groupTag: String? = null
    private var dialogFragment: DialogFragment? = null

    private var parentId: String = ""
    private var parentType: String = ""
    private var classId: String = ""
    private var category: String = ""
    private var screenName: String = ""
    private var examName: String = ""

    companion object Factory {
        fun newInstance(bundle: Bundle): LessonFragment {
            val lessonFragment = LessonFragment()
            // Arguments are kept across recreation, unlike constructor parameters.
            lessonFragment.arguments = bundle
            return lessonFragment
        }
    }

    /**
     * A null or empty list leaves every flag unchanged. Items that are not ModuleItemViewType are
     * skipped.
     */
    private fun handleToolbarDownload(moduleItemsList: List<Any>?) {
        if (!moduleItemsList.isNullOrEmpty()) {
            for (item in moduleItemsList) {
                if (item is ModuleItemViewType) {
                    // Any of these states means a download is still running
                    if (item.downloadState == 2 ||
                        item.downloadState == 7 ||
                        item.downloadState == 6) {
                        downloadInProgress = true
                        downloadStarted = true
                        downloadStateCode = 0
                        break
                    } else {
                        // Each idle item resets the flag, but the loop stops at the first running
                        // item. The flag therefore ends true only if some item is running.
                        downloadInProgress = false
                    }
                }
            }
            // While any download runs, no item may start a new one.
            if (downloadInProgress) {
                for (item in moduleItemsList) {
                    if (item is ModuleItemViewType) {
                        item.shouldStart = false
                    }
                }
            }
        }
    }

    private fun showTBPassSheet() {
        val bottomSheetBundle =
            TBPassBottomSheetBundle("stateHandlingDeepLink", "", false, "testPass", "", "")
        val bundle = Bundle().apply {
            putParcelable(TbPassBottomSheet.bundleKeyValue, bottomSheetBundle)
        }
        bottomSheet = TbPassBottomSheet.newInstance(bundle)
        bottomSheet?.show(parentFragmentManager, "TBPassBottomSheet")
    }

    /**
     * The sheet is built once and reused, so later calls show the same instance.
     */
    private fun showTestPassSheet() {
        if (countdownHolder == null) {
            val title = getString(R.string.study_tab_tb_pass_bottom_sheet_title)
            val description = getString(R.string.study_tab_tb_pass_bottom_sheet_description)
            val highlight = getString(R.string.study_tab_tb_pass_bottom_sheet_highlight)
            val button = getString(R.string.study_tab_tb_pass_bottom_sheet_button)
            val data = GetTestbookPassBundle(title, description, highlight, button)
            countdownHolder = GetTestbookPassBottomSheet(data) { reloadLesson() }
        }
        countdownHolder?.let {
            // This runs on every call, including when the sheet is already showing.
            trackLessonViewed()
            // Showing a fragment that is already added throws, so a repeat call only tracks the
            // view.
            if (!it.isAdded) {
                it.show(requireActivity().supportFragmentManager, "getTestbookPassBottomSheet")
            }
        }
    }

    private fun registerBackHandler() {
        // Passing this fragment as the lifecycle owner removes the callback when the fragment is
        // destroyed. While the callback is enabled it takes every back press, so each path below
        // must finish or act explicitly.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    isEnabled = true
                    if (!isSeriesLesson()) {
                        if (!isLiveSession()) {
                            onLessonReady()
                        } else if (!isSeriesLesson()) {
                            onLessonOpened()
                        }
                    }
                    // A series lesson with a ready player and no download started reloads instead
                    // of leaving. Otherwise the screen closes unless an action was handled and
                    // isDone() holds; in that case it stays and refreshes the course status.
                    if (isSeriesLesson() && isPlayerReady() && !isDownloadStarted()) {
                        reloadLessonFromCallback()
                    } else if (!actionHandled) {
                        activity?.finish()
                    } else if (isDone()) {
                        viewModel.fetchCourseStatus()
                    } else {
                        activity?.finish()
                    }
                }
            }
        )
    }

    /**
     * The previous "dialog" fragment is removed in the same transaction. addToBackStack lets a
     * back press pop the new dialog.
     */
    private fun showEntitiesSkippedDialog() {
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        val prev = requireActivity().supportFragmentManager.findFragmentByTag("dialog")
        if (prev != null) {
            transaction.remove(prev)
        }
        transaction.addToBackStack(null)
        if (!isMasterclass) {
            // Outside masterclasses, the dialog's isMasterclass flag comes from coursePremium.
            dialogFragment = EntitiesSkippedDialogs.newInstance(
                EntitiesLeftDialogParams(
                    moduleId = moduleId,
                    courseId = courseId,
                    isMasterclass = coursePremium,
                    canShare = false,
                    hasError = hasError,
                    lessonName = lessonName2,
                    isDalteVia = isPaidCourse,
                    goalId = goalId ?: "",
                    isSkillCourse = isDarkTheme,
                    parentType = null,
                    parentId = null,
                    pitchId = null
                )
            )
        } else {
            // A shareable masterclass gets the shareable dialog without a pitch id. A
            // non-shareable one gets the lesson variant with pitchId and marks the masterclass
            // dialog as shown.
            if (canShare) {
                dialogFragment = EntitiesSkippedDialogs.newInstance(
                    EntitiesLeftDialogParams(
                        moduleId = moduleId,
                        courseId = null,
                        isMasterclass = true,
                        canShare = true,
                        parentType = parentType,
                        parentId = parentId,
                        pitchId = null,
                        hasError = hasError,
                        lessonName = lessonName2,
                        isDalteVia = isPaidCourse,
                        goalId = goalId ?: "",
                        isSkillCourse = isDarkTheme
                    )
                )
            } else if (!canShare && isMasterclass) {
                dialogFragment = PelvoLinSkippedDialog.newInstance(
                    EntitiesLeftDialogParams(
                        moduleId = moduleId,
                        courseId = null,
                        isMasterclass = true,
                        canShare = true,
                        parentType = parentType,
                        parentId = parentId,
                        pitchId = pitchId,
                        hasError = hasError,
                        lessonName = lessonName2,
                        isDalteVia = isPaidCourse,
                        goalId = goalId ?: "",
                        isSkillCourse = isDarkTheme
                    )
                )
                isMasterclassDialogShown = true
            }
        }
        // show(transaction, tag) commits the transaction built above.
        dialogFragment?.show(transaction, "entities_skipped_dialog")
    }

    private fun startCodingModule() {
        // While the view model is active, repeated calls do nothing, so a double tap cannot launch
        // the module twice.
        if (!viewModel.isActive()) {
            actionHandled = true
            downloadStarted = true
            attemptedModuleId = viewModel.selvoLiaLiveData.moduleId
            viewModel.setActive(true)
            trackModuleStart("CodingProblem", viewModel.selvoLiaLiveData.moduleName)
            if (!isMasterclass) {
                CodingModuleActivity.start(
                    requireContext(),
                    viewModel.selvoLiaLiveData.courseId!!,
                    viewModel.selvoLiaLiveData.moduleId!!,
                    moduleId,
                    viewModel.selvoLiaLiveData.moduleName,
                    viewModel.selvoLiaLiveData.courseName,
                    demoLesson
                )
            } else {
                IxbeVexNotesActivity.start(
                    requireContext(),
                    viewModel.selvoLiaLiveData.moduleId!!,
                    moduleId,
                    parentType,
                    parentId,
                    viewModel.selvoLiaLiveData.moduleName
                )
            }
        }
    }

    private fun openNextActivity(nextActivity: NextActivity, serviceContext: String, sectionInfo: SectionInfo) {
        val nextActivityType = nextActivity.type
        val nextActivityID = nextActivity.id
        // Types match case-insensitively. Any unknown type falls through to
        // SyviRixActivity.
        if (nextActivityType.equals("Live Class", true) ||
            nextActivityType.equals("Video", true) ||
            nextActivityType.equals("Doubt Class", true)
        ) {
            // finish() only schedules the close, so requireContext() below still returns the
            // activity.
            requireActivity().finish()
            CourseVideoActivity.start(
                requireContext(),
                courseId,
                nextActivityID,
                true,
                "from_module_list",
                serviceContext,
                sectionInfo.sectionId,
                serviceContext,
                sectionInfo.sectionName,
                isDalteVia = isPaidCourse
            )
        } else if (nextActivityType.equals("Notes", true)) {
            // Notes does not finish here. Whether it does is left to openNotesActivity.
            openNotesActivity(nextActivity, sectionInfo, serviceContext)
        } else if (nextActivityType.equals("Lesson", true)) {
            requireActivity().finish()
            LessonsExploreActivity.start(requireContext(), courseId, nextActivityID)
        } else {
            requireActivity().finish()
            SyviRixActivity.start(
                requireContext(),
                nextActivityType,
                nextActivityID,
                courseId,
                "from_video_activity",
                sectionInfo.sectionName,
                sectionInfo.sectionId,
                serviceContext
            )
        }
    }

    private fun showNextFragment(sectionInfo: SectionInfo, serviceContext: String?) {
        val fragment = NextActivitiesScheduleFragment.newInstance(
            moduleId = moduleId,
            courseId = courseId,
            refMetadata = "from_module_list",
            sectionId = sectionInfo.sectionId,
            advertisement = serviceContext!!,
            advertId = serviceContext,
            sectionName = sectionInfo.sectionName,
            isPremium = false,
            isSkillCourse = isDarkTheme,
            isDalteVia = isPaidCourse
        )
        val fragmentManager = fragmentManager
        // fragmentManager is null when the fragment is not attached, and then the sheet is not
        // shown.
        if (fragmentManager != null) {
            fragment.show(fragmentManager, "NEXTFragment")
        }
    }

    private fun scheduleCodingAnimations() {
        // Handler() binds to the calling thread's Looper, so this must be called on the main
        // thread.
        val handler = Handler()
        handler.postDelayed(
            {
                // Runnables may fire after the fragment is detached, and isAdded prevents touching
                // views then. In this example the star plays after 1 s and the delayed greeting
                // animation after 5 s.
                if (isAdded) {
                    if (view?.findViewById<LottieAnimationView>(UiIds.dancing_star) != null) {
                        ViewUtils.playAnimation(
                            view?.findViewById<ConstraintLayout>(UiIds.greeting_cl),
                            null,
                            27
                        )
                        view?.findViewById<LottieAnimationView>(UiIds.dancing_star)?.playAnimation()
                    }
                }
            },
            1000L
        )
        handler.postDelayed(
            {
                if (isAdded) {
                    if (view?.findViewById<ConstraintLayout>(UiIds.greeting_cl) != null) {
                        ViewUtils.playAnimationDelayed(
                            view?.findViewById<ConstraintLayout>(UiIds.greeting_cl),
                            null,
                            500
                        )
                    }
                }
            },
            5000L
        )
    }

    /**
     * The shimmer and the banner are mutually exclusive. Loading shows shimmer and hides the
     * banner, and done does the reverse.
     */
    private fun setShimmerLoading(isShimmerLoading: Boolean) {
        if (isShimmerLoading) {
            binding.shimmerLayout.visibility = View.VISIBLE
            binding.shimmerLayout.startShimmer()
            binding.bannerCard.visibility = View.GONE
            binding.bottomShimmer.visibility = View.VISIBLE
        } else {
            binding.shimmerLayout.visibility = View.GONE
            binding.shimmerLayout.stopShimmer()
            binding.bannerCard.visibility = View.VISIBLE
            binding.bottomShimmer.visibility = View.GONE
        }
    }

    /**
     * color is a theme attribute id, resolved against the current context's theme.
     */
    private fun getThemeColorStateList(color: Int): ColorStateList {
        return ColorStateList.valueOf(ThemeUtils.getThemeAttrColor(requireContext(), color))
    }

    private fun setupToolbarNavigation() {
        // The toolbar icon goes through the activity's back dispatch, so the same callback decides
        // what happens.
        view?.findViewById<ImageView>(UiIds.toolbar_navigation_iv)?.setOnClickListener {
            (activity)?.onBackPressed()
        }
    }

    /**
     * color is a color resource id, unlike the attribute id above.
     */
    private fun getColorStateList(color: Int): ColorStateList {
        return ColorStateList.valueOf(
            ContextCompat.getColor(requireContext(), color)
        )
    }

    private fun getThemedDrawable(drawableResId: Int): Drawable? {
        return ContextCompat.getDrawable(requireContext(), drawableResId)
    }

    /**
     * Order matters. parent_id is read after course_id and overwrites courseId, so parent_id wins
     * when both are present. The masterclass layout block also uses binding, so binding must be
     * set before this runs.
     */
    private fun readArguments() {
        if (arguments != null) {
            if (requireArguments().containsKey("module_id")) {
                moduleId = requireArguments().getString("module_id")!!
            }
            if (requireArguments().containsKey("course_id")) {
                courseId = requireArguments().getString("course_id")!!
            }
            if (arguments?.containsKey("is_from_masterclass") == true) {
                isMasterclass = arguments?.getBoolean("is_from_masterclass", false)!!
            }
            if (arguments?.containsKey("parent_id") == true) {
                parentId = requireArguments().getString("parent_id")!!
                courseId = requireArguments().getString("parent_id")!!
            }
            if (arguments?.containsKey("pitch_id") == true) {
                pitchId = arguments?.getString("pitch_id")
            }
            if (arguments?.containsKey("masterClassSeriesName") == true) {
                classId = arguments?.getString("masterClassSeriesName") ?: ""
            }
            if (arguments?.containsKey("parent_type") == true) {
                requireArguments().getString("parent_type")?.let {
                    parentType = it
                    // Sharing is enabled only when parent_type is exactly "galveVan". isSaved is
                    // read only when parent_type is present and non-null, and otherwise keeps its
                    // default of false.
                    canShare = it == "galveVan"
                    isSaved = requireArguments().getBoolean("isSaved")
                }
            }
            if (arguments?.containsKey("category") == true) {
                arguments?.getString("category")?.let { category = it }
            }
            if (arguments?.containsKey("screen") == true) {
                arguments?.getString("screen")?.let { screenName = it }
            }
            // Read here so the masterclass header below can see the paid flag when it decides
            // whether to show ivLive.
            if (arguments?.containsKey("isDalteVia") == true) {
                isPaidCourse = requireArguments().getBoolean("isDalteVia", false)
            }
            // Depends on isMasterclass, canShare and isPaidCourse, which are all read above.
            if (isMasterclass && !canShare) {
                binding.bannerLayout.visibility = View.GONE
                binding.tabLayout.visibility = View.VISIBLE
                binding.headerMasterclass.ivLive.visibility = if (!isPaidCourse) View.VISIBLE else View.GONE
            }
            if (arguments?.containsKey("exam_name") == true) {
                arguments?.getString("exam_name")?.let { examName = it }
            }
            if (arguments?.containsKey("from_exam_screen") == true) {
                arguments?.getBoolean("from_exam_screen")?.let { fromExamScreen = it }
            }
            if (arguments?.containsKey("isSkillCourse") == true) {
                isDarkTheme = requireArguments().getBoolean("isSkillCourse", false)
            }
            if (arguments?.containsKey("isDalteVia") == true) {
                isPaidCourse = requireArguments().getBoolean("isDalteVia", false)
            }
            if (arguments?.containsKey("goalTitle") == true) {
                arguments?.getString("goalTitle")?.let { goalTitle = it }
            }
            if (arguments?.containsKey("goalId") == true) {
                arguments?.getString("goalId")?.let { goalId = it }
            }
            // Both keys must be present. If either is missing, groupTagId and groupTag both stay
            // null.
            if (arguments?.containsKey("groupTagID") == true &&
                arguments?.containsKey("groupTag") == true
            ) {
                groupTagId = arguments?.getString("groupTagID", "")
                groupTag = arguments?.getString("groupTag", "")
            }
        }
    }
}
