package app.lessons

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.analytics.events.NpsService
import app.analytics.events.SeriesRepository
import app.prefs.AppPrefs
import app.dashboard.DashboardAdapter
import binding.HomeScreenBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.feedback.commonFeedback.CommonFeedbackExtras
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUISeriesActivityTagProperties
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUISeriesDetailsModel
import com.dornerio.tbapp.models.course.lesson.LessonResponse
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassSeries.masterclassSeriesItem.MasterclassSeriesItem
import com.dornerio.tbapp.models.stateHandling.course.response.Target
import com.dornerio.tbapp.models.galveVan.response.SectionDetailsResponse
import com.dornerio.tbapp.network.RequestResult
import feedback.FeedbackBottomSheet
import formatting.NameFormatter
import java.util.concurrent.TimeUnit
import download3.ModuleTypeKeys
import timer.CountDownTimerViewModel
import utils.DimenUtils

// Lesson screen: binds lesson and section results, the reminder button,
// builds the analytics and feedback payloads and routes module clicks.
class LessonFragment : BaseFragment() {
    lateinit var binding: HomeScreenBinding
    private lateinit var adapter: DashboardAdapter

    companion object {
        fun newInstance(
            bundle: Bundle
        ): LessonFragment {
            val fragment = LessonFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private var actionHandled: Boolean = false
    private val viewModel: LessonViewModel by lazy {
        ViewModelProvider(this)[LessonViewModel::class.java]
    }

    private var moduleId: String = ""
    private var lessonName: String? = null
    private var courseName: String? = null
    private var lessonType: String? = null
    private var category: String = ""
    private var fromExamScreen = false
    private var elapsedSeconds: Long = 0L
    private var examName: String = ""
    private var parentId = ""
    private var lessonItems: MutableList<Any>? = null
    private var chapterId: String? = null
    private var sectionTitle: String? = null
    private var chapterTitle: String? = null
    private var seriesId: String? = null
    private var hasSectionData: Boolean = false
    private var targets: List<Target>? = null
    private var screenName: String = ""
    private var isLessonPaid = false
    private var hasAccess = false
    private var isMasterclass = false
    private var hasError: Boolean = false
    private var isAutoStartPending: Boolean = false
    private var hasLaunched: Boolean = false
    private var isLoadingLesson: Boolean = false
    private var shouldDelayStart: Boolean = false
    private var isDownloadable: Boolean? = null

    /**
     * Runs only for a LessonResponse payload; any other Success data is ignored. Nothing here
     * changes when moduleList is null or empty, so the adapter keeps its previous list.
     */
    private fun onLessonSuccess(result: RequestResult.Success<*>) {
        when (val data = result.data) {
            is LessonResponse -> {
                isLoadingLesson = false
                bindLessonComponents(data.uiComponents)
                bindInstructor(data)
                applyLessonResponse(data)
                showLoading()
                viewModel.fetchLiveStatus()
                // Only re-binds the lesson response while the countdown timer reports it is
                // playing.
                if (CountDownTimerViewModel.isPlaying())
                    bindLessonResponse(data)
                if (data.isLessonCompleted == true) {
                    reportCompletion()
                }
                if (!data.moduleList.isNullOrEmpty()) {
                    // The cast does not copy, so lessonItems and data.moduleList are the same list
                    // and the write at index 0 below changes both.
                    lessonItems = data.moduleList as MutableList<Any>
                    // indexOfFirst gives -1 when there is no series item, so the themed
                    // replacement happens only when the series item is first in the list.
                    val masterModuleIndex = lessonItems?.indexOfFirst { it is MasterclassSeriesItem }
                    if (masterModuleIndex == 0) {
                        val masterItem = lessonItems?.getOrNull(0) as? MasterclassSeriesItem
                        val cal = masterItem?.calcProperties?.colorTheme
                        lessonType = masterItem?.properties?.title.orEmpty()
                        seriesId = masterItem?.get_id().orEmpty()
                        // Start and end times come from the lesson response first and fall back to
                        // the series properties only when the response value is null.
                        val masterModuleTheme = MasterclassUISeriesDetailsModel(
                            masterItem?.get_id(),
                            masterItem?.properties?.title,
                            masterItem?.properties?.uspArray,
                            masterItem?.properties?.schedule?.days.orEmpty(),
                            masterItem?.isSeriesEnrolledByUser,
                            MasterclassUISeriesActivityTagProperties(
                                masterItem?.properties?.activityTags?.getOrNull(0)?.title,
                                cal?.darkTheme,
                                cal?.darkBgTheme,
                                cal?.lightTheme,
                                cal?.lightBgTheme
                            ),
                            data.startTime
                                ?: masterItem?.properties?.startTime,
                            data.endTime
                                ?: masterItem?.properties?.endTime
                        )
                        // The series item is swapped for its UI model before download handling and
                        // submitList, so both see the replaced element.
                        lessonItems?.let {
                            it[0] = masterModuleTheme
                            // The join button is hidden only for a user already enrolled in the
                            // series. A null enrolment flag counts as not enrolled.
                            setJoinVisibility(if (masterItem?.isSeriesEnrolledByUser == true) View.GONE else View.VISIBLE)
                        }
                    }
                    trackLessonPageVisited()
                    handleDownloadingModules(lessonItems.orEmpty())
                    adapter.submitList(lessonItems)
                    hasLaunched = false
                }
            }
        }
    }

    /**
     * The set state is an outlined button: transparent fill with a 4 px stroke, icon and text in
     * the theme colour. The unset state is a filled green button with white icon and text and no
     * stroke.
     */
    private fun setReminderButton(isSet: Boolean) {
        val drawableRes = if (isSet) {
            R.drawable.ic_bell_tick_notification_without_bg
        } else {
            com.dornerio.tbapp.resource_module.R.drawable.ic_social_media
        }
        binding.secondaryButton.icon = getThemedDrawable(drawableRes)

        val color = getThemeColorStateList(R.attr.button_background_color)
        if (isSet) {
            binding.secondaryButton.backgroundTintList = getColorStateList(R.color.transparent)
            binding.secondaryButton.strokeColor = color
            binding.secondaryButton.strokeWidth = 4
            binding.secondaryButton.iconTint = color
            binding.secondaryButton.setTextColor(color)
            binding.secondaryButton.text =
                resources.getString(R.string.reminder_set)
        } else {
            binding.secondaryButton.strokeWidth = DimenUtils.dpToPx(0)
            binding.secondaryButton.backgroundTintList =
                getColorStateList(R.color.green60)
            binding.secondaryButton.iconTint = getColorStateList(R.color.white)
            binding.secondaryButton.setTextColor(getColorStateList(R.color.white))
            binding.secondaryButton.text =
                resources.getString(com.dornerio.tbapp.resource_module.R.string.remind_me_for_next_class)
        }
    }

    /**
     * Fields are filled only when both courseName and lessonName are non-null; otherwise an empty
     * NpsService is returned. Keep the mapping in step with createTrackingEvent.
     */
    private fun createLessonAnalytics(): NpsService {
        val data = NpsService()
        if (courseName != null && lessonName != null) {
            // "AllChapters" is reported as "specificChapter"; every other category passes through
            // unchanged.
            if (category == "AllChapters") {
                data.setCategory("specificChapter")
            } else {
                data.setCategory(category)
            }
            data.setModuleId(moduleId2)
            data.setLessonName(lessonName!!)

            if (!fromExamScreen) {
                // The title is "<screen name> - <study tab group>". When neither the category nor
                // the screenName matches a branch, no screen title or name is set.
                when {
                    category == "AllChapters" || category == "continueLesson" -> {
                        data.setScreenTitle(
                            "Study Lesson Chapter" + " - " + AppPrefs.getGalveVanGroup()
                        )
                        data.setScreenName("Study Lesson Chapter")
                    }
                    screenName == "screen_subject" -> {
                        data.setScreenTitle(
                            "Study Lesson Subject"
                                .plus(" - ${AppPrefs.getGalveVanGroup()}")
                        )
                        data.setScreenName("Study Lesson Subject")
                    }
                    screenName == "screen_landing" -> {
                        data.setScreenTitle(
                            "Study Lesson"
                                .plus(" - ${AppPrefs.getGalveVanGroup()}")
                        )
                        data.setScreenName("Study Lesson")
                    }
                }
            } else {
                // From the exam screen only the title is set, e.g. "Specific Exam Screen ~ SSC"
                // for examName "SSC"; no screen name is set.
                data.setScreenTitle(
                    "Specific Exam Screen ~ {examName}"
                        .replace("{examName}", examName)
                )
            }

            data.setGalveVanGroup(AppPrefs.getGalveVanGroup())
            data.setElapsedSeconds(elapsedSeconds)

            // The target title is set only when the first target has a non-empty title.
            if (targets != null && !targets.isNullOrEmpty() && targets?.get(0)?.title != null && targets?.get(
                    0
                )?.title?.isNotEmpty() == true
            ) {
                data.setTargetTitle(targets?.get(0)?.title!!)
            }

            data.setParentId(parentId)
            data.setChapterId(chapterId)
            data.setSectionTitle(sectionTitle)
            data.setChapterTitle(chapterTitle)
        }

        return data
    }

    private fun onCloseRequested(response: Boolean?) {
        // A null response throws here. On true, completion is reported before the activity
        // finishes.
        if (response!!) {
            reportCompletion()
            requireActivity().finish()
        } else {
            // Errors and masterclass lessons close directly instead of showing the
            // skipped-entities dialog.
            if (hasError || isMasterclass) {
                requireActivity().finish()
            } else {
                showEntitiesSkippedDialog()
            }
        }
    }

    private var timeFormat: String? = null
    /**
     * Shows minutes within the hour and seconds within the minute; whole hours are dropped. For
     * example, 3,725,000 ms (1 h 2 m 5 s) gives "02 : 05", which replaces "{time}" in the
     * template.
     */
    private fun formatCountdown(millisUntilFinished: Long, isUpcomingClass: Boolean): String {
        timeFormat = "%02d : %02d"
        val template = if (isUpcomingClass) {
            requireContext().getString(com.dornerio.tbapp.resource_module.R.string.masterclass_will_be_available_in)
        } else {
            requireContext().getString(com.dornerio.tbapp.resource_module.R.string.masterclass_will_be_live)
        }
        val time = String.format(
            timeFormat.orEmpty(),
            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(
                TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
            ),
            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
            )
        )
        return template.replace("{time}", time)
    }

    private fun createTrackingEvent(
        event: String,
        eventAction: String,
        isAnalyticsEnabled: Boolean
    ): SeriesRepository {
        val data = SeriesRepository()

        // The module id is set even when the name check below fails, unlike createLessonAnalytics.
        data.setModuleId(moduleId2)

        if (lessonName != null && courseName != null) {
            data.setLessonName(lessonName!!)
            if (category == "AllChapters") {
                data.setCategory("specificChapter")
            } else {
                data.setCategory(category)
            }

            data.setEventName(event)
            data.setEventAction(eventAction)

            if (!fromExamScreen) {
                when {
                    category == "AllChapters" || category == "continueLesson" -> {
                        data.setScreenTitle(
                            "Study Lesson Chapter" + " - " + AppPrefs.getGalveVanGroup()
                        )
                        data.setScreenName("Study Lesson Chapter")
                    }
                    screenName == "screen_subject" -> {
                        data.setScreenTitle(
                            "Study Lesson Subject"
                                .plus(" - ${AppPrefs.getGalveVanGroup()}")
                        )
                        data.setScreenName("Study Lesson Subject")
                    }
                    screenName == "screen_landing" -> {
                        data.setScreenTitle(
                            "Study Lesson"
                                .plus(" - ${AppPrefs.getGalveVanGroup()}")
                        )
                        data.setScreenName("Study Lesson")
                    }
                }
            } else {
                data.setScreenTitle(
                    "Specific Exam Screen ~ {examName}"
                        .replace("{examName}", examName)
                )
            }

            if (targets != null && !targets.isNullOrEmpty() && targets?.get(0)?.title != null && targets?.get(
                    0
                )?.title?.isNotEmpty() == true
            ) {
                data.setTargetTitle(targets?.get(0)?.title!!)
            }

            data.setGalveVanGroup(AppPrefs.getGalveVanGroup())

            data.setParentId(parentId)
            data.setChapterId(chapterId)
            data.setSectionTitle(sectionTitle)
            data.setChapterTitle(chapterTitle)
        }

        return data
    }

    /**
     * A Boolean Success payload sets hasError to that value. A non-Boolean payload, Loading or
     * null leaves it unchanged, and Error always sets it.
     */
    private fun onStatusChanged(status: RequestResult<*>?) {
        when (status) {
            is RequestResult.Loading -> null
            is RequestResult.Success -> {
                val result = status.data
                if (result is Boolean) {
                    hasError = result
                }
            }
            is RequestResult.Error -> hasError = true
            else -> null
        }
    }

    private fun getFirstTarget(): Target? {
        // Returns the first target only when its id is non-empty. A null or empty list gives null.
        return if (!targets?.firstOrNull()?.id.isNullOrEmpty()) {
            targets?.firstOrNull()
        } else {
            null
        }
    }

    private fun onSectionResult(result: RequestResult<SectionDetailsResponse>) {
        when (result) {
            is RequestResult.Success -> applySectionDetails(result)
            else -> {
            }
        }
    }

    /**
     * Throws if the fragment is detached or hosted by another activity type.
     */
    private fun closeExplore() {
        (activity as LessonsExploreActivity).onLessonClosed()
    }

    private fun applySectionDetails(result: RequestResult.Success<SectionDetailsResponse>) {
        // Nothing is updated when section is null. Inside apply, bare names resolve to the
        // section, so the fragment fields need the this@LessonFragment qualifier.
        result.data.section?.apply {
            subjectTitle?.let { name ->
                binding.statText4.visibility = View.VISIBLE
                binding.statText4.text = name
            }
            chapterTitle?.let { name ->
                binding.subtitleText.visibility = View.VISIBLE
                binding.subtitleText.text = name
                this@LessonFragment.chapterTitle = name
            }
            // A missing section title is stored as an empty string. chapterId is overwritten even
            // when the section's value is null.
            this@LessonFragment.sectionTitle = properties?.title.orEmpty()
            this@LessonFragment.chapterId = chapterId
        }
    }

    private fun showFeedbackDialog() {
        feedbackShown = false
        val feedbackExtras = CommonFeedbackExtras(
            moduleId2,
            "lessons",
            "lessons",
            "",
            lessonName.orEmpty(),
            resources.getString(com.dornerio.tbapp.resource_module.R.string.rate_lesson_quality).replace(
                "{student}",
                NameFormatter.format(NameFormatter.normalize(AppPrefs.getName()))
            ),
            Analytics.getCurrentScreenName(),
            true
        )
        FeedbackBottomSheet.create(requireContext(), childFragmentManager, feedbackExtras)
    }

    private fun onModuleClicked(moduleType: String?) {
        // Without access, every module type goes to the locked handler and actionHandled is not
        // touched.
        if (!hasAccess) {
            viewModel.onLockedModuleClicked()
        } else {
            // Unrecognised or null module types fall through without setting actionHandled.
            when (moduleType) {
                ModuleTypeKeys.videoType -> {
                    actionHandled = true
                    openVideo()
                }
                ModuleTypeKeys.notesType -> {
                    actionHandled = true
                    openNotes()
                }
                ModuleTypeKeys.codingType -> {
                    actionHandled = true
                    startCodingModule()
                }
                ModuleTypeKeys.practiceType -> {
                    actionHandled = true
                    openPractice()
                }
                ModuleTypeKeys.quizType -> {
                    actionHandled = true
                    openQuiz()
                }
                ModuleTypeKeys.testType -> {
                    actionHandled = true
                    openTest()
                }
                ModuleTypeKeys.cytaNoType -> {
                    actionHandled = true
                    openCytaNo()
                }
                ModuleTypeKeys.testAnalysisType -> {
                    actionHandled = true
                    openTestAnalysis()
                }
                ModuleTypeKeys.reattemptType -> {
                    actionHandled = true
                    openReattempt()
                }
            }
        }
    }

    private fun startModuleIfReady() {
        // A null isDownloadable counts as not ready, so nothing is tracked or registered.
        if (isDownloadable == true) {
            trackLessonCompleted()
            // The module is registered before the animations start, whether or not the start is
            // delayed.
            CountDownTimerViewModel.registerModule(moduleId2)
            // The delay applies only when both an auto-start is pending and a delayed start was
            // requested.
            if (isAutoStartPending && shouldDelayStart) {
                // Start after a 6 second delay
                Handler().postDelayed({ scheduleCodingAnimations() }, 6000L)
            } else {
                scheduleCodingAnimations()
            }
        }
    }

    private var feedbackShown = false
}
