/*
 * Shows one course's classes, lessons and tests in a week view, with a details panel for the
 * tapped event. After the view is created, `init` wires arguments, view models, observers and
 * retry buttons, and `loadData` asks the view model for the class dates. The `validDates` observer
 * sets `isExpired`, `isCustomRange` and the class bounds, then requests modules. Each
 * `modulesResult` emission is routed to loading, render or error handling. The adapter calls back
 * into `bindTimetableEvent` and `onVisibleRangeChanged`, where scrolling can trigger more module
 * loads.
 */
package app.selvolia.timetable

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.analytics.events.TrackingEvent
import events.SelectScreenClickEvent
import app.databinding2.WeekViewBinding
import app.emi.EmiAccessSharedViewModel
import app.emi.setSelvoLiaLiveData
import app.emi.access.EmiAccessBottomSheet
import app.events.UnhandledContentObserver
import app.zenretec.SelvoLiaViewModel
import app.ui.util.ToastUtils
import app.prefs.AppPrefs
import app.ui.util.ViewUtils
import app.ui.util.setThrottledClickListener as setOnThrottledClickListener
import app.viewmodelfactory.ViewModelProviderFactory
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.selvoLia.TimetableEvent
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.test.TestQuestionsActivity
import com.dornerio.tbapp.ui.R as UiR
import download3.ModuleTypeKeys
import java.util.Calendar
import java.util.Date

class SelvoLiaTimetableFragment : BaseFragment() {

    companion object {
        /**
         * Stores both values under the keys that `readArguments` reads back; a fragment built
         * without this factory keeps empty strings for course id and name.
         */
        fun newInstance(courseId: String, courseName: String): SelvoLiaTimetableFragment {
            val fragment = SelvoLiaTimetableFragment()
            val bundle = Bundle()
            bundle.putString("course_id", courseId)
            bundle.putString("course_name", courseName)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var binding: WeekViewBinding

    /**
     * Fragment-scoped view model built through the factory lambda, so it receives `resources`; it
     * survives configuration changes but is not shared with other fragments.
     */
    private val viewModel: SelvoLiaTimetableViewModel by viewModels {
        ViewModelProviderFactory(SelvoLiaTimetableViewModel::class) {
            SelvoLiaTimetableViewModel(resources)
        }
    }

    /**
     * Created lazily on the first successful module result, so `isInitialized` also marks whether
     * the week view has already been positioned.
     */
    private lateinit var adapter: TimetableEventAdapter

    private var courseId: String = ""
    private var courseName: String = ""
    /**
     * Starts true and is set false only when `errorMessage` emits; while true, the scroll handler
     * reloads only when the class bounds lie outside the view model's loaded range.
     */
    private var isFirstLoad: Boolean = true
    /**
     * True when the class has ended or has not started yet; it suppresses the go-to-today button
     * and switches scroll handling to full-range reloads.
     */
    private var isExpired: Boolean = false
    /**
     * Set true only when the class starts in the future; it then makes the first render jump to
     * the class start instead of near its end.
     */
    private var isCustomRange = false

    private lateinit var selvoLiaViewModel: SelvoLiaViewModel

    private lateinit var emiAccessViewModel: EmiAccessSharedViewModel
    private lateinit var selvoLiaModuleBundle: SelvoLiaModuleBundle

    /**
     * Holds the first visible day from the previous scroll callback, so the next callback can tell
     * whether the user moved earlier or later.
     */
    private var lastFetchDate: Date = Date()
    private var trackingSource = ""
    private var visibleStartDate: Calendar? = null
    private var visibleEndDate: Calendar? = null

    /**
     * Parsed from the `validDates` pair; both bounds feed the min/max limits and the range-based
     * loads.
     */
    private var classStartDate: Date? = null
    private var classEndDate: Date? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_purchased_course_timetable_view,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        loadData()
    }

    private fun init() {
        readArguments()
        initViewModel()
        observeViewModel()
        initNetworkContainer()
        setupGoToTodayButton()
    }

    /**
     * Copies each argument only when present, so a missing key leaves the empty-string default in
     * place.
     */
    private fun readArguments() {
        arguments?.let {
            it.getString("course_id")?.let { id -> courseId = id }
            it.getString("course_name")?.let { name -> courseName = name }
        }
    }

    /**
     * Both view models use activity scope, so other fragments of the same activity get the same
     * instances; the EMI one is built through the factory so it receives `resources`.
     */
    fun initViewModel() {
        emiAccessViewModel = ViewModelProvider(
            this.requireActivity(),
            ViewModelProviderFactory(EmiAccessSharedViewModel::class) {
                EmiAccessSharedViewModel(resources)
            }
        )[EmiAccessSharedViewModel::class.java]

        selvoLiaViewModel = ViewModelProviders.of(requireActivity()).get(SelvoLiaViewModel::class.java)
    }

    /**
     * Order matters: `validDates` decides which load runs, and that load later emits on
     * `modulesResult`, which drives rendering.
     */
    private fun observeViewModel() {
        viewModel.modulesResult.observe(viewLifecycleOwner) { requestResult ->
            dispatchRequestResult(requestResult)
        }

        // Chooses the load strategy from the class bounds. If the end is before now, the whole
        // class range is loaded. If the start is after now, the range is loaded as a custom range.
        // Otherwise modules are loaded from today.
        viewModel.validDates.observe(viewLifecycleOwner) {
            classStartDate = DateUtils3.parseDate(it.first)
            classEndDate = DateUtils3.parseDate(it.second)
            Log.i("Class Starting Date" , classStartDate.toString())
            Log.i("Class Ending Date" , classEndDate.toString())
            var classExpired = false
            // A `compareDates` result of -1 is treated here as "end date before now".
            if (DateUtils3.compareDates(classEndDate,Date()) == -1){
                classExpired = true
                classStartDate?.let { it1 ->
                    classEndDate?.let { it2 ->
                        viewModel.loadModulesFromDate(courseId, courseName,
                            it1, it2,isCustomRange)                    }
                }
            } else if(DateUtils3.compareDates(classStartDate,Date()) == 1) {
                // Start date is in the future
                classStartDate = DateUtils3.parseDate(it.first)
                val endDate = DateUtils3.parseDate(it.second)
                classEndDate = endDate
                isCustomRange = true
                classStartDate?.let {it1 ->
                    classEndDate?.let { it2 ->
                        viewModel.loadModulesFromDate(courseId, courseName,
                            it1, it2,true)
                    }
                }
                classExpired = true
            }else {
                // Class is ongoing
                viewModel.loadModulesFromToday(courseId, courseName, false)
            }
            isExpired = classExpired
        }

        // Any error message falls back to loading from today and ends the first-load phase.
        viewModel.errorMessage.observe(viewLifecycleOwner) {
            viewModel.loadModulesFromToday(courseId, courseName, false)
            isFirstLoad = false
        }

        // Results of starting an instalment payment come back through the shared EMI view model
        // and are handled in `onStartInstalmentPaymentOfCourse`.
        emiAccessViewModel.courseResultLiveData.observe(
            viewLifecycleOwner,
            UnhandledContentObserver {
                onStartInstalmentPaymentOfCourse(it)
            }
        )
    }

    private fun dispatchRequestResult(requestResult: RequestResult<*>) {
        when (requestResult) {
            is RequestResult.Loading -> {
                onLoading()
            }
            is RequestResult.Success -> {
                renderTimetable(requestResult)
            }
            is RequestResult.Error -> {
                handleError(requestResult)
            }
        }
    }

    /**
     * Connectivity is checked when the error arrives: with a network the error is treated as a
     * server error, without one as a network error.
     */
    private fun handleError(requestError: RequestResult.Error<*>) {
        val throwable = requestError.error
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    private fun onLoading() {
        showLoading()
    }

    /**
     * The first success creates the adapter, attaches it, and sets the date header format, the
     * start date, the min/max limits and the current hour. Later successes only replace the list
     * and hide the loader.
     */
    private fun renderTimetable(moduleSuccessResult: RequestResult.Success<*>) {
        if (!::adapter.isInitialized) {
            adapter = TimetableEventAdapter(this)
            adapter.attachTo(binding.weekView)
            // Header text joins two patterns, so a day renders like "Mon, 05 Feb".
            binding.weekView.setDateFormatter {
                DateUtils3.formatDate(it.time, "EEE, ") +
                    DateUtils3.formatDate(it.time, "dd MMM")
            }
            if (isFirstLoad) {
                Log.i("ClassExpiredOrInFuture",isExpired.toString())
                // Expired here also covers a class that has not started. A custom range jumps to
                // the class start; otherwise the view lands three days before the class end.
                if (isExpired) {
                    if(isCustomRange){
                        classStartDate?.let {
                            binding.weekView.goToDate(
                                DateUtils2.toCalendar(it)
                            )
                        }
                    } else {
                        // means from some past to past date
                        classEndDate?.let {
                            // Three days are 3 × 86,400,000 = 259,200,000 ms, subtracted from the
                            // end instant before converting it to a Calendar.
                            val cal = DateUtils2.toCalendar(Date((it.time - 3 * (1000 * 60 * 60 * 24))))
                            binding.weekView.goToDate(cal)
                        }
                    }
                } else {
                    // means from today to some future post date so scroll to today
                    binding.weekView.goToDate(Calendar.getInstance())
                }

                // Limits are applied after `goToDate`, and both depend on `classStartDate` and
                // `classEndDate`, which the `validDates` observer sets before any module load
                // starts.
                adapter.setMaxDate(getMaxDateCalendar())
                adapter.setMinDate(getMinDateCalendar())
                // Scrolls vertically to the current hour of the day, whichever date was chosen
                // above.
                binding.weekView.goToHour(Calendar.getInstance().get(Calendar.HOUR_OF_DAY).toDouble())
            }
        }

        // Unchecked cast: a Success on `modulesResult` is expected to carry a list of
        // `TimetableEvent`.
        val modules = moduleSuccessResult.data as List<TimetableEvent>

        adapter.submitList(modules)
        hideLoading()
    }

    /**
     * Either opens the EMI access sheet or launches the screen matching the module's click tag,
     * and sends the analytics event in both cases.
     */
    private fun onModuleClicked(selvoLiaModuleBundle: SelvoLiaModuleBundle) {
        val moduleId = selvoLiaModuleBundle.moduleId ?: ""
        val sectionName = selvoLiaModuleBundle.sectionName ?: ""
        val sectionId = selvoLiaModuleBundle.sectionId ?: ""

        // The sheet is shown only if instalment details exist, the pass dialog was shown or an
        // unenroll is pending, and the shared EMI flag is off.
        var isEmiAccessSheetShown = false
        if (selvoLiaViewModel.hasInstalmentDetails()) {
            if ((selvoLiaViewModel.passDialogShown || selvoLiaViewModel.unenrollPending) &&
                !emiAccessViewModel.isFlagEnabled()
            ) {
                val bundle = Bundle()
                bundle.putParcelable("installmentDetails", selvoLiaViewModel.instalmentDetails)
                bundle.putBoolean("isPremiumCourse", true)

                // Hands the tapped module to the shared EMI view model along with the sheet, so it
                // is available after the sheet is dismissed.
                emiAccessViewModel.setSelvoLiaLiveData(selvoLiaModuleBundle)

                // show access module BottomSheet
                val emiAccessSheet = EmiAccessBottomSheet.newInstance(bundle)
                emiAccessSheet.show(childFragmentManager, "AccessEMI")
                isEmiAccessSheetShown = true
            }
        }

        if (!isEmiAccessSheetShown) {
            // Resets the shared flag before navigating, so the next tap is again checked for the
            // access sheet.
            emiAccessViewModel.setFlagEnabled(false)

            // Both `courseId` and `moduleId` use `!!`; the bundle built in `bindTimetableEvent`
            // must carry non-null values for these tags. The three class tags open the same video
            // screen and differ only in `trackingSource`.
            if (selvoLiaModuleBundle.clickTag == ModuleTypeKeys.getSelectLiveClassTag()) {
                trackingSource = "selectLiveClass"
                CourseVideoActivity.start(
                    requireContext(), selvoLiaModuleBundle.courseId!!, selvoLiaModuleBundle.moduleId!!,
                    false, "from_module_list", "", sectionId, selvoLiaModuleBundle.courseName, sectionName
                )
            } else if (selvoLiaModuleBundle.clickTag == ModuleTypeKeys.getLiveClassTag()) {
                trackingSource = "liveClass"
                CourseVideoActivity.start(
                    requireContext(), selvoLiaModuleBundle.courseId!!,
                    selvoLiaModuleBundle.moduleId!!, false,
                    "from_module_list", "", sectionId, selvoLiaModuleBundle.courseName, sectionName
                )
            } else if (selvoLiaModuleBundle.clickTag == ModuleTypeKeys.getDoubtClassTag()) {
                trackingSource = "doubtClass"
                CourseVideoActivity.start(
                    requireContext(), selvoLiaModuleBundle.courseId!!,
                    selvoLiaModuleBundle.moduleId!!, false,
                    "from_module_list", "", sectionId, selvoLiaModuleBundle.courseName, sectionName
                )
            } else if (selvoLiaModuleBundle.clickTag == ModuleTypeKeys.getTestTag()) {
                // The test screen receives `courseId` both as the exam key and as the course id,
                // with flags marking a premium, non-demo entry.
                trackingSource = "test"
                val intent = Intent(context, TestQuestionsActivity::class.java)
                intent.putExtra("test_id", moduleId)
                intent.putExtra("test_activity_exam", courseId)
                intent.putExtra("from", "Live Courses Notes")
                intent.putExtra("course_name", courseName)
                intent.putExtra("course_id", courseId)
                intent.putExtra("should_show_next_activity", false)
                intent.putExtra("section_id", sectionId)
                intent.putExtra("section_name", sectionName)
                intent.putExtra("is_from_premium_course", true)
                intent.putExtra("is_demo", false)
                context?.startActivity(intent)
            } else if (selvoLiaModuleBundle.clickTag == ModuleTypeKeys.getLessonTag()) {
                trackingSource = "lesson"
                LessonsExploreActivity.start(requireContext(), courseId, selvoLiaModuleBundle.moduleId)
            }
        }

        // Runs after navigation, or after the access sheet is shown, so `trackingSource` may still
        // hold the value from an earlier tap when no branch set it.
        Analytics.trackEvent(
            SelectScreenClickEvent(
                buildTrackingEvent(selvoLiaModuleBundle.moduleName.toString(),
                    selvoLiaModuleBundle.moduleId.toString())
            ),
            context
        )
    }

    /** Helper Functions **/
    private fun updateBackground() {
        // A theme value of 0 gives a white panel; any other value gives black. `updateTitleColor`
        // uses the opposite colours for contrast.
        val theme = AppPrefs.getTheme()
        if (theme == 0) {
            binding.moduleDetails.root.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    com.dornerio.tbapp.resource_module.R.color.white
                )
            )
        } else {
            binding.moduleDetails.root.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    com.dornerio.tbapp.resource_module.R.color.black
                )
            )
        }
    }

    private fun updateTitleColor() {
        val theme = AppPrefs.getTheme()
        if (theme == 0) {
            binding.moduleDetails.classTimeTv.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    com.dornerio.tbapp.resource_module.R.color.black
                )
            )
        } else {
            binding.moduleDetails.classTimeTv.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    com.dornerio.tbapp.resource_module.R.color.white
                )
            )
        }
    }

    /**
     * After this, the loader and both empty-state containers are hidden, so only the week view
     * shows.
     */
    private fun hideLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
    }

    /**
     * Runs during `onViewCreated`, when `view` is already set; both retry buttons end in `retry`,
     * which starts again from fetching the class dates.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.findViewById<TextView>(
            R.id.retry
        )?.setOnClickListener(::onNetworkRetryClick)
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.findViewById<TextView>(
            R.id.retry
        )?.setOnClickListener(::onErrorRetryClick)
    }

    /**
     * Shows only the no-network container, animates it in and toasts a fixed message.
     */
    private fun onNetworkError(e: Throwable) {
        e.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        ViewUtils.animateView(view?.findViewById<View>(UiR.id.empty_state_no_network_container))
        ToastUtils.showToast(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
    }

    /**
     * Shows only the error container, animates it in and toasts the message that `NetworkUtils`
     * derives from the throwable.
     */
    private fun onServerError(e: Throwable) {
        e.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        ViewUtils.animateView(view?.findViewById<View>(UiR.id.empty_state_error_container))
        val message = NetworkUtils.getErrorMessage(requireContext(), e)
        ToastUtils.showToast(requireContext(), message)
    }

    private fun onStartInstalmentPaymentOfCourse(courseResult: RequestResult<*>) {
        when (courseResult) {
            is RequestResult.Loading -> {
                onStartInstalmentPaymentOfCourseLoading()
            }

            is RequestResult.Success<*> -> {
                onStartInstalmentPaymentOfCourseSuccess(courseResult)
            }

            is RequestResult.Error -> {
                onStartInstalmentPaymentOfCourseError()
            }
        }
    }

    private fun onStartInstalmentPaymentOfCourseLoading() {
    }

    /**
     * Only a `CourseResponse` payload starts payment. The host activity must be a
     * `BasePaymentActivity`, otherwise the cast throws.
     */
    private fun onStartInstalmentPaymentOfCourseSuccess(courseResult: RequestResult.Success<*>) {
        when (val course = courseResult.data) {
            is CourseResponse -> {
                // Marks the course as the purchased item before it is passed to `startPayment`.
                course.itemId = course.data.product.id
                course.itemType = "selectCourse"

                (activity as BasePaymentActivity).startPayment(course)
            }
        }
    }

    private fun onStartInstalmentPaymentOfCourseError() {
    }

    // Retry on error && no network
    private fun retry() {
        // Re-fetching the dates, not the modules, makes the `validDates` observer pick the load
        // strategy again.
        viewModel.fetchClassDates(courseId)
    }

    private fun onNetworkRetryClick(view: View) {
        retry()
    }

    private fun onErrorRetryClick(view: View) {
        retry()
    }
    private fun loadData() {
        viewModel.fetchClassDates(courseId)
    }

    private fun showLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
    }

    private fun setupGoToTodayButton() {
        // Listener
        binding.goToTodayMb.setOnThrottledClickListener {
            binding.weekView.goToDate(Calendar.getInstance())
        }
    }

    /**
     * Builds the upper limit from the end date's string form via the view model's parsers. The day
     * gets +1 so the last class day stays reachable, and the month drops by 1 for Calendar's
     * zero-based months. For example, day 15 and month 3 become DAY_OF_MONTH 16 and MONTH 2.
     */
    private fun getMaxDateCalendar(): Calendar {
        // Starts from now, so the time-of-day fields keep the current time; a lenient Calendar
        // rolls a day past the month's end into the next month.
        val calendar = Calendar.getInstance()
        calendar.set(
            Calendar.DAY_OF_MONTH,
            Integer.parseInt(viewModel.extractDay(classEndDate.toString())) + 1
        )
        calendar.set(
            Calendar.MONTH,
            Integer.parseInt(viewModel.parseMonth(classEndDate.toString()).first) - 1
        )
        calendar.set(Calendar.YEAR, Integer.parseInt(viewModel.extractYear(classEndDate.toString())))
        return calendar
    }

    /**
     * For example, course "c1", source "test" and module "m9" give the entityId
     * "SelectCourseEntity~c1~notDemotest~m9".
     */
    private fun buildTrackingEvent(moduleName: String, moduleId: String): TrackingEvent {
        val trackingEvent = TrackingEvent()
        trackingEvent.screen = "SelectCourseInternal"
        trackingEvent.screenId = "SelectCourseInternal~$courseId"
        trackingEvent.clickText = moduleName
        trackingEvent.entity = "SelectCourseEntity"
        trackingEvent.entityId = "SelectCourseEntity~$courseId~notDemo$trackingSource~$moduleId"
        return trackingEvent
    }

    /**
     * Same as `getMaxDateCalendar`, but with no day offset.
     */
    private fun getMinDateCalendar(): Calendar {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(viewModel.extractDay(classStartDate.toString())))
        calendar.set(Calendar.MONTH, Integer.parseInt(viewModel.parseMonth(classStartDate.toString()).first) - 1)
        calendar.set(Calendar.YEAR, Integer.parseInt(viewModel.extractYear(classStartDate.toString())))
        return calendar
    }

    /**
     * Used when the details panel closes: the button shows only if the last first visible day is
     * not today and the class is ongoing.
     */
    private fun setGoToTodayVisibility() {
        val isToday = DateUtils2.isSameDay(lastFetchDate, Date())
        if (!isToday && !isExpired) {
            binding.goToTodayMb.visibility = View.VISIBLE
        } else {
            binding.goToTodayMb.visibility = View.GONE
        }
    }

    /**
     * Called by the adapter for a tapped event. It rebuilds `selvoLiaModuleBundle`, opens the
     * details panel and fills it according to the event's tag and live state.
     */
    fun bindTimetableEvent(timetableEvent: TimetableEvent) {
        // The button is hidden while the panel is open; `onVisibleRangeChanged` also keeps it
        // hidden while the panel is visible.
        binding.goToTodayMb.visibility = View.GONE
        updateBackground()
        // Registering a listener makes the panel clickable, so taps on it are consumed there
        // instead of reaching the week view underneath.
        binding.moduleDetails.root.setOnClickListener(::onEmptyClick)
        // Kept in a field that the click listeners read when tapped, so they always act on the
        // most recently bound event.
        selvoLiaModuleBundle = SelvoLiaModuleBundle().apply {
            moduleName = timetableEvent.moduleName
            moduleId = timetableEvent.moduleId
            this.courseName = this@SelvoLiaTimetableFragment.courseName
            this.courseId = this@SelvoLiaTimetableFragment.courseId
            clickTag = timetableEvent.clickTag
        }
        binding.moduleDetails.root.visibility = View.VISIBLE
        binding.secondView.visibility = View.VISIBLE

        binding.moduleDetails.upcomingClassLayout.visibility = View.GONE

        if (timetableEvent.isClassRescheduled) {
            binding.moduleDetails.moduleNameTv.text = timetableEvent.rescheduledClassName
        } else {
            binding.moduleDetails.moduleNameTv.text = timetableEvent.moduleName
        }

        // Rescheduled events skip the time line here; the type branch below puts the module name
        // there in red instead.
        if (!timetableEvent.isClassRescheduled) {
            timetableEvent.startTime?.let {
                binding.moduleDetails.classTimeTv.text =
                    ModuleTypeKeys.formatClassTime(it).replace("|", "at")
                updateTitleColor()
            }
        }

        // CrossButton
        binding.moduleDetails.crossIv.setOnThrottledClickListener {
            binding.moduleDetails.root.visibility = View.GONE
            binding.secondView.visibility = View.GONE
            setGoToTodayVisibility()
        }

        // When `type` is null this whole block is skipped, and the tag, test-stat and upcoming
        // views keep the state from the previously bound event.
        timetableEvent.type?.let {
            // Tests hide the tag and show duration, question count and total marks; the duration
            // overwrites the time text set above.
            if (timetableEvent.clickTag == ModuleTypeKeys.getTestTag()) {
                binding.moduleDetails.classTypeTag.visibility = View.GONE
                binding.moduleDetails.classTypeTag.textSize = 12f
                binding.moduleDetails.classTypeTag.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        com.dornerio.tbapp.resource_module.R.color.transparent
                    )
                )
                binding.moduleDetails.classTimeTv.text = timetableEvent.duration
                binding.moduleDetails.questionCountTv.text = timetableEvent.questionCount
                binding.moduleDetails.totalMarksTv.text = timetableEvent.totalMarks
                binding.moduleDetails.questionCountTv.visibility = View.VISIBLE
                binding.moduleDetails.totalMarksTv.visibility = View.VISIBLE
                binding.moduleDetails.questionCountIcon.visibility = View.VISIBLE
                binding.moduleDetails.totalMarksIcon.visibility = View.VISIBLE
            } else {
                binding.moduleDetails.classTypeTag.visibility = View.VISIBLE
                binding.moduleDetails.questionCountTv.visibility = View.GONE
                binding.moduleDetails.totalMarksTv.visibility = View.GONE
                binding.moduleDetails.questionCountIcon.visibility = View.GONE
                binding.moduleDetails.totalMarksIcon.visibility = View.GONE

                // Checks run in order: rescheduled, live now, was live, starting soon, then the
                // upcoming layout. Only the first match applies.
                if (timetableEvent.isClassRescheduled) {
                    binding.moduleDetails.classTimeTv.text = timetableEvent.moduleName
                    binding.moduleDetails.classTimeTv.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            com.dornerio.tbapp.resource_module.R.color.red
                        )
                    )
                    binding.moduleDetails.classTypeTag.text = timetableEvent.type
                    binding.moduleDetails.classTypeTag.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            com.dornerio.tbapp.resource_module.R.color.gray_600
                        )
                    )
                    binding.moduleDetails.upcomingClassLayout.visibility = View.GONE
                    binding.moduleDetails.classTypeTag.visibility = View.VISIBLE
                    binding.moduleDetails.classTypeTag.background =
                        ContextCompat.getDrawable(
                            requireContext(),
                            com.dornerio.tbapp.resource_module.R.drawable.bg_grey_border_tag
                        )
                } else if (timetableEvent.willBeLive) {
                    binding.moduleDetails.classTypeTag.text = it
                    binding.moduleDetails.classTypeTag.setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            com.dornerio.tbapp.resource_module.R.color.red
                        )
                    )
                    binding.moduleDetails.classTypeTag.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            com.dornerio.tbapp.resource_module.R.color.white
                        )
                    )
                    binding.moduleDetails.upcomingClassLayout.visibility = View.GONE
                    binding.moduleDetails.classTypeTag.visibility = View.VISIBLE
                } else if (timetableEvent.wasLive) {
                    // `startTime` is asserted non-null for events flagged as past live.
                    binding.moduleDetails.classTypeTag.text =
                        "Was live at ${DateUtils2.formatTime(timetableEvent.startTime!!)}"
                    binding.moduleDetails.classTypeTag.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            com.dornerio.tbapp.resource_module.R.color.gray_600
                        )
                    )
                    binding.moduleDetails.upcomingClassLayout.visibility = View.GONE
                    binding.moduleDetails.classTypeTag.visibility = View.VISIBLE
                    binding.moduleDetails.classTypeTag.background =
                        ContextCompat.getDrawable(
                            requireContext(),
                            com.dornerio.tbapp.resource_module.R.drawable.bg_grey_border_tag
                        )
                } else if (timetableEvent.startingSoon) {
                    binding.moduleDetails.upcomingClassLayout.visibility = View.VISIBLE
                    binding.moduleDetails.upcomingClassTime.visibility = View.GONE
                    binding.moduleDetails.upcomingClassTitleTv.text = getString(R.string.starting_soon_title)
                    // INVISIBLE, not GONE, keeps the tag's space in the layout while the upcoming
                    // layout shows.
                    binding.moduleDetails.classTypeTag.visibility = View.INVISIBLE
                } else {
                    binding.moduleDetails.upcomingClassLayout.visibility = View.VISIBLE
                    binding.moduleDetails.classTypeTag.visibility = View.INVISIBLE
                }
            }
        }

        // The button label follows the click tag; every tag other than lesson and test reads as a
        // class.
        when (timetableEvent.clickTag) {
            ModuleTypeKeys.getLessonTag() -> {
                binding.moduleDetails.goToClassTv.text = "Go to Lesson"
            }
            ModuleTypeKeys.getTestTag() -> {
                binding.moduleDetails.goToClassTv.text = "Go to Test"
            }
            else -> {
                binding.moduleDetails.goToClassTv.text = "Go to Class"
            }
        }

        // The label and the arrow are shown or hidden together, and both call `onModuleClicked`.
        if (!timetableEvent.showGoToModuleCta) {
            binding.moduleDetails.goToClassTv.visibility = View.GONE
            binding.moduleDetails.nextClassArrow.visibility = View.GONE
        } else {
            binding.moduleDetails.goToClassTv.visibility = View.VISIBLE
            binding.moduleDetails.nextClassArrow.visibility = View.VISIBLE
        }

        binding.moduleDetails.goToClassTv.setOnThrottledClickListener {
            onModuleClicked(selvoLiaModuleBundle)
        }

        binding.moduleDetails.nextClassArrow.setOnThrottledClickListener {
            onModuleClicked(selvoLiaModuleBundle)
        }

        // With no instructor the instructor views are cleared and hidden.
        timetableEvent.instructorName?.let {
            binding.moduleDetails.instructorNameTv.text = "By $it"
            binding.moduleDetails.instructorIcon.visibility = View.VISIBLE
            binding.moduleDetails.instructorNameTv.visibility = View.VISIBLE
        } ?: run {
            binding.moduleDetails.instructorNameTv.text = ""
            binding.moduleDetails.instructorIcon.visibility = View.GONE
            binding.moduleDetails.instructorNameTv.visibility = View.GONE
        }
    }

    /**
     * An intentional no-op; its only job is to make the panel consume clicks.
     */
    private fun onEmptyClick(view: View?) {
    }

    /**
     * Adapter callback on scroll. It updates the go-to-today button and may request more modules,
     * depending on whether the class is expired and which way the user scrolled.
     */
    fun onVisibleRangeChanged(
        firstVisibleDate: Calendar,
        lastVisibleDate: Calendar
    ) {
        val isToday =
            DateUtils2.isSameDay(firstVisibleDate.time, Date())

        // The button needs all three: the first visible day is not today, the class is ongoing,
        // and the details panel is closed.
        if ((!isToday && !isExpired) && binding.moduleDetails.root.visibility != View.VISIBLE) {
            binding.goToTodayMb.visibility = View.VISIBLE
        } else {
            binding.goToTodayMb.visibility = View.GONE
        }

        visibleStartDate = firstVisibleDate
        visibleEndDate = lastVisibleDate
        // For expired or future classes, the full class range is reloaded only if it reaches past
        // the view model's loaded end or before its loaded start.
        if (isExpired) {
            if (classStartDate != null && classEndDate != null) {
                classStartDate?.let { it1 ->
                    classEndDate?.let { it2 ->
                        if (DateUtils3.compareDates(it2, viewModel.endDate) == 1
                            || DateUtils3.compareDates(it1,viewModel.startDate) == -1) {
                            viewModel.loadModulesFromDate(courseId, courseName,
                                it1, it2,isCustomRange)
                        }
                    }
                }
            }

        } else if (lastFetchDate.compareTo(firstVisibleDate.time) > 0) {
            if (isFirstLoad) {
                // During the first-load phase a backward scroll reloads only if the class starts
                // before the view model's loaded start.
                if(DateUtils3.compareDates(classStartDate,viewModel.startDate) == -1)
                viewModel.loadModulesFromToday(courseId, courseName, false)
            }else{
                viewModel.loadModulesFromToday(courseId, courseName, false)
            }
        } else {
            if (isFirstLoad) {
                // During the first-load phase a forward scroll reloads only if the class ends
                // after the view model's loaded end.
                if(DateUtils3.compareDates(classEndDate,viewModel.endDate) == 1)
                viewModel.loadModulesFromToday(courseId, courseName, true)
            }else{
                viewModel.loadModulesFromToday(courseId, courseName, true)
            }
        }
        // Saved last, so the next callback compares against this scroll and
        // `setGoToTodayVisibility` sees the latest first visible day.
        lastFetchDate = firstVisibleDate.time
    }
}
