/*
 * Runs the previous-year-paper search screen. A submitted query starts two paged requests on the
 * shared view model: one for targets, shown in the horizontal first list, and one for tests, shown
 * in the vertical second list. View model results arrive through observers as RequestResult values
 * and are routed to loading, success or error handlers, which switch the loader, the empty-state
 * text, the result lists and the network or error containers. Clearing the query loads suggested
 * search terms into their own list, and a SearchTermClickedEvent received over the EventBus while
 * started submits that term. The offsets, searchQuery and the two has-results flags are shared by
 * these handlers and are reset on each new submit.
 */
package app.pyp.search

import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.asmtest.TestModule
import app.pyp.PreviousYearPaperViewModel
import app.ui.binding.SearchBinding
import app.ui.ext.ScrollListener
import app.ui.ext.toRefreshable
import app.ui.util.DimensionUtils
import app.ui.util.ViewUtils
import app.ui.util.ToastUtils
import app.viewmodelfactory.ViewModelProviderFactory
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.bundles.PDFViewerActivityBundle
import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse
import com.dornerio.tbapp.models.search.PypSearchTerm
import com.dornerio.tbapp.models.tests.pypSubmodule.SearchQuery
import com.dornerio.tbapp.models.tests.pypSubmodule.Target.Target
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorHelper
import com.dornerio.tbapp.repo.repositories.PreviousYearPaperRepo
import com.dornerio.tbapp.test.R
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.ui.R as UiR
import de.greenrobot.event.EventBus
import io.reactivex.disposables.CompositeDisposable
import itemdecorations.ExamQuesDecoration
import pyp.adapter.PypSearchAdapter
import retrofit2.HttpException
import searchevents.SearchTermClickedEvent
import searchterms.SearchTermAdapter
import searchterms.SearchTermDecoration
import app.ui.util.ThemeUtils

/**
 * The binding comes from onCreateView, and init() runs in onViewCreated, so every view helper
 * depends on that order.
 */
class PypSearchFragment : BaseFragment() {

	lateinit var binding: SearchBinding

	private lateinit var searchTermListLayoutManager: LinearLayoutManager
	private lateinit var searchTermListAdapter: SearchTermAdapter
	private lateinit var linearVerticalLayoutManager: LinearLayoutManager
	private lateinit var linearHorizontalLayoutManager: LinearLayoutManager
	private lateinit var adapterExam: PypSearchAdapter
	private lateinit var adapterQues: PypSearchAdapter
	/**
	 * Paging offsets for the test and target requests. Each scroll callback adds 10 (0, 10, 20, …)
	 * and a new submitted query resets both to 0.
	 */
	private var verticalOffset = 0
	private var horizontalOffset = 0
	private var isSearching = false
	/**
	 * Holds the last success payload. The type of its first element decides which list it feeds.
	 */
	private lateinit var data : ArrayList<Any>
	private var hasMoreExamData = false
	/**
	 * Set once a list receives its own result type. While false, updateRecyclerVisibility hides
	 * that list, and a SearchQuery payload may be submitted into it.
	 */
	private var hasExamResults = false
	private var hasQuesResults = false
	private val disposables = CompositeDisposable()
	/**
	 * Holds the last submitted query. The scroll listeners and onResume use it, and
	 * onQueryTextSubmit compares against it, so submitting the same text twice in a row sends no
	 * new request.
	 */
	private var searchQuery = ""

	/**
	 * Scoped to this fragment. The factory builds the view model around a PreviousYearPaperRepo
	 * made from this fragment's resources.
	 */
	private val viewModel: PreviousYearPaperViewModel by viewModels {
		ViewModelProviderFactory(PreviousYearPaperViewModel::class) {
			PreviousYearPaperViewModel(
				PreviousYearPaperRepo(
					resources
				)
			)
		}
	}

	/**
	 * Reads the query from the SearchView's inner EditText and requests both lists at the current
	 * offsets without resetting them. Through retry(), this re-requests the page that failed.
	 */
	private fun performSearch() {
		isSearching = true
		val query = binding.search.findViewById<EditText>(R.id.search_src_text).text.toString()
		searchQuery = query
		viewModel.getTargetList(query, horizontalOffset)
		viewModel.getTestList(query, verticalOffset)
	}


	private fun loadSearchTerms() {
		viewModel.getTerms()
	}

	/**
	 * Also rewrites the two list titles via showNoResultsText, so any caller that hides the empty
	 * text refreshes the headings too.
	 */
	private fun hideEmptyStateText() {
		binding.searchTermEmptyState.searchTermEmpty.visibility = View.GONE
		binding.searchTermEmptyState.searchTermEmptyDesc.visibility = View.GONE
		showNoResultsText()
	}

	/**
	 * Only ever hides lists that have no results. Making a list visible is left to showExamResults
	 * and showQuesResults.
	 */
	private fun updateRecyclerVisibility() {
		with(binding.results) {
			if (!hasExamResults) {
				firstList.visibility = View.GONE
				firstTitle.visibility = View.GONE
			}
			if (!hasQuesResults) {
				secondTitle.visibility = View.GONE
				secondList.visibility = View.GONE
			}
		}
	}

	private fun hideAllRecyclers() {
		binding.apply {
			results.firstList.visibility = View.GONE
			results.firstTitle.visibility = View.GONE
			results.secondTitle.visibility = View.GONE
			results.secondList.visibility = View.GONE
		}
	}

	private fun hideSearchTermList() {
		binding.searchTermList.visibility = View.GONE
	}

	/**
	 * Runs once from init. A second call would add another ExamQuesDecoration to each list.
	 */
	private fun setupItemDecorations() {
		with(binding.results) {
			firstList.addItemDecoration(ExamQuesDecoration())
		}
		with(binding.results) {
			secondList.addItemDecoration(ExamQuesDecoration())
		}
	}

	/**
	 * A fresh adapter is built on every submit, so items from the previous query are not carried
	 * over.
	 */
	private fun setupExamAdapter() {
		adapterExam = PypSearchAdapter(requireContext(), viewModel, lifecycle)

		with(binding.results.firstList) {
			adapter = adapterExam
			layoutManager = linearHorizontalLayoutManager
			adapter = adapterExam
		}
	}
	/**
	 * The layout manager must exist before addExamScrollListener, because the listener takes
	 * linearHorizontalLayoutManager when it is constructed. setupExamAdapter then reuses the same
	 * manager.
	 */
	private fun setupExamLayoutManager() {
		linearHorizontalLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)

		binding.results.firstList.layoutManager = linearHorizontalLayoutManager

		addExamScrollListener()
		setupExamAdapter()
	}

	private fun setupQuesAdapter() {
		adapterQues = PypSearchAdapter(requireContext(), viewModel, lifecycle)

		with(binding.results.secondList) {
			adapter = adapterQues
			layoutManager = linearVerticalLayoutManager
			adapter = adapterQues
		}
	}

	/**
	 * Same order as the exam setup: build the vertical manager, attach the listener that captures
	 * it, then create the question adapter.
	 */
	private fun setupQuesLayoutManager() {
		linearVerticalLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

		binding.results.secondList.layoutManager = linearVerticalLayoutManager

		addQuesScrollListener()
		setupQuesAdapter()
	}

	private fun focusSearchBox() {
		binding.search.requestFocus()
	}

	private fun setupSearchTermList() {
		// This runs once per view. A repeat call on the same view would stack another
		// SearchTermDecoration and replace the adapter.
		if (binding.searchTermList.adapter == null) {
			searchTermListLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
			binding.searchTermList.layoutManager = searchTermListLayoutManager
			searchTermListAdapter = SearchTermAdapter()
			(binding.searchTermList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
			binding.searchTermList.adapter = searchTermListAdapter
			binding.searchTermList.addItemDecoration(SearchTermDecoration())
		}
	}

	private fun setupSearchTermsAndLoad() {
		setupSearchTermList()
		loadSearchTerms()
	}

	private fun styleSearchBox() {
		binding.search.findViewById<EditText>(R.id.search_src_text).apply {
			// Forces black text only when ThemeUtils reports theme 0. Other themes keep the
			// EditText's own colour.
			if (ThemeUtils.getCurrentTheme() == 0) setTextColor(this@PypSearchFragment.resources.getColor(ResourceR.color.black))
			textSize = 14f
			setHintTextColor(this@PypSearchFragment.resources.getColor(ResourceR.color.grey_89959b))
			typeface = Typeface.SANS_SERIF
			setLineSpacing(6f, 1f)
			hint = getString(ResourceR.string.search_pyp_text)
		}
	}

	/**
	 * Clearing first matters because this runs on every submit. Stacked listeners would each add
	 * 10 and send duplicate target requests.
	 */
	private fun addExamScrollListener() {
		binding.results.firstList.clearOnScrollListeners()
		binding.results.firstList.addOnScrollListener(object : ScrollListener(linearHorizontalLayoutManager) {
			override fun onScrolled(dx: Int, dy: Int, recyclerView: RecyclerView?) {
				// Example: after a submit the offset is 0, so the first callback requests offset
				// 10 and the next requests 20, always for the stored searchQuery.
				horizontalOffset += 10
				viewModel.getTargetList(searchQuery, horizontalOffset)
			}
		})
	}


	/**
	 * Mirror of the exam listener for the vertical test list. It advances verticalOffset and pages
	 * getTestList.
	 */
	private fun addQuesScrollListener() {
		binding.results.secondList.clearOnScrollListeners()
		binding.results.secondList.addOnScrollListener(object : ScrollListener(linearVerticalLayoutManager) {
			override fun onScrolled(dx: Int, dy: Int, recyclerView: RecyclerView?) {
				verticalOffset += 10
				viewModel.getTestList(searchQuery, verticalOffset)
			}
		})
	}

	private fun setupSearchListener() {
		binding.search.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
			// A null query or one equal to searchQuery returns early. For example, submitting
			// "gate" twice only sends requests the first time. Returning false leaves the
			// SearchView's default submit handling in place.
			override fun onQueryTextSubmit(query: String?): Boolean {
				isSearching = true
				if (query == null || query == searchQuery) return false
				verticalOffset = 0
				horizontalOffset = 0
				searchQuery = query

				// Order matters here: show the loader, rebuild the managers, listeners and
				// adapters, empty them, then request both lists from offset 0.
				showLoading()
				setupExamLayoutManager()
				setupQuesLayoutManager()
				adapterExam.submitList(null)
				adapterQues.submitList(null)

				binding.results.secondList.removeAllViews()
				binding.results.firstList.removeAllViews()
				viewModel.getTargetList(query, horizontalOffset)
				viewModel.getTestList(query, verticalOffset)

				hasExamResults = false
				hasQuesResults = false

				// Dropping focus after a submit moves input away from the search box.
				binding.search.clearFocus()
				return false
			}

			// Typing does not search. Only emptying the box acts: it clears searchQuery, so
			// resubmitting the old text is no longer treated as a duplicate, and it reloads the
			// suggested terms.
			override fun onQueryTextChange(newText: String): Boolean {
				if (newText.isEmpty()) {
					searchQuery = ""
					viewModel.clearSearchResults()
					loadSearchTerms()
				}
				return true
			}
		})
	}

	/**
	 * Assumes the host activity has a toolbar_actionbar view and is a BaseActivity. Tapping the
	 * generated title view triggers back navigation.
	 */
	private fun setupToolbar() {
		val toolbar = activity?.findViewById<View>(R.id.toolbar_actionbar) as Toolbar
		val view = DimensionUtils.getToolbarTitleView(toolbar, "Previous Year Papers", "")
		view.setOnClickListener {
			activity?.onBackPressed()
		}
		(activity as BaseActivity).setSupportActionBar(toolbar)
	}

	/**
	 * Treats each value emitted by searchTerms as a URL and sends a PDFViewerActivityBundle
	 * carrying it, with the current context, through TestModule.
	 */
	private fun observePdfOpen() {
		viewModel.searchTerms.observe(viewLifecycleOwner, Observer { url ->
			TestModule.sendTestChannelData(Pair(context, PDFViewerActivityBundle("", Uri.EMPTY, "", false, "", "", null, null, false, url, false)))
		})
	}

	/**
	 * Target and test results share handleResult. loadingState only refreshes list visibility, and
	 * termsState feeds the suggested-term list.
	 */
	private fun observeViewModel() {
		viewModel.filterResults.toRefreshable().observe(viewLifecycleOwner, Observer { result ->
			handleResult(result)
		})

		viewModel.testsState.toRefreshable().observe(viewLifecycleOwner, Observer { result ->
			handleResult(result)
		})

		viewModel.loadingState.observe(viewLifecycleOwner, Observer { result ->
			handleTermsResult(result)
		})

		viewModel.termsState.observe(viewLifecycleOwner, Observer { result ->
			handleSearchTermsResult(result)
		})
	}


	/**
	 * Ignores the result itself and only hides lists that have no results yet.
	 */
	private fun handleTermsResult(result: RequestResult<Any>) {
		updateRecyclerVisibility()
	}

	/**
	 * The error screen is chosen by connectivity at the moment the error arrives. Connected means
	 * a server error with an analytics event; otherwise a network error is shown.
	 */
	private fun handleErrorResult(result: RequestResult.Error<Any>) {
		hasMoreExamData = false
		updateRecyclerVisibility()
		hideEmptyStateText()
		val throwable = result.error
		if (NetworkUtils.isNetworkConnected(requireContext())) {
			onServerError(throwable)
		} else {
			onNetworkError(throwable)
		}
	}

	private fun handleLoadingResult() {
		updateRecyclerVisibility()
		hideEmptyStateText()
		showLoading()
	}

	private fun handleResult(result: RequestResult<Any>) {
		when (result) {
			is RequestResult.Loading -> handleLoadingResult()
			is RequestResult.Success -> handleSuccessResult(result)
			is RequestResult.Error -> handleErrorResult(result)
		}
	}

	/**
	 * Hides the loader and then dispatches on the first element's type. An empty list changes
	 * nothing else, so lists and the empty text stay as they were.
	 */
	private fun handleSuccessResult(result: RequestResult.Success<Any>) {
		data = result.data as ArrayList<Any>
		hideLoading()
		hasMoreExamData = data.size >= 3
		if (data.isNotEmpty()) {
			Log.d("submit", data.toString())
			when (data[0]) {
				is SearchQuery -> {
					if (!hasQuesResults) adapterQues.submitList(data)
					if (!hasExamResults) adapterExam.submitList(data)
					binding.searchTermEmptyState.searchTermEmpty.text = getString(ResourceR.string.no_results_found_for_term).replace("{term}", (data[0] as SearchQuery).query)
					binding.searchTermEmptyState.searchTermEmptyDesc.text = getString(ResourceR.string.try_searching_another_keyword)
					showNoResultsIfEmpty()
					updateRecyclerVisibility()
					hideSearchTermList()
				}
				is Target -> {
					hasExamResults = true
					hideSearchTermList()
					adapterExam.submitList(data)
					adapterExam.notifyDataSetChanged()
					hideEmptyStateText()
					showExamResults()
				}
				is IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test -> {
					hasQuesResults = true
					hideSearchTermList()
					adapterQues.submitList(data)
					adapterQues.notifyDataSetChanged()
					hideEmptyStateText()
					showQuesResults()
				}
			}
		}
	}

	private fun handleSearchTermsResult(result: RequestResult<Any>) {
		when (result) {
			is RequestResult.Success -> handleSearchTermsSuccess(result)
			else -> {}
		}
	}

	/**
	 * A null payload is ignored. Otherwise the terms replace the list, all result views are
	 * hidden, and the list scrolls back to position 0.
	 */
	private fun handleSearchTermsSuccess(success: RequestResult.Success<Any>) {
		val data = success.data ?: return

		val terms = data as List<PypSearchTerm>

		searchTermListAdapter.submitList(terms)

		showSearchTermList()
		searchTermListLayoutManager.smoothScrollToPosition(binding.searchTermList, null, 0)

	}


	/**
	 * Hides the loader, the empty text and every result list, so the suggested terms are the only
	 * content shown.
	 */
	private fun showSearchTermList() {
		binding.loader.visibility = View.GONE
		hideEmptyStateText()
		hideAllRecyclers()
		binding.searchTermList.visibility = View.VISIBLE
	}

	private fun showExamResults() {
		binding.results.apply {
			firstList.visibility = View.VISIBLE
			firstTitle.visibility = View.VISIBLE
		}
	}

	private fun showQuesResults() {
		binding.results.apply {
			secondTitle.visibility = View.VISIBLE
			secondList.visibility = View.VISIBLE
		}
	}

	/**
	 * toggleSoftInput flips the keyboard's current state rather than strictly hiding it.
	 */
	private fun hideKeyboard() {
		(activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, InputMethodManager.SHOW_IMPLICIT)
	}

	/**
	 * The empty text appears only when neither list has received results.
	 */
	private fun showNoResultsIfEmpty() {
		if (!hasExamResults && !hasQuesResults) {
			binding.searchTermEmptyState.searchTermEmpty.visibility = View.VISIBLE
			binding.searchTermEmptyState.searchTermEmptyDesc.visibility = View.VISIBLE
		}
	}

	private fun showNoResultsText() {
		binding.results.firstTitle.text = getString(ResourceR.string.exam).uppercase()
		binding.results.secondTitle.text = getString(ResourceR.string.question_paper_caps)
	}

	private fun getFileLineNo(): String {
		// The result has the form "Class.method():line", taken from stack frame 3 counted from the
		// top of the current thread's stack.
		val fullClassName = Thread.currentThread().stackTrace[3].className
		// Keeps only the simple class name after the last dot, for example "a.b.PypSearchFragment"
		// becomes "PypSearchFragment".
		val className = fullClassName.substring(fullClassName.lastIndexOf(".") + 1)
		return className + "." + Thread.currentThread().stackTrace[3].methodName + "():" + Thread.currentThread().stackTrace[3].lineNumber
	}

	/**
	 * Shows the no-network container with a toast. Unlike onServerError, it posts no analytics
	 * event and also resets the list and empty-text visibility.
	 */
	private fun onNetworkError(throwable: Throwable) {
		throwable.printStackTrace()
		(view?.findViewById(UiR.id.empty_state_no_network_container) as View?)?.visibility = View.VISIBLE
		(view?.findViewById(UiR.id.empty_state_error_container) as View?)?.visibility = View.GONE
		(view?.findViewById(UiR.id.progress_bar_container) as View?)?.visibility = View.GONE
		ViewUtils.animateIn(view?.findViewById(UiR.id.empty_state_no_network_container))
		ToastUtils.showToast(requireContext(), getString(ResourceR.string.network_not_found))
		hideEmptyStateText()
		updateRecyclerVisibility()
	}

	/**
	 * Shows the error container and a toast with NetworkUtils' message, then reports the failure
	 * through postServerError.
	 */
	private fun onServerError(throwable: Throwable) {
		throwable.printStackTrace()
		(view?.findViewById(UiR.id.empty_state_error_container) as View?)?.visibility = View.VISIBLE
		(view?.findViewById(UiR.id.empty_state_no_network_container) as View?)?.visibility = View.GONE
		(view?.findViewById(UiR.id.progress_bar_container) as View?)?.visibility = View.GONE
		ViewUtils.animateIn(view?.findViewById(UiR.id.empty_state_error_container))
		val message = NetworkUtils.getErrorMessage(requireContext(), throwable)
		ToastUtils.showToast(requireContext(), message)
		postServerError(throwable)
	}

	private fun postServerError(throwable: Throwable) {
		val eventAttributes = ErrorStateEventAttributes()
		eventAttributes.screen = Analytics.getCurrentScreenName()
		eventAttributes.errorMsg = NetworkUtils.getErrorMessage(context, throwable)
		// getFileLineNo reads a fixed stack frame, so adding or removing a call level between here
		// and it changes which frame is recorded.
		eventAttributes.fileLineNo = getFileLineNo()
		eventAttributes.setConstantAttributes(requireContext())
		// Only an HttpException carries an error code and an API. Missing values fall back to -1
		// and an empty string.
		if (throwable is HttpException) {
			eventAttributes.errorCode = RetrofitErrorHelper.getErrorCode(throwable) ?: -1
			eventAttributes.api = RetrofitErrorHelper.getApi(throwable) ?: ""
		}
		postErrorEvent(eventAttributes, throwable)
	}

	/**
	 * Re-requests both lists at the current offsets without resetting any flags.
	 */
	private fun retry() {
		performSearch()
	}

	/**
	 * Besides showing the loader, hides the no-network and error containers and any list that has
	 * no results.
	 */
	private fun showLoading() {
		binding.loader.visibility = View.VISIBLE
		(view?.findViewById(UiR.id.progress_bar_container) as View?)?.visibility = View.VISIBLE
		(view?.findViewById(UiR.id.empty_state_no_network_container) as View?)?.visibility = View.GONE
		(view?.findViewById(UiR.id.empty_state_error_container) as View?)?.visibility = View.GONE
		updateRecyclerVisibility()
	}
	private fun hideLoading() {
		(view?.findViewById(UiR.id.progress_bar_container) as View?)?.visibility = View.GONE
		(view?.findViewById(UiR.id.empty_state_no_network_container) as View?)?.visibility = View.GONE
		(view?.findViewById(UiR.id.empty_state_error_container) as View?)?.visibility = View.GONE
	}

	private fun initClickListeners() {

	}

	/**
	 * Both the no-network container and the error container have a retry view with the same id,
	 * and both call retry().
	 */
	private fun initNetworkContainer() {
		(view?.findViewById(UiR.id.empty_state_no_network_container) as View?)?.findViewById<TextView>(UiR.id.retry)?.setOnClickListener { retry() }
		(view?.findViewById(UiR.id.empty_state_error_container) as View?)?.findViewById<TextView>(UiR.id.retry)?.setOnClickListener { retry() }
	}

	/**
	 * setupSearchTermsAndLoad runs last. It creates searchTermListAdapter, the lateinit that
	 * handleSearchTermsSuccess submits into, before terms are requested.
	 */
	private fun init() {
		styleSearchBox()
		observeViewModel()
		setupItemDecorations()
		initNetworkContainer()
		initClickListeners()
		setupSearchListener()
		focusSearchBox()
		observePdfOpen()
		setupToolbar()
		setupSearchTermsAndLoad()
	}

	/**
	 * Passing true to setQuery submits the text, which runs onQueryTextSubmit.
	 */
	fun searchTerm(term: PypSearchTerm) {
		binding.search.setQuery(term.term, true)
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		// Keeps this fragment instance across configuration changes, so fields such as searchQuery
		// and the offsets survive.
		retainInstance = true
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		hideKeyboard()
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_previous_year_paper_search, container, false)
		return binding.root
	}

	override fun onDestroy() {
		super.onDestroy()
	}

	// Called by the event bus by method name
	@Suppress("unused")
	fun onEventMainThread(event: SearchTermClickedEvent) {
		// Copies the event's term and timestamp into a PypSearchTerm, hides the suggestions and
		// shows the loader, then submits that term.
		val term = PypSearchTerm(event.searchTerm.timeStamp, event.searchTerm.term)
		hideSearchTermList()
		showLoading()
		searchTerm(term)
	}

	override fun onResume() {
		super.onResume()
		// Refreshes unlock state for the current query and test details each time the screen
		// resumes.
		viewModel.getUnlockState(searchQuery)
		viewModel.getTestDetails()
	}

	override fun onStart() {
		super.onStart()
		// Registers with the EventBus only between onStart and onStop, so term events are received
		// only while the fragment is started.
		EventBus.getDefault().register(this)
	}

	override fun onStop() {
		super.onStop()
		EventBus.getDefault().unregister(this)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		init()
	}

	companion object {

		/**
		 * Creates the fragment with no arguments. All state starts at its field defaults.
		 */
		fun newInstance(): PypSearchFragment {
			return PypSearchFragment()
		}
	}
}
