/*
 * Shows the course screen for one goal: a horizontal filter row, a list of enrolled courses and a
 * list of all courses, all fed by view models scoped to the host activity. Each resume triggers
 * three requests through coursesViewModel. Each result arrives on its own LiveData as Loading,
 * Error or Success, and a handler for that stream switches between shimmer, content, server-error
 * and no-network states. Filter taps, view-more events from EventBus and language choices come
 * back through the same view models or the bus and lead to scrolling, paging, opening the language
 * sheet, launching SuperPurchasedActivity or reloading. Arguments must be read before the adapters
 * are built, because the adapters receive goalId and goalTitle.
 */
package app.course.decor

import eventdata.CoursePageVisitedEventData as CoursePageVisitedAttributes
import events.CoursePageVisitedEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.models.testbookSelect.response.AllCoursesWithTags
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinResponse
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.getApiPath
import com.dornerio.tbapp.network.getErrorCode
import com.dornerio.tbapp.tb_super.R
import com.dornerio.tbapp.tb_super.postPurchase.SuperPurchasedActivity
import com.dornerio.tbapp.ui.R as UiR
import app.events.Event
import solbevel.FilterItemDecoration
import languagedialog.CourseLanguagesBottomSheetDialogFragment
import app.prefs.AppPrefs
import retrofit2.HttpException
import superbinding.FragmentSuperSelvoLiaBinding
import supercourseadapters.SuperCoursesAdapter
import supercourseadapters.SuperEnrolledAdapter
import supercourseadapters.SuperFiltersAdapter
import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel
import app.garrirex.SuperPurchasedSharedViewModel
import app.obredex.landing2.SuperPurchasedDashboardRepo
import app.ui.ext.toRefreshable
import app.ui.util.ToastUtils
import app.ui.util.ViewUtils
import app.viewmodelfactory.ViewModelProviderFactory
import app.masterclass.adapter.ViewMoreFlag

class SuperAllCoursesFragment : BaseFragment() {

    lateinit var binding: FragmentSuperSelvoLiaBinding
    lateinit var filtersAdapter: SuperFiltersAdapter

    /**
     * Adapter for the all-courses list; rebuilt with every new view and filled by both the landing
     * and the enroll-request results.
     */
    private var itemsAdapter: SuperCoursesAdapter? = null

    /**
     * Adapter for the enrolled-courses list; refilled by the enrolled-course result and by the
     * enroll-request result.
     */
    private var enrolledAdapter: SuperEnrolledAdapter? = null

    /**
     * Horizontal layout manager of the filter row, replaced each time setupRecyclerViews runs.
     */
    private var layoutManager: SmoothScrollLayoutManager? = null
    /**
     * Backing list reused for every landing result; it is cleared and refilled rather than
     * replaced.
     */
    private val landingItems: MutableList<Any> = mutableListOf()
    private val enrolledItems: MutableList<Any> = mutableListOf()

    /**
     * Scoped to the activity, so every fragment of that activity that asks for this type shares
     * one instance. Here it is used only to report page visits.
     */
    private val analyticsTracker: SuperPurchasedSharedViewModel by activityViewModels {
        ViewModelProviderFactory(SuperPurchasedSharedViewModel::class) {
            SuperPurchasedSharedViewModel(SuperPurchasedDashboardRepo(resources))
        }
    }

    /**
     * Activity-scoped, so its LiveData and loaded data outlive this fragment's view. Re-observing
     * after the view is recreated can deliver the last value again.
     */
    private val coursesViewModel: SuperSelvoLiaViewModel by activityViewModels {
        ViewModelProviderFactory(SuperSelvoLiaViewModel::class) {
            SuperSelvoLiaViewModel(SuperPurchasedDashboardRepo(resources))
        }
    }

    /**
     * Also activity-scoped, through ownerProducer; its courseLanguageLiveData drives reloads here.
     */
    val tagsViewModel: ObreDexLandingSharedViewModel by viewModels(ownerProducer = { requireActivity() }) {
        ViewModelProviderFactory(ObreDexLandingSharedViewModel::class) {
            ObreDexLandingSharedViewModel()
        }
    }

    /**
     * These default to empty strings until readArguments copies them from the fragment's
     * arguments.
     */
    private var goalId: String = ""
    private var goalTitle: String = ""
    private var source: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_super_purchased_course, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Reloads all three data sets on every resume, so returning to the screen always refetches. It
     * also records the visit twice: once as an API call through the shared view model and once as
     * an analytics event.
     */
    override fun onResume() {
        super.onResume()
        loadData()
        analyticsTracker.postSuperPageVisitedApiCall("ZalteTia All Courses", goalId)
        trackPageVisit(goalId = goalId, analyticEventTitle = goalTitle, categoryClick = true)
    }

    override fun onDestroyView() {
        // Detaches the long-lived filtersAdapter from the RecyclerView being destroyed so the
        // adapter holds no reference to the old view when it is attached to the next one.
        binding.filterRv.adapter = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Registration is tied to start and stop so onEventMainThread only receives ViewMoreFlag
        // events while the fragment is visible.
        de.greenrobot.event.EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        if (de.greenrobot.event.EventBus.getDefault().isRegistered(this))
            de.greenrobot.event.EventBus.getDefault().unregister(this)
    }

    private fun init() {
        // Resets the stored filter preferences to "All Courses" every time a view is created,
        // before any filter UI is built.
        AppPrefs.setToShowFilterInSuper("")
        AppPrefs.setSelectedFilterInSuper("All Courses")
        // Must run before setupRecyclerViews, because the course adapters take goalId and
        // goalTitle as constructor values and would otherwise get empty strings.
        readArguments()
        setupRecyclerViews()
        observeViewModels()
        initNetworkContainer()
        // Posting false after the observers are attached means onRefreshEvent sees false and does
        // not trigger an extra load.
        coursesViewModel.setFilterVisible(false)
    }

    private fun initNetworkContainer() {
        // Both retry buttons live inside included empty-state layouts, so they are looked up
        // through the root view instead of the binding. Either one simply reruns loadData.
        view?.findViewById<View?>(UiR.id.empty_state_no_network_container)?.run {
            this.findViewById<TextView?>(R.id.retry)?.setOnClickListener { onNoNetworkRetryClick(it) }
        }

        view?.findViewById<View?>(UiR.id.empty_state_error_container)?.run {
            this.findViewById<TextView?>(R.id.retry)?.setOnClickListener { onErrorRetryClick(it) }
        }
    }

    private fun onNoNetworkRetryClick(view: View) {
        retry()
    }

    private fun onErrorRetryClick(view: View) {
        retry()
    }

    private fun setupRecyclerViews() {
        binding.coursesRv.apply {
            this.layoutManager = LinearLayoutManager(requireContext())
            this.addItemDecoration(PlainItemOffsetDecoration(requireContext()))
            // Animations are off because every update here ends with notifyDataSetChanged, a full
            // rebind.
            itemAnimator = null
            itemsAdapter = SuperCoursesAdapter(coursesViewModel,
                viewLifecycleOwner, goalId, childFragmentManager, goalTitle)
            adapter = itemsAdapter
        }

        binding.enrolledCoursesRv.apply {
            this.layoutManager = LinearLayoutManager(requireContext())
            this.addItemDecoration(ItemOffsetDecoration(requireContext()))
            itemAnimator = null
            enrolledAdapter = SuperEnrolledAdapter(coursesViewModel, goalId, goalTitle)
            adapter = enrolledAdapter
        }

        // filtersAdapter is a field kept across view recreation. It is created only for the
        // first view of this fragment instance and attached to every new view.
        if (!::filtersAdapter.isInitialized) {
            filtersAdapter = SuperFiltersAdapter(coursesViewModel, "classes")
        }
        run {
            val savedAdapter = binding.filterRv.adapter
            layoutManager = SmoothScrollLayoutManager(binding.filterRv.context, RecyclerView.HORIZONTAL, false)
            layoutManager?.setOrientation(0)
            binding.filterRv.layoutManager = layoutManager
            binding.filterRv.adapter = savedAdapter
            binding.filterRv.adapter = filtersAdapter
            binding.filterRv.addItemDecoration(FilterItemDecoration(binding.filterRv.context))
        }
    }

    private fun observeViewModels() {
        // Each stream has its own handler. Several of them call showLoading on Loading, so the
        // last stream to report decides whether the shimmer or the lists are visible.
        coursesViewModel.courseDataLiveData.toRefreshable().observe(viewLifecycleOwner) {
            onLandingStateChanged(it)
        }
        coursesViewModel.enrollCourseDataLiveData.toRefreshable().observe(viewLifecycleOwner) {
            onCoursesStateChanged(it)
        }
        coursesViewModel.filterClickedLiveData.toRefreshable().observe(viewLifecycleOwner) {
            onPurchaseEvent(it)
        }
        coursesViewModel.filterVisibleLiveData.toRefreshable().observe(viewLifecycleOwner) {
            onRefreshEvent(it)
        }
        coursesViewModel.tagsLiveData.toRefreshable().observe(viewLifecycleOwner) {
            onFiltersStateChanged(it)
        }
        // The Event wrapper makes the refresh flag fire once even if the observer is re-attached
        // and LiveData replays the value.
        coursesViewModel.filterLiveData.toRefreshable().observe(viewLifecycleOwner) {
           handleRefreshFlag(it)
        }
        coursesViewModel.enrollRequestLiveData.toRefreshable().observe(viewLifecycleOwner) {
            onLandingResult(it)
        }
        coursesViewModel.tagStatsLiveData.toRefreshable().observe(viewLifecycleOwner) {
            onTagsList(it)
        }
        coursesViewModel.goalIdEvent.observe(viewLifecycleOwner) {
            onLanguageSelected(it)
        }
        tagsViewModel.courseLanguageLiveData.observe(viewLifecycleOwner) {
            onRetryEvent(it)
        }
    }

    private fun handleRefreshFlag(flag: Event<*>) {
        // getContentIfNotHandled returns null once the content is consumed, so a replayed flag
        // does nothing; only an unconsumed true reloads.
        val shouldRefresh = flag.getContentIfNotHandled() as Boolean?
        if (shouldRefresh == true) {
            loadData()
        }
    }

    private fun handleErrorResult(requestResult: RequestResult.Error<*>) {
        val error = requestResult.error
        // The branch depends on connectivity at the moment the error arrives, not on the kind of
        // throwable. Example: a timeout while the device is online is shown as a server error with
        // a toast.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(error)
        } else {
            onNetworkError(error)
        }
    }

    private fun onTagsList(result: List<TagStats>) {
        showTags(result)
    }

    private fun onLandingResult(result: RequestResult<*>) {
        handleLandingRequest(result)
    }

    private fun onLanguageSelected(languageCode: String) {
        showLanguagesSheet(languageCode)
    }

    private fun onRetryEvent(result: Any?) {
        // Any non-null language value, whatever it holds, counts as a signal to reload.
        result?.run {
            retry()
        }
    }

    private fun onLandingStateChanged(result: RequestResult<*>) {
        handleLandingResult(result)
    }

    private fun onCoursesStateChanged(result: RequestResult<*>) {
        handleCoursesResult(result)
    }

    /**
     * When opened with "from" = "ZalteTia Pitch", a filter click opens
     * SuperPurchasedActivity. Otherwise it scrolls the course list.
     */
    private fun onPurchaseEvent(purchaseEvent: Boolean?) {
        if (source == "ZalteTia Pitch") {
            context?.let { context ->
                SuperPurchasedActivity.launch(
                    context,
                    goalId,
                    goalTitle,
                    getString(com.dornerio.tbapp.resource_module.R.string.course_title)
                )
            }
        } else {
            scheduleScrollNearEnd()
        }
    }

    /**
     * Reloads only on true; the false posted by init is ignored.
     */
    private fun onRefreshEvent(result: Boolean) {
        if (result) {
            loadData()
        }
    }
    private fun onFiltersStateChanged(result: RequestResult<*>) {
        handleFiltersResult(result)
    }


    private fun applyLandingResponse(response: SyriLinResponse) {
        // index is the filter position to bring into view; a null index leaves the filter row
        // where it is.
        response.index?.toInt()?.let {
            binding.filterRv.scrollToPosition(it)
        }
        // Submitting null before the new list forces the adapter to drop its current rows, so the
        // new list is treated as a full replacement instead of being diffed against the old one.
        enrolledAdapter?.submitList(null)
        enrolledAdapter?.submitList(response.enrolledCourseItemsList?.toMutableList())
        enrolledAdapter?.notifyDataSetChanged()
        // Visibility of the courses list follows each AllCoursesWithTags item in turn, so when
        // several are present the last one decides. Example: items [A with classes, B with none]
        // leave the list hidden.
        response.itemsList?.forEach {
            if (it is AllCoursesWithTags) {
                if (it.classes.isNullOrEmpty()) {
                    binding.coursesRv.visibility = View.GONE
                } else {
                    binding.coursesRv.visibility = View.VISIBLE
                }

            }
        }
        binding.coursesRv.itemAnimator = null
        itemsAdapter?.submitList(null)
        itemsAdapter?.submitList(response.itemsList)
        itemsAdapter?.notifyDataSetChanged()
    }


    private fun handleLandingResult(requestResult: RequestResult<*>) {
        when (requestResult) {
            is RequestResult.Error<*> -> {
                handleErrorResult(requestResult)
            }
            is RequestResult.Loading<*> -> {
                showLoading()
            }
            is RequestResult.Success<*> -> {
                // A null payload never reaches showLanding, so its null branch is not taken from
                // here. This path also leaves shimmer and loading visibility unchanged.
                requestResult.data?.run {
                    showLanding(this)
                }
            }
        }
    }

    /**
     * A Success here must carry a SyriLinResponse. Any other data makes the cast throw
     * ClassCastException.
     */
    fun handleLandingRequest(requestResult: RequestResult<*>) {
        when (requestResult) {
            is RequestResult.Error<*> -> {
                handleErrorResult(requestResult)
            }
            is RequestResult.Loading<*> -> {
                showLoading()
            }
            is RequestResult.Success<*> -> {
                // Unlike the landing stream, success here ends the loading state before the lists
                // are refilled.
                hideLoading()
                applyLandingResponse(requestResult.data as SyriLinResponse)
            }
        }
    }

    private fun handleCoursesResult(requestResult: RequestResult<*>) {
        when (requestResult) {
            is RequestResult.Error<*> -> {
                handleErrorResult(requestResult)
            }
            is RequestResult.Loading<*> -> {
                showLoading()
            }
            is RequestResult.Success<*> -> {
                // The payload is cast to a list of rows for the enrolled adapter; showCourses
                // hides the loading state afterwards.
                showCourses(requestResult.data as MutableList<Any>)
            }
        }
    }

    private fun handleFiltersResult(requestResult: RequestResult<*>) {
        when (requestResult) {
            is RequestResult.Error<*> -> {
                handleErrorResult(requestResult)
            }
            is RequestResult.Loading<*> -> {
                showLoading()
            }
            is RequestResult.Success<*> -> {
                // A null payload is skipped, so the filter row keeps its previous items and the
                // loading state stays as it was.
                requestResult.data?.run {
                    showFilterItems(this as MutableList<Any>)
                }
            }
        }
    }

    fun scheduleScrollNearEnd() {
        // Posting defers the scroll to a later message on the main thread, after any pending
        // layout has run. It uses the enrolled list's handler but scrolls the courses list.
        binding.enrolledCoursesRv.post {
            scrollNearEnd()
        }
    }

    private fun scrollNearEnd() {
        itemsAdapter?.run {
            // Targets the row five from the end. Example: with 20 rows the list scrolls smoothly
            // to position 15.
            val position: Int = this.itemCount - 5
            binding.coursesRv.smoothScrollToPosition(position)
        }
    }

    private fun showLanguagesSheet(goalId: String) {
        // The string from goalIdEvent goes in as the sheet's first argument along with the current
        // goalTitle. The sheet is shown on the parent fragment manager under a fixed tag.
        CourseLanguagesBottomSheetDialogFragment.newInstance(goalId, goalTitle, "1").show(parentFragmentManager, "CourseLanguagesBottomSheetDialogFragment")
    }
    private fun readArguments() {
        arguments?.let { bundle ->
            goalId = "${bundle.getString("goal_id")}"
            goalTitle = "${bundle.getString("goal_title")}"
            source = "${bundle.getString("from")}"
        }
    }

    /**
     * Fires three independent requests; their results come back on tagsLiveData,
     * enrollCourseDataLiveData and courseDataLiveData in whatever order the view model delivers
     * them.
     */
    private fun loadData() {
        coursesViewModel.getTagsData(goalId)
        coursesViewModel.getEnrollCourseData(SuperRequestBundle(goalId))
        coursesViewModel.getCourseData(SuperRequestBundle(goalId))
    }

    /**
     * Fills the filter row from the tags stream and ends the loading state; showTags fills the
     * same adapter from the tag-stats stream.
     */
    private fun showFilterItems(tags: MutableList<Any>) {
        filtersAdapter.submitList(tags)
        filtersAdapter.notifyDataSetChanged()
        hideLoading()
    }

    /**
     * The EventBus method name selects delivery on the main thread. "all" asks the view model for
     * the next page, while any other type inserts courses before the view-more row. A false
     * loadMore is ignored.
     */
    fun onEventMainThread(viewMoreFlag: ViewMoreFlag) {
        if (viewMoreFlag.loadMore) {
            if (viewMoreFlag.type.equals("all")) {
                coursesViewModel.getNextItemList()
            } else {
                coursesViewModel.insertCoursesBeforeViewMore()
            }
        }
    }

    fun showTags(tags: List<TagStats>) {
        binding.filterRv.itemAnimator = null
        // Null first clears the old filters, so the tag-stats list fully replaces them.
        filtersAdapter.submitList(null)
        filtersAdapter.submitList(tags)
        filtersAdapter.notifyDataSetChanged()
    }

    private fun showErrorToast(throwable: Throwable) {
        // The message shown to the user is the same one postServerError records as errorMsg.
        val error = NetworkUtils.getErrorMessage(requireContext(), throwable)
        ToastUtils.showToast(requireContext(), error)
    }

    // Simple class name, method and line number of the caller, read from the stack trace
    private fun getFileLineNo(): String {
        return "${Thread.currentThread().stackTrace[3].className.substring(Thread.currentThread().stackTrace[3].className.lastIndexOf(".") + 1)}" +
                ".${Thread.currentThread().stackTrace[3].methodName}():${Thread.currentThread().stackTrace[3].lineNumber}"
    }

    /**
     * Keeps the container visible but hides both lists and the secondary view, so only the shimmer
     * shows while any request loads.
     */
    private fun showLoading() {
        binding.coursesContainer.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        binding.coursesRv.visibility = View.GONE
        binding.enrolledCoursesRv.visibility = View.GONE
        binding.secondaryView.visibility = View.GONE
        setShimmerVisible(true)
    }

    /**
     * Also hides both empty-state containers, so a successful load after a retry clears an earlier
     * error screen.
     */
    private fun hideLoading() {
        setShimmerVisible(false)
        binding.coursesContainer.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        binding.coursesRv.visibility = View.VISIBLE
        binding.enrolledCoursesRv.visibility = View.VISIBLE
        binding.secondaryView.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
    }

    /**
     * A server error shows the error container, raises a toast and records an analytics event; the
     * no-network path only swaps the container.
     */
    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        ViewUtils.showStateView(view?.findViewById<View>(UiR.id.empty_state_error_container))
        this.showErrorToast(throwable)
        postServerError(throwable)
    }

    private fun postServerError(throwable: Throwable) {
        val eventAttributes = ErrorStateEventAttributes()
        // The screen name comes from whatever Analytics currently reports, not from this fragment.
        eventAttributes.screen = Analytics.getCurrentScreenName()
        eventAttributes.errorMsg = NetworkUtils.getErrorMessage(context, throwable)
        eventAttributes.fileLineNo = getFileLineNo()

        eventAttributes.setConstantAttributes(requireContext())
        if (throwable is HttpException) {
            // Only HTTP failures carry a code and API path. When either is missing, -1 and an
            // empty string are recorded, and other throwables leave both fields unset.
            eventAttributes.errorCode = throwable.getErrorCode() ?: -1
            eventAttributes.api = throwable.getApiPath() ?: ""
        }
        postErrorEvent(eventAttributes, throwable)
    }

    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        ViewUtils.showStateView(view?.findViewById<View>(UiR.id.empty_state_no_network_container))
    }

    private fun setEmptyViewVisible(isVisible: Boolean) {
        binding.emptyView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Only a SyriLinResponse refills the list. Any other non-null data just hides the empty
     * view.
     */
    private fun showLanding(data: Any?) {
        // Nullness alone decides the empty view; an empty list still counts as data and hides it.
        if (data == null) {
            setEmptyViewVisible(true)
        } else {
            setEmptyViewVisible(false)
        }

        if (data is SyriLinResponse) {
            landingItems.run {
                this.clear()
                this.addAll(data.itemsList)
                // The same list instance is submitted every time, so notifyDataSetChanged is what
                // guarantees the rows redraw.
                itemsAdapter?.submitList(this)
                itemsAdapter?.notifyDataSetChanged()
            }
        }
    }

    private fun showCourses(data: MutableList<Any>) {
        if (data == null) {
            setEmptyViewVisible(true)
        } else {
            setEmptyViewVisible(false)
        }
        // Replaces the enrolled rows with this result and ends the loading state even when the
        // list is empty.
        enrolledItems.run {
            this.clear()
            this.addAll(data)
            enrolledAdapter?.submitList(this)
            enrolledAdapter?.notifyDataSetChanged()
            hideLoading()
        }
    }

    private fun retry() {
        loadData()
    }

    /**
     * The shimmer is started and stopped together with its visibility, so it never runs while it
     * is hidden.
     */
    private fun setShimmerVisible(boolean: Boolean) {
        if (boolean) {
            binding.shimmerLayout.visibility = View.VISIBLE
            binding.shimmerLayout.startShimmer()
        } else {
            binding.shimmerLayout.visibility = View.GONE
            binding.shimmerLayout.stopShimmer()
        }
    }

    private fun trackPageVisit(goalId: String, analyticEventTitle: String, categoryClick: Boolean) {
        // categoryClick is always true from onResume; the screen name is a fixed label, not the
        // current screen.
        val event = CoursePageVisitedEvent(
            "global_zaltetia_course_page_visited", CoursePageVisitedAttributes().apply {
                this.setGoalId(goalId)
                this.setGoalTitle(analyticEventTitle)
                this.setCategoryClick(categoryClick)
                this.setScreen("SuperSelvoLia")
            }
        )
        Analytics.trackEvent(event, context)
    }

    companion object {

        /**
         * The bundle should carry "goal_id", "goal_title" and "from", the keys readArguments
         * reads. "from" equal to "ZalteTia Pitch" changes what a filter click does.
         */
        fun newInstance(arguments: Bundle): SuperAllCoursesFragment {
            return SuperAllCoursesFragment().apply {
                this.arguments = arguments
            }
        }
    }
}
