/*
 * Shows a paged, filterable list of doubts in a RecyclerView, set up from a GaldeDexBundle
 * argument and an optional analysis-result object held in the companion. onViewCreated calls init,
 * which creates the view models, observes their LiveData, reads the arguments, builds the list and
 * its listeners, and starts the first load. Doubt results flow through handleRequestResult into
 * the list, empty, network-error or server-error state. Subject results turn into subject chips on
 * "all_doubts_page", while "my_doubts_page" shows fixed status chips instead. EventBus events and
 * chip taps reload or patch the list, and ToggleStateViewModel carries loading, retry, error and
 * dragging flags to the host activity.
 */
package app.galdedex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base_doubt.allDoubt.GaldeDexBundle
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.doubt.globalFilters.GlobalDoubtsFilterActivity
import com.dornerio.tbapp.doubt.subjectFilter.SubjectFilterBundle
import com.dornerio.tbapp.models.dnd.DoubtSubjectItem
import com.dornerio.tbapp.models.doubts.DoubtsOnAnalysisResultInformation
import com.dornerio.tbapp.models.exam.examScreen.StringUtil
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilter
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorHelper
import app.prefs.AppPrefs
import app.subjectfilter.SubjectFilterFragment
import app.subjectfilter.SubjectFilterEvent
import app.ui.util.DimensionUtils
import app.ui.util.ToastUtils
import app.ui.util.ViewUtils
import eventattributes.DoubtEventAttributes
import appreciation.DoubtItemDecoration
import appreciation.DoubtViewModel
import appreciation.DoubtViewModelFactory
import app.doubt.answer.DoubtsAdapter
import app.doubt.answer.DoubtsRepositoryProvider
import app.doubt.filter.DoubtFilterEvent
import app.doubt.filter.GlobalFilterViewModel
import app.ui.util.setScrollDirectionListener
import utils.StringUtils
import appreciation.AppreciationDialogFragment
import events.DoubtAnalyticsEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import de.greenrobot.event.EventBus
import bindings.AllDoubtsBinding
import doubt.moderation.ModerationEvent
import lorbefen.LorbeFenEvent
import java.util.concurrent.TimeUnit
import retrofit2.HttpException

/**
 * Every load request sends the bundle's origin, productId, pageType and source, together with
 * selectedSubjectId and the mapped status filter, so these fields decide what the server returns.
 */
class GaldeDexFragment : BaseFragment() {


    /**
     * Assigned in onCreateView, so any method that touches the views must run after it.
     */
    private lateinit var binding: AllDoubtsBinding
    /**
     * Read from the arguments in readArguments; while it is null, each load and each page-type
     * branch inside a ?.let is skipped.
     */
    private var doubtsBundle: GaldeDexBundle? = null
    /**
     * Blocks a second loadMore while one is pending; only a Success result with non-null data sets
     * it back to false.
     */
    private var isFetching = false
    private var appreciationDialog: AppreciationDialogFragment? = null

    private val disposables = CompositeDisposable()
    /**
     * Holds the last tick of the one-second interval, which starts at 0, so five seconds after
     * startElapsedTimer it reads 4.
     */
    private var elapsedSeconds: Long = 0
    /**
     * Highest last-visible adapter position reached so far; the scroll listener only ever raises
     * it.
     */
    private var lastVisiblePosition = 0

    /**
     * Label of the checked status chip, or empty when none is checked.
     */
    private var selectedFilter = ""
    /**
     * Maps a status-chip label to the value sent to the view model; it stays empty until
     * renderFilterChips fills it.
     */
    private val filterValueMap = HashMap<String, String>()
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: DoubtsAdapter
    private lateinit var viewModel: DoubtViewModel
    /**
     * Scoped to the activity, so its flags are shared with the host rather than owned by this
     * fragment.
     */
    private lateinit var sharedViewModel: ToggleStateViewModel
    private lateinit var filterViewModel: GlobalFilterViewModel
    /**
     * One-shot permission for the appreciation dialog, set from view-model LiveData and reset as
     * soon as showAppreciationDialog acts on it.
     */
    private var appreciationEnabled: Boolean = false
    private var doubtItemType: DoubtItemViewType = DoubtItemViewType()


    /**
     * Empty until a SubjectFilter is applied; it is passed to every load and to the subject and
     * appreciation dialogs.
     */
    private var selectedSubjectId: String = ""
    private var subjectFilterDialog: SubjectFilterFragment? = null
    /**
     * SubjectFilterEvents are ignored unless setSubjectFilterEnabled(true) has been called.
     */
    private var isSubjectFilterEnabled: Boolean = false

    companion object {
        /**
         * Lives in the companion, so it is shared by every instance in the process;
         * renderSubjectChips clears it after applying it once.
         */
        private var pendingAnalysisInfo: DoubtsOnAnalysisResultInformation? = null

        /**
         * The bundle is stored under "doubts_bundle", the key readArguments reads back. A null
         * information keeps any earlier pending value rather than clearing it.
         */
        fun newInstance(
            doubtsBundle: GaldeDexBundle,
            information: DoubtsOnAnalysisResultInformation?
        ): GaldeDexFragment {
            val arguments = Bundle()
            arguments.putParcelable("doubts_bundle", doubtsBundle)

            val fragment = GaldeDexFragment()
            fragment.arguments = arguments
            if (information != null) pendingAnalysisInfo = information
            return fragment
        }
    }

    /**
     * Returns early when the fragment has no context; the selected or unselected drawable is
     * placed at the start of filterTv.
     */
    private fun updateFilterIcon(enabled: Boolean) {
        val context = context ?: return
        val drawable = if (enabled) {
            ContextCompat.getDrawable(context, com.dornerio.tbapp.resource_module.R.drawable.ic_filter_selected_blue)
        } else {
            ContextCompat.getDrawable(context, com.dornerio.tbapp.resource_module.R.drawable.ic_filter_unselected_blue)
        }

        binding.filterTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    }


    /**
     * A null tick leaves the previous value unchanged.
     */
    private fun updateElapsedTime(seconds: Long?) {
        if (seconds != null) {
            elapsedSeconds = seconds
        }
    }

    /**
     * The list order is the chip order, and each label must match a key written by
     * putFilterValues, or getSelectedFilterValue yields "".
     */
    private fun getFilterLabels(): ArrayList<String> {
        return arrayListOf("Solved", "Unsolved", "Similar Doubts")
    }

    /**
     * Calling this more than once overwrites the same three keys, so the map never grows.
     */
    private fun putFilterValues() {
        filterValueMap.put("Solved", "solved")
        filterValueMap.put("Unsolved", "unsolved")
        filterValueMap.put("Similar Doubts", "calteBex")
    }

    /**
     * Scrolls to the top before loading so the new first page is visible, then pushes canRetry
     * into the shared retry flag, whose observer updates the filter icon.
     */
    private fun reloadDoubts() {
        layoutManager.scrollToPosition(0)
        doubtsBundle?.let {
            viewModel.loadDoubts(
                it.origin,
                it.productId,
                it.pageType,
                selectedSubjectId,
                it.source,
                getSelectedFilterValue()
            )
            sharedViewModel.retry.value = viewModel.canRetry()
        }
    }

    /**
     * Runs initDoubts for the first load, then picks the filter UI by page type. On
     * "all_doubts_page", a "product" origin or an "Exam Screen" source hides the filter controls,
     * and any other case loads subjects, whose result later renders subject chips. On
     * "my_doubts_page" the status chips are shown, and every other page type hides the filters.
     */
    private fun fetchDoubts() {
        doubtsBundle?.let {
            viewModel.initDoubts(
                it.origin,
                it.productId,
                it.pageType,
                selectedSubjectId,
                it.source,
                getSelectedFilterValue()
            )

            when (it.pageType) {
                "all_doubts_page" -> {
                    if (it.origin == "product" || it.source == "Exam Screen") {
                        hideDoubtsList()
                    } else {
                        filterViewModel.loadSubjects("subject")
                    }
                }
                "my_doubts_page" -> {
                    binding.filterTv.visibility = View.GONE
                    binding.filterChipGroupContainer.visibility = View.VISIBLE
                    renderFilterChips()
                }
                else -> hideDoubtsList()
            }
        }
        // Set outside the let, so the retry flag is updated even when no bundle was read.
        sharedViewModel.retry.value = viewModel.canRetry()
    }

    /**
     * The item is stored in the chip's tag, where onSubjectChipChecked reads it back. A selected
     * item gets a close icon and an unselected one an add icon, and tapping the icon forwards to a
     * chip click so it toggles the check. A null title leaves the chip text null.
     */
    private fun createSubjectChip(item: DoubtSubjectItem): Chip {
        val rawChip = layoutInflater.inflate(com.dornerio.tbapp.doubt.R.layout.doubt_filter_chip, null)
        val chip = rawChip as Chip

        chip.text = item.title?.let { StringUtils.capitalize(it) }
        chip.tag = item
        chip.closeIcon =
            if (item.isSelected)
                (ContextCompat.getDrawable(
                    requireContext(),
                    com.dornerio.tbapp.resource_module.R.drawable.ic_close_svg
                ))
            else
                (ContextCompat.getDrawable(
                    requireContext(),
                    com.dornerio.tbapp.resource_module.R.drawable.ic_add
                ))

        chip.setOnCloseIconClickListener { chip.performClick() }

        chip.isChecked = item.isSelected
        if (chip.isChecked) chip.isEnabled

        return chip
    }

    /**
     * Status chips start unchecked and have no close icon; their selection is handled only by
     * onFilterChipClicked.
     */
    private fun createFilterChip(name: String): Chip {
        val rawChip = layoutInflater.inflate(com.dornerio.tbapp.doubt.R.layout.doubt_filter_chip, null)
        val chip = rawChip as Chip

        chip.text = name
        chip.isCloseIconVisible = false

        chip.setOnCloseIconClickListener { chip.performClick() }

        chip.isChecked = false
        if (chip.isChecked) chip.isEnabled

        return chip
    }

    /**
     * For example, selectedFilter "Unsolved" gives "unsolved", while "" or any label missing from
     * the map gives "".
     */
    private fun getSelectedFilterValue(): String {
        return if (filterValueMap.containsKey(selectedFilter)) filterValueMap[selectedFilter]
            ?: "" else ""
    }

    private fun showLoadingState() {
    }

    private fun hideEmptyState() {
        binding.emptyStateLayout.root.visibility = View.GONE
    }

    /**
     * Hides both the included network-state view, looked up by id, and its container.
     */
    private fun hideNetworkState() {
        view?.findViewById<View>(com.dornerio.tbapp.doubt.R.id.include_network_states)?.visibility = View.GONE
        binding.networkStateContainer.visibility = View.GONE
    }

    /**
     * Hides only the filter chip container and filterTv; the RecyclerView itself keeps its
     * visibility.
     */
    private fun hideDoubtsList() {
        binding.filterChipGroupContainer.visibility = View.GONE
        binding.filterTv.visibility = View.GONE
    }

    /**
     * INVISIBLE keeps the RecyclerView's space in the layout, unlike GONE.
     */
    private fun hideRecyclerView() {
        binding.galdeDexRv.visibility = View.INVISIBLE
    }

    private fun showDoubtsList() {
        binding.galdeDexRv.visibility = View.VISIBLE
    }

    /**
     * Builds a layout manager or adapter only when none exists or the current RecyclerView lacks
     * one, so a recreated view gets them attached again. The adapter receives the child fragment
     * manager and the bundle's source. Checking the decoration count keeps DoubtItemDecoration
     * from being added twice to the same RecyclerView.
     */
    private fun setupRecyclerView() {
        if (!this::layoutManager.isInitialized || binding.galdeDexRv.layoutManager == null) {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            binding.galdeDexRv.layoutManager = layoutManager
        }


        if (!this::adapter.isInitialized || binding.galdeDexRv.adapter == null) {
            adapter =
                DoubtsAdapter(childFragmentManager, doubtsBundle?.source)
            binding.galdeDexRv.adapter = adapter
            ViewUtils.setupRecyclerView(binding.galdeDexRv)
        }

        if (binding.galdeDexRv.itemDecorationCount == 0) {
            binding.galdeDexRv.addItemDecoration(DoubtItemDecoration())
        }
    }

    /**
     * Must run after initViewModel because it passes the source, or "" when absent, to viewModel.
     */
    private fun readArguments() {
        doubtsBundle = arguments?.getParcelable("doubts_bundle")
        val source = doubtsBundle?.source ?: ""
        viewModel.setSource(source)
    }


    /**
     * Reloads with the current subject and status filters without the first-load setup done by
     * fetchDoubts.
     */
    private fun onErrorRetry(view: View?) {
        refreshDoubts()
    }

    /**
     * Needs the adapter from setupRecyclerView. The first scroll callback asks for the next page
     * and the second raises the shared error flag. When items are inserted at position 0, the list
     * smooth-scrolls to the top so the new first items are visible.
     */
    private fun setupListeners() {
        binding.galdeDexRv.setScrollDirectionListener({ loadMoreDoubts() }, {
            requestRefresh()
        })

        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                if (positionStart == 0) {
                    binding.galdeDexRv?.let {
                        layoutManager.smoothScrollToPosition(binding.galdeDexRv, null, 0)
                    }
                }
            }
        })

        binding.filterTv.setOnClickListener {
            openGlobalFilter()
        }
    }

    private fun handleDoubtsResult(result: RequestResult<*>) {
        handleRequestResult(result)
    }


    private fun handleFilterResult(result: RequestResult<*>) {
        handleFilterRequestResult(result)
    }

    private fun onFilterIconChanged(enabled: Boolean) {
        updateFilterIcon(enabled)
    }

    private fun onAppreciationChanged(enabled: Boolean) {
        appreciationEnabled = enabled
    }

    private fun onDoubtItemTypeChanged(type: DoubtItemViewType) {
        doubtItemType = type
    }

    /**
     * Loading does nothing visible; an error hides the filter controls and leaves the doubt list
     * as it is.
     */
    private fun handleFilterRequestResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading ->
                showFilterLoadingState()
            is RequestResult.Success ->
                handleFilterSuccess(result)
            is RequestResult.Error ->
                hideDoubtsOnError()
        }
    }

    /**
     * Data that is not an ArrayList is ignored, and an empty list hides the filter controls. With
     * 14 subjects, the first 10 become chips.
     */
    private fun handleFilterSuccess(result: RequestResult.Success<*>) {
        val subjects = result.data
        if (subjects is ArrayList<*>) {
            if (subjects.size == 0) {
                hideDoubtsList()
            } else {
                // at most ten subject chips are shown
                val topSubjects = ArrayList(
                    subjects.take(
                        10,
                    )
                ) as ArrayList<DoubtSubjectItem>
                renderSubjectChips(topSubjects)
            }
        }
    }

    private fun hideDoubtsOnError() {
        hideDoubtsList()
    }


    private fun showFilterLoadingState() {

    }

    /**
     * Loading has no visible effect; Success and Error go to their own handlers.
     */
    private fun handleRequestResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading ->
                showLoadingState()
            is RequestResult.Success ->
                handleSuccessResult(result)
            is RequestResult.Error ->
                handleErrorResult(result)
        }
    }

    /**
     * Connectivity decides the error state: when connected, the throwable is treated as a server
     * error, with its own message and analytics; when offline, it is treated as a network error
     * with a fixed toast.
     */
    private fun handleErrorResult(errorResult: RequestResult.Error<*>) {
        val throwable = errorResult.error
        if (NetworkUtils.isConnected(requireContext()))
            onServerError(throwable)
        else
            onNetworkError(throwable)
    }

    /**
     * Shows the no-network view and hides the error and progress views, then hides the list, the
     * filter controls and the empty state.
     */
    private fun onNetworkError(throwable: Throwable) {
        binding.apply {
            errorStateContainer.visibility = View.VISIBLE
            networkStateContainer.visibility = View.VISIBLE
        }
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        ToastUtils.showToast(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
        hideRecyclerView()
        hideDoubtsList()
        hideEmptyState()
    }

    /**
     * Mirrors onNetworkError with the error view shown instead, toasts the message derived from
     * the throwable, and then records an error event.
     */
    private fun onServerError(throwable: Throwable) {
        binding.apply {
            errorStateContainer.visibility = View.VISIBLE
            networkStateContainer.visibility = View.VISIBLE
        }
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
        val msg = NetworkUtils.getErrorMessage(requireContext(), throwable)
        ToastUtils.showToast(requireContext(), msg)
        hideRecyclerView()
        hideEmptyState()
        hideDoubtsList()
        postServerError(throwable)
    }

    /**
     * Fills an error-state event for analytics; for an HttpException, a null code becomes -1 and a
     * null API name becomes "", and other throwables leave both unset.
     */
    private fun postServerError(throwable: Throwable) {
        val errorStateEventAttributes = ErrorStateEventAttributes()
        errorStateEventAttributes.screen = Analytics.getCurrentScreenName()
        errorStateEventAttributes.errorMsg =
            NetworkUtils.getErrorMessage(context, throwable)
        errorStateEventAttributes.fileLineNo = getFileLineNo()
        errorStateEventAttributes.setConstantAttributes(requireContext())

        if (throwable is HttpException) {
            errorStateEventAttributes.errorCode = RetrofitErrorHelper.getErrorCode(throwable) ?: -1
            errorStateEventAttributes.api = RetrofitErrorHelper.getApiName(throwable) ?: ""
        }

        postErrorEvent(errorStateEventAttributes, throwable)


    }

    private fun getFileLineNo(): String {
        return Thread.currentThread().stackTrace[3].className.substring(
            Thread.currentThread().stackTrace[3].className.indexOf(
                ".",
                0
            ) + 1
        ) + "." +
                Thread.currentThread().stackTrace[3].methodName + "():" + Thread.currentThread().stackTrace[3].lineNumber
    }


    /**
     * A null data value changes nothing, so isFetching stays true and further loadMore calls stay
     * blocked.
     */
    private fun handleSuccessResult(result: RequestResult.Success<*>) {
        result.data?.let { doubts ->
            hideNetworkState()
            showDoubtsList()
            renderDoubts(doubts as ArrayList<Any>)
            isFetching = false
        }
    }

    /**
     * Order matters. View models must exist before observers and readArguments, views before
     * setupListeners, and observers before fetchDoubts so the first result is received.
     * handleRVScroll needs the layout manager. The EventBus registration here is paired with the
     * unregister in onDestroyView.
     */
    private fun init() {
        EventBus.getDefault().register(this)
        initViewModel()
        initViewModelObservers()

        readArguments()

        initViews()
        setupListeners()

        fetchDoubts()
        startElapsedTimer()

        handleRVScroll()
    }

    /**
     * The starting value of lastVisiblePosition is whatever the layout manager reports before
     * layout, which is RecyclerView.NO_POSITION (-1) when no child is laid out.
     */
    private fun handleRVScroll() {
        if (this::layoutManager.isInitialized) {
            lastVisiblePosition = layoutManager.findLastVisibleItemPosition()

            binding.galdeDexRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Keeps the maximum: with 7 stored, scrolling back so that 4 is the last
                    // visible leaves 7.
                    val previousLastVisibleItemIndex = getLastVisiblePosition()
                    if (previousLastVisibleItemIndex < layoutManager.findLastVisibleItemPosition()) {
                        setLastVisiblePosition(layoutManager.findLastVisibleItemPosition())
                    }
                }
            })

            binding.galdeDexRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    // The shared success flag is true only while the user drags the list, and
                    // false when it is idle or settling.
                    sharedViewModel.success.value =
                        recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING
                }
            })
        }
    }

    /**
     * Both error containers start hidden until a load fails.
     */
    private fun initNetworkContainer() {
        binding.errorStateContainer.visibility = View.GONE
        binding.networkStateContainer.visibility = View.GONE

        view?.findViewById<TextView>(com.dornerio.tbapp.base_question.R.id.retry)
            ?.setOnClickListener { onNetworkRetry(it) }

        view?.findViewById<Button>(com.dornerio.tbapp.base_question.R.id.retry)
            ?.setOnClickListener { onErrorRetry(it) }
    }

    /**
     * Runs the full first-load path again, including initDoubts and the filter setup.
     */
    private fun onNetworkRetry(view: View?) {
        fetchDoubts()
    }

    /**
     * The doubt and filter view models are scoped to this fragment, and the toggle-state view
     * model to the activity.
     */
    private fun initViewModel() {
        viewModel = ViewModelProviders.of(this, DoubtViewModelFactory())
            .get(DoubtViewModel::class.java)
        filterViewModel = ViewModelProvider(
            this, DoubtsRepositoryProvider.createAnalysisUseCase()
        )
            .get(GlobalFilterViewModel::class.java)

        sharedViewModel = ViewModelProviders.of(requireActivity())
            .get(ToggleStateViewModel::class.java)
    }


    /**
     * Observing with viewLifecycleOwner drops these observers when the view is destroyed, so this
     * must run after onCreateView and again for each new view.
     */
    private fun initViewModelObservers() {
        viewModel.doubtsLiveData.observe(
            viewLifecycleOwner,
            Observer { result -> handleDoubtsResult(result) }
        )
        filterViewModel.subjectsLiveData.observe(
            viewLifecycleOwner,
            Observer { result -> handleFilterResult(result) }
        )
        sharedViewModel.retry.observe(viewLifecycleOwner, Observer { result -> onFilterIconChanged(result) })
        viewModel.getAppreciationLiveData().observe(viewLifecycleOwner, Observer { result ->
            onAppreciationChanged(
                result
            )
        })
        viewModel.doubtItemTypeLiveData.observe(
            viewLifecycleOwner,
            Observer { result -> onDoubtItemTypeChanged(result) })
    }

    private fun initViews() {
        initNetworkContainer()
        setupRecyclerView()
    }

    /**
     * Resets the counter and adds the interval to disposables, which onDestroyView clears; ticks
     * are delivered on the main thread.
     */
    fun startElapsedTimer() {
        elapsedSeconds = 0
        disposables.add(
            Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { seconds -> updateElapsedTime(seconds) }
        )
    }

    fun getLastVisiblePosition(): Int {
        return lastVisiblePosition
    }

    /**
     * Public entry point that reloads with the current filters and keeps the scroll position.
     */
    fun refreshDoubts() {
        applyCurrentFilters()
    }

    /**
     * Seconds since startElapsedTimer, counted as described for elapsedSeconds.
     */
    fun getElapsedTime(): Long {
        return elapsedSeconds
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root view itself.
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.doubt.R.layout.all_doubts_fragment,
            container,
            false
        )
        return binding.root
    }


    override fun onDestroy() {
        super.onDestroy()
        appreciationDialog = null
    }


    /**
     * Unregistering here balances the register in init, which runs once for each created view.
     * clear disposes the timer but leaves the CompositeDisposable usable by the next view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        disposables.clear()
    }

    /**
     * Page-specific handling applies only to items of type "doubt" when the bundle has a page
     * type. On "my_doubts_page", add and remove change membership through the view model, while on
     * "all_doubts_page" every key just updates the item. A toast is shown only when isDeleted is
     * exactly false, so a null value shows none.
     */
    fun onEventMainThread(doubtsEventBus: ModerationEvent) {
        if (doubtsEventBus.doubtItem?.type == "doubt") {
            doubtsBundle?.pageType?.let { pageType ->
                val isFromExamScreen =
                    doubtsEventBus.doubtItem?.isFromExamScreen ?: false
                if (pageType == "my_doubts_page") when (doubtsEventBus.key) {
                    "add_to_my_doubts" -> {
                        if (doubtsEventBus.isDeleted == false) {
                            ToastUtils.showToast(
                                requireContext(),
                                requireContext().getString(
                                    StringUtil.stringSwitcher(
                                        com.dornerio.tbapp.resource_module.R.string.added_to_my_doubt,
                                        isFromExamScreen
                                    )
                                )
                            )
                        }
                        viewModel.addToMyDoubts(doubtsEventBus.doubtItem)
                    }
                    "upvote_doubt" -> {
                        viewModel.updateDoubt(doubtsEventBus.doubtItem)
                    }
                    "downVote_doubt" -> {
                        viewModel.updateDoubt(doubtsEventBus.doubtItem)
                    }
                    "remove_from_my_doubts" -> {
                        viewModel.removeFromMyDoubts(doubtsEventBus.doubtItem)
                    }
                } else if (pageType == "all_doubts_page") when (doubtsEventBus.key) {

                    "add_to_my_doubts" -> {
                        if (doubtsEventBus.isDeleted == false) {
                            ToastUtils.showToast(
                                requireContext(),
                                requireContext().getString(
                                    StringUtil.stringSwitcher(
                                        com.dornerio.tbapp.resource_module.R.string.added_to_my_doubt,
                                        isFromExamScreen
                                    )
                                )
                            )
                        }
                        viewModel.updateDoubt(doubtsEventBus.doubtItem)
                    }
                    "upvote_doubt" -> {
                        viewModel.updateDoubt(doubtsEventBus.doubtItem)
                    }
                    "downVote_doubt" -> {
                        viewModel.updateDoubt(doubtsEventBus.doubtItem)
                    }
                    "remove_from_my_doubts" -> {
                        viewModel.updateDoubt(doubtsEventBus.doubtItem)
                    }

                }
            }
        }
        // Runs for every ModerationEvent whatever its item type. Posting an answer, doubt or
        // comment reloads with the current filters; post_answer is also passed on to the view
        // model, and exit_doubt_posting reloads only on "my_doubts_page".
        when (doubtsEventBus.key) {
            "upvote_doubt" -> {
                viewModel.updateDoubt(doubtsEventBus.doubtItem)
            }
            "downVote_doubt" -> {
                viewModel.updateDoubt(doubtsEventBus.doubtItem)
            }
            "post_answer" -> {
                applyCurrentFilters()
                viewModel.handleEvent(doubtsEventBus)
            }
            "post_doubt" -> {
                applyCurrentFilters()
            }
            "post_comment" -> {
                applyCurrentFilters()
            }
            "exit_doubt_posting" -> {
                if (doubtsBundle?.pageType == "my_doubts_page") {
                    applyCurrentFilters()
                }
            }
        }
    }

    override fun onStop() {
        // Dismissing here and dropping the reference keeps the subject filter dialog from being
        // shown again over a stopped fragment.
        subjectFilterDialog?.dismiss()
        subjectFilterDialog = null
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Shows a dialog only when the fragment is attached, the flag is set and no dialog with this
     * tag exists. The flag is used up even when no dialog is built: with a user name but a null
     * doubt tag, appreciationDialog stays null and nothing appears until the LiveData sets the
     * flag again.
     */
    fun showAppreciationDialog(isUpvote: Boolean, pageType: String) {
        if (!isAdded) return
        val savedDialog =
            childFragmentManager.findFragmentByTag("AppreciationScreenDialogFragment")
        if (appreciationEnabled && savedDialog == null) {
            appreciationEnabled = false
            appreciationDialog = null
            val userName = doubtItemType.user?.name
            if (userName != null) {
                val tagId = doubtItemType.doubtTag?.id

                appreciationDialog = if (tagId != null) {
                    AppreciationDialogFragment.newInstance(
                        userName,
                        tagId,
                        isUpvote,
                        selectedSubjectId,
                        doubtsBundle?.productId,
                        doubtItemType.subjectId,
                        pageType = pageType
                    )
                } else {
                    null
                }
            }
            appreciationDialog?.show(childFragmentManager, "AppreciationScreenDialogFragment")
        }
    }


    /**
     * Opens a separate activity; its choices come back through DoubtFilterEvent.
     */
    private fun openGlobalFilter() {
        val context = requireContext()
        GlobalDoubtsFilterActivity.launch(context)
    }

    /**
     * Like reloadDoubts it scrolls to the top, but it leaves the shared retry flag untouched.
     */
    private fun applySubjectFilter(filter: SubjectFilter) {
        selectedSubjectId = filter.id
        layoutManager.scrollToPosition(0)
        doubtsBundle?.let {
            viewModel.loadDoubts(
                it.origin,
                it.productId,
                it.pageType,
                selectedSubjectId,
                it.source,
                getSelectedFilterValue()
            )
        }
    }

    private fun openSubjectFilter() {
        // Returns when the bundle is missing and also when its productId is null.
        val productId = (doubtsBundle?.productId ?: return) ?: return
        subjectFilterDialog = SubjectFilterFragment.newInstance(
            SubjectFilterBundle(
                productId,
                selectedSubjectId
            )
        )
        subjectFilterDialog?.show(childFragmentManager, "tag")
    }


    /**
     * The count sent is the stored subject count plus one, so 3 stored subjects give "4". The
     * source is copied only when the bundle has a page type.
     */
    private fun logSubjectSelectedAnalytics() {
        val attributes = DoubtEventAttributes().apply {
            userId = AppPrefs.getUserId()
            if (doubtsBundle?.pageType != null) {
                source = doubtsBundle?.source.toString()
            }

            count =
                (AppDatabase.getDatabase().doubtSubjectDao().getDoubtSubjects().size.plus(1)).toString()
        }
        Analytics.trackEvent(DoubtAnalyticsEvent(attributes), context)
    }

    fun setSubjectFilterEnabled(enabled: Boolean) {
        this.isSubjectFilterEnabled = enabled
    }

    fun setLastVisiblePosition(position: Int) {
        this.lastVisiblePosition = position
    }

    /**
     * "open_filter" is ignored for a "global" origin, and "apply_filter" expects a SubjectFilter
     * as the event value.
     */
    fun onEventMainThread(subjectFilterEventBus: SubjectFilterEvent) {
        if (!isSubjectFilterEnabled) return
        when (subjectFilterEventBus.key) {
            "open_filter" -> {
                if (doubtsBundle?.origin != "global") {
                    openSubjectFilter()
                }
            }
            "apply_filter" -> applySubjectFilter(subjectFilterEventBus.value as SubjectFilter)
        }
    }

    /**
     * Deleting and reporting a doubt both remove it from the list locally without a reload;
     * blocking a user removes the doubt and then reloads, as the existing comment notes.
     */
    fun onEventMainThread(event: LorbeFenEvent) {
        if (event.key == "delete_doubt") {
            event.bundle?.doubtId?.let { id ->
                doubtsBundle?.let {
                    viewModel.removeDoubt(
                        doubtId = id,
                        pageType = it.pageType
                    )
                }
            }
        } else if (event.key == "doubt_reported") {
            event.bundle?.doubtId?.let { id ->
                doubtsBundle?.let {
                    viewModel.removeDoubt(
                        doubtId = id,
                        pageType = it.pageType
                    )
                }
            }
        } else if (event.key == "doubt_user_blocked") {
            val bundle = event.bundle
            // doubtId must be non-null here, because !! throws otherwise. After the
            // removal the list is refetched.
            if (bundle?.type == "doubt") {
                doubtsBundle?.let { viewModel.removeDoubt(bundle.doubtId!!, it.pageType) }
                applyCurrentFilters()
            }
        }
    }

    /**
     * Acts only on "all_doubts_page". An applied filter reloads the subjects and the doubts and
     * logs analytics, while clearing resets the filter view model without reloading here.
     */
    @Throws(CloneNotSupportedException::class)
    fun onEventMainThread(doubtFilterEventBus: DoubtFilterEvent) {
        if (doubtsBundle?.pageType == "all_doubts_page") {
            if (doubtFilterEventBus.key == "on_filter_applied") {
                filterViewModel.loadSubjects("subject")
                reloadDoubts()
                logFilterAnalytics(doubtFilterEventBus.subjectTags)
            } else if (doubtFilterEventBus.key == "on_clear_filter_clicked") {
                filterViewModel.clearSelectedSubjects()
                filterViewModel.clearFilters()
            }
        }
    }

    /**
     * Unlike logSubjectSelectedAnalytics, the count is the plain stored subject count, and a null
     * subject list leaves count unset.
     */
    private fun logFilterAnalytics(value: String?) {
        val attributes = DoubtEventAttributes().apply {
            userId = AppPrefs.getUserId()
            if (doubtsBundle?.pageType != null) {
                source = doubtsBundle?.source.toString()
            }
            AppDatabase.getDatabase().doubtSubjectDao().getDoubtSubjects()?.let {
                count = it.size.toString()
            }
        }
        Analytics.trackEvent(DoubtAnalyticsEvent(attributes), context)
    }

    /**
     * Unlike reloadDoubts, this keeps the scroll position and the retry flag as they are; it does
     * nothing without a bundle.
     */
    private fun applyCurrentFilters() =
        doubtsBundle?.let {
            viewModel.loadDoubts(
                it.origin,
                it.productId,
                it.pageType,
                selectedSubjectId,
                it.source,
                getSelectedFilterValue()
            )
        }

    /**
     * Re-shows the filter controls after a non-empty result. On a global "all_doubts_page" they
     * are hidden only for the "Exam Screen" source, and "my_doubts_page" shows the chips without
     * filterTv; other combinations keep their current visibility.
     */
    private fun updateFilterVisibility() {
        doubtsBundle?.let {
            val isGaldeDexPageType = it.pageType == "all_doubts_page"
            if (isGaldeDexPageType && it.origin == "global") {
                binding.filterChipGroupContainer.visibility =
                    if (it.source == "Exam Screen") View.GONE else View.VISIBLE
                binding.filterTv.visibility =
                    if (it.source == "Exam Screen") View.GONE else View.VISIBLE
            }
            if (it.pageType == "my_doubts_page") {
                binding.filterTv.visibility = View.GONE
                binding.filterChipGroupContainer.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Removing the old views first means a repeated call rebuilds the three chips instead of
     * adding more.
     */
    private fun renderFilterChips() {
        binding.filterChipGroup.removeAllViews()

        getFilterLabels().forEach { name ->
            val chip = createFilterChip(name)
            chip.setOnClickListener { onFilterChipClicked(chip, it) }
            binding.filterChipGroup.addView(chip)
        }
        putFilterValues()
    }

    /**
     * clearCheck unchecks every chip first. Tapping an unselected chip makes it the only
     * selection, and tapping the selected one clears the filter: with "Solved" selected, another
     * tap on "Solved" sets selectedFilter to "" and reloads without a status filter.
     */
    private fun onFilterChipClicked(chip: Chip, view: View) {
        binding.filterChipGroup.clearCheck()
        if (chip.text.toString() != selectedFilter) {
            selectedFilter = ""
            selectedFilter = chip.text.toString()
            chip.isChecked = true
        } else {
            selectedFilter = ""
            chip.isChecked = false
        }
        applyCurrentFilters()
    }

    /**
     * The chip whose id matches the pending analysis tag is pre-selected. The check listener is
     * attached after createSubjectChip sets isChecked, so building a chip does not fire
     * onSubjectChipChecked.
     */
    private fun renderSubjectChips(subjectItems: ArrayList<DoubtSubjectItem>) {
        binding.filterChipGroup.removeAllViews()

        subjectItems.forEach { item ->
            if (pendingAnalysisInfo?.doubtTag?.id == item.id) {
                item.isSelected = true
            }
            val chip = createSubjectChip(item)
            chip.setOnCheckedChangeListener { _, isChecked ->
                onSubjectChipChecked(chip, isChecked)
            }
            binding.filterChipGroup.addView(chip)
        }

        // Applies the pending analysis tag once through the filter view model and reloads.
        // Clearing it means later subject loads render chips without repeating this step.
        if (pendingAnalysisInfo?.doubtTag?.id != null) {
            val item = filterViewModel.createSubjectItem(
                pendingAnalysisInfo!!
            )
            filterViewModel.removeSubject(item)
            filterViewModel.updateSelectedFilters()
            filterViewModel.loadSubjects("subject")
            reloadDoubts()
            pendingAnalysisInfo = null
        }
    }

    /**
     * The chip's tag holds its DoubtSubjectItem. Analytics are logged only when a subject is
     * selected, and both paths refresh the selected filters and reload from the top.
     */
    private fun onSubjectChipChecked(chip: Chip, checked: Boolean) {
        if (checked) {
            filterViewModel.onSubjectSelected(chip.tag as DoubtSubjectItem)
            logSubjectSelectedAnalytics()
        } else {
            filterViewModel.onSubjectRemoved(chip.tag as DoubtSubjectItem)
        }
        filterViewModel.updateSelectedFilters()
        reloadDoubts()
    }


    /**
     * An empty result shows the empty state and clears the adapter. The filter controls are hidden
     * only when no status filter is selected, so a filter that produced nothing can still be
     * tapped off. A non-empty result re-shows the list and the filters for the page type.
     */
    private fun renderDoubts(doubts: ArrayList<Any>) {
        if (doubts.size == 0) {
            showEmptyState()
            hideNetworkState()
            hideRecyclerView()
            if (selectedFilter.isEmpty())
                hideDoubtsList()
            adapter.submitList(ArrayList<Any>())
        } else {
            hideEmptyState()
            showDoubtsList()
            updateFilterVisibility()
            hideNetworkState()
            adapter.submitList(doubts)
        }
    }

    private fun showEmptyState() {
        // The source is compared case-insensitively here, whereas other checks compare "Exam
        // Screen" exactly.
        val isFromExamScreen = doubtsBundle?.source.equals("Exam Screen", ignoreCase = true)
        binding.emptyStateLayout.emptyStateText.text = getString(
            StringUtil.stringSwitcher(
                com.dornerio.tbapp.resource_module.R.string.no_doubts_added,
                isFromExamScreen
            )
        )
        binding.emptyStateLayout.root.visibility = View.VISIBLE
    }

    /**
     * The shared loading flag is set on every call, but the next page is requested only when the
     * last item is visible and no request is in flight.
     */
    private fun loadMoreDoubts() {
        sharedViewModel.loading.value = true
        if (ViewUtils.isLastItemVisible(layoutManager) && !isFetching) {
            isFetching = true
            val source = doubtsBundle?.source ?: ""
            viewModel.setSource(source)
            viewModel.loadMore()
        }
    }

    /**
     * Only raises the shared error flag; no reload is started here.
     */
    private fun requestRefresh() {
        sharedViewModel.error.value = true
    }
}
