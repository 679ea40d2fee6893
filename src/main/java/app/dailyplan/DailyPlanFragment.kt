/*
 * Shows a course's day-by-day plan in a vertical list and opens the screen for whichever module
 * the user taps. Each resume reloads through the activity-scoped DailyPlanItemViewModel, whose
 * RequestResult drives the loading, error, empty and list views and then picks the day to scroll
 * to, either from a deep-link date or from today's date. Module taps arrive as click tags from the
 * same view model. Each tap is either stopped by the instalment bottom sheet or routed by tag to
 * an activity, and the routing reads the tapped module from getSelvoLiaLiveData(). A "continue
 * where you left" card is filled from SelvoLiaViewModel, while the video download LiveData feeds
 * analytics and the download dialog.
 */
package app.dailyplan

import app.ui.util.AlertUtils
import events.SelectCourseEntityEvent
import events.SelectScreenClickEvent
import analyticsevents.SpecificCourseEvent
import events.VideoDownloadedEvent
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.valtara.AppContextProvider
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.VideoDownloadedEventAttributes
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.SyviRixActivity
import com.dornerio.tbapp.android.ui.activities.testpromotion.TestPromotionActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base_course.codingModule.CodingModuleActivity
import com.dornerio.tbapp.libs.DateUtils
import com.dornerio.tbapp.models.bundles.LessonSubModuleClickedBundle
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.selvoLia.currentActivity.CurrentActivityData
import com.dornerio.tbapp.models.testbookSelect.dailyPlan.DateAndDetailsModuleSelect
import com.dornerio.tbapp.models.testpromotion.TestPromoStartParams
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.models.viewType.VideoDownloadDialogParams
import com.dornerio.tbapp.network.NetworkUtil
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorHelper
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import com.dornerio.tbapp.select.assignmentModule.AssignmentModuleActivity
import com.dornerio.tbapp.test.TestQuestionsActivity
import com.dornerio.tbapp.ui.R as UiR
import download.VideoDownloadComponent as DownloadHelper
import download3.ModuleTypeKeys
import app.databinding2.DailyPlanBinding
import app.emi.EmiAccessSharedViewModel
import app.emi.access.EmiAccessBottomSheet
import app.analytics.events.BannerTextState
import app.analytics.events.Setting
import app.events.Event
import app.viewmodel.AppViewModelFactory as VideoDownloadViewModelFactory
import app.ui.ext.toRefreshable
import app.zenretec.LessonModuleNavigator
import app.recycler.SpacingItemDecoration
import app.emi.setSelvoLiaLiveData
import app.zenretec.SelvoLiaViewModel
import retrofit2.HttpException
import app.ui.util.ToastUtils
import app.ui.util.ViewUtils
import app.ui.util.setThrottledClickListener
import app.basecourse.ui.VideoDownloadViewModel
import app.viewmodelfactory.ViewModelProviderFactory
import java.util.ArrayList
import java.util.Date

/**
 * Create it through newInstance: loadArguments reads its settings only from the argument bundle
 * that method writes, and without one every field keeps its default.
 */
class DailyPlanFragment : BaseFragment() {

    /**
     * Index into dateList of the day to show. It starts at 0, is rewritten on each successful
     * load, and becomes -1 when a deep-link date is not in the list.
     */
    private var selectedPosition = 0
    /**
     * Dates of the loaded days, in the same order as the adapter rows. It is rebuilt from scratch
     * on each success, and each entry is sliced by fixed positions into day, month and year.
     */
    private var dateList = ArrayList<String>()
    private lateinit var binding: DailyPlanBinding
    private var isPremium: Boolean = false

    private var courseId: String = ""
    private var courseName = ""
    /**
     * Date taken from a deep link. When set, it is passed to loadDateAndDetails and also selects
     * the matching day instead of today.
     */
    private var dailyPlanDateFromDeepLink: String? = null
    private var isSkillCourse: Boolean = false
    private lateinit var viewModel: DailyPlanItemViewModel
    private lateinit var adapter: DailyPlanAdapter
    private lateinit var videoDownloadViewModel: VideoDownloadViewModel
    private lateinit var selvoLiaViewModel: SelvoLiaViewModel
    private lateinit var emiAccessSharedViewModel: EmiAccessSharedViewModel

    /**
     * Null until progressLiveData first emits. Once it is set, even to -1, handleSuccess stops
     * doing its own scroll to the selected day.
     */
    private var targetPosition: Int? = null
    /**
     * Last day position handleSuccess scrolled to, reused by onScrollRequested to bring the list
     * back to that row.
     */
    private var scrollPosition: Int = 0
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Label of the last routed module kind, read by buildAnalyticsEvent. Tags whose branch sets no
     * label, and taps stopped by the bottom sheet, leave the previous label in place.
     */
    private var selectedModuleType = ""

    companion object {
        /**
         * The keys written here must match the ones loadArguments reads. The deep-link date may be
         * null and is stored as null.
         */
        fun newInstance(
            courseId: String,
            courseName: String,
            isPremium: Boolean,
            dailyPlanDateFromDeepLink: String?,
            isSkillCourse: Boolean,
        ): DailyPlanFragment {
            val args = Bundle()
            val fragment = DailyPlanFragment()
            args.putString("course_id", courseId)
            args.putString("course_name", courseName)
            args.putString("dailyPlanDateFromDeepLink", dailyPlanDateFromDeepLink)
            args.putBoolean("is_premium", isPremium)
            args.putBoolean("is_skill_course", isSkillCourse)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * getString(...).toString() turns a missing course id or name into the text "null", not an
     * empty string. Both booleans fall back to false when absent.
     */
    private fun loadArguments() {
        arguments?.let {
            courseId = it.getString("course_id").toString()
            courseName = it.getString("course_name").toString()
            isPremium = it.getBoolean("is_premium")
            dailyPlanDateFromDeepLink = it.getString("dailyPlanDateFromDeepLink")
            isSkillCourse = it.getBoolean("is_skill_course", false)
        }
    }

    /**
     * Order matters here. Arguments come first. The view models must exist before the observers
     * and the adapter, which both take them. The retry buttons need the view to be inflated
     * already.
     */
    private fun init() {
        loadArguments()
        initViewModels()
        initViewModelObservers()
        initAdapter()
        initNetworkContainer()
    }

    /**
     * Both retry buttons trigger the same reload, and the clicked view is ignored.
     */
    private fun onNoNetworkRetryClick(view: View) {
        refreshDailyPlan()
    }

    private fun onErrorRetryClick(view: View) {
        refreshDailyPlan()
    }

    /**
     * Finds each retry TextView inside its state container. If a container is missing from the
     * layout, the ?. chain skips it and that button gets no listener.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)
            ?.findViewById<TextView>(R.id.retry)
            ?.setOnClickListener { onNoNetworkRetryClick(it) }
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.findViewById<TextView>(R.id.retry)
            ?.setOnClickListener { onErrorRetryClick(it) }
    }

    /**
     * The adapter shares the fragment's view models and view lifecycle, so it must be built after
     * initViewModels. Nested scrolling is turned off on the list.
     */
    private fun initAdapter() {
        adapter =
            DailyPlanAdapter(requireContext(), viewModel, videoDownloadViewModel, viewLifecycleOwner)
        binding.recyclerView.adapter = adapter
        layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.isNestedScrollingEnabled = false
        // The spacing decoration is added only while a context is attached.
        context?.let { binding.recyclerView.addItemDecoration(SpacingItemDecoration(it)) }
    }

    /**
     * Every observer uses viewLifecycleOwner, so it detaches when the view is destroyed and is
     * registered again by the next onViewCreated.
     */
    private fun initViewModelObservers() {
        viewModel.progressLiveData.observe(viewLifecycleOwner) { onTargetPositionChanged(it) }
        viewModel.dateDetailsLiveData
            .observe(viewLifecycleOwner) { onRequestResultChanged(it) }
        viewModel.showComingSoonToast.observe(viewLifecycleOwner) { onComingSoonToast(it) }
        viewModel.rescheduleInfo.observe(viewLifecycleOwner) { onRescheduleInfo(it) }
        viewModel.clickTagLiveData.observe(viewLifecycleOwner) { onModuleClickedObserved(it) }
        // Each download LiveData maps to one analytics handler: selectedModule to
        // onDownloadStarted, queuedModule to onDownloadPaused, pauseEvent to onDownloadStopped,
        // startDownloadEvent to onDownloadComplete and deletedModule to onDownloadFailed.
        videoDownloadViewModel.selectedModule
            .observe(viewLifecycleOwner) { onDownloadStarted(it) }
        videoDownloadViewModel.queuedModule.observe(viewLifecycleOwner) { onDownloadPaused(it) }
        videoDownloadViewModel.pauseEvent.observe(viewLifecycleOwner) { onDownloadStopped(it) }
        videoDownloadViewModel.startDownloadEvent
            .observe(viewLifecycleOwner) { onDownloadComplete(it) }
        videoDownloadViewModel.deletedModule.observe(viewLifecycleOwner) { onDownloadFailed(it) }
        videoDownloadViewModel.getVideoDownloadDialogParams()
            .observe(viewLifecycleOwner) { onDownloadDialogParamsReceived(it) }
        selvoLiaViewModel.nextActivityData
            .observe(viewLifecycleOwner) { onNextActivityObserved(it) }
        // Any emission of instalmentEnabled, true or false, scrolls the list back to
        // scrollPosition.
        selvoLiaViewModel.instalmentEnabled.observe(viewLifecycleOwner) { onScrollRequested(it) }
        viewModel.lessonModuleClickedLiveData.toRefreshable()
            .observe(viewLifecycleOwner) { onLessonSubModuleClicked(it) }
    }

    /**
     * Logs the initiated event on every emission. It then posts the separate video-download event
     * only when the module bundle has both an id and a name. A null type makes the event name end
     * in "null".
     */
    private fun onDownloadStarted(type: ModuleItemViewType?) {
        Analytics.trackEvent(
            SpecificCourseEvent(
                screen = "Specific Course Internal",
                course_name = courseName,
                event_name = "Module Download Initiated - " + type?.type,
                moduleId = type?.selvoLiaModuleBundle?.moduleId,
                moduleTitle = type?.selvoLiaModuleBundle?.moduleName
            ),
            context
        )
        if (type?.selvoLiaModuleBundle?.moduleId != null && type.selvoLiaModuleBundle?.moduleName != null
        ) {
            postVideoDownloadEvent(
                type.selvoLiaModuleBundle?.moduleId!!,
                type.selvoLiaModuleBundle?.moduleName!!
            )
        }
    }

    /**
     * Same shape as the other download handlers, and only event_name differs. For a null argument
     * the name ends in "- null" and both module fields are null.
     */
    private fun onDownloadPaused(type: ModuleItemViewType?) {
        Analytics.trackEvent(
            SpecificCourseEvent(
                screen = "Specific Course Internal",
                course_name = courseName,
                event_name = "Module Download Paused - " + type?.type,
                moduleId = type?.selvoLiaModuleBundle?.moduleId,
                moduleTitle = type?.selvoLiaModuleBundle?.moduleName
            ),
            context
        )
    }

    private fun onDownloadStopped(type: ModuleItemViewType?) {
        Analytics.trackEvent(
            SpecificCourseEvent(
                screen = "Specific Course Internal",
                course_name = courseName,
                event_name = "Module Download Stopped - " + type?.type,
                moduleId = type?.selvoLiaModuleBundle?.moduleId,
                moduleTitle = type?.selvoLiaModuleBundle?.moduleName
            ),
            context
        )
    }

    private fun onDownloadComplete(type: ModuleItemViewType?) {
        Analytics.trackEvent(
            SpecificCourseEvent(
                screen = "Specific Course Internal",
                course_name = courseName,
                event_name = "Download Complete - " + type?.type,
                moduleId = type?.selvoLiaModuleBundle?.moduleId,
                moduleTitle = type?.selvoLiaModuleBundle?.moduleName
            ),
            context
        )
    }

    private fun onDownloadFailed(type: ModuleItemViewType?) {
        Analytics.trackEvent(
            SpecificCourseEvent(
                screen = "Specific Course Internal",
                course_name = courseName,
                event_name = "Download Failed  - " + type?.type,
                moduleId = type?.selvoLiaModuleBundle?.moduleId,
                moduleTitle = type?.selvoLiaModuleBundle?.moduleName
            ),
            context
        )
    }

    /**
     * Acts only when getContentIfNotHandled returns content, so an Event that was already handled
     * shows no dialog.
     */
    private fun onDownloadDialogParamsReceived(it: Event<VideoDownloadDialogParams>) {
        it.getContentIfNotHandled()?.let { data ->
            onVideoDownloadDialogParamsDataReceived(data)
        }
    }

    /**
     * viewModel, selvoLiaViewModel and emiAccessSharedViewModel are scoped to the activity, so
     * other fragments in it get the same instances. videoDownloadViewModel is scoped to this
     * fragment alone.
     */
    private fun initViewModels() {
        viewModel = ViewModelProviders.of(
            requireActivity(),
            DailyPlanItemViewModelFactory(resources)
        ).get(DailyPlanItemViewModel::class.java)

        videoDownloadViewModel = ViewModelProviders.of(
            this,
            VideoDownloadViewModelFactory(AppContextProvider.getInstance())
        ).get(VideoDownloadViewModel::class.java)

        selvoLiaViewModel = ViewModelProviders.of(requireActivity())
            .get(SelvoLiaViewModel::class.java)

        emiAccessSharedViewModel = ViewModelProvider(
            requireActivity(), ViewModelProviderFactory(EmiAccessSharedViewModel::class) {
                EmiAccessSharedViewModel(resources)
            }
        ).get(EmiAccessSharedViewModel::class.java)
    }

    /**
     * Casts the untyped LiveData value. A null value, or a value that is not a RequestResult,
     * throws at this cast.
     */
    private fun onRequestResultChanged(requestResult: Any?) {
        handleRequestResult(requestResult as RequestResult<*>)
    }

    /**
     * A value of -1 means no scroll, but it is still stored, so handleSuccess stops scrolling on
     * its own. Any other value jumps the list to that row.
     */
    private fun onTargetPositionChanged(targetPosition: Int?) {
        this.targetPosition = targetPosition
        if (targetPosition != -1) {
            layoutManager?.scrollToPosition(targetPosition!!)
        }
    }

    private fun handleRequestResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> onShowLoading()
            is RequestResult.Success -> handleSuccess(result)
            is RequestResult.Error -> handleError(result)
        }
    }

    /**
     * Picks the view by current connectivity, not by the exception type. With a network the
     * failure counts as a server error; without one it counts as a network error.
     */
    private fun handleError(result: RequestResult.Error<*>) {
        val e = result.error
        if (NetworkUtil.isNetworkAvailable(requireContext())) {
            onServerError(e)
        } else {
            onNetworkError(e)
        }
    }

    /**
     * The cast assumes that Success always carries a DateAndDetailsModuleSelect. setResponseData
     * receives the list, even a null one, before any view changes.
     */
    private fun handleSuccess(result: RequestResult.Success<*>) {
        val data = (result.data as DateAndDetailsModuleSelect).data.moduleDaysList
        setResponseData(data)
        // A null or empty list shows the empty state instead of the list. The date scan below then
        // runs over an empty dateList.
        if (!data.isNullOrEmpty()) {
            hideLoading()
            if (result.data is DateAndDetailsModuleSelect) {
                adapter.submitList((result.data as DateAndDetailsModuleSelect).data.moduleDaysList)
            }
        } else {
            showEmptyState()
        }

        // dateList is rebuilt on every success, so its indices match the rows that were just
        // submitted.
        dateList.clear()
        for (i in data.orEmpty()) {
            dateList.add(i.date)
        }

        // A deep-link date picks its index directly. indexOf gives -1 when that date is absent
        // from the list.
        if (dailyPlanDateFromDeepLink != null) {
            selectedPosition = dateList.indexOf(dailyPlanDateFromDeepLink!!)
        } else {
            // Without a deep link, the last entry that DateUtils reports as today wins. If no
            // entry is today, selectedPosition keeps its previous value, which is 0 on the first
            // load.
            for (i in dateList.indices) {
                // The fixed slices expect at least ten characters shaped DD?MM?YYYY. For
                // DD-MM-YYYY, 0..2 gives DD, 3..5 gives MM and 6..10 gives YYYY. A shorter entry
                // throws StringIndexOutOfBoundsException.
                val date = dateList[i].substring(0, 2)
                val month = dateList[i].substring(3, 5)
                val year = dateList[i].substring(6, 10)
                if (DateUtils.isToday(date, month, year)) {
                    selectedPosition = i
                }
            }
        }

        // Scrolls only while no target has come from progressLiveData, so the day selection never
        // overrides a target set by the view model.
        if (targetPosition == null) {
            scrollPosition = selectedPosition
            binding.recyclerView.scrollToPosition(selectedPosition)
        }

    }

    private fun hideLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.statusContainer.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    /**
     * Shows the progress container inside statusContainer and hides the list, the reverse of
     * hideLoading.
     */
    private fun showLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        binding.statusContainer.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
    }

    /**
     * statusContainer stays visible with all three known state views gone, and the list is hidden.
     */
    private fun showEmptyState() {
        binding.statusContainer.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE

        ViewUtils.onStateViewShown(view?.findViewById<View>(UiR.id.empty_state_error_container))
    }

    /**
     * Only true shows the toast; false and null do nothing.
     */
    private fun onComingSoonToast(show: Boolean?) {
        if (show == true) {
            ToastUtils.showToast(context, getString(ResourceR.string.coming_soon))
        }
    }

    private fun onRescheduleInfo(message: String?) {
        ToastUtils.showToast(context, message)
    }

    private fun onModuleClickedObserved(selectedModuleId: String?) {
        onModuleClicked(selectedModuleId)
    }


    /**
     * Every tap first passes the instalment gate. Only when the gate is open is the tag matched
     * against ModuleTypeKeys, and each branch reads the tapped module from
     * viewModel.getSelvoLiaLiveData(). A tag that matches no branch opens nothing. The premium
     * analytics at the end runs in both cases.
     */
    private fun onModuleClicked(selectedModuleId: String?) {
        // The gate closes when instalment details exist, an instalment is due or an unenroll is
        // pending, and the EMI flag is off. For example, a due instalment with the flag false
        // shows the sheet, while the flag true lets the tap through.
        if (selvoLiaViewModel.hasInstalmentDetails() && (selvoLiaViewModel.isInstallmentDue() || selvoLiaViewModel.unenrollPending) && !emiAccessSharedViewModel.isFlagEnabled()) {
            val bundle = Bundle()
            bundle.putParcelable("installmentDetails", selvoLiaViewModel.instalmentDetails)
            bundle.putBoolean("isPremiumCourse", isPremium)
            // The tapped module data is passed to emiAccessSharedViewModel before the sheet opens.
            emiAccessSharedViewModel.setSelvoLiaLiveData(viewModel.getSelvoLiaLiveData())
            val emiBottomSheet = EmiAccessBottomSheet.newInstance(bundle)
            emiBottomSheet.show(childFragmentManager, "AccessEMI")
        } else {

            // Resets the flag, so a later tap is gated again while the instalment condition still
            // holds.
            emiAccessSharedViewModel.setFlagEnabled(false)

            // Select live, live, doubt and video classes all open CourseVideoActivity for the
            // module's course id. Only selectedModuleType differs between them.
            if (selectedModuleId == ModuleTypeKeys.selectLiveClassTag) {
                // select live class
                selectedModuleType = "selectLiveClass"
                openCourseVideo(viewModel.getSelvoLiaLiveData().courseId!!, "from_day_view")
            } else if (selectedModuleId == ModuleTypeKeys.liveClassTag) {
                // live class
                selectedModuleType = "liveClass"
                openCourseVideo(viewModel.getSelvoLiaLiveData().courseId!!, "from_day_view")
            } else if (selectedModuleId == ModuleTypeKeys.doubtClassTag) {
                // doubt class
                selectedModuleType = "doubtClass"
                openCourseVideo(viewModel.getSelvoLiaLiveData().courseId!!, "from_day_view")
            } else if (selectedModuleId == ModuleTypeKeys.videoClassTag) {
                // video class
                selectedModuleType = "videoClass"
                openCourseVideo(viewModel.getSelvoLiaLiveData().courseId!!, "from_day_view")

            } else if (selectedModuleId == ModuleTypeKeys.codingProblemTag) {
                // coding problem
                selectedModuleType = "CodingProblem"
                // An active module opens the coding screen. An inactive one opens SyviRixActivity
                // in the "CodingProblem" state, with the text before "|" and the resolved date.
                if (viewModel.getSelvoLiaLiveData().isActive) {
                    CodingModuleActivity.start(
                        requireContext(),
                        viewModel.getSelvoLiaLiveData().courseId,
                        viewModel.getSelvoLiaLiveData().moduleId,
                        viewModel.getSelvoLiaLiveData().moduleName,
                        viewModel.getSelvoLiaLiveData().courseName
                    )
                } else {
                    SyviRixActivity.start(
                        requireContext(),
                        "CodingProblem",
                        viewModel.getSelvoLiaLiveData().moduleId!!,
                        viewModel.getSelvoLiaLiveData().courseId!!,
                        "from_day_view",
                        extractDatePart(viewModel.getSelvoLiaLiveData().date),
                        resolveDate(viewModel.getSelvoLiaLiveData().date),
                        viewModel.getSelvoLiaLiveData().courseName
                    )
                }
            } else if (selectedModuleId == ModuleTypeKeys.notesTag) {
                // notes
                selectedModuleType = "notes"
                // Active notes open the notes reader with this fragment's courseName and courseId
                // rather than the module's. Inactive notes open the Notes state screen.
                if (viewModel.getSelvoLiaLiveData().isActive) {
                    IxbeVexNotesActivity.start(
                        requireContext(),
                        viewModel.getSelvoLiaLiveData().moduleId!!,
                        viewModel.getSelvoLiaLiveData().moduleName!!,
                        courseName,
                        true,
                        true,
                        null,
                        resolveDate(viewModel.getSelvoLiaLiveData().date),
                        false,
                        courseId,
                        extractDatePart(viewModel.getSelvoLiaLiveData().date),
                        "from_day_view",
                    )
                } else {
                    SyviRixActivity.start(
                        requireContext(),
                        "Notes",
                        viewModel.getSelvoLiaLiveData().moduleId!!,
                        viewModel.getSelvoLiaLiveData().courseId!!,
                        "from_day_view",
                        extractDatePart(viewModel.getSelvoLiaLiveData().date),
                        resolveDate(viewModel.getSelvoLiaLiveData().date),
                        viewModel.getSelvoLiaLiveData().courseName
                    )
                }
            } else if (selectedModuleId == ModuleTypeKeys.testTag) {
                // test
                selectedModuleType = "test"
                // A plain test tag always goes to the state screen, with no check of isActive.
                SyviRixActivity.start(
                    requireContext(),
                    "Test",
                    viewModel.getSelvoLiaLiveData().moduleId!!,
                    viewModel.getSelvoLiaLiveData().courseId!!,
                    "from_day_view",
                    extractDatePart(viewModel.getSelvoLiaLiveData().date),
                    resolveDate(viewModel.getSelvoLiaLiveData().date),
                    viewModel.getSelvoLiaLiveData().courseName
                )

            } else if (selectedModuleId == ModuleTypeKeys.testStateTag) {
                // test
                SyviRixActivity.start(
                    requireContext(),
                    "Test",
                    viewModel.getSelvoLiaLiveData().moduleId!!,
                    viewModel.getSelvoLiaLiveData().courseId!!,
                    "from_day_view",
                    extractDatePart(viewModel.getSelvoLiaLiveData().date),
                    resolveDate(viewModel.getSelvoLiaLiveData().date),
                    viewModel.getSelvoLiaLiveData().courseName
                )

            } else if (selectedModuleId == ModuleTypeKeys.testQuestionsTag) {
                // test
                selectedModuleType = "test"
                // Both course_id extras use the same key, so the later one wins and the activity
                // receives this fragment's courseId. section_id carries the resolved date and
                // section_name the text before "|".
                val intent = Intent(context, TestQuestionsActivity::class.java)
                intent.putExtra("test_id", viewModel.getSelvoLiaLiveData().moduleId!!)
                intent.putExtra(
                    "test_activity_exam",
                    viewModel.getSelvoLiaLiveData().courseId!!
                )
                intent.putExtra("from", "Live Courses Notes")
                intent.putExtra("course_name", viewModel.getSelvoLiaLiveData().courseName)
                intent.putExtra("course_id", viewModel.getSelvoLiaLiveData().courseId!!)
                intent.putExtra("should_show_next_activity", true)
                intent.putExtra("section_id", resolveDate(viewModel.getSelvoLiaLiveData().date))
                intent.putExtra("section_name", extractDatePart(viewModel.getSelvoLiaLiveData().date))
                intent.putExtra("instance_from", "from_day_view")
                intent.putExtra("is_from_premium_course", isPremium)
                intent.putExtra("is_demo", false)
                intent.putExtra("course_id", courseId)
                context?.startActivity(intent)
            } else if (selectedModuleId == ModuleTypeKeys.testStateTag) {
                // test
                SyviRixActivity.start(
                    requireContext(),
                    "Test",
                    viewModel.getSelvoLiaLiveData().moduleId!!,
                    viewModel.getSelvoLiaLiveData().courseId!!,
                    null, null, null, null
                )
            } else if (selectedModuleId == ModuleTypeKeys.quizTag) {
                // quiz
                selectedModuleType = "quiz"
                // A quiz opens only when module name, course id and module id are all present.
                // Otherwise promoData is null and nothing starts. The start time passed is the
                // current Date().
                val promoData =
                    if (viewModel.getSelvoLiaLiveData().moduleName != null && viewModel.getSelvoLiaLiveData().courseId != null && viewModel.getSelvoLiaLiveData().moduleId != null)
                        viewModel.getSelvoLiaLiveData().moduleId?.let {
                            TestPromoStartParams(
                                it,
                                -1,
                                true,
                                Date(),
                                "QUIZ",
                                viewModel.getSelvoLiaLiveData().courseId!!,
                                viewModel.getSelvoLiaLiveData().moduleName!!,
                                false,
                            )
                        } else null
                if (promoData != null) {
                    // this.courseName is the fragment's course name, and secondCourseId from the
                    // bundle is passed on as it is.
                    TestPromotionActivity.startWithSection(
                        requireContext(),
                        promoData,
                        resolveDate(viewModel.getSelvoLiaLiveData().date),
                        extractDatePart(viewModel.getSelvoLiaLiveData().date),
                        "from_day_view",
                        this.courseName,
                        viewModel.getSelvoLiaLiveData().secondCourseId
                    )
                }
            } else if (selectedModuleId == ModuleTypeKeys.quizAttemptTag) {
                // quiz
                selectedModuleType = "quiz"
                // tempCourseId carries secondCourseId. onGetNextActivityData sets that to this
                // fragment's course when the next quiz belongs to another course.
                val intent = Intent(context, TestAttemptActivity::class.java)
                intent.putExtra("test_id", viewModel.getSelvoLiaLiveData().moduleId)
                intent.putExtra("is_quiz", true)
                intent.putExtra("parent_type", "class")
                intent.putExtra("course_id", viewModel.getSelvoLiaLiveData().courseId)
                intent.putExtra("from", "Quiz Analysis")
                intent.putExtra("is_from_premium_course", true)
                intent.putExtra("is_demo", false)
                intent.putExtra("tempCourseId", viewModel.getSelvoLiaLiveData().secondCourseId)
                context?.startActivity(intent)
            } else if (selectedModuleId == ModuleTypeKeys.quizStateTag) {
                // quiz
                SyviRixActivity.start(
                    requireContext(),
                    "Quiz",
                    viewModel.getSelvoLiaLiveData().moduleId!!,
                    viewModel.getSelvoLiaLiveData().secondCourseId!!,
                    "from_day_view",
                    extractDatePart(viewModel.getSelvoLiaLiveData().date),
                    resolveDate(viewModel.getSelvoLiaLiveData().date),
                    courseName
                )
            } else if (selectedModuleId == ModuleTypeKeys.practiceTag) {
                // practice
                selectedModuleType = "practice"
                // Whether practice opens questions or the state screen is decided inside
                // openPracticeModule from the bundle's isActive.
                openPracticeModule(viewModel.getSelvoLiaLiveData(), false)
            } else if (selectedModuleId == ModuleTypeKeys.lessonTag) {
                selectedModuleType = "lesson"
                // Lessons open LessonsExploreActivity whatever the module's active state.
                LessonsExploreActivity.start(
                    requireContext(),
                    viewModel.getSelvoLiaLiveData().courseId,
                    viewModel.getSelvoLiaLiveData().moduleId,
                    isSkillCourse,
                )
            } else if (selectedModuleId == ModuleTypeKeys.practiceStateTag) {
                // practice
                selectedModuleType = "practice"
                // Goes straight to the Practice state screen, without the active check that
                // openPracticeModule makes.
                SyviRixActivity.start(
                    requireContext(),
                    "Practice",
                    viewModel.getSelvoLiaLiveData().moduleId!!,
                    viewModel.getSelvoLiaLiveData().courseId!!,
                    "from_day_view",
                    extractDatePart(viewModel.getSelvoLiaLiveData().date),
                    resolveDate(viewModel.getSelvoLiaLiveData().date),
                    courseName
                )
            } else if (selectedModuleId == ModuleTypeKeys.assignmentTag) {
                // Assignments receive the module's dates and status flags straight from the
                // bundle, and selectedModuleType is not changed.
                AssignmentModuleActivity.start(
                    requireContext(),
                    viewModel.getSelvoLiaLiveData().moduleName,
                    viewModel.getSelvoLiaLiveData().date,
                    viewModel.getSelvoLiaLiveData().deadLineDate,
                    viewModel.getSelvoLiaLiveData().courseId,
                    viewModel.getSelvoLiaLiveData().moduleId,
                    viewModel.getSelvoLiaLiveData().isActive,
                    viewModel.getSelvoLiaLiveData().isExpired,
                    viewModel.getSelvoLiaLiveData().isFinallyExpired,
                    viewModel.getSelvoLiaLiveData().finallyExpiredDate,
                    viewModel.getSelvoLiaLiveData().assignmentStatus,
                )
            }
        }


        // Runs after either branch, including when the bottom sheet was shown. moduleName and
        // moduleId go through toString(), so nulls become the text "null".
        if (isPremium) {
            val entityName = viewModel.getSelvoLiaLiveData().moduleName.toString()
            val event = buildAnalyticsEvent(
                "SelectCourseEntity",
                entityName,
                viewModel.getSelvoLiaLiveData().moduleId.toString()
            )
            Analytics.trackEvent(SelectScreenClickEvent(event), context)
        }
    }

    /**
     * The selected module must have an id: the !! throws NullPointerException otherwise. The
     * bundle's courseName is passed in two positions.
     */
    private fun openCourseVideo(courseId: String, from: String) {
        CourseVideoActivity.start(
            requireContext(),
            courseId,
            viewModel.getSelvoLiaLiveData().moduleId!!,
            true,
            from,
            viewModel.getSelvoLiaLiveData().courseName,
            resolveDate(viewModel.getSelvoLiaLiveData().date),
            viewModel.getSelvoLiaLiveData().courseName,
            extractDatePart(viewModel.getSelvoLiaLiveData().date),
            isSkillCourse = isSkillCourse
        )
    }

    /**
     * Does nothing unless the bundle has both a course id and a module id. The local courseId
     * shadows the field, so this.courseId and this.courseName refer to the fragment's values.
     */
    private fun openPracticeModule(moduleBundle: SelvoLiaModuleBundle, isSingleSubmit: Boolean) {
        moduleBundle.let { module ->

            val courseId = module.courseId
            val moduleId = module.moduleId

            if (courseId != null && moduleId != null) {
                // The resolved date comes from the view model's module, but the section name comes
                // from the module passed in. The only caller here passes that same object, so both
                // values agree.
                val bundle = CytaNoNewBundle(
                    courseId,
                    moduleId,
                    viewModel.getSelvoLiaLiveData().date.let { resolveDate(it) },
                    extractDatePart(module.date),
                    this.courseName,
                    true,
                    courseId,
                    true,
                    "from_day_view",
                )

                // Active practice opens the question screen; inactive practice shows the
                // SyviRixActivity state screen.
                if (module.isActive) {
                    CytaNoActivity.startPracticeWithLesson(requireContext(), bundle, isSingleSubmit, null)
                } else{
                    SyviRixActivity.start(
                        requireContext(),
                        "Practice",
                        module.moduleId!!,
                        module.courseId!!,
                        "from_day_view",
                        extractDatePart(viewModel.getSelvoLiaLiveData().date),
                        resolveDate(viewModel.getSelvoLiaLiveData().date),
                        this.courseName
                    )
                }

                if (isPremium) {
                    val event = Setting()
                    event.key = "SelectCourseEntity"
                    // With fragment courseId C and module M, the value reads
                    // SelectCourseEntity~C~practice~notDemo~M.
                    event.value = "SelectCourseEntity~${this.courseId}~practice~notDemo~$moduleId"
                    Analytics.trackEvent(SelectCourseEntityEvent(event), context)
                }
            }
        }
    }

    /**
     * childFragmentManager ties the dialog to this fragment. When the download helper returns no
     * dialog helper, nothing is shown.
     */
    private fun onVideoDownloadDialogParamsDataReceived(data: VideoDownloadDialogParams?) {
        if (data != null) {
            val mFragmentManager = childFragmentManager

            val downloader = (DownloadHelper.getInstance(requireContext()) as DownloadHelper).getDownloadDialogHelper()
            downloader?.showDownloadDialog(
                data.moduleId,
                data.duration,
                data.manifestUrl,
                mFragmentManager,
                data.moduleItemViewType,
                data.downloadList
            )
        }
    }

    /**
     * Null data is ignored, and the card keeps whatever it showed before.
     */
    private fun onNextActivityObserved(data: CurrentActivityData?) {
        data?.let { onGetNextActivityData(it) }
    }

    @SuppressLint("SetTextI18n")
    private fun onGetNextActivityData(data: CurrentActivityData) {
        // Only a current activity with a non-empty moduleId fills the card and rebinds the resume
        // button. Otherwise the previous card content and listener stay.
        data.data?.let { dataItem ->
            dataItem.currentActivity?.let { currentActivity ->
                if (!currentActivity.moduleId.isNullOrEmpty()) {
                    val selvoLiaModuleBundle =
                        SelvoLiaModuleBundle()
                    selvoLiaModuleBundle.setCourseName(courseName)
                    selvoLiaModuleBundle.setModuleId(currentActivity.moduleId)
                    selvoLiaModuleBundle.setModuleName(currentActivity.moduleName)
                    selvoLiaModuleBundle.setPremium(true)
                    selvoLiaModuleBundle.setActive(true)

                    // The section label keeps a trailing " | " separator. It is made visible here
                    // and never hidden again.
                    if (!currentActivity.sectionName.isNullOrEmpty()) {
                        val lastActivityBinding = binding.dailyPlanContinueWhereYouLeftModule
                        lastActivityBinding.sectionName.text =
                            truncateSectionName(currentActivity.sectionName) + " | "
                        lastActivityBinding.sectionName.setVisibility(View.VISIBLE)
                    }

                    // isNextModule true labels the button Start and false labels it Resume; null
                    // leaves the previous label.
                    currentActivity.isNextModule?.let { isNextModule ->
                        val lastActivityBinding = binding.dailyPlanContinueWhereYouLeftModule
                        if (isNextModule) {
                            lastActivityBinding.resumeCta.text = "Start"
                        } else {
                            lastActivityBinding.resumeCta.text = "Resume"
                        }
                    }

                    // A null moduleName leaves the previous module title in place.
                    if (currentActivity.moduleName != null) {
                        val lastActivityBinding = binding.dailyPlanContinueWhereYouLeftModule
                        lastActivityBinding.moduleNameTv.text = currentActivity.moduleName
                    }

                    if (currentActivity.sectionId != null) selvoLiaModuleBundle.setSectionId(
                        currentActivity.sectionId
                    )
                    if (currentActivity.sectionName != null) selvoLiaModuleBundle.setSectionName(
                        currentActivity.sectionName
                    )

                    // This is set before the Quiz branch below, which may replace the course id
                    // with the next course's. Moving this line later would undo that override.
                    selvoLiaModuleBundle.setCourseId(courseId)
                    selvoLiaModuleBundle.setPremium(true)
                    selvoLiaModuleBundle.setActive(true)
                    // The card and its title are set INVISIBLE after being filled, so they keep
                    // their layout space but are not drawn.
                    binding.dailyPlanContinueWhereYouLeftModule.root.visibility = View.INVISIBLE
                    binding.continueWhereYouLeftTitle.visibility = View.INVISIBLE

                    val lastActivityBinding = binding.dailyPlanContinueWhereYouLeftModule
                    val resourceThumbnail = lastActivityBinding.entityLogo
                    val resourceDuration = lastActivityBinding.moduleDetails

                    // moduleType is compared exactly and case-sensitively. A null or unknown type
                    // sets no click tag and leaves the thumbnail and detail text from earlier
                    // data.
                    if (currentActivity.moduleType.equals("Quiz")) {
                        // For a quiz in another course, the bundle switches to that course and
                        // keeps this one as secondCourseId, which the quizAttemptTag branch sends
                        // as tempCourseId.
                        currentActivity.nextCourse?.let { nextCourse ->
                            nextCourse.id?.let { id ->
                                selvoLiaModuleBundle.setCourseId(id)
                                selvoLiaModuleBundle.setCourseName(nextCourse.name)
                                selvoLiaModuleBundle.setSecondCourseId(courseId)
                            }
                        }
                        resourceThumbnail.setImageResource(ResourceR.drawable.ic_quiz_outline)
                        // Shows the question count; for example, 25 questions gives "25 Qs" and a
                        // null count gives "null Qs".
                        resourceDuration.text = "${currentActivity.totalQuestions} Qs"
                        selvoLiaModuleBundle.setClickTag(ModuleTypeKeys.quizAttemptTag)
                    } else if (currentActivity.moduleType.equals("Notes")) {
                        resourceThumbnail.setImageResource(ResourceR.drawable.ic_notes_outline)
                        selvoLiaModuleBundle.setClickTag(ModuleTypeKeys.notesTag)
                    } else if (currentActivity.moduleType.equals("Test")) {
                        resourceThumbnail.setImageResource(ResourceR.drawable.ic_test_outline)
                        resourceDuration.text = "${currentActivity.totalQuestions} Qs"
                        selvoLiaModuleBundle.setClickTag(ModuleTypeKeys.testQuestionsTag)
                    } else if (currentActivity.moduleType.equals("Practice")) {
                        resourceThumbnail.setImageResource(ResourceR.drawable.ic_practice_outline)
                        resourceDuration.text = "${currentActivity.totalQuestions} Qs"
                        selvoLiaModuleBundle.setClickTag(ModuleTypeKeys.practiceTag)
                    } else if (currentActivity.moduleType.equals("Video")) {
                        resourceThumbnail.setImageResource(ResourceR.drawable.ic_video_outline)
                        // Video, live and doubt classes share the video thumbnail and a duration
                        // text from formatDuration, and differ only in click tag.
                        resourceDuration.text = ModuleTypeKeys.formatDuration(
                            resources, currentActivity.duration
                        ).toString() + ""
                        selvoLiaModuleBundle.setClickTag(ModuleTypeKeys.videoClassTag)
                    } else if (currentActivity.moduleType.equals("Live Class")) {
                        resourceThumbnail.setImageResource(ResourceR.drawable.ic_video_outline)
                        resourceDuration.text = ModuleTypeKeys.formatDuration(
                            resources, currentActivity.duration
                        ).toString() + ""
                        selvoLiaModuleBundle.setClickTag(ModuleTypeKeys.liveClassTag)
                    } else if (currentActivity.moduleType.equals("Doubt Class")) {
                        resourceThumbnail.setImageResource(ResourceR.drawable.ic_video_outline)
                        resourceDuration.text = ModuleTypeKeys.formatDuration(
                            resources, currentActivity.duration
                        ).toString() + ""
                        selvoLiaModuleBundle.setClickTag(ModuleTypeKeys.doubtClassTag)
                    } else if (currentActivity.moduleType.equals("Lesson")) {
                        resourceThumbnail.setImageResource(ResourceR.drawable.ic_lesson_item)
                        // Missing counts fall back to 0. For example, 3 done of 10 gives "3/10
                        // Activities".
                        val currentModule = (currentActivity.modulesComplete?.toInt() ?: 0)
                        val totalModules = (currentActivity.totalModules?.toInt() ?: 0)
                        resourceDuration.text = "$currentModule/$totalModules Activities"
                        selvoLiaModuleBundle.setClickTag(ModuleTypeKeys.lessonTag)
                    }

                    // Each call replaces the listener, so the button acts on the latest bundle
                    // built here.
                    binding.dailyPlanContinueWhereYouLeftModule.resumeCta.setThrottledClickListener {
                        viewModel.onModuleClicked(selvoLiaModuleBundle)
                    }
                }
            }
        }
    }

    /**
     * Opens nothing when the fragment has no context.
     */
    private fun onLessonSubModuleClicked(clickedData: LessonSubModuleClickedBundle) {
        context?.let { context ->
            LessonModuleNavigator.openModule(clickedData, context)
        }
    }

    /**
     * The Boolean is ignored; any call restores scrollPosition.
     */
    private fun onScrollRequested(b: Boolean?) {
        binding.recyclerView?.scrollToPosition(scrollPosition)
    }

    /**
     * Unlike onServerError, this path posts no error analytics. The list's own visibility is left
     * unchanged.
     */
    private fun onNetworkError(e: Throwable) {
        e.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        binding.statusContainer.visibility = View.VISIBLE

        ViewUtils.onStateViewShown(view?.findViewById<View>(UiR.id.empty_state_no_network_container))
        AlertUtils.showMessage(requireContext(), getString(ResourceR.string.network_not_found))
    }

    /**
     * Shows the error container and an alert with NetworkUtil's message, then logs the failure
     * through postServerError.
     */
    private fun onServerError(e: Throwable) {
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        binding.statusContainer.visibility = View.VISIBLE

        ViewUtils.onStateViewShown(view?.findViewById<View>(UiR.id.empty_state_error_container))
        val postConnectMessge = NetworkUtil.getErrorMessage(
            requireContext(), e
        )
        AlertUtils.showMessage(requireContext(), postConnectMessge)
        postServerError(e)
    }

    /**
     * Only an HttpException adds an error code and API. A missing code becomes -1 and a missing
     * API becomes an empty string.
     */
    private fun postServerError(e: Throwable) {
        val attributes =
            ErrorStateEventAttributes()
        attributes.screen = Analytics.getCurrentScreenName()
        attributes.errorMsg =
            NetworkUtil.getErrorMessage(
                context,
                e
            )
        attributes.fileLineNo = getFileLineNo()
        attributes.setConstantAttributes(requireContext())
        if (e is HttpException) {
            val errorCode: Int = RetrofitErrorHelper.getErrorCode(e) ?: -1
            attributes.errorCode = errorCode
            attributes.api =
                RetrofitErrorHelper.getApi(
                    e
                ) ?: ""
        }
        postErrorEvent(attributes, e)
    }

    /**
     * Adds this screen's own loading layout after the base class behaviour.
     */
    override fun showCommonLoading() {
        super.showCommonLoading()
        showLoading()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is assigned here and used from init onward, which is why init waits for
        // onViewCreated.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_daily_plan, container, false)
        return binding.root
    }

    private fun getFileLineNo(): String {
        // On Android frame 0 is the VM's stack query, 1 is getStackTrace and 2 is this method, so
        // frame 3 is the direct caller. The result looks like
        // "DailyPlanFragment.postServerError():<line>". Calling this through another helper shifts
        // the frame and records the wrong method.
        var className = Thread.currentThread().stackTrace[3].className
        // Keeps the simple class name after the last dot. With no dot, lastIndexOf gives -1 and
        // the whole name stays.
        className = className.substring(
            className.lastIndexOf(".") + 1
        )
        return className + "." + Thread.currentThread().stackTrace[3].methodName
            .toString() + "():" + Thread.currentThread().stackTrace[3].lineNumber
    }

    /**
     * Fixed attribute values mark this as a paid select-course download. The module name fills
     * both the click text and the entity name.
     */
    private fun postVideoDownloadEvent(moduleID: String, moduleName: String) {
        val attributes =
            VideoDownloadedEventAttributes()
        attributes.setProductId(courseId)
        attributes.setType("Paid")
        attributes.setEntityId(moduleID)
        attributes.setProductName(courseName)
        attributes.setScreen("Specific Select Course Internal - " + courseName)
        attributes.setProductType("SelectCourse")
        attributes.setClickText(moduleName)
        attributes.setEntityName(moduleName)
        Analytics.trackEvent(
            VideoDownloadedEvent(
                attributes
            ), context
        )
    }

    /**
     * Reloads on every resume, so the plan is fetched again each time the user comes back to it.
     */
    override fun onResume() {
        super.onResume()
        refreshDailyPlan()
    }

    private fun refreshDailyPlan() {
        viewModel.loadDateAndDetails(courseId, dailyPlanDateFromDeepLink)
    }

    /**
     * init runs here because it needs the inflated view, binding and viewLifecycleOwner.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Names under 23 characters stay whole. Longer ones become the first 13 characters plus "...",
     * so a 30-character name turns into 16 characters. Null gives an empty string.
     */
    private fun truncateSectionName(sectionName: String?): String {
        if (sectionName != null) {
            return if (sectionName.length < 23) sectionName else (sectionName.subSequence(
                0,
                13
            ).toString() + "...")
        }
        return ""
    }

    /**
     * Reorders a YYYY-MM-DD prefix into DD-MM-YYYY using fixed slices. Input shorter than 10
     * characters throws.
     */
    private fun reformatDate(input: String): String {
        val day = input.subSequence(8, 10)
        val month = input.subSequence(5, 7)
        val year = input.subSequence(0, 4)
        return "$day-$month-$year"
    }

    /**
     * Any input containing "Today" is replaced in full by the date from todayDate; any other text
     * passes through unchanged.
     */
    private fun resolveDate(input: String): String {
        return if (input.contains("Today")) todayDate() else input
    }

    /**
     * Keeps the text before the first "|", or the whole string when there is none. For example,
     * "A|B" gives "A".
     */
    private fun extractDatePart(input: String): String {
        return input.split("|")[0]
    }

    /**
     * clickText example: entity type SelectCourseEntity, courseId C, selectedModuleType quiz and
     * module M give SelectCourseEntity~C~notDemoquiz~M.
     */
    private fun buildAnalyticsEvent(entityType: String, entityName: String, module_id: String): BannerTextState {
        val event: BannerTextState
        event = BannerTextState()
        event.screen = "SelectCourseInternal"
        event.screenId = "SelectCourseInternal~$courseId"
        event.moduleName = entityName
        event.entity = entityType
        event.clickText = "$entityType~$courseId~notDemo$selectedModuleType~${module_id}"
        return event
    }

    /**
     * Takes the part of curTime before "T", so YYYY-MM-DDThh:mm:ss yields YYYY-MM-DD, which
     * reformatDate turns into DD-MM-YYYY. The date comes from the view model's curTime, not the
     * device clock.
     */
    private fun todayDate(): String {
        val today =
            viewModel.getSelvoLiaLiveData().curTime.split("T")[0]

        return reformatDate(today)
    }
}
