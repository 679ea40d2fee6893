/*
 * Drives a search screen made of a toolbar SearchView, a RecyclerView of search terms and a
 * ViewPager2 of result tabs, all fed by an activity-scoped SearchViewModel through LiveData that
 * carries RequestResult Loading, Success or Error values. Typed text becomes an Rx stream that is
 * debounced and sent to the view model as offline and online suggestion requests, and their
 * answers refill the shared searchTerms list behind the adapter. Submitting a query completes that
 * stream and asks the view model for result tabs. The tabs result either builds one page per tab
 * or shows the no-results view, and the stream is then subscribed again. Fragment arguments set
 * the screen type, target id, an optional starting term and an optional tab name, while EventBus
 * events from child views switch tabs, resubmit a chosen term or forward analytics while the
 * fragment is started.
 */
package app.search

import analytics.AnalyticsEvent
import app.analytics.events.SearchResultAnalyticsEvent
import app.analytics.events.SearchResultsAnalyticsEvent
import analyticsattributes.SearchTriggerAnalyticsEvent
import app.analytics.events.SelectCourseAnalyticsEvent
import events.SearchEventWrapper
import events.SearchResultEventWrapper
import events.SearchResultsEventWrapper
import events.SearchTriggerEventWrapper
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import app.ui.util.CommonUtils
import com.dornerio.tbapp.models.search.SearchClickedEvent
import com.dornerio.tbapp.models.search.SearchTabType
import com.dornerio.tbapp.models.search.SearchTerm
import com.dornerio.tbapp.models.search.searchSuggestions.SearchSuggestionsResponse
import com.dornerio.tbapp.models.search.trendingExams.TrendingExamsResponse
import com.dornerio.tbapp.models.testSeries.explore.TestSeriesExploreSectionTitle
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorHelper
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.search.R
import com.dornerio.tbapp.search.tabLayout.searchTab.SearchTabsFragment
import com.dornerio.tbapp.search.tabLayout.searchTab.SearchesCategoryBundle
import com.dornerio.tbapp.search.tabLayout.searchTab.SearchesCategoryFragment
import com.dornerio.tbapp.ui.R.id as UiIds
import app.search.binding.SearchFragmentBinding
import de.greenrobot.event.EventBus
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.prefs.AppPrefs
import searchevents.SearchTermClickedEvent
import searchevents.ViewAllEvent
import adapters.SearchTabsAdapter
import searchterms.SearchTermItemDecoration
import searchterms.SearchTermListAdapter
import searchui.AllSearchResultFragment
import app.ui.util.ViewUtils.Companion.showView
import java.util.concurrent.TimeUnit

class SearchFragment : BaseFragment() {

    /**
     * Set in onCreateView and used by nearly every method, so none of them may run before the view
     * exists.
     */
    private lateinit var binding: SearchFragmentBinding
    /**
     * Obtained from the activity's ViewModelProvider in initViewModel, so it is shared with
     * anything else in the same activity that asks for SearchViewModel.
     */
    private lateinit var viewModel: SearchViewModel

    private lateinit var pagerAdapter: SearchTabsAdapter
    /**
     * Assigned only in handleTabsLoaded and read by indexOfTab and the tab-count check, so a
     * ViewAllEvent that arrives before the first tabs result finds it uninitialised.
     */
    private lateinit var searchTabsList: ArrayList<SearchTabType>
    /**
     * Rows shown by the term list. This same instance is passed to submitList and then notified
     * explicitly, so it is changed in place rather than swapped, except in onSearchTermsLoaded,
     * which replaces it with the list the view model delivered.
     */
    private var searchTerms : ArrayList<Any> = ArrayList()
    private lateinit var searchTermListAdapter : SearchTermListAdapter
    private lateinit var searchTermListLayoutManager: LinearLayoutManager
    /**
     * True from a previous-search click until the next Loading state, so that search is tracked
     * once with source "previous search" and not a second time as "enterKey".
     */
    private var skipNextQuery = false
        /**
         * Tab id to page index, rebuilt on every tabs result. selectInitialTab and selectTabByPage
         * look tabs up here, so a missing id simply leaves the current page.
         */
        private var tabPositions: MutableMap<String, Int> = HashMap()
    /**
     * Kept so setupTabs can remove the listener it added on the previous search before adding a
     * new one; otherwise listeners would pile up on the TabLayout.
     */
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null
    

    /**
     * Holds every query subscription made by observeSearchQuery. It is cleared only in onDestroy,
     * so earlier subscriptions stay in it after their listener has been replaced.
     */
    private val disposables = CompositeDisposable()

    /**
     * Null when the argument is missing. That skips the initial category and trending loads, the
     * page-based tab choice and the screen-specific hint.
     */
    private val screenType: String? get() = arguments?.getString(SCREEN_TYPE)

    /**
     * Falls back to an empty string when the argument is missing, and is passed on that way to the
     * view model and every results bundle.
     */
    private val targetId: String get() = arguments?.getString(TARGET_ID).orEmpty()

    /**
     * Read before and after appending trending rows to work out the inserted range.
     */
    private val searchTermCount: Int
        get() = searchTermListAdapter.itemCount

    private val searchTermArg: String? get() = arguments?.getString(SEARCH_TERM)

    

    /**
     * Empty when absent; setupTabs then picks the page from the screen type instead.
     */
    private val tabName: String get() = arguments?.getString(ARG_TAB_NAME).orEmpty()

    companion object {

        // Bundle keys written by newInstance and read back by the argument getters above.
        private const val ARG_TAB_NAME = "tab_name"
        private const val SCREEN_TYPE = "search_screen_type"
        private const val SEARCH_TERM = "search_term"
        private const val TARGET_ID = "target_id"

        // Tab ids as they appear in SearchTabType.id. getMissingTabIds uses all 13 of them, and
        // createTabFragments checks ALL_RESULTS and TESTS to pick a fragment class.
        private const val ALL_RESULTS = "all_result"
        private const val TESTS = "tests"
        private const val TEST_SERIES = "testSeries"
        private const val COURSES = "courses"
        private const val ARTICLES = "articles"
        private const val VIDEOS = "videos"
        private const val QUIZZES = "quizzes"
        private const val EXAMS = "targets"
        private const val PREVIOUS_YEAR_PAPERS = "pyp"
        private const val PRACTICE = "practice"
        private const val STUDY_TAB_LESSONS = "galveVanLesson"
        private const val FACULTIES = "faculties"
        private const val COMBO_PACKS = "comboPacks"

        private val className: String = SearchFragment::class.java.name
        // The tag is the fully qualified class name.
        val fragmentTag: String get() = className

        // All four values are stored as strings in the arguments Bundle; nothing else is passed in
        // through a constructor.
        fun newInstance(
                searchScreen: String,
                targetId: String,
                searchTerm: String,
                tabName: String
        ) =
                SearchFragment().apply {
                    arguments = Bundle().apply {
                        putString(SCREEN_TYPE, searchScreen)
                        putString(TARGET_ID, targetId)
                        putString(SEARCH_TERM, searchTerm)
                        putString(ARG_TAB_NAME, tabName)
                    }
                }
    }
    

    /**
     * Walks the whole list and keeps the last matching position, returning -1 when no tab matches.
     * For example, with ids all_result, courses, tests and an event for tests, it returns 2.
     */
    private fun indexOfTab(event: ViewAllEvent): Int {
        val id = event.tabType.id
        var found = -1
        for ((index, tab) in searchTabsList.withIndex()) {
            if (id == tab.id) found = index
        }
        return found
    }

    private fun hideProgress() {
        binding.progressBar.visibility = GONE
    }

    /**
     * Starts from the 13 known ids, removes one occurrence of each returned id, ignores unknown
     * ids and sorts what is left alphabetically with case-sensitive ordering. For example, tabs
     * all_result, tests and courses leave ten ids, beginning articles, comboPacks, faculties.
     */
    private fun getMissingTabIds(tabs: ArrayList<SearchTabType>): List<String> {
        val missing = arrayListOf(
                ALL_RESULTS,
                TESTS,
                TEST_SERIES,
                COURSES,
                ARTICLES,
                VIDEOS,
                QUIZZES,
                EXAMS,
                PREVIOUS_YEAR_PAPERS,
                PRACTICE,
                STUDY_TAB_LESSONS,
                FACULTIES,
                COMBO_PACKS
        )

        tabs.forEach { missing.remove(it.id) }
        missing.sort()

        return missing
    }

    private fun onSearchTermsLoaded(result: RequestResult.Success<out Any?>) {
        // Null data is ignored. The old rows are cleared before the reference is replaced, and
        // from then on searchTerms is the list object the view model sent, so later additions and
        // clears act on that object.
        result.data?.let {
            clearSearchTerms()
            searchTerms = it as ArrayList<Any>
            searchTermListAdapter.submitList(searchTerms)
            showSearchList()
            // Scrolls back to the first row so the new list is shown from its top.
            searchTermListLayoutManager.smoothScrollToPosition(binding.searchTermList, null, 0)
        }
    }

    /**
     * Builds one page per tab in the same order, so a page index matches both the TabLayout
     * position and the index in tabPositions. Pages other than all_result get the query text as it
     * stood when the tabs arrived.
     */
    private fun createTabFragments(tabs: ArrayList<SearchTabType>): List<Fragment> {
        val fragments = ArrayList<Fragment>()
        for (tab in tabs) {
            when   {
                tab.id == ALL_RESULTS -> fragments.add(AllSearchResultFragment.newInstance(screenType))
                tab.id == TESTS ->
                {
                    binding.toolbar.searchView.query?.let {
                        fragments.add(createTestsFragment(it.toString(), tab.id))
                    }
                }
                else -> binding.toolbar.searchView.query?.let {
                    fragments.add(createResultsFragment(it.toString(),tab.id))
                }
            }
        }

        return fragments
    }


    /**
     * Loading only hides the progress bar, and an error goes to onEmpty, which changes nothing on
     * screen.
     */
    private fun handleTrendingResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> hideProgress()
            is RequestResult.Success -> onTrendingExamsLoaded(result)
            is RequestResult.Error -> onEmpty()
        }
    }

    /**
     * Asks for the result tabs of a submitted query, not for suggestions; the answer comes back
     * through viewModel.searchTabs to handleSearchState. A null query sends nothing.
     */
    private fun fetchSuggestions(query: String?) {
        query?.let {
            viewModel.loadSearchTabs(it, screenType, targetId)
        }
    }

    /**
     * Appends a trending-exams title row and one row holding the whole exam data after the rows
     * already present. For example, if the count goes from 5 to 7, rows 5 and 6 are reported as
     * inserted. A response of another type, or one with null data, adds nothing.
     */
    private fun onTrendingExamsLoaded(result: RequestResult.Success<out Any?>) {
        val count = searchTermCount
        val any = result.data
        if (any is TrendingExamsResponse) {
            val data = any.data
            if (data != null) {
                searchTerms.add(TestSeriesExploreSectionTitle(ResourceR.string.trending_exams))
                searchTerms.add(data)
                searchTermListAdapter.notifyItemRangeInserted(count, searchTermCount - count)
            }

        }
    }

    /**
     * The query and screen are read at tracking time. If screenType is null, the screen attribute
     * becomes the text "null" through toString.
     */
    private fun trackSearchClicked(searchId: String?, prodId: String?, prodName: String?, category: String?, position: Int, type: String) {
        SearchResultAnalyticsEvent().apply {
            this.searchId = searchId
            this.prodId = prodId
            this.prodName = prodName
            this.category = category
            this.position = position
            this.screen = screenType.toString()
            this.query = binding.toolbar.searchView.query.toString()
            this.type = type
        }.run {
            Analytics.track(SearchResultEventWrapper(this), context)
        }
    }

    /**
     * Online suggestions for the debounced text; the result comes back through
     * viewModel.suggestions to handleSuggestions.
     */
    private fun requestSearchTerms(nextTerm: String?) {
        nextTerm?.let {
            viewModel.getSearchSuggestions(it)
        }
    }

    /**
     * Used for the "No Results" outcome and for server error messages, together with the current
     * query text.
     */
    private fun trackSearchResult(result: String?){
        SelectCourseAnalyticsEvent().apply {
            this.screen = screenType.toString()
            this.query = binding.toolbar.searchView.query.toString()
            this.result = result
        }.run {
            Analytics.track(SearchEventWrapper(this), context)
        }
    }

    /**
     * The source is "enterKey" for a submitted query and "previous search" for a clicked earlier
     * term.
     */
    private fun trackSearchEvent(
            term: String,
            source: String
    ) {
        SearchTriggerAnalyticsEvent().apply {
            this.term = term
            this.screen = screenType.toString()
            this.source = source
        }.let {
            Analytics.track(SearchTriggerEventWrapper(it), context)
        }
    }

    /**
     * Runs on start and after clearing the search. onSearchTermsLoaded clears the list, so
     * trending rows appended before the categories arrive are removed by that later load.
     */
    private fun loadInitialSuggestions() {
        screenType?.let { type ->
            viewModel.loadCategories(type)
            viewModel.loadTrendingExams()
        }
    }

    private fun onViewAllClicked(event: ViewAllEvent) {
        val index = indexOfTab(event)
        // Ids not among the current tabs are ignored.
        if (index >= 0) {
            selectTab(index)
        }
    }

    /**
     * Uses the same bundle fields as createTestsFragment and differs only in the fragment class it
     * creates.
     */
    private fun createResultsFragment(query: String,type: String): SearchesCategoryFragment {
        val bundle = SearchesCategoryBundle(query, type, screenType, targetId)
        return SearchesCategoryFragment.newInstance(bundle)
    }

    private fun trackTabsShown(missingTabs: List<String>, query: String) {
        SearchResultsAnalyticsEvent().apply {
            // List.toString gives "[a, b]", so removing the brackets leaves "a, b".
            this.tabs = missingTabs.toString().removePrefix("[").removeSuffix("]")
            this.screen = screenType.toString()
            this.selectedTab = query
            // A numeric searchType such as "12" gives 12. Any other value, such as the
            // "all_result" recorded by selectTabByPage, gives 0.
            this.count = if ((viewModel.searchType.toIntOrNull())
            != null) {
                viewModel.searchType.toInt()
            } else 0
        }.run {
            Analytics.track(SearchResultsEventWrapper(this), context)
        }
    }

    private fun createTestsFragment(query: String,type: String): SearchTabsFragment {
        val bundle = SearchesCategoryBundle(query, type, screenType, targetId)
        return SearchTabsFragment.newInstance(bundle)
    }

    private fun resetSearchQuery() {
        // Resubmits the current text, which fires onQueryTextSubmit on the listener installed by
        // observeSearchQuery. That completes the stream, onQueryIdle runs and the result tabs are
        // requested again; this is how See all and both retry buttons search.
        binding.toolbar.searchView.setQuery(
                binding.toolbar.searchView.query,
                true
        )
        binding.toolbar.searchView.clearFocus()
    }

    private fun saveQuery(query: String) {
        // The answer comes back through viewModel.offlineSuggestions to addSearchTerms, which
        // refills searchTerms.
        viewModel.getSearchOfflineSuggestions(query)
    }

    private fun selectTab(index: Int) {
        binding.tabs.viewPager.setCurrentItem(index)
    }

    private fun showSearchTerms(suggestions: Boolean) {
        // A blank query hides the see-all container. When suggestions were found the button shows
        // the generic label; when there were none it names the text, so for "abc" it reads Search
        // "abc".
        val query = binding.toolbar.searchView.query.toString()

        if (query.isNullOrBlank() || query.isEmpty()) {
            hideContainer()
        } else {
            showContainer()

            if(suggestions) setSeeAllText("") else setSeeAllText(query)
        }
    }

    /**
     * Resolves each tab's title resource in tab order. The mediator callback calls it once per
     * tab, rebuilding the whole list each time.
     */
    private fun getTabTitles(tabs: ArrayList<SearchTabType>): ArrayList<String> {
        val titles: ArrayList<String> = ArrayList()
        for (x in tabs) {
            titles.add(getString(x.title))
        }
        return titles
    }

    private fun setSeeAllText(query: String?) {
        // Null or empty text gives the generic see-all label.
        if(query == null || query.isEmpty()) binding.seeAllButton.text = getString(R.string.see_all_results)
            else binding.seeAllButton.text = "Search \"$query\""
    }

    private fun hideEmptyState(){
        // Only the progress bar is hidden here.
        binding.progressBar.setVisibility(GONE)
    }

    /**
     * Maps a case-insensitive tab name from the arguments to a tab id, for example "lessons" to
     * "galveVanLesson" and "all" to "all_result". If that tab was not returned, or the name is
     * unknown, the current page stays.
     */
    private fun selectInitialTab() {
        when {
            // Runs 300 ms after setupTabs, on the main thread, against the tabPositions that
            // storeTabPositions filled before setupTabs ran. Only the first matching name is used.
            tabName.equals("courses", true) -> tabPositions["courses"]?.let { binding.tabs.viewPager.setCurrentItem(it) }
            tabName.equals("quizzes", true) -> tabPositions["quizzes"]?.let { binding.tabs.viewPager.setCurrentItem(it) }
            tabName.equals("pyp", true) -> tabPositions["pyp"]?.let { binding.tabs.viewPager.setCurrentItem(it) }
            tabName.equals("videos", true) -> tabPositions["videos"]?.let { binding.tabs.viewPager.setCurrentItem(it) }
            tabName.equals("articles", true) -> tabPositions["articles"]?.let { binding.tabs.viewPager.setCurrentItem(it) }
            tabName.equals("tests", true) -> tabPositions["tests"]?.let { binding.tabs.viewPager.setCurrentItem(it) }
            tabName.equals("lessons", true) -> tabPositions["galveVanLesson"]?.let { binding.tabs.viewPager.setCurrentItem(it) }
            tabName.equals("test series", true) -> tabPositions["testSeries"]?.let { binding.tabs.viewPager.setCurrentItem(it) }

            tabName.equals("all", true) -> tabPositions["all_result"]?.let { binding.tabs.viewPager.setCurrentItem(it) }
            tabName.equals("exams", true) -> tabPositions["targets"]?.let { binding.tabs.viewPager.setCurrentItem(it) }
            tabName.equals("practice", true) -> tabPositions["galveVanPractice"]?.let { binding.tabs.viewPager.setCurrentItem(it) }
            tabName.equals("faculties", true) -> tabPositions["faculties"]?.let { binding.tabs.viewPager.setCurrentItem(it) }
            tabName.equals("goalCards", true) -> tabPositions["goalCards"]?.let { binding.tabs.viewPager.setCurrentItem(it) }
        }
    }

    private fun hideNoResults() {
        binding.noResults.root.visibility = GONE
    }

    /**
     * Used when no tab name was passed. It is posted to the TabLayout so it runs after the
     * mediator has attached. Screen types not listed here, or a missing tab, keep the current
     * page.
     */
    private fun selectTabByPage() {
        screenType?.let { type ->
            when (type) {
                "test_page" -> {
                    tabPositions["tests"]?.let { binding.tabs.viewPager.setCurrentItem(it) }
                }
                "course_page", "select_page", "skill_page" -> {
                    tabPositions["courses"]?.let { binding.tabs.viewPager.setCurrentItem(it) }
                }
                "quizzes_page" -> {
                    tabPositions["quizzes"]?.let { binding.tabs.viewPager.setCurrentItem(it) }
                }
                "global_page" -> {
                    // For the global page the search type is recorded only when an all_result tab
                    // exists.
                    tabPositions["all_result"]?.let {  binding.tabs.viewPager.setCurrentItem(it)
                        viewModel.recordSearchType("all_result")}
                }
            }
        }
    }

    private fun hideSearchingView() {
        binding.searching.root.visibility = GONE
    }

    private fun showNoResults() {
        binding.noResults.root.visibility = VISIBLE
        // Replaces the {term} placeholder with the query in quotes, so "abc" shows as "abc" inside
        // the message.
        binding.noResults.noResultsText.text =
                getString(ResourceR.string.no_results_found_for_term).replace(
                        "{term}",
                        "\"${binding.toolbar.searchView.query}\""
                )
    }

    /**
     * The term is inserted without quotes. All other content panels are hidden first, so only the
     * searching panel is visible.
     */
    private fun showSearching(nextTerm: String) {
        binding.searching.searchingText.text =
                getString(ResourceR.string.searching_results_for_term).replace(
                        "{term}",
                        nextTerm
                )

        hideSuggestions()
        hideTabs()
        hideNoResults()
        hideEmptyState()
        binding.searching.root.visibility = VISIBLE
    }

    private fun hideSuggestions() {
        binding.searchTermList.visibility = GONE
    }

    private fun hideTabs() {
        binding.tabs.root.visibility = GONE
    }

    /**
     * Despite the name, this shows the tab pager and drops the keyboard focus; hiding the term
     * list is left to the caller.
     */
    private fun showSuggestions() {
        binding.toolbar.searchView.clearFocus()
        binding.tabs.root.visibility = VISIBLE
    }

    private fun hideContainer(){
        binding.suggestionsContainer.visibility = GONE
    }

    /**
     * Shows the term list and hides every other content panel, including the see-all container.
     */
    private fun showSearchList(){
        hideContainer()
        hideEmptyState()
        hideSearchingView()
        hideNoResults()
        binding.searchTermList.visibility = VISIBLE
    }

    /**
     * Also installs a fresh query listener and subject, so the earlier subject receives no more
     * text.
     */
    private fun resetSearchViews(){
        showSearchList()
        hideTabs()
        observeSearchQuery()
    }

    private fun showContainer(){
        binding.suggestionsContainer.visibility = VISIBLE
    }

    /**
     * Rebuilt from scratch on each tabs result. A duplicate id keeps its last index; for example,
     * ids all_result, tests give all_result→0 and tests→1.
     */
    private fun storeTabPositions(tabs: ArrayList<SearchTabType>) {
        tabPositions.clear()
        tabs.forEachIndexed { index, tab ->
            tabPositions[tab.id] = index
        }
    }

    /**
     * Each call replaces the SearchView's query listener, so only the newest subscription receives
     * text. The 400 ms debounce turns "a", "ab", "abc" typed quickly into a single "abc", and
     * distinctUntilChanged drops a result equal to the previous one. A value still waiting in
     * debounce is emitted before completion. Debounce emits on another scheduler, so observeOn
     * brings results back to the main thread before views are touched.
     */
    private fun observeSearchQuery() {
        disposables.add(
                SearchQueryObservable
                        .queryChanges(binding.toolbar.searchView)
                        .debounce(400, TimeUnit.MILLISECONDS)
                        .distinctUntilChanged()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        // Submitting the query completes the stream
                        .doOnComplete { onQueryIdle() }
                        .subscribe { query -> onQueryChanged(query) }
        )
    }

    /**
     * Reads the text from the view, because completion carries no value. Blank text requests
     * nothing.
     */
    private fun onQueryIdle() {
        val searchView = binding.toolbar.searchView
        val query = searchView.query.toString()
        if (query.isNotEmpty() && !query.isBlank()) {
            fetchSuggestions(query)
        }
    }

    /**
     * Blank text only hides the see-all container. Otherwise offline and online suggestions are
     * both requested, and each refills searchTerms when it arrives.
     */
    private fun onQueryChanged(query: String) {
        if (query.isNullOrBlank() || query.isEmpty()) {
            hideContainer()
        } else {
            saveQuery(query)
            requestSearchTerms(query)
        }
    }

    private fun setupRecyclerView(){
        // Runs the setup once per fragment instance; the adapter is given the view model.
        if(!::searchTermListAdapter.isInitialized){
            if(!::searchTermListLayoutManager.isInitialized){
                searchTermListLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            }
            binding.searchTermList.layoutManager = searchTermListLayoutManager
            binding.searchTermList.addItemDecoration(SearchTermItemDecoration())
            searchTermListAdapter = SearchTermListAdapter(viewModel)
            // Without an item animator, rows are redrawn without change animations after each full
            // list refresh.
            binding.searchTermList.itemAnimator = null
            binding.searchTermList.adapter = searchTermListAdapter
        }
    }

    /**
     * The adapter must exist before the initial loads, because their results are submitted to it.
     */
    private fun initSearchData(){
        setupRecyclerView()
        loadInitialSuggestions()
    }

    /**
     * Element 0 is the VM's stack query, element 1 is getStackTrace and element 2 is this method,
     * so element 3 is the caller. The result reads as "SearchFragment.postServerError():" followed
     * by its line.
     */
    private fun getFileLineNo(): String {
        return "${Thread.currentThread().stackTrace[3].className.substring(Thread.currentThread().stackTrace[3].className.lastIndexOf(".") + 1)}.${Thread.currentThread().stackTrace[3].methodName}():${Thread.currentThread().stackTrace[3].lineNumber}"
    }

    private fun init() {
        // The view model must be created before the observers subscribe to its LiveData and before
        // the adapter that takes it is built. The query listener is installed before the click
        // listeners, which rely on resubmitting through it.
        initViews()
        initViewModel()
        initViewModelObservers()
        initSearchData()
        observeSearchQuery()
        initClickListeners()
        initNetworkContainer()

        binding.toolbar.searchView.requestFocus()
    }

    private fun initClickListeners(){
        // The close button clears the search only when there is text; with an empty field the
        // click does nothing.
        val searchCloseBtn = binding.toolbar.searchView.findViewById<ImageView>(R.id.search_close_btn)
        searchCloseBtn.setOnClickListener {
            if(binding.toolbar.searchView.query.isNotEmpty() == true) clearSearch()
        }

        binding.toolbar.backButton.setOnClickListener {
            // The activity handles back first, then the fade transition is applied to the exit.
            activity?.onBackPressed()
            requireActivity().overridePendingTransition(ResourceR.anim.fade_in, ResourceR.anim.fade_out)
        }

        binding.seeAllButton.setOnClickListener {
            resetSearchQuery()
        }
    }

    /**
     * Both retry buttons resubmit the current query. If the fragment view or a container is
     * missing, no listener is set.
     */
    private fun initNetworkContainer(){
        binding.progressBar.visibility = GONE
        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.findViewById<TextView>(R.id.retry)?.setOnClickListener {
            retry()

        }
        view?.findViewById<View>(UiIds.empty_state_error_container)?.findViewById<TextView>(R.id.retry)?.setOnClickListener {
            retry()
        }

    }

    private fun retry() {
        resetSearchQuery()
    }

    private fun initViewModel() {
        // The factory is used only when the activity has no SearchViewModel yet; the target id and
        // source screen are still pushed on every call, so the shared instance carries this
        // fragment's arguments.
        viewModel =
            ViewModelProvider(
                requireActivity(),
                SearchViewModelFactory(screenType, resources)
            ).get(SearchViewModel::class.java)
        viewModel.setTargetId(targetId)
        viewModel.setSourceScreen(screenType)
    }

    private fun initViewModelObservers(){

        // searchTabs drives the searching, tabs and error states. categories, trending and
        // suggestions fill the term list, offline suggestions refill it, and query restores the
        // text into the SearchView.
        viewModel.searchTabs.observe(viewLifecycleOwner) { result ->
            handleSearchState(result as RequestResult<*>)
        }

        viewModel.categories.observe(viewLifecycleOwner) { result ->
            handleSearchTerms(result as RequestResult<*>)
        }

        viewModel.trendingExams.observe(viewLifecycleOwner) { result ->
            handleTrendingResult(result as RequestResult<*>)
        }

        viewModel.suggestions.observe(viewLifecycleOwner) { result ->
            handleSearchResult(result as RequestResult<*>)
        }

        viewModel.offlineSuggestions.observe(viewLifecycleOwner) { result ->
            handleResultsUpdate(result as RequestResult<*>)
        }

        viewModel.query.observe(viewLifecycleOwner) { query ->
            onQueryRestored(query)
        }
    }

    private fun initViews() {
        binding.toolbar.backButton.setImageResource(ResourceR.drawable.ic_menu_back)
        // Sets a screen-specific hint; a null or unknown screen type keeps the hint from the
        // layout.
        screenType?.let { type ->
            when (type) {
                "test_page" -> binding.toolbar.searchView.queryHint =
                        getString(ResourceR.string.search_tests_and_test_series)
                "course_page" -> binding.toolbar.searchView.queryHint =
                        getString(ResourceR.string.search_courses)
                "select_page" -> binding.toolbar.searchView.queryHint =
                        getString(ResourceR.string.search_all_your_select_courses)
                "skill_page" -> binding.toolbar.searchView.queryHint =
                        getString(ResourceR.string.search_all_your_select_skill_courses)
                "quizzes_page" -> binding.toolbar.searchView.queryHint =
                        getString(ResourceR.string.search_all_your_quizzes)
                "global_page" -> binding.toolbar.searchView.queryHint =
                        getString(ResourceR.string.search_globally)
            }
        }

        binding.toolbar.searchView.requestFocus()
    }

    private fun onQueryRestored(query: String) {
        // Removing the listener first stops setQuery from feeding the restored text into the
        // current stream. A new listener and stream are then installed, so later typing is handled
        // again.
        binding.toolbar.searchView.setOnQueryTextListener(null)
        binding.toolbar.searchView.setQuery(query, false)
        observeSearchQuery()
    }

    private fun setupTabs(tabs: ArrayList<SearchTabType>) {
        val fragments = createTabFragments(tabs)
        // Pages are hosted by the child fragment manager and follow this fragment's lifecycle.
        pagerAdapter =
                SearchTabsAdapter(
                        childFragmentManager,
                        lifecycle,
                        fragments
                )

        binding.tabs.viewPager.adapter = pagerAdapter
        TabLayoutMediator(
                binding.tabs.tabLayout,
                binding.tabs.viewPager
        ) { tab, position ->
            tab.text = getTabTitles(tabs)[position]
        }.attach()
        // setupTabs runs only when more than one tab came back, so the limit is at least 1, which
        // ViewPager2 requires; keeping size - 1 pages off-screen keeps every page alive, for
        // example 3 for 4 tabs.
        if (fragments.isNotEmpty())
        binding.tabs.viewPager.offscreenPageLimit = fragments.size - 1

        if (!TextUtils.isEmpty(tabName)) {
            CoroutineScope(Dispatchers.Main).launch {
                delay(300)
                selectInitialTab()
            }
        } else {
            binding.tabs.tabLayout.post { selectTabByPage() }
        }

        tabSelectedListener?.let { binding.tabs.tabLayout.removeOnTabSelectedListener(it) }
        // Search is enabled only when the selected tab's text is exactly "Tests", so this depends
        // on the resolved title string.
        binding.tabs.tabLayout.addOnTabSelectedListener(object :
                TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null && tab.text != null && tab.text!!.equals("Tests")){
                    viewModel.setSearchEnabled(true)
                }
                else viewModel.setSearchEnabled(false)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        }.also { tabSelectedListener = it })
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container; the fragment manager adds the root itself.
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.search_fragment,
                container,
                false
        )
        return binding.root
    }

    /**
     * Shows the no-network panel, hides the error and progress containers, shows a toast and
     * removes the searching panel.
     */
    private fun onNetworkError(throwable: Throwable?) {
        binding.progressBar.setVisibility(VISIBLE)
        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.visibility = VISIBLE
        view?.findViewById<View>(UiIds.empty_state_error_container)?.visibility = GONE
        view?.findViewById<View>(UiIds.progress_bar_container)?.visibility = GONE
        showView(view?.findViewById(UiIds.empty_state_no_network_container))
        CommonUtils.showToast(requireContext(), getString(ResourceR.string.network_not_found))

        hideSearchingView()
    }

    /**
     * Chooses the error panel instead of the no-network one, shows the message NetworkUtils gives
     * for the throwable, then reports it.
     */
    private fun onServerError(throwable: Throwable) {
        binding.progressBar.setVisibility(VISIBLE)
        view?.findViewById<View>(UiIds.empty_state_error_container)?.visibility = VISIBLE
        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.visibility = GONE
        view?.findViewById<View>(UiIds.progress_bar_container)?.visibility = GONE

        showView(view?.findViewById(UiIds.empty_state_error_container))
        val error = NetworkUtils.getErrorMessage(requireContext(), throwable)
        CommonUtils.showToast(requireContext(), error)

        hideSearchingView()

        postServerError(throwable)
    }

    /**
     * Restores the initial categories and trending rows. Emptying the text without submitting
     * passes "" through the stream, and after the debounce onQueryChanged hides the see-all
     * container.
     */
    private fun clearSearch(){
        loadInitialSuggestions()
        showSearchList()
        hideTabs()
        binding.toolbar.searchView.setQuery("", false);
        binding.toolbar.searchView.requestFocus()

    }

    /**
     * getFileLineNo is called from here, so the recorded location points into this method. For an
     * HTTP error, a missing code becomes -1 and a missing api becomes an empty string; other
     * errors keep the defaults of ErrorStateEventAttributes.
     */
    private fun postServerError(throwable: Throwable) {
        val eventAttrib = ErrorStateEventAttributes()
        eventAttrib.screen = Analytics.getCurrentScreenName()
        eventAttrib.errorMsg = NetworkUtils.getErrorMessage(context, throwable)
        eventAttrib.fileLineNo = getFileLineNo()
        trackSearchResult(eventAttrib.errorMsg)
        eventAttrib.setConstantAttributes(requireContext())
        if (throwable is retrofit2.HttpException) {
            eventAttrib.errorCode = RetrofitErrorHelper.getErrorCode(throwable) ?: -1
            eventAttrib.api = RetrofitErrorHelper.getApi(throwable) ?: ""
        }
        postErrorEvent(eventAttrib, throwable)
    }

    private fun clearSearchTerms(){
        searchTerms.clear()
    }

    /**
     * Replaces the rows in place and skips null items. It does not notify the adapter, so the new
     * rows appear on the next submit or refresh.
     */
    private fun addSearchTerms(result: RequestResult.Success<out Any?>) {
        val data = result.data
        clearSearchTerms()
        for (item in data as List<*>) {
            if (item != null) {
                searchTerms.add(item)
            }
        }
    }

    private fun handleSearchTerms(result: RequestResult<*>) {

        when (result) {
            is RequestResult.Loading -> hideProgress()
            is RequestResult.Success -> onSearchTermsLoaded(result)
            is RequestResult.Error -> onEmpty()
        }
    }

    private fun handleSearchResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> hideProgress()
            is RequestResult.Success -> handleSuggestions(result)
            is RequestResult.Error -> onEmpty()
        }
    }

    /**
     * Submitting the term from the arguments goes through the same path as pressing enter: the
     * stream completes and tabs are requested. It runs 50 ms after init has installed the query
     * listener.
     */
    private fun deepLinkSearch(){
        if(!TextUtils.isEmpty(searchTermArg)){
            CoroutineScope(Dispatchers.Main).launch {
                delay(50)
                binding.toolbar.searchView.setQuery(searchTermArg, true);
            }
        }
    }

    private fun handleSuggestions(result: RequestResult.Success<out Any?>) {
        val data = result.data
        // The views are reset first, which also installs a fresh query listener. With no
        // suggestions the list is emptied and the button names the typed text.
        if(data is SearchSuggestionsResponse) {
            resetSearchViews()
            if (data.data?.suggestions?.isEmpty() == true) {
                clearSearchTerms()

                showSearchTerms(false)

                searchTermListAdapter.submitList(searchTerms)
                searchTermListAdapter.notifyDataSetChanged()
            }else {
                // Appends the first nine entries after any rows already present and tags each with
                // the current text. Because the index is taken before the null check, for a, null,
                // b the entry b gets position 2.
                data.data?.suggestions?.take(9)?.forEachIndexed { index, suggestion ->
                    suggestion?.let {
                        it.searchedText = binding.toolbar.searchView.query.toString()
                        it.suggestionClickedPosition = index
                        searchTerms.add(it)
                    }
                }

                // If nothing was appended and the list was already empty, the previous screen
                // state is left as it is.
                if (searchTerms.isNotEmpty()) {
                    showSearchTerms(true)

                    searchTermListAdapter.submitList(searchTerms)
                    searchTermListAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    private fun handleError(error: RequestResult.Error<out Any?>) {
        val throwable = error.error

        // With a connection the failure is treated as a server error; without one the no-network
        // panel is shown.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    private fun handleLoading(loading: RequestResult.Loading<out Any?>){
        // The Loading message carries the submitted term as a String.
        val nextTerm = loading.message as String

        if (!skipNextQuery){
            trackSearchEvent(nextTerm, "enterKey")
        }else{
            skipNextQuery = false
        }

        showSearching(nextTerm)
    }

    /**
     * Loading shows the searching panel, Success builds or rejects the tabs, and Error shows the
     * network or server error panel.
     */
    private fun handleSearchState(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> handleLoading(result)
            is RequestResult.Success -> handleTabsLoaded(result)
            is RequestResult.Error -> handleError(result)
        }
    }

    private fun handleTabsLoaded(result: RequestResult.Success<out Any?>) {
        result.data?.let { data ->
            if(data is ArrayList<*>){
                searchTabsList = data as ArrayList<SearchTabType>
            }
            val tabs = data as ArrayList<SearchTabType>
            storeTabPositions(tabs)
            // The submit that led here completed the previous stream, so typing must be subscribed
            // again.
            observeSearchQuery()
            // Zero or one tab counts as no results. For example, a result with only all_result
            // shows the no-results panel and tracks "No Results".
            if (searchTabsList.size > 1) {
                setupTabs(tabs)
                showSuggestions()
                hideSuggestions()
                hideNoResults()
                hideEmptyState()

                // The analytics event lists the known ids that were not returned, not the tabs
                // shown.
                val missingTabs = getMissingTabIds(tabs)
                trackTabsShown(missingTabs, binding.toolbar.searchView.query.toString())
            } else {
                showNoResults()
                hideSuggestions()
                hideTabs()
                hideSearchingView()
                hideEmptyState()

                trackSearchResult("No Results")
            }
        }
    }

    private fun handleResultsUpdate(result: RequestResult<*>) {
        // Loading states of the offline suggestions are ignored.
        when (result) {
            is RequestResult.Success -> addSearchTerms(result)
            is RequestResult.Error -> onEmpty()
            is RequestResult.Loading -> {}
        }
    }

    private fun onEmpty() {
    }

    fun setQueryFromTerm(searchTerm: SearchTerm){
        // Submits the term, so it follows the normal submit path to the tab request.
        binding.toolbar.searchView.setQuery(searchTerm.term, true)
    }

    fun onBackPressedInFragment() {
        // Back first returns to the first page. Only on that page does it finish the activity.
        if (binding.tabs.viewPager.currentItem > 0) {
            binding.tabs.viewPager.setCurrentItem(0, true)
        } else {
            activity?.finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends all query subscriptions, then resets the stored global search id.
        disposables.clear()
        AppPrefs.setGlobalSearchId(null)
    }

    /**
     * Tracks the click as a previous search and sets skipNextQuery so the Loading state that
     * follows does not track it again as enterKey. The searching panel is shown before the query
     * is submitted.
     */
    fun onEventMainThread(searchTermClickedEvent: SearchTermClickedEvent){
        val nextTerm = searchTermClickedEvent.searchTerm
        trackSearchEvent(nextTerm.term.toString(), "previous search")
        skipNextQuery = true
        hideSuggestions()
        nextTerm.term?.let { showSearching(it) }
        setQueryFromTerm(nextTerm)
    }

    override fun onPause(){
        super.onPause()
        // Drops focus so the keyboard does not stay open while the fragment is paused.
        binding.toolbar.searchView.clearFocus()
    }

    override fun onStart() {
        super.onStart()
        // EventBus delivers events only between onStart and onStop; onEventMainThread methods are
        // called on the main thread.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init must run first, because the deep-link submit relies on the query listener it
        // installs.
        init()
        deepLinkSearch()
    }

    fun onEventMainThread(viewAllEvent: ViewAllEvent) = onViewAllClicked(viewAllEvent)

    /**
     * Every AnalyticsEvent posted to the bus while this fragment is registered is passed to the
     * view model.
     */
    fun onEventMainThread(searchAnalyticsEvent: AnalyticsEvent) {
        viewModel.trackSearchEvent(searchAnalyticsEvent)
    }

    fun onEventMainThread(searchClickedEvent: SearchClickedEvent) {
        trackSearchClicked(
                searchClickedEvent.searchId,
                searchClickedEvent.prodId,
                searchClickedEvent.prodName,
                searchClickedEvent.category,
                searchClickedEvent.position,
                searchClickedEvent.type
        )
    }

    /**
     * Turns SearchView text changes into an Rx stream. A SearchView holds one query listener, so
     * each call replaces the previous one and its subject stops receiving.
     */
    object SearchQueryObservable {

        fun queryChanges(searchView: SearchView): Observable<String> {
            // A PublishSubject does not replay values, so text entered before subscription is not
            // seen, and after completion it emits nothing more.
            val result: PublishSubject<String> = PublishSubject.create<String>()
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    // Completion signals the submit; the text is read later from the view by
                    // onQueryIdle. Returning false lets the SearchView carry out its default
                    // submit action.
                    result.onComplete()
                    searchView.clearFocus()
                    return false
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    // Null text is skipped. Every other change, including an empty string, is
                    // emitted.
                    if (newText != null) {
                        result.onNext(newText)
                    }
                    return false
                }
            })

            return result
        }
    }
}
