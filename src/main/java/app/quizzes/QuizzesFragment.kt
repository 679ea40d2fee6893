/*
 * Shows an exam's quizzes in a paged RecyclerView, loading them through QuizzesViewModel and
 * reacting to its LiveData streams. onViewCreated runs init, which reads the fragment arguments,
 * wires the activity-scoped filter view model, the list, the observers and the filter dialog, then
 * starts the first load. Load results pass through updateUi, which switches between the loading,
 * error and content views. Taps inside list items come back as LiveData events that open quiz,
 * promotion or analysis activities. Applying a filter, returning from pause, a retry tap or an
 * EventBus RefreshFragment event each trigger a fresh load.
 */
package app.quizzes

import android.content.Context
import android.content.Intent
import com.dornerio.tbapp.android.ui.activities.quizzes.QuizzesActivity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.analytics.TestViewEvent
import blog.BlogScreenListener
import app.databinding2.QuizzesFragmentBinding
import de.greenrobot.event.EventBus
import app.filter.FilterDialogFragment
import app.filter.FilterSharedViewModel
import app.ui.util.ToastUtils
import app.valtara.LegacyModule
import app.prefs.AppPrefs
import app.ui.ext.ScrollListener
import app.ui.util.ViewUtils
import app.viewmodelfactory.ViewModelProviderFactory
import com.dornerio.tbapp.android.ui.activities.examscreen.ExamScreenActivity
import com.dornerio.tbapp.android.ui.activities.testpromotion.TestPromotionActivity
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.AnalyticsConfig
import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.models.exam.examScreen.ClassToReload
import com.dornerio.tbapp.models.exam.examScreen.RefreshFragment
import com.dornerio.tbapp.models.livePanel.model.LivePanelDataWrapper
import com.dornerio.tbapp.models.testpromotion.TestPromoStartParams
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import com.dornerio.tbapp.test.TestQuestionsActivity
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity
import com.dornerio.tbapp.ui.R
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import java.util.Date
import java.util.LinkedHashMap

/**
 * Built through the Factory methods so its settings arrive as arguments, which readArguments
 * copies into the fields below.
 */
class QuizzesFragment : Fragment() {
    private lateinit var binding: QuizzesFragmentBinding
    private lateinit var sharedViewModel: FilterSharedViewModel
    /**
     * Comes from the "isCurrentAffairs" argument. It is passed into every load and hides both the
     * filter button and the show-all link.
     */
    private var isCurrentAffairs = false
    /**
     * Comes from the "should_show_filter" argument and is checked once, at the end of init, to
     * open the filter dialog straight away.
     */
    private var shouldShowFilter = false
    /**
     * Created in createFilterDialog during init. It is shown by the filter button and by
     * dismissSignal, and closed in handleSuccess.
     */
    private lateinit var filterDialogFragment: FilterDialogFragment
    /**
     * Set in onPause and cleared in onResume after it has triggered a reload.
     */
    private var wasPaused = false
    private var layoutManager: LinearLayoutManager? = null
    private var adapter: QuizzesAdapter? = null
    /**
     * Set whenever a shared filter result arrives, so that only the next successful load closes
     * the dialog; it is then cleared.
     */
    private var shouldDismissFilter = false
    private val analyticsEnabled = AnalyticsConfig.instance.isEnabled()
    private var parentType: String = ""

    private val viewModel by viewModels<QuizzesViewModel>()
    /**
     * Together with categoryId, the values "null_c_name" and "null_c_id" mean no category: loads
     * then go out without filter params and the filter button can appear.
     */
    private var categoryName = ""
    private var categoryId = ""
    /**
     * Forwarded unchanged to the filter dialog under "filter_pos".
     */
    private var filterPos = ""
    /**
     * -1 means no position is pending. onPause stores a position and handleSuccess applies it
     * once, then resets it.
     */
    private var savedScrollPosition: Int = -1

    companion object Factory {

        fun newInstance(bundle: Bundle): QuizzesFragment {
            val quizzesFragment = QuizzesFragment()
            quizzesFragment.arguments = bundle
            return quizzesFragment
        }

        /**
         * Writes "parentType" into the caller's own bundle before attaching it, so the caller's
         * bundle is changed as well.
         */
        fun newInstanceWithParentType(bundle: Bundle, parentType: String): QuizzesFragment {
            val quizzesFragment = QuizzesFragment()
            bundle.putString("parentType", parentType)
            quizzesFragment.arguments = bundle
            return quizzesFragment
        }
    }

    private fun onFilterClick(view: View) {
        filterDialogFragment.show(requireFragmentManager(), "")
    }

    /**
     * With a real category, the request carries buildFilterParams. With the sentinel values it
     * sends null filters. The first boolean flag is true only on this path and on the
     * filter-applied reload.
     */
    private fun fetchQuizzes() {
        if (categoryId != "null_c_id" && categoryName != "null_c_name") {
            viewModel.loadQuizzesData(buildFilterParams(), true, false, false, isCurrentAffairs, getExamName(), parentType)
        } else {
            viewModel.loadQuizzesData(null, true, false, false, isCurrentAffairs, getExamName(), parentType)
        }
    }

    private fun createFilterDialog() {
        val bundle = Bundle()
        bundle.putString("filterType", "quizzes")
        bundle.putString("filter_pos", filterPos)

        filterDialogFragment = FilterDialogFragment.newInstance(bundle)
    }

    private fun showFilterDialogIfNeeded() {
        if (shouldShowFilter) {
            filterDialogFragment.show(requireFragmentManager(), "")
        }
    }

    private fun onNoNetworkRetryClick(view: View) {
        retry()
    }

    private fun onErrorRetryClick(view: View) {
        retry()
    }

    /**
     * Bound to viewLifecycleOwner, so observers go away with the view and are added again when the
     * view is recreated.
     */
    private fun observeViewModels() {
        viewModel.quizzesLiveData.observe(viewLifecycleOwner, ::onMainResult)
        viewModel.startDalbeNex.observe(viewLifecycleOwner, ::onQuizOpenRequested)
        viewModel.checkDalbeNex.observe(viewLifecycleOwner, ::onPromoRequested)
        viewModel.viewResultDalbeNex.observe(viewLifecycleOwner, ::onAnalysisRequested)
        viewModel.registerResult.observe(viewLifecycleOwner, ::onSecondaryResult)
        sharedViewModel.applyResult.observe(viewLifecycleOwner, ::onSharedResult)
        viewModel.dismissSignal.observe(viewLifecycleOwner, ::onFilterRequested)
    }

    private fun onMainResult(result: RequestResult<*>) {
        updateUi(result)
    }

    private fun onQuizOpenRequested(data: LivePanelDataWrapper?) {
        openQuizOrTest(data)
    }

    private fun onPromoRequested(data: LivePanelDataWrapper?) {
        openTestPromotion(data)
    }

    private fun onAnalysisRequested(data: LivePanelDataWrapper?) {
        openPromoOrAnalysis(data)
    }

    private fun onSecondaryResult(result: RequestResult<*>) {
        handleResult(result)
    }

    /**
     * The adapter is rebuilt and dismissal is armed for every result, but only a Success reloads
     * with the filters chosen in the dialog.
     */
    private fun onSharedResult(result: RequestResult<Any>) {
        initAdapter()
        shouldDismissFilter = true

        when (result) {
            is RequestResult.Success -> {

                viewModel.loadQuizzesData(sharedViewModel.getSelectedFilters(), true, false, false, isCurrentAffairs, getExamName(), parentType)
            }
            else -> {}
        }
    }

    /**
     * The Boolean carried by the signal is ignored; any emission opens the dialog.
     */
    private fun onFilterRequested(showFilters: Boolean?) {
        filterDialogFragment.show(requireFragmentManager(), "")
    }

    /**
     * Does nothing when offline. It returns true in both cases, so the menu click counts as
     * handled either way.
     */
    private fun onSearchClicked(item: MenuItem): Boolean {
        if (NetworkUtils.isNetworkConnected(requireContext()))
        {
            val context: Context? = context
            context?.let { ctx ->
                LegacyModule.sendLegacyPair(
                    Triple(ctx, "quizzes_page", LegacyModule.NavigationDestination.START_SEARCH_ACTIVITY)
                )
            }
            requireActivity().overridePendingTransition(
                com.dornerio.tbapp.resource_module.R.anim.fade_in,
                com.dornerio.tbapp.resource_module.R.anim.fade_out
            )
        }
        return true
    }

    private fun showErrorToast(error: Throwable) {

            val msg: String = NetworkUtils.getErrorMessage(requireContext(), error)
            ToastUtils.showToast(requireContext(), msg)

    }

    /**
     * Handles registerResult: success is sent to analytics, an error shows a toast, and any other
     * state is ignored.
     */
    private fun handleResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Success -> trackSuccess(result)
            is RequestResult.Error -> showErrorToast(result.throwable)
            else -> {}
        }
    }

    /**
     * Only a LivePanelDataWrapper payload is tracked; other success values are dropped silently.
     */
    private fun trackSuccess(result: RequestResult.Success<*>) {
        if (result.value != null && result.value is LivePanelDataWrapper) {
            val screenName = Analytics.screenName()
            val livePanelData = result.value as LivePanelDataWrapper
            Analytics.sendAnalytics(TestViewEvent(livePanelData, screenName), context)
        }
    }

    /**
     * Connectivity is checked when the error arrives. Online, it is shown as a server error;
     * offline, the no-network view is shown.
     */
    private fun handleErrorResult(result: RequestResult.Error<*>) {
        if (NetworkUtils.isNetworkConnected(requireContext())) {
            onServerError(result.throwable)
        } else {
            onNetworkError(result.throwable)
        }
    }

    private fun updateUi(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> showLoading()
            is RequestResult.Success -> handleSuccess(result)
            is RequestResult.Error -> handleErrorResult(result)
        }
    }

    /**
     * The success value is cast to a list and handed to the adapter. The pending scroll position
     * is applied after submitList so it targets the new list.
     */
    private fun handleSuccess(result: RequestResult.Success<*>) {
        hideLoading()
        adapter?.submitList(result.value as MutableList<Any>)
        if (filterDialogFragment.isVisible && shouldDismissFilter) {
            filterDialogFragment.dismiss()
            shouldDismissFilter = false
        }
        if (savedScrollPosition > -1) {
            binding.quizzesRecyclerView.scrollToPosition(savedScrollPosition)
            savedScrollPosition = -1
        }
    }

    /**
     * If endTime does not parse, the current time is used both as the end date and for the
     * isFarFromNow check. Null data does nothing.
     */
    private fun openTestPromotion(data: LivePanelDataWrapper?) {
        if (data != null) {
            TestPromotionActivity.start(
                requireContext(),
                TestPromoStartParams(
                    data.id,
                    -1,
                    isFarFromNow(DateUtils3.parseServerTime(data.endTime) ?: Date()),
                    DateUtils3.parseServerTime(data.endTime) ?: Date(),
                    data.type,
                    data.courseID.orEmpty(),
                    data.title.orEmpty()
                )
            )
        }
    }

    /**
     * Type "QUIZ" opens TestAttemptActivity with is_quiz set. Any other type opens
     * TestQuestionsActivity with the exam selected in AppPrefs. Nothing starts when data or the
     * activity is null.
     */
    private fun openQuizOrTest(data: LivePanelDataWrapper?) {
        if (data != null) {
            if (data.type == "QUIZ") {
                val intent5 = Intent(activity, TestAttemptActivity::class.java)
                intent5.putExtra("test_id", data.id)
                intent5.putExtra("is_quiz", true)
                intent5.putExtra("exam_name", data.examName)
                intent5.putExtra("from", "All Quizzes")
                val context = activity
                context?.startActivity(intent5)
            } else {
                val intent5 = Intent(activity, TestQuestionsActivity::class.java)
                intent5.putExtra("test_id", data.id)
                intent5.putExtra("show_instructions", true)
                intent5.putExtra("from", "Quiz")
                intent5.putExtra("test_activity_spec_exam", AppPrefs.getSelectedExam(AppPrefs.getSelectedExamId()))
                val context = activity
                context?.startActivity(intent5)
            }
        }
    }

    /**
     * A "QUIZ" goes to the promotion screen with its type fixed to "QUIZ"; every other type opens
     * the analysis for data.id.
     */
    private fun openPromoOrAnalysis(data: LivePanelDataWrapper?) {
        if (data != null) {
            if (data.type == "QUIZ") {
                TestPromotionActivity.start(
                    requireContext(),
                    TestPromoStartParams(
                        data.id,
                        -1,
                        isFarFromNow(DateUtils3.parseServerTime(data.endTime) ?: Date()),
                        DateUtils3.parseServerTime(data.endTime) ?: Date(),
                        "QUIZ",
                        data.courseID.orEmpty(),
                        data.title.orEmpty()
                    )
                )
            } else {
                TestAnalysis2Activity.start(requireContext(), data.id)
            }
        }
    }

    /**
     * analyticsEnabled is read once, when the fragment is constructed, so a later change to the
     * config does not apply here.
     */
    private fun updateIntercomUser() {
        if (analyticsEnabled) {
            val userAttributes =
                UserAttributes.Builder()
                    .withCustomAttribute("currentScreenName", "All Quizzes")
                    .build()
            Intercom.client().updateUser(userAttributes)
        }
    }

    /**
     * The difference from now must be strictly greater than 30, in whatever unit getTimeDifference
     * returns: 31 gives true, 30 gives false.
     */
    private fun isFarFromNow(date: Date): Boolean {
        val now = Date()
        return DateUtils3.getTimeDifference(now, date) > 30
    }

    /**
     * The filter button is only ever shown here; showLoading is what hides it. It appears only for
     * a non-current-affairs screen with both category sentinels set.
     */
    private fun hideLoading() {
        binding.progressContainer.visibility = View.GONE
        binding.loaderViewContainer.root.visibility = View.GONE
        binding.quizzesRecyclerView.visibility = View.VISIBLE
        if (!isCurrentAffairs && categoryName == "null_c_name" && categoryId == "null_c_id") {
            binding.filterQuizzesFab.visibility = View.VISIBLE
        }

        // The show-all link needs more quizzes from the view model, not current affairs, and a
        // host that is not ExamScreenActivity; in every other case it is hidden.
        if (viewModel.hasMoreQuizzes() && !isCurrentAffairs && requireActivity() !is ExamScreenActivity) {
            binding.showAllQuizzesCta.visibility = View.VISIBLE
        } else {
            binding.showAllQuizzesCta.visibility = View.GONE
        }

        // These lookups by id are null-safe, so any of these views that is absent from the
        // inflated layout is simply skipped.
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<RecyclerView>(R.id.exam_categories_quizzes_rv)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.exam_fragment_loader)?.visibility = View.GONE
    }

    /**
     * Order matters. The arguments must be read before anything uses them. sharedViewModel must
     * exist before observers use it. initRV sets the layoutManager that initAdapter's scroll
     * listener dereferences. The dialog must exist before showFilterDialogIfNeeded.
     */
    private fun init() {
        readArguments()
        initViewModel()
        initRV()
        initAdapter()
        observeViewModels()
        initNetworkContainer()
        createFilterDialog()
        initClickListeners()
        fetchQuizzes()
        updateIntercomUser()
        showFilterDialogIfNeeded()
    }

    /**
     * A new adapter is made on each call. Scroll listeners are cleared first, so repeated calls
     * from onSharedResult and onResume do not stack load-more listeners.
     */
    private fun initAdapter() {
        adapter =
            QuizzesAdapter(
                requireContext(),
                viewModel,
                getExamId(),
                getExamName(),
                isCurrentAffairs
            )
        binding.quizzesRecyclerView.adapter = adapter
        binding.quizzesRecyclerView.clearOnScrollListeners()
        binding.quizzesRecyclerView.addOnScrollListener(object : ScrollListener(layoutManager!!) {
            // Shows the bottom loader and asks for the next page, with the second boolean set,
            // using the same category check as fetchQuizzes.
            override fun onLoadMore(totalItemsCount: Int, dataCount: Int, recyclerView: RecyclerView?) {
                binding.loaderViewContainer.root.visibility = View.VISIBLE
                if (getCategoryId() != "null_c_id" && getCategoryName() != "null_c_name") {
                    viewModel.loadQuizzesData(buildFilterParams(), false, true, false, isCurrentAffairs(), getExamName(),parentType)
                } else {
                    viewModel.loadQuizzesData(null, false, true, false, isCurrentAffairs(), getExamName(),parentType)
                }
            }
        })
    }

    private fun initClickListeners() {
        binding.filterQuizzesFab.setOnClickListener(::onFilterClick)
        binding.showAllQuizzesCta.setOnClickListener(::onShowAllClick)
    }

    /** The exam's all-quizzes page, of no particular category (where it offers its filter). */
    private fun onShowAllClick(view: View) {
        // The sentinel category values make the new screen load without filter params.
        startActivity(Intent(requireContext(), QuizzesActivity::class.java).putExtra("exam_id", getExamId())
            .putExtra("exam_name", getExamName()).putExtra("category_name", "null_c_name").putExtra("category_id", "null_c_id"))
    }

    /**
     * Both empty states have a retry view with the same id inside different containers, and both
     * simply call retry.
     */
    private fun initNetworkContainer() {
        val noNetworkContainer = view?.findViewById<View>(R.id.empty_state_no_network_container)
        noNetworkContainer?.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)?.setOnClickListener(::onNoNetworkRetryClick)
        val errorViewContainer = view?.findViewById<View>(R.id.empty_state_error_container)
        errorViewContainer?.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)?.setOnClickListener(::onErrorRetryClick)
    }

    /**
     * Turning off change animations makes RecyclerView rebind changed items in place instead of
     * cross-fading them.
     */
    private fun initRV() {
        layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.quizzesRecyclerView.layoutManager = layoutManager
        binding.quizzesRecyclerView.addItemDecoration(
            QuizzesItemDecoration(
                requireActivity()
            )
        )
        (binding.quizzesRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    private fun initViewModel() {
        // Shared with the activity so the filter dialog and this fragment see the same selection
        sharedViewModel = activityViewModels<FilterSharedViewModel> {
            // The lambda runs only when the activity has no FilterSharedViewModel yet, and creates
            // it with "quizzes".
            ViewModelProviderFactory(FilterSharedViewModel::class) { FilterSharedViewModel("quizzes") }
        }.value
    }

    /**
     * Shows the no-network state and hides the error and progress-bar views. progressContainer is
     * left visible as the last step.
     */
    private fun onNetworkError(error: Throwable) {
        error.printStackTrace()
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        ViewUtils.setupEmptyStateView(view?.findViewById<View>(R.id.empty_state_no_network_container))
        binding.progressContainer.visibility = View.VISIBLE
    }

    /**
     * Mirror of onNetworkError for the server-error container. The error message is looked up but
     * not shown.
     */
    private fun onServerError(error: Throwable) {
        error.printStackTrace()
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        ViewUtils.setupEmptyStateView(view?.findViewById<View>(R.id.empty_state_error_container))
        binding.progressContainer.visibility = View.VISIBLE
        NetworkUtils.getErrorMessage(requireContext(), error)
    }

    /**
     * Repeats the initial load, with the same arguments and flags as fetchQuizzes.
     */
    private fun retry() {
        fetchQuizzes()
    }

    /**
     * Hides the list, the empty states, the no-quiz view, the filter button and the show-all link,
     * and shows both loaders.
     */
    private fun showLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<RecyclerView>(R.id.exam_categories_quizzes_rv)?.visibility = View.GONE
        view?.findViewById<View>(R.id.exam_fragment_loader)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.include_no_quiz)?.visibility = View.GONE
        binding.progressContainer.visibility = View.VISIBLE
        binding.quizzesRecyclerView.visibility = View.GONE
        binding.filterQuizzesFab.visibility = View.GONE
        binding.showAllQuizzesCta.visibility = View.GONE
    }

    /**
     * Returns an empty string when the argument is missing; buildFilterParams then leaves targets
     * empty.
     */
    private fun getExamId(): String {
        return arguments?.getString("exam_id") ?: ""
    }


    private fun getExamName(): String {
        return arguments?.getString("exam_name") ?: ""
    }

    /**
     * Example: exam id "e1" and categoryId "c7" give {subjects=[], targets=[e1], targetsSGs=[c7]}.
     * LinkedHashMap keeps that key order. It is only called when a real category is set.
     */
    private fun buildFilterParams(): MutableMap<String, MutableList<String>> {
        val param: MutableMap<String, MutableList<String>> = LinkedHashMap()
        val subjects = mutableListOf<String>()
        val targets = mutableListOf<String>()
        val categories = mutableListOf<String>()

        if (getExamId().isNotEmpty()) targets.add(getExamId())
        param["subjects"] = subjects
        param["targets"] = targets
        categories.add(categoryId)
        param["targetsSGs"] = categories
        return param
    }

    /**
     * Called only when setHasOptionsMenu(true) was set in onCreateView. The search item then gets
     * its handler and the embedded check.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_quizzes, menu)
        val searchItem = menu.findItem(R.id.action_search)
        searchItem?.setOnMenuItemClickListener(::onSearchClicked)
        hideMenuItemIfEmbedded(searchItem)
    }

    /**
     * Hides the item when the host is ExamScreenActivity or implements BlogScreenListener.
     */
    private fun hideMenuItemIfEmbedded(item: MenuItem) {
        if (requireActivity() is ExamScreenActivity || requireActivity() is BlogScreenListener) item.isVisible =
            false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is assigned here, so binding must not be touched before onCreateView. The
        // host check below turns the options menu off when the fragment is embedded in those
        // screens.
        binding = DataBindingUtil.inflate(inflater, com.dornerio.tbapp.R.layout.quizzes_fragment, container, false)
        if (requireActivity() !is ExamScreenActivity && requireActivity() !is BlogScreenListener) {
            setHasOptionsMenu(true)
        } else {
            setHasOptionsMenu(false)
        }
        return binding.root
    }

    /**
     * A missing boolean key reads as false. If "filter_pos" is present but null, "0" is used.
     * Other missing strings keep their defaults.
     */
    private fun readArguments() {
        arguments?.apply {
            isCurrentAffairs = getBoolean("isCurrentAffairs")
        }
        arguments?.getString("category_name")?.let {
            categoryName = it
        }
        arguments?.getString("category_id")?.let {
            categoryId = it
        }
        arguments?.getBoolean("should_show_filter")?.let {
            shouldShowFilter = it
        }
        if (arguments?.containsKey("filter_pos") == true) {
            filterPos = arguments!!.getString("filter_pos", "0")
        }
        arguments?.getString("parentType")?.let {
            parentType = it
        }
    }

    /**
     * Registration happens in onStart but removal only here, so events still arrive while the
     * fragment is stopped.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    /**
     * The EventBus onEventMainThread method delivers on the main thread; only the QUIZZES_FRAGMENT
     * target reloads.
     */
    fun onEventMainThread(refreshFragment: RefreshFragment) {
        if (refreshFragment.enum == ClassToReload.QUIZZES_FRAGMENT) {
            retry()
        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)
    }

    /**
     * Stores the first fully visible row, or -1 when no row is fully visible, for restoring after
     * the reload in onResume.
     */
    override fun onPause() {
        super.onPause()
        wasPaused = true
        savedScrollPosition = layoutManager!!.findFirstCompletelyVisibleItemPosition()
    }

    /**
     * Reloads only after a pause and outside the embedded hosts. A real category sends its own
     * params; otherwise the dialog's current selection is sent. Any other resume discards the
     * saved position so it is never applied.
     */
    override fun onResume() {
        super.onResume()
        if (wasPaused && requireActivity() !is ExamScreenActivity && requireActivity() !is BlogScreenListener) {
            initAdapter()
            if (categoryId != "null_c_id" && categoryName != "null_c_name") {
                viewModel.loadQuizzesData(buildFilterParams(), false, false, wasPaused, isCurrentAffairs, getExamName(), parentType)
            } else {
                viewModel.loadQuizzesData(sharedViewModel.getSelectedFilters(), false, false, wasPaused, isCurrentAffairs, getExamName(), parentType)
            }
            wasPaused = false
        } else {
            savedScrollPosition = -1
        }
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered check stops a second registration, since onStart runs again after every
        // stop.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Read by the load-more listener in initAdapter.
     */
    fun getCategoryId(): String {
        return categoryId
    }

    fun getCategoryName(): String {
        return categoryName
    }

    fun isCurrentAffairs(): Boolean = isCurrentAffairs

}
