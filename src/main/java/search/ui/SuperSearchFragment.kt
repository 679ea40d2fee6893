/*
 * Runs a goal-scoped search screen: it shows a list of suggested search terms, and when a query is
 * submitted it logs an analytics event, shows a searching state and asks the view model to fetch
 * results. The view model's result LiveData drives the screen state, either tabs in a ViewPager
 * with an "All" page plus one page per recognised result title, an empty state, or a network or
 * server error state. A click-tag LiveData opens a module screen chosen by module type, reading
 * its ids from viewModel.selvoLiaLiveData. EventBus events, registered only between onStart and
 * onStop, resubmit a clicked term or rerun the current query when lesson or practice screens
 * close. init must run after onCreateView has set binding, which is why it is called from
 * onActivityCreated.
 */
package search.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoBundle
import com.dornerio.tbapp.models.events.EventLessonExplore
import com.dornerio.tbapp.models.events.EventStudyPractice
import com.dornerio.tbapp.models.params.CourseVideoActivityParams
import com.dornerio.tbapp.models.params.DailyQuizAnalysisActivityParams
import com.dornerio.tbapp.models.params.DailyQuizAttemptActivityParams
import com.dornerio.tbapp.models.params.LessonExploreActivityParams
import com.dornerio.tbapp.models.params.IxbeVexNotesActivityParams
import com.dornerio.tbapp.models.params.TestAnalysisActivityParams
import com.dornerio.tbapp.models.params.TestQuestionsActivityParams
import com.dornerio.tbapp.models.search.SuperSearchTerm
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitleWithPosition
import com.dornerio.tbapp.models.galveVan.request.SearchRequest
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.search.R

import attributes.SuperSearchEventAttributes
import binding.SuperSearchBinding
import de.greenrobot.event.EventBus
import events.SuperSearchEvent
import app.viewmodelfactory.ViewModelProviderFactory
import lists.setupForBottomPadding
import download3.ModuleTypeKeys
import app.search.SearchModule
import app.search2.SearchRepository
import adapters.SearchTabsAdapter
import app.ui.ext.getClassName
import app.ui.util.ToastUtils
import views.animateIn
import app.ui.util.setThrottledClickListener

class SuperSearchFragment : BaseFragment() {

    /**
     * Last submitted query text, set only in onQueryTextSubmit; runSearch reads it and does
     * nothing while it is empty.
     */
    private var query: String = ""
    /**
     * Replaced wholesale by the list from handleSearchTermsSuccess, which is then handed to the
     * term list adapter.
     */
    private var searchTerms: ArrayList<Any> = arrayListOf()
    private var goalId: String = ""
    private var goalTitle: String = ""
    /**
     * Read from the "tab_no" argument with a default of 0; it picks the analytics page label and
     * which result tab is preselected (1 courses, 2 notes, 3 practice, 4 test series).
     */
    private var tabNo: Int = 0
    private var superPurchasedLabel: String = ""
    /**
     * Assigned in onCreateView; every init step reads it, so touching it before the view exists
     * throws.
     */
    lateinit var binding: SuperSearchBinding
    /**
     * Rebuilt on each setupTabs call, so pages from an earlier search are dropped with the old
     * adapter.
     */
    private var pagerAdapter: SearchTabsAdapter? = null
    private val fragments: ArrayList<Fragment> = arrayListOf()
    /**
     * Kept in the same order as the pages added to pagerAdapter, because configureTab looks titles
     * up by page position.
     */
    private val tabTitles = arrayListOf<String>()
    /**
     * Held so the previous mediator can be detached before a new adapter is attached for the next
     * result set.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null
    private lateinit var superSearchTermListLayoutManager: LinearLayoutManager
    private lateinit var searchTermListAdapter: SearchTermListAdapter
    private lateinit var viewModel: SuperSearchViewModel

    /**
     * Replaced from viewModel.getSearchFilterMap on every non-empty search result, just before the
     * tabs are rebuilt.
     */
    private var tabPositions = hashMapOf<Int,List<Any>>()
    companion object {
        private val TAG = getClassName()

        val logTag: String
            get() = TAG

        // The bundle becomes the fragment arguments; readArguments later reads "goal_id",
        // "goal_title" and "tab_no" from it.
        fun newInstance(bundle: Bundle): SuperSearchFragment {
            val fragment = SuperSearchFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The provider is scoped to the host activity, so the factory lambda builds a new
     * SuperSearchViewModel only when the activity has none yet; otherwise the existing instance
     * and its LiveData state are reused.
     */
    private fun initViewModel() {
        viewModel =
            ViewModelProvider(requireActivity(), ViewModelProviderFactory(SuperSearchViewModel::class) {
                SuperSearchViewModel(SearchRepository(resources))
            })[SuperSearchViewModel::class.java]
    }

    private fun initViews() {
        binding.toolbar.backButton.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_menu_back)
        // Focusing the search field on open lets the user type straight away.
        binding.toolbar.searchView?.requestFocus()
    }

    private fun initClickListeners() {
        // The close button is looked up by id inside the SearchView layout, and the safe call
        // skips the listener if it is not found.
        val closeBtn = binding.toolbar.searchView.findViewById<ImageView>(R.id.search_close_btn)
        closeBtn?.setOnClickListener { onSearchCloseClick(it) }

        val backBtn = binding.toolbar.backButton
        backBtn?.setOnClickListener { onBackButtonClick(it) }
    }

    /**
     * The order matters: arguments are read before the hint and the analytics label use goalTitle
     * and tabNo, and the view model exists before observers are added and the term list is loaded.
     */
    private fun init() {
        readArguments()
        initViewModel()
        initViewModelObservers()
        initViews()
        setSearchHint()
        setupSearchTermsUi()
        initClickListeners()
        initNetworkContainer()
        setupSearchListener()
        setSuperPurchasedLabel()
    }

    private fun initNetworkContainer() {
        // Both retry buttons resubmit the current query through the same retry path.
        binding.noNetwork.retry.setThrottledClickListener { retry() }
        binding.errorState.retry.setThrottledClickListener { retry() }
    }

    private fun initViewModelObservers() {
        // Observing with viewLifecycleOwner ties each observer to the current view, so a recreated
        // view gets fresh observers from the next init call.
        viewModel.getSearchResponseLiveData().observe(viewLifecycleOwner) {
            handleRequestResult(it)
        }
        viewModel.getCoursesResultLiveData().observe(viewLifecycleOwner) {
            handleSearchTermsResult(it)
        }
        viewModel.getClickTagLiveData().observe(viewLifecycleOwner) {
            onModuleClicked(it)
        }
        viewModel.getViewAllPositionLiveData().observe(viewLifecycleOwner) {
            setCurrentTab(it)
        }
    }

    private fun readArguments() {
        arguments?.let {
            goalId = "${it.getString("goal_id")}"
            // A missing goal title becomes an empty string, which leaves the hint as "Search in "
            // with nothing after it.
            goalTitle = it.getString("goal_title") ?: ""
            // A missing "tab_no" falls back to 0, which maps to the dashboard label and preselects
            // no tab.
            tabNo = it.getInt("tab_no", 0)
        }
    }

    private fun setSearchHint() {
        // With goalTitle "Physics" the hint reads "Search in Physics".
        binding.toolbar.searchView?.queryHint = "Search in $goalTitle"
    }

    private fun setupSearchTermsUi() {
        setupSearchTermList()
        loadSearchTerms()
    }

    private fun setupSearchListener() {
        binding.toolbar.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // A submit sets query, starts the fetch, logs the analytics event, swaps the term list
            // for the searching state and passes the term to viewModel.setQueryTerms; a null query
            // does none of this.
            override fun onQueryTextSubmit(query: String?): Boolean {
                Log.d("onQueryTextChange", "query - $query")
                query?.let {
                    this@SuperSearchFragment.query = it
                    runSearch("enterKey")
                    val what_will_get =
                        SuperSearchEventAttributes()
                    what_will_get.setTerm(it)
                    what_will_get.setGoalId(goalId)
                    what_will_get.setGoalTitle(goalTitle)
                    what_will_get.setScreen("SuperPurchasedExplore")
                    what_will_get.setPageLabel(getSuperPurchasedLabel())
                    Analytics.trackEvent(SuperSearchEvent(what_will_get), context)

                    // The "{term}" placeholder in the resource string is replaced by the raw query
                    // text, so submitting "algebra" shows that word inside the searching message.
                    binding.searching.loadingText.text = getString(
                        com.dornerio.tbapp.resource_module.R.string.searching_results_for_term
                    ).replace("{term}", it)

                    hideSearchResultsList()
                    binding.searching.root.visibility = View.VISIBLE
                    binding.searching.loadingText.visibility = View.VISIBLE
                    binding.searching.progressBar.visibility = View.VISIBLE
                    viewModel.setQueryTerms(it)
                }
                // Returning false leaves SearchView to run its own default submit handling after
                // this code.
                return false
            }

            // Text changes are only logged, so results are fetched only on submit and never while
            // typing.
            override fun onQueryTextChange(newText: String?): Boolean {
                Log.d("onQueryTextChange", "newText - $newText")
                return false
            }
        })
    }

    private fun loadSearchTerms() {
        viewModel.loadCourses()
    }

    private fun setupSearchTermList() {
        // The adapter is created once per fragment instance; each new view gets its own layout
        // manager and the same adapter.
        if (!this::searchTermListAdapter.isInitialized) {
            searchTermListAdapter = SearchTermListAdapter()
        }
        superSearchTermListLayoutManager = LinearLayoutManager(
            activity, RecyclerView.VERTICAL, false
        )
        // Each new view gets a new LinearLayoutManager; handleSearchTermsSuccess keeps its
        // reference to scroll the list.
        binding.searchTermList.layoutManager = superSearchTermListLayoutManager
        binding.searchTermList.setupForBottomPadding()
        binding.searchTermList.adapter = searchTermListAdapter
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // init runs here, after onCreateView, so binding and viewLifecycleOwner already exist for
        // every setup step.
        init()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.super_search_fragment,
                container,
                false
        )
        return binding.root
    }

    /**
     * Fired over EventBus when a suggested term is tapped; handled only while the fragment is
     * started, because registration happens in onStart and ends in onStop.
     */
    fun onEventMainThread(superSearchTermClickedEvent: SuperSearchTermClickedEvent) {
        val term = superSearchTermClickedEvent.searchTerm
        // A term without text shows no searching message, but setSearchTerm is still called with
        // it.
        term.term?.let {
            showSearchingFor(it)
        }
        setSearchTerm(term)
    }

    fun setSearchTerm(searchTerm: SuperSearchTerm) {
        // Passing true submits the query, so onQueryTextSubmit runs and the tapped term goes
        // through the same search, analytics and loading path as a typed query.
        binding.toolbar.searchView.setQuery(searchTerm.term, true)
    }

    /**
     * Sets the searching message and hides the term list; the progress bar and loading text are
     * made visible by the submit handler that follows.
     */
    private fun showSearchingFor(term: String) {
        binding.searching.loadingText.text = getString(
            com.dornerio.tbapp.resource_module.R.string.searching_results_for_term
        ).replace("{term}", term)
        hideSearchResultsList()
        binding.searching.root.visibility = View.VISIBLE
    }

    private fun handleSearchTermsResult(result: RequestResult<*>) {
        // Only Success changes the term list; the Loading and Error handlers leave the screen as
        // it is.
        when (result) {
            is RequestResult.Loading -> onSearchTermsLoading()
            is RequestResult.Success -> handleSearchTermsSuccess(result)
            is RequestResult.Error -> onSearchTermsError()
        }
    }

    private fun handleSearchTermsSuccess(result: RequestResult.Success<*>) {
        val searchTerms = result.data

        // Null data leaves the current term list and its visibility untouched.
        if (null != searchTerms) {
            @Suppress("UNCHECKED_CAST")
            this.searchTerms = searchTerms as ArrayList<Any>
            searchTermListAdapter.submitList(this.searchTerms)
            showSearchTermList()

            // Scrolls back to the first term so a refreshed list starts at its top.
            superSearchTermListLayoutManager.smoothScrollToPosition(
                binding.searchTermList, null, 0
            )
        }
    }

    private fun onSearchTermsError() {
    }

    private fun onSearchTermsLoading() {
    }

    private fun handleRequestResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> showLoading()
            is RequestResult.Success -> handleSuccessResult(result)
            is RequestResult.Error -> handleErrorResult(result)
        }
    }

    private fun handleSuccessResult(result: RequestResult.Success<*>) {
        // Results are shown and the no-network and no-results views are hidden before the data
        // type is checked, so this happens even when the data is not a list.
        binding.resultsContainer.visibility = View.VISIBLE
        binding.noNetwork.root.visibility = View.GONE
        binding.noResults.root.visibility = View.GONE

        val data = result.data
        hideLoading()
        // Only ArrayList data is handled: a non-empty list builds the tabs, an empty one shows the
        // empty state, and anything else returns with the results container left visible.
        when (data) {
            is ArrayList<*> -> {
                if (data.size > 0) {
                    // The filter map is fetched before setupTabs so it matches the data used to
                    // build the pages.
                    tabPositions = viewModel.getSearchFilterMap()
                    setupTabs(data)
                } else showEmptyState()
            } else -> return
        }
    }

    private fun handleErrorResult(result: RequestResult.Error<*>) {
        val throwable = result.error
        // Availability is checked when the error arrives: with a connection the failure is treated
        // as a server error, otherwise as a network error.
        if (NetworkUtils.isNetworkAvailable(requireContext()))
            onServerError(throwable)
        else onNetworkError(throwable)
    }

    fun closeScreen() {
        activity?.finish()
    }

    private fun onBackButtonClick(view: View?) {
        // Goes back through the activity, then overrides its transition with the fade animations.
        activity?.onBackPressed()
        requireActivity().overridePendingTransition(
            com.dornerio.tbapp.resource_module.R.anim.fade_in,
            com.dornerio.tbapp.resource_module.R.anim.fade_out
        )
    }

    override fun onPause() {
        super.onPause()
        // Dropping focus while paused stops the search field from keeping input focus when the
        // screen is not in front.
        binding.toolbar.searchView.clearFocus()
    }

    private fun onSearchCloseClick(view: View?) {
        // An empty query makes the close button do nothing; otherwise the text is cleared without
        // submitting.
        if (binding.toolbar.searchView.query.length > 0) clearSearchQuery()
    }

    private fun showEmptyState() {
        // Hides the results and the searching text and spinner, then shows the no-results view,
        // whose back button leaves the screen.
        binding.resultsContainer.visibility = View.GONE

        binding.searching.loadingText.visibility = View.GONE
        binding.searching.progressBar.visibility = View.GONE

        binding.noResults.root.visibility = View.VISIBLE
        binding.noResults.backButton.setOnClickListener { onEmptyBackClick(it) }
    }

    private fun onEmptyBackClick(view: View?) {
        activity?.onBackPressed()
    }

    private fun clearSearchQuery() {
        // Passing false clears the text without submitting, so no search fires; focus returns to
        // the field for a new query.
        binding.toolbar.searchView.setQuery("", false)
        binding.toolbar.searchView.requestFocus()
    }

    private fun showLoading() {
        // Loading only hides the results and the error views; the searching message and spinner
        // are shown earlier by the submit handler.
        binding.resultsContainer.visibility = View.GONE
        binding.noNetwork.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE
    }

    private fun hideLoading() {
        // Called at the start of handleSuccessResult, so the searching view is gone before the
        // tabs or empty state are set up.
        binding.searching.root.visibility = View.GONE
        binding.resultsContainer.visibility = View.VISIBLE
        binding.noNetwork.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE
    }

    private fun onNetworkError(throwable: Throwable) {
        // The stack trace is printed, the no-network view is shown with its entry animation, and a
        // toast reports the missing network.
        throwable.printStackTrace()
        binding.noNetwork.root.visibility = View.VISIBLE
        binding.errorState.root.visibility = View.GONE
        binding.resultsContainer.visibility = View.GONE
        binding.noNetwork.stateView.animateIn()
        ToastUtils.show(
                requireContext(),
                getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
    }

    private fun onServerError(throwable: Throwable) {
        binding.noNetwork.root.visibility = View.GONE
        binding.errorState.root.visibility = View.VISIBLE
        binding.resultsContainer.visibility = View.GONE
        binding.errorState.stateView.animateIn()
        // The toast text comes from NetworkUtils.getErrorMessage for this throwable, while the
        // generic error view stays on screen.
        val errorMessage =
                NetworkUtils.getErrorMessage(requireContext(), throwable)
        ToastUtils.show(requireContext(), errorMessage)
    }

    /**
     * The retry uses the query string in the search view
     */
    private fun retry() {
        // Resubmitting the current text runs onQueryTextSubmit again, so a retry also logs a new
        // analytics event and shows the searching state.
        binding.toolbar.searchView.setQuery(binding.toolbar.searchView.query, true)
    }

    private fun runSearch(source: String) {
        // An empty query builds no request and changes no views.
        if (query.isNotEmpty()) {
            // The goal id read from the arguments is sent as parentExamId with the query text.
            val searchRequest = SearchRequest(
                    query = query,
                    parentExamId = goalId
            )

            viewModel.fetchSearchResponse(searchRequest)
            // Results are hidden while the new request runs, until handleSuccessResult shows them
            // again.
            binding.resultsContainer?.visibility = View.GONE
        }
    }

    private fun hideSearchResultsList() {
        binding.searchTermList.visibility = View.GONE
    }

    private fun showSearchTermList() {
        binding.searchTermList.visibility = View.VISIBLE
    }

    private fun setupTabs(tabsData: ArrayList<*>) {
        // The old mediator is detached before the adapter is replaced, so it stops driving the tab
        // layout from the previous adapter.
        tabLayoutMediator?.detach()
        pagerAdapter = SearchTabsAdapter(
            this.childFragmentManager,
            lifecycle
        )
        binding.viewPager.adapter = pagerAdapter
        tabTitles.clear()
        setupTabTitles(tabsData)
        // The offscreen limit equals the page count, so every result page is kept alive once
        // created, not only its neighbours.
        binding.viewPager.offscreenPageLimit = tabTitles.size
        tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager, configureTab)
        tabLayoutMediator?.attach()
    }

    private val configureTab =
        TabLayoutMediator.TabConfigurationStrategy { tab: TabLayout.Tab, position: Int ->
            tab.text = tabTitles[position]
        }

    /**
     * The "All" page always comes first at index 0; list items that are not
     * LandingScreenTitleWithPosition, or whose title matches none of the localized strings, add no
     * page. For example, data with titles Chapters and Notes and tabNo 2 gives pages All,
     * Chapters, Notes and then selects the Notes item's position.
     */
    private fun setupTabTitles(tabsData: ArrayList<*>) {
        pagerAdapter?.addFragment(SearchAllFragment.newInstance())

        tabTitles.add("All")
        tabsData.forEach {
            if (it is LandingScreenTitleWithPosition){
                // Titles are compared with the localized resource strings, so a matching title
                // from the server must use the current locale's text.
                if (it.title == resources.getString(com.dornerio.tbapp.resource_module.R.string.chapters)) {
                    pagerAdapter?.addFragment(SuperSearchFragment2.newInstance(it.position,"galveVanChapter"))
                    tabTitles.add(it.title)
                }
                if (it.title == resources.getString(com.dornerio.tbapp.resource_module.R.string.practice)) {
                    pagerAdapter?.addFragment(SuperSearchFragment2.newInstance(it.position,"galveVanPractice"))
                    tabTitles.add(it.title)
                    if (0 != tabNo && tabNo == 3) {
                        // Posting defers the selection until after setupTabs has attached the
                        // mediator; it uses the item's own position value, not the page's index in
                        // tabTitles.
                        binding.viewPager.post {
                            selectTab(it.position)
                        }
                    }
                }
                if (it.title == resources.getString(com.dornerio.tbapp.resource_module.R.string.notes)) {
                    pagerAdapter?.addFragment(SuperSearchFragment2.newInstance(it.position,"galveVanNote"))
                    tabTitles.add(it.title)
                    if (0 != tabNo && tabNo == 2){
                        binding.viewPager.post {
                            selectTab(it.position)
                        }
                    }
                }

                // The "test" and "test series" titles both create a "testSeries" page, but only
                // the test series title takes part in preselection for tabNo 4.
                if (it.title == resources.getString(com.dornerio.tbapp.resource_module.R.string.test)) {
                    pagerAdapter?.addFragment(SuperSearchFragment2.newInstance(it.position,"testSeries"))
                    tabTitles.add(it.title)
                }
                if (it.title == resources.getString(com.dornerio.tbapp.resource_module.R.string.test_series)) {
                    pagerAdapter?.addFragment(SuperSearchFragment2.newInstance(it.position,"testSeries"))
                    tabTitles.add(it.title)
                    if (0 != tabNo && tabNo == 4) {

                        binding.viewPager.post {
                            selectTab(it.position)
                        }
                    }
                }
                if (it.title == resources.getString(com.dornerio.tbapp.resource_module.R.string.courses)) {
                    pagerAdapter?.addFragment(SuperSearchFragment2.newInstance(it.position,"courses"))
                    tabTitles.add(it.title)
                    if (0 != tabNo && tabNo == 1) {
                        binding.viewPager.post {
                            selectTab(it.position)
                        }
                    }
                }
            }
        }
    }

    private fun setCurrentTab(position: Int) {
        // Driven by the view-all LiveData, so a view-all action on one page switches the pager to
        // the page at that position.
        binding.viewPager.currentItem = position
    }

    private fun selectTab(position: Int) {
        // Only selectTab is called from the posted tab-preselection code; it sets the pager page
        // the same way as setCurrentTab.
        binding.viewPager?.let { it.currentItem = position }
    }

    override fun onStart() {
        super.onStart()
        // Registration here and removal in onStop limit every onEventMainThread handler below to
        // the time the fragment is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Closing a lesson screen reruns the current query through retry, so the results are fetched
     * again.
     */
    fun onEventMainThread(event: EventLessonExplore.OnClose) {
        retry()
    }

    fun onEventMainThread(event: EventStudyPractice.OnClose) {
        retry()
    }

    /**
     * Read when the analytics event is built on each submit.
     */
    fun getSuperPurchasedLabel(): String {
        return superPurchasedLabel
    }

    private fun setSuperPurchasedLabel() {
        // Maps tabNo 0 to 4 onto the page label sent with the search event; any other value gives
        // an empty label.
        when (tabNo) {
            0 -> {
                superPurchasedLabel = "Super Purchased Dashboard"
            }
            1 -> {
                superPurchasedLabel = "Super Purchased Course"
            }
            2 -> {
                superPurchasedLabel = "Super Purchased Study Notes"
            }
            3 -> {
                superPurchasedLabel = "Super Purchased Practice"
            }
            4 -> {
                superPurchasedLabel = "Super Purchased Test Series"
            }
            else -> {
                superPurchasedLabel = ""
            }
        }
    }

    fun getGoalId(): String {
        return goalId
    }

    fun getGoalTitle(): String {
        return goalTitle
    }

    fun onModuleClicked(popupModuleType: Any) {
        // Each branch reads viewModel.selvoLiaLiveData. The fields marked !! are required
        // and throw NullPointerException when null. unhandledType, and any type matched by no
        // branch, opens nothing.
        if (popupModuleType == ModuleTypeKeys.videoType) {
            val params = CourseVideoActivityParams()
            params.courseId = viewModel.selvoLiaLiveData.courseId!!
            params.moduleId = viewModel.selvoLiaLiveData.moduleId!!
            params.sectionId = viewModel.selvoLiaLiveData.sectionId
            params.isSkillCourse = false
            SearchModule.launch(
                Triple(
                    requireContext(),
                    params,
                    SearchModule.NavigationTarget.START_COURSE_VIDEO_ACTIVITY
                )
            )
        } else if (popupModuleType == ModuleTypeKeys.lectureType) {
            val params = CourseVideoActivityParams()
            params.courseId = viewModel.selvoLiaLiveData.courseId!!
            params.moduleId = viewModel.selvoLiaLiveData.moduleId!!
            params.sectionId = viewModel.selvoLiaLiveData.sectionId
            params.isSkillCourse = false
            SearchModule.launch(
                Triple(
                    requireContext(),
                    params,
                    SearchModule.NavigationTarget.START_COURSE_VIDEO_ACTIVITY
                )
            )
        } else if (popupModuleType == ModuleTypeKeys.recordedVideoType) {
            val params = CourseVideoActivityParams()
            params.courseId = viewModel.selvoLiaLiveData.courseId!!
            params.moduleId = viewModel.selvoLiaLiveData.moduleId!!
            params.sectionId = viewModel.selvoLiaLiveData.sectionId
            params.isSkillCourse = false
            SearchModule.launch(
                Triple(
                    requireContext(),
                    params,
                    SearchModule.NavigationTarget.START_COURSE_VIDEO_ACTIVITY
                )
            )
        } else if (popupModuleType == ModuleTypeKeys.superVideoType) {
            // Unlike the other video branches, a null module id falls back to an empty string
            // here, and the launch is flagged as coming from search.
            val params = CourseVideoActivityParams()
            params.courseId = viewModel.selvoLiaLiveData.courseId!!
            params.moduleId = viewModel.selvoLiaLiveData.moduleId ?: ""
            params.sectionId = viewModel.selvoLiaLiveData.sectionId
            params.isSkillCourse = false
            params.isDalteVia = true
            params.isFromSearch = true
            SearchModule.launch(
                Triple(
                    requireContext(),
                    params,
                    SearchModule.NavigationTarget.START_COURSE_VIDEO_ACTIVITY
                )
            )
        } else if (popupModuleType == ModuleTypeKeys.notesType) {
            // Notes need module name, module id, course name and course id; isActive is passed on
            // as module availability.
            val params = IxbeVexNotesActivityParams()
            params.moduleName = viewModel.selvoLiaLiveData.moduleName!!
            params.moduleId = viewModel.selvoLiaLiveData.moduleId!!
            params.courseName = viewModel.selvoLiaLiveData.courseName!!
            params.isModuleAvailable = viewModel.selvoLiaLiveData.isActive
            params.courseId = viewModel.selvoLiaLiveData.courseId!!
            params.isSuper = true
            SearchModule.launch(
                Triple(
                    requireContext(),
                    params,
                    SearchModule.NavigationTarget.START_LIVE_COURSE_NOTES_ACTIVITY
                )
            )
        } else if (popupModuleType == ModuleTypeKeys.testAnalysisType) {
            // Test analysis needs only the module id.
            val params = TestAnalysisActivityParams()
            params.moduleId = viewModel.selvoLiaLiveData.moduleId!!
            SearchModule.launch(
                Triple(
                    requireContext(),
                    params,
                    SearchModule.NavigationTarget.START_TEST_ANALYSIS2_ACTIVITY
                )
            )
        } else if (popupModuleType == ModuleTypeKeys.testType) {
            // The test and live test branches build the same parameters and open the same test
            // questions screen.
            val params = TestQuestionsActivityParams()
            params.courseId = viewModel.selvoLiaLiveData.courseId!!
            params.moduleId = viewModel.selvoLiaLiveData.moduleId!!
            params.screenName = "Live Courses Notes"
            params.isModuleAvailable = viewModel.selvoLiaLiveData.isActive
            params.isFromPremiumCourse = true
            SearchModule.launch(
                Triple(
                    requireContext(),
                    params,
                    SearchModule.NavigationTarget.START_TEST_QUESTION_ACTIVITY
                )
            )
        } else if (popupModuleType == ModuleTypeKeys.liveTestType) {
            val params = TestQuestionsActivityParams()
            params.courseId = viewModel.selvoLiaLiveData.courseId!!
            params.moduleId = viewModel.selvoLiaLiveData.moduleId!!
            params.screenName = "Live Courses Notes"
            params.isModuleAvailable = viewModel.selvoLiaLiveData.isActive
            params.isFromPremiumCourse = true
            SearchModule.launch(
                Triple(
                    requireContext(),
                    params,
                    SearchModule.NavigationTarget.START_TEST_QUESTION_ACTIVITY
                )
            )
        } else if (popupModuleType == ModuleTypeKeys.quizAnalysisType) {
            // Quiz analysis opens the START_TEST_PROMOTION_ACTIVITY target, and a missing module
            // name becomes an empty string.
            val params = DailyQuizAnalysisActivityParams()
            params.courseId = viewModel.selvoLiaLiveData.courseId!!
            params.moduleId = viewModel.selvoLiaLiveData.moduleId!!
            params.screenName = "Live Courses"
            params.isFromPremiumCourse = true
            params.moduleName = viewModel.selvoLiaLiveData.moduleName ?: ""
            SearchModule.launch(
                Triple(
                    requireContext(),
                    params,
                    SearchModule.NavigationTarget.START_TEST_PROMOTION_ACTIVITY
                )
            )
        } else if (popupModuleType == ModuleTypeKeys.quizType) {
            // A quiz requires the course name, while the second-course quiz below passes
            // secondCourseId instead of a course name.
            val params = DailyQuizAttemptActivityParams()
            params.moduleId = viewModel.selvoLiaLiveData.moduleId!!
            params.courseId = viewModel.selvoLiaLiveData.courseId!!
            params.courseName = viewModel.selvoLiaLiveData.courseName!!
            params.screenName = "Quiz Analysis"
            params.isModuleAvailable = viewModel.selvoLiaLiveData.isActive
            params.isFromPremiumCourse = true
            SearchModule.launch(
                Triple(
                    requireContext(),
                    params,
                    SearchModule.NavigationTarget.START_TEST_ATTEMPT_ACTIVITY
                )
            )
        } else if (popupModuleType == ModuleTypeKeys.secondCourseQuizType) {
            val params = DailyQuizAttemptActivityParams()
            params.moduleId = viewModel.selvoLiaLiveData.moduleId!!
            params.courseId = viewModel.selvoLiaLiveData.courseId!!
            params.screenName = "Quiz Analysis"
            params.isModuleAvailable = viewModel.selvoLiaLiveData.isActive
            params.secondCourseId = viewModel.selvoLiaLiveData.getSecondCourseId()
            params.isFromPremiumCourse = true
            SearchModule.launch(
                Triple(
                    requireContext(),
                    params,
                    SearchModule.NavigationTarget.START_TEST_ATTEMPT_ACTIVITY
                )
            )
        } else if (popupModuleType == ModuleTypeKeys.practiceType) {
            // Practice and live practice both hand the same view model bundle to
            // onCytaNoModuleClicked.
            onCytaNoModuleClicked(viewModel.selvoLiaLiveData)
        } else if (popupModuleType == ModuleTypeKeys.livePracticeType) {
            onCytaNoModuleClicked(viewModel.selvoLiaLiveData)
        } else if (popupModuleType == ModuleTypeKeys.unhandledType) {
            // no screen opens for this module type
        } else if (popupModuleType == ModuleTypeKeys.lessonType) {
            // A lesson opens lesson explore; closing that screen posts EventLessonExplore.OnClose,
            // which reruns this search while the fragment is started.
            val params = LessonExploreActivityParams()
            params.moduleId = viewModel.selvoLiaLiveData.moduleId!!
            params.courseId = viewModel.selvoLiaLiveData.courseId!!
            params.isSkillCourse = false
            SearchModule.launch(
                Triple(
                    requireContext(),
                    params,
                    SearchModule.NavigationTarget.START_LESSON_EXPLORE_ACTIVITY
                )
            )
        }
    }

    /**
     * Opens the practice screen only when both module id and course id are present; otherwise
     * nothing happens.
     */
    private fun onCytaNoModuleClicked(popupModuleCarousel: SelvoLiaModuleBundle) {
        val moduleId = popupModuleCarousel.moduleId
        val courseId = popupModuleCarousel.courseId
        if (moduleId != null && courseId != null) {
            val bundle = CytaNoBundle(courseId, moduleId)
            // An inactive module marks the bundle unavailable; an active one keeps the bundle's
            // own availability value.
            if (!popupModuleCarousel.isActive) {
                bundle.isModuleAvailable = false
            }
            // The course name comes from viewModel.selvoLiaLiveData, the same object both callers
            // pass in, and a null name throws.
            bundle.courseName = viewModel.selvoLiaLiveData.courseName!!
            SearchModule.launch(
                Triple(
                    requireContext(),
                    bundle,
                    SearchModule.NavigationTarget.START_COURSE_PRACTICE_ACTIVITY
                )
            )
        }
    }
}
