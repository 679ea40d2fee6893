/*
 * Shows one category's videos, or one exam's videos, in a RecyclerView with swipe-to-refresh,
 * debounced search, filtering and retry buttons. onCreateView must run first because it creates
 * the binding and the view model. onViewCreated then reads the arguments, starts either the exam
 * fetch or the category fetch, and observes videosLiveData and searchLiveData. Each response
 * arrives untyped, as either a payload or a Throwable. Its handler switches among four view states
 * that toggle the same three state containers and the list. The shared fields searchQuery,
 * resultCount and selectedIndex decide whether refresh, retry and typing run a search or a full
 * reload, and whether a search page replaces the list or is appended to it.
 */
package app.videos.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.databinding2.FragmentVideoCategoryBinding
import adapter.CategoryVideoListAdapter
import adapter.SearchVideoListAdapter
import filter.FilterListener
import videos.viewmodel.CategoryVideoListViewModel
import videos.viewmodel.CategoryVideoListViewModelFactory
import videos.viewmodel.VideoListViewModel
import videos.viewmodel.VideoListViewModelFactory

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.analytics.Analytics
import events.ScreenViewEvent
import com.dornerio.tbapp.android.video_section.ui.VideoListActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import com.dornerio.tbapp.models.misc.SearchVideoData
import com.dornerio.tbapp.models.misc.SearchVideos
import com.dornerio.tbapp.models.misc.VideoData
import com.dornerio.tbapp.models.misc.Videos
import com.dornerio.tbapp.ui.R

import java.util.Timer
import java.util.TimerTask

/**
 * The fragment is itself the listener for filter picks, retry clicks, swipe refresh, search close
 * and query text, so each of those callbacks is a method of this class.
 */
class CategoryVideosFragment : BaseFragment(), FilterListener, View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener, SearchView.OnCloseListener, SearchView.OnQueryTextListener {

    private lateinit var viewDataBinding: FragmentVideoCategoryBinding

    private lateinit var viewModel: CategoryVideoListViewModel
    /**
     * Comes from the arguments, and every fetch and search passes it with !!, so the fragment
     * needs it to be supplied.
     */
    private var categoryId: String? = null
    private var categoryName: String? = null
    /**
     * A non-null exam id puts the fragment in exam mode. In that mode it fetches by exam, takes
     * its toolbar text from the exam names and shows no search menu.
     */
    private var examId: String? = null
    private var examCategoryName: String? = null
    private var examName: String? = null
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Holds the last filter index chosen; new searches and refreshes reset it to 0.
     */
    private var selectedIndex: Int = 0
    /**
     * A value of 0 means the next search response is a first page and builds a new adapter. Any
     * other value means the next page is appended. It is set to the response's count after each
     * page.
     */
    private var resultCount: Int = 0

    private lateinit var videoViewModel: VideoListViewModel

    /**
     * Replaced, not reused, on every keystroke, because a java.util.Timer cannot schedule tasks
     * after it has been cancelled.
     */
    private var searchTimer = Timer()
    private val searchDelayMillis = 500L
    /**
     * The last committed query; an empty string means the plain category list is showing rather
     * than search results.
     */
    private var searchQuery: String = ""

    /**
     * Stops the swipe spinner and shows only the no-network container. findViewById is nullable
     * here, so a container absent from the layout is skipped rather than failing.
     */
    private fun showNoNetworkState() {
        if (viewDataBinding.swipeRefresh.isRefreshing) {
            viewDataBinding.swipeRefresh.isRefreshing = false
        }
        viewDataBinding.stateLayout.findViewById<LinearLayout?>(R.id.empty_state_no_network_container)?.visibility =
            View.VISIBLE
        viewDataBinding.stateLayout.findViewById<LinearLayout?>(R.id.empty_state_error_container)?.visibility =
            View.GONE
        viewDataBinding.stateLayout.findViewById<RelativeLayout?>(R.id.progress_bar_container)?.visibility =
            View.GONE
        viewDataBinding.recyclerView.visibility = View.GONE
    }

    /**
     * Builds two parallel lists in which section title i belongs to video list i, in the order
     * live, latest, then all. For a category named "Math Videos", the case-insensitive match on
     * "videos" selects the first string template; "Math" selects the second. Either way
     * {categoryName} is then replaced with the name.
     */
    private fun createCategoryAdapter(
        videoData: VideoData,
        curTime: String
    ): CategoryVideoListAdapter {
        val categories: MutableList<String> = ArrayList()
        val data: MutableList<List<Entity>> = ArrayList()
        // This local shadows the field. It is looked up in the response by categoryId, and when
        // the id is missing from the map it is null and the generic titles are used.
        val categoryName = videoData.categories[categoryId]?.name

        // The live and latest sections are dropped when their list is null or empty.
        videoData.latestLiveVideos?.let { videoList ->
            if (videoList.isNotEmpty()) {
                if (categoryName != null) {
                    categories.add(
                        (if (categoryName.contains("videos", true)) getString(
                            com.dornerio.tbapp.resource_module.R.string.live_category_name
                        ) else getString(com.dornerio.tbapp.resource_module.R.string.live_category_name_video))
                            .replace("{categoryName}", categoryName)
                    )
                } else {
                    categories.add(getString(com.dornerio.tbapp.resource_module.R.string.live_videos_titl3e))

                }
                data.add(videoList)
            }
        }

        videoData.latestVideos?.let { videoList ->
            if (videoList.isNotEmpty()) {
                if (categoryName != null) {
                    categories.add(
                        (if (categoryName.contains("videos", true)) getString(
                            com.dornerio.tbapp.resource_module.R.string.latest_categoryname
                        ) else getString(com.dornerio.tbapp.resource_module.R.string.latest_categoryname_videos))
                            .replace("{categoryName}", categoryName)
                    )
                } else {
                    categories.add(getString(com.dornerio.tbapp.resource_module.R.string.latest_videos_title))
                }
                data.add(videoList)
            }
        }

        // Unlike the sections above, this one is added whenever the key exists, even if its list
        // is empty.
        videoData.videos[categoryId]?.let { videoList ->
            categories.add(getString(com.dornerio.tbapp.resource_module.R.string.all_videos_title))
            data.add(videoList)
        }

        val context = requireContext()
        return CategoryVideoListAdapter(context, categories, data, curTime, this)
    }

    private fun showCategoryVideos(
        videoData: VideoData,
        curTime: String,
        categoryName: String,
        subName: String
    ) {
        showResults()
        // Refers to the name from the arguments, not the parameter. When no name was passed in the
        // arguments, the toolbar falls back to the title and subtitle given by the caller. The
        // cast requires the host to be VideoListActivity.
        this.categoryName?.let {
            (activity as VideoListActivity).setToolbarTitle(it)
        } ?: let {
            (activity as VideoListActivity).setToolbarTitleAndSubtitle(categoryName, subName)
        }
        val adapter = createCategoryAdapter(videoData, curTime)
        // The category list gets a fresh layout manager each time, while search results reuse the
        // shared field.
        viewDataBinding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        viewDataBinding.recyclerView.adapter = adapter
        // Removes the listener added by an earlier call, so repeated loads don't stack scroll
        // listeners.
        viewDataBinding.recyclerView.clearOnScrollListeners()
        viewDataBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            /**
             * Callback method to be invoked when the RecyclerView has been scrolled. This will be
             * called after the scroll has completed.
             *
             *
             * This callback will also be called if visible item range changes after a layout
             * calculation. In that case, dx and dy will be 0.
             *
             * @param recyclerView The RecyclerView which scrolled.
             * @param dx  The amount of horizontal scroll.
             * @param dy  The amount of vertical scroll.
             */
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A first child whose top is -40 px means the list is scrolled partway, so
                // pull-to-refresh is disabled; a top of 0 enables it. An empty list counts as 0.
                val topRowVerticalPosition =
                    if (recyclerView.childCount == 0) 0 else recyclerView.getChildAt(
                        0
                    )
                        .top
                viewDataBinding.swipeRefresh.isEnabled = topRowVerticalPosition >= 0
            }

        })
    }

    /**
     * Builds a new adapter for a first page of results and passes it the current query.
     */
    private fun showSearchResults(data: SearchVideoData, curTime: String) {
        showResults()
        val context = requireContext()
        val adapter = SearchVideoListAdapter(context, data, curTime, searchQuery, this)
        with(viewDataBinding.recyclerView) {
            // The qualifier picks the fragment's field; inside with, a bare layoutManager would
            // mean the RecyclerView's own property.
            layoutManager = this@CategoryVideosFragment.layoutManager
            this.adapter = adapter
        }
    }

    private fun isValidQuery(query: String?): Boolean {
        // Null or fewer than three characters is invalid, so "ab" is false and "abc" is true. It
        // only decides whether the spinner shows while typing; the search itself fires for any
        // non-empty text.
        return query != null && query.length >= 3
    }

    /**
     * Handles videosLiveData in exam mode. Any value other than Videos or Throwable is ignored, as
     * is null. The exam names go to the toolbar only when no category name came in the arguments.
     */
    private fun onCategoryVideosReceived(videoResponse: Any?) {
        videoResponse?.let {
            when (videoResponse) {
                is Videos -> {
                    if (videoResponse.success) {
                        showCategoryVideos(
                            videoResponse.data,
                            videoResponse.curTime, examCategoryName!!, examName!!
                        )
                    } else {
                        showErrorState()
                    }
                }
                is Throwable -> {
                    FirebaseCrashlytics.getInstance().recordException(videoResponse)
                    showNoNetworkState()
                }
            }
        }
    }

    /**
     * Handles videosLiveData in category mode. The whitespace strings fill the title and subtitle
     * only when no category name came in the arguments.
     */
    private fun onAllVideosReceived(videoResponse: Any?) {
        videoResponse?.let {
            when (videoResponse) {
                is Videos -> {
                    if (videoResponse.success) {
                        showCategoryVideos(
                            videoResponse.data,
                            videoResponse.curTime, "  ", " "
                        )
                    } else {
                        showErrorState()
                    }
                }
                is Throwable -> {
                    FirebaseCrashlytics.getInstance().recordException(videoResponse)
                    showNoNetworkState()
                }
            }
        }
    }


    /**
     * Handles searchLiveData. resultCount decides whether the payload rebuilds the list or extends
     * the adapter already showing.
     */
    private fun onSearchResultsReceived(searchReponse: Any?) {
        searchReponse?.let {
            when (searchReponse) {
                is SearchVideos -> {
                    if (searchReponse.success) {
                        // first fetch
                        if (resultCount == 0) {
                            showSearchResults(searchReponse.data, searchReponse.curTime)
                            resultCount = searchReponse.data.count
                        } else {
                            // load more
                            val adapter = viewDataBinding.recyclerView.adapter
                            // If the list is still showing the category adapter, the page is
                            // dropped and resultCount stays unchanged.
                            if (adapter is SearchVideoListAdapter) {
                                adapter.updateResults(
                                    searchReponse.data.videos,
                                    searchReponse.data.count
                                )
                                resultCount = searchReponse.data.count
                            }
                        }
                    } else {
                        showErrorState()
                    }
                }
                is Throwable -> {
                    FirebaseCrashlytics.getInstance().recordException(searchReponse)
                    showNoNetworkState()
                }
            }
        }
    }

    private fun showResults() {
        if (viewDataBinding.swipeRefresh.isRefreshing) {
            viewDataBinding.swipeRefresh.isRefreshing = false
        }
        viewDataBinding.stateLayout.findViewById<LinearLayout?>(R.id.empty_state_no_network_container)?.visibility =
            View.GONE
        viewDataBinding.stateLayout.findViewById<LinearLayout?>(R.id.empty_state_error_container)?.visibility =
            View.GONE
        viewDataBinding.stateLayout.findViewById<RelativeLayout?>(R.id.progress_bar_container)?.visibility =
            View.GONE
        viewDataBinding.recyclerView.visibility = View.VISIBLE
    }

    /**
     * Shows only the error container and hides the list; its retry button leads to onClick.
     */
    private fun showErrorState() {
        if (viewDataBinding.swipeRefresh.isRefreshing) {
            viewDataBinding.swipeRefresh.isRefreshing = false
        }
        viewDataBinding.stateLayout.findViewById<LinearLayout?>(R.id.empty_state_no_network_container)?.visibility =
            View.GONE
        viewDataBinding.stateLayout.findViewById<LinearLayout?>(R.id.empty_state_error_container)?.visibility =
            View.VISIBLE
        viewDataBinding.stateLayout.findViewById<RelativeLayout?>(R.id.progress_bar_container)?.visibility =
            View.GONE
        viewDataBinding.recyclerView.visibility = View.GONE
    }

    /**
     * Turns off the swipe spinner and uses the central progress container instead.
     */
    private fun showLoadingState() {
        if (viewDataBinding.swipeRefresh.isRefreshing) {
            viewDataBinding.swipeRefresh.isRefreshing = false
        }
        viewDataBinding.stateLayout.findViewById<LinearLayout?>(R.id.empty_state_no_network_container)?.visibility =
            View.GONE
        viewDataBinding.stateLayout.findViewById<LinearLayout?>(R.id.empty_state_error_container)?.visibility =
            View.GONE
        viewDataBinding.stateLayout.findViewById<RelativeLayout?>(R.id.progress_bar_container)?.visibility =
            View.VISIBLE
        viewDataBinding.recyclerView.visibility = View.GONE
    }

    /**
     * Keeps the list hidden but signals progress with the swipe spinner rather than the progress
     * container.
     */
    private fun showRefreshingState() {
        viewDataBinding.swipeRefresh.isRefreshing = true
        viewDataBinding.stateLayout.findViewById<LinearLayout?>(R.id.empty_state_no_network_container)?.visibility =
            View.GONE
        viewDataBinding.stateLayout.findViewById<LinearLayout?>(R.id.empty_state_error_container)?.visibility =
            View.GONE
        viewDataBinding.stateLayout.findViewById<RelativeLayout?>(R.id.progress_bar_container)?.visibility =
            View.GONE
        viewDataBinding.recyclerView.visibility = View.GONE
    }

    override fun onCategorySelected(categoryId: String) {

    }


    /**
     * Only the entity id is used. It is published to the activity-scoped view model, together with
     * a loading flag, for whatever observes that model.
     */
    override fun onVideoSelected(
        entityId: String,
        videoId: String,
        index: Int,
        videoCategory: CharSequence
    ) {
        videoViewModel.titleLiveData.value = entityId
        videoViewModel.loadingLiveData.value = true
    }

    /*****************************
     * FILTER VIDEOS
     */

    override fun onFilterSelected(filterIndex: Int) {
        // Searches with the current query, which may be empty, and the chosen filter. The reply
        // goes through onSearchResultsReceived, where the current resultCount decides between a
        // new list and an append.
        selectedIndex = filterIndex
        viewModel.searchCategoryVideos(searchQuery, filterIndex, categoryId!!)
    }

    /***
     * RETRY IF EXCEPTION
     */
    override fun onClick(view: View) {
        // Both retry buttons land here and reload exam videos in exam mode, otherwise the category,
        // whatever searchQuery holds.
        showLoadingState()
        if (examId != null) viewModel.fetchVideosByExam(categoryId!!, examId!!)
        else viewModel.fetchCategoryVideos(categoryId!!)
    }

    /**
     * Only reachable in category mode, since the search menu exists only there. Returning true
     * tells SearchView that this listener handles the close in place of its default of clearing
     * the text field and dismissing the view.
     */
    override fun onClose(): Boolean {
        showRefreshingState()
        this.searchQuery = ""
        viewModel.fetchCategoryVideos(categoryId!!)
        return true
    }

    /**
     * SEARCH VIDEO OPTION MENU
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Exam mode adds no menu items, so search is unavailable there.
        if (examId == null) {
            super.onCreateOptionsMenu(menu, inflater)
            inflater.inflate(R.menu.menu_video_search, menu)
            val searchItem = menu.findItem(R.id.action_search)
            searchItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM or MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW)
            val searchView: SearchView = searchItem.actionView as SearchView
            searchView.setOnQueryTextListener(this)
            searchView.setOnCloseListener(this)
            searchView.queryHint = getString(com.dornerio.tbapp.resource_module.R.string.search_videos)
            // Lets the expanded search field take the full toolbar width.
            searchView.maxWidth = Int.MAX_VALUE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Without this, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true)
        // This view model is scoped to the fragment; initViewModel scopes videoViewModel to the
        // activity.
        viewModel = ViewModelProviders.of(this, CategoryVideoListViewModelFactory())
            .get(CategoryVideoListViewModel::class.java)

        viewDataBinding = FragmentVideoCategoryBinding.inflate(inflater, container, false)
        return viewDataBinding.root
    }

    /***
     * SHOW SEARCHED VIDEO IF FOUND ELSE LOAD ALL VIDEOS
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        // Keystrokes that arrive after the fragment is detached are consumed without scheduling a
        // search.
        if (!isAdded) return true
        // The spinner shows when either the new text or the previous query is valid. Typing "ab"
        // after an empty query shows nothing; clearing the field after "abc" does show it.
        if (isValidQuery(newText) || isValidQuery(searchQuery)) {
            showRefreshingState()
        }
        // Drops the task from the previous keystroke so only the last one within 500 ms runs.
        searchTimer.cancel()
        this.searchTimer = Timer()
        // Debounce: the task fires 500 ms after the last keystroke on the Timer's own background
        // thread and hands its work to the main thread.
        this.searchTimer.schedule(object : TimerTask() {
            /**
             * The action to be performed by this timer task.
             */
            override fun run() {
                // If the activity is gone when the task fires, nothing runs.
                activity?.runOnUiThread {
                this@CategoryVideosFragment.resultCount = 0
                selectedIndex = 0
                if (newText.toString() != "")
                    viewModel.searchCategoryVideos(newText.toString(), 0, categoryId!!)
                else {
                    // reload all videos only when clearing a previous search
                    if (this@CategoryVideosFragment.searchQuery != "") {
                        this@CategoryVideosFragment.viewModel.fetchCategoryVideos(categoryId!!)
                    }
                }
                // Assigned after the branch above so the empty-text check still sees the previous
                // query.
                this@CategoryVideosFragment.searchQuery = newText.toString()
                }
            }

        }, this.searchDelayMillis)

        return true
    }

    /**
     * Submitting searches at once, without waiting for the debounce, and always starts from filter
     * 0.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        showRefreshingState()
        resultCount = 0
        searchQuery = query.toString()
        viewModel.searchCategoryVideos(searchQuery, 0, categoryId!!)
        return true
    }

    /***
     *SWIPE TO REFRESH
     */
    override fun onRefresh() {
        // Uses the loading state rather than the refreshing state, so the swipe spinner is
        // replaced by the central progress container. The order is: an active search first, then
        // an exam fetch, then a category fetch. Nothing is fetched when categoryId is null.
        showLoadingState()
        resultCount = 0
        selectedIndex = 0
        if (searchQuery != "") {
            viewModel.searchCategoryVideos(searchQuery, 0, categoryId!!)
        } else {
            if (examId != null && categoryId != null) {
                viewModel.fetchVideosByExam(categoryId!!, examId!!)
            } else if (categoryId != null && examId == null) {
                viewModel.fetchCategoryVideos(categoryId!!)
            }
        }
    }

    /***
     LOGS THE SCREEN VIEW FOR ANALYTICS
     ***/
    override fun onResume() {
        super.onResume()
        // Logged on every resume, not only on first display.
        Analytics.logEvent(ScreenViewEvent("Videos Categorywise"), activity)
    }

    override fun onDestroy() {
        // Cancels any pending debounced search so it cannot fire after the fragment is destroyed.
        searchTimer.cancel()
        super.onDestroy()
    }

    /**
     * INIT VIEWMODEL AND GET DATA FROM THE ARGUMENTS BUNDLE
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before anything else touches videoViewModel.
        initViewModel()
        showLoadingState()
        val args = arguments
        categoryId = args?.getString("categoryId")
        categoryName = args?.getString("categoryName")
        examId = args?.getString("examId")
        examCategoryName = args?.getString("examCategoryName")
        examName = args?.getString("examName")

        // Both retry buttons share onClick, which reloads according to the mode.
        view.findViewById<LinearLayout>(R.id.empty_state_no_network_container)
            .findViewById<TextView>(com.dornerio.tbapp.R.id.retry).let {
                it.setOnClickListener(this)
            }

        view.findViewById<LinearLayout>(R.id.empty_state_error_container)
            .findViewById<TextView>(com.dornerio.tbapp.R.id.retry).let {
                it.setOnClickListener(this)
            }

        // Must be set before any search result arrives, because showSearchResults attaches this
        // field.
        layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        viewDataBinding.swipeRefresh.setOnRefreshListener(this)

        // The mode chooses both the first fetch and which handler observes the shared
        // videosLiveData. The observers are bound to the view lifecycle, so they stop when the
        // view is destroyed.
        if (examId != null) {
            viewModel.fetchVideosByExam(categoryId!!, examId!!)
            viewModel.videosLiveData.observe(viewLifecycleOwner) { onCategoryVideosReceived(it) }
        } else {
            viewModel.fetchCategoryVideos(categoryId!!)
            viewModel.videosLiveData.observe(viewLifecycleOwner) { onAllVideosReceived(it) }
        }
        viewModel.searchLiveData.observe(viewLifecycleOwner) { onSearchResultsReceived(it) }
    }

    private fun initViewModel() {
        // Scoped to the activity, so this instance is shared with the host and with any other
        // fragment that requests it the same way.
        videoViewModel =
            ViewModelProviders.of(requireActivity(), VideoListViewModelFactory())
                .get(VideoListViewModel::class.java)
    }

    companion object

}
