/*
 * Shows the user's downloaded courses. Once the activity is created, the fragment obtains an
 * activity-scoped DownloadViewModel, observes its result stream and its selected course id, and
 * then asks it to fetch videos. Loading, success and error results switch the screen between a
 * progress container, the course list and an empty-state panel. Taps in the list go to the view
 * model, and each id it then emits on selectedCourseId opens the per-course download screen.
 */
package app.download.courses

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import app.analytics.events.Setting
import bindings.DownloadsFragmentBinding
import app.valtara.AppContextProvider

import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.android.selvoLia.download.tab.SelvoLiaDownloadActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.ui.R

import events.AnalyticsEvent
import analyticsevents.ScreenAnalyticsEvent

import java.util.ArrayList

/**
 * Lists downloaded courses. Selecting one opens SelvoLiaDownloadActivity for that course
 * id.
 */
class DownloadedCoursesFragment : BaseFragment() {

    /**
     * Inflated anew in every onCreateView and lateinit, so nothing may touch it before the view
     * exists.
     */
    lateinit var binding: DownloadsFragmentBinding
    private lateinit var viewModel: DownloadViewModel
    /**
     * Null until the first non-empty success for the current view, which is what initAdapter
     * checks before building one.
     */
    private var adapter: DownloadedCoursesAdapter? = null

    companion object Factory {
        fun newInstance() = DownloadedCoursesFragment()
    }

    /**
     * init runs first so the view model exists and is observed before fetchVideos is called on it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
        loadDownloadedCourses()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, com.dornerio.tbapp.R.layout.downloads_fragment, container, false)
        // Drops an adapter left over from a previous view; otherwise initAdapter would skip
        // building one and the new RecyclerView would get no adapter.
        adapter = null
        return binding.root
    }

    private fun loadDownloadedCourses() {
        viewModel.fetchVideos()
    }

    private fun hideLoading() {
        binding.recyclerView.isVisible = true
        // The progress container is looked up through view rather than the binding; if view is
        // null, that step is silently skipped.
        view?.findViewById<View>(R.id.progress_bar_container)?.isVisible = false
        binding.errorState.errorStateContent.root.isGone = true
    }

    private fun setupToolbar() {
        view?.findViewById<TextView>(R.id.toolbar_title_tv)?.apply {
            text = getString(com.dornerio.tbapp.resource_module.R.string.downloaded_videos)
        }
        view?.findViewById<TextView>(R.id.toolbar_sub_title)?.apply {
            isVisible = false
        }
        view?.findViewById<ImageView>(R.id.toolbar_navigation_iv)?.apply {
            setOnClickListener {
                activity?.onBackPressed()
            }
        }
    }

    /**
     * The order matters: initViewModel sets the lateinit viewModel that initViewModelObservers
     * reads, and the toolbar lookups need the created view.
     */
    private fun init() {
        initViews()
        initViewModel()
        initViewModelObservers()
        setupToolbar()
        sendScreenAnalytics()
    }

    /**
     * The adapter is built only once per view. Later successful results do not resubmit, so the list stays
     * as first delivered.
     */
    private fun initAdapter(data: Any) {
        if (adapter == null) {
            initRV()
            adapter = DownloadedCoursesAdapter(
                viewModel
            )
            binding.recyclerView.adapter = adapter
            (binding.recyclerView.itemAnimator as SimpleItemAnimator).apply {
                supportsChangeAnimations = false
            }
            (adapter as DownloadedCoursesAdapter).submitList(data as java.util.ArrayList<Any>)
        }
    }

    private fun initRV() {
        binding.recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
    }

    private fun initViewModel() {
        // Scoped to the activity, so the same instance outlives a recreated fragment view. If no
        // activity is attached, viewModel stays unset and the observer step throws.
        activity?.let {
            val application: Application = AppContextProvider.getInstance()
            viewModel =
                ViewModelProviders.of(
                    it,
                    DownloadViewModelFactory(application)
                )
                    .get(DownloadViewModel::class.java)
        }
    }

    private fun initViewModelObservers() {
        // Bound to viewLifecycleOwner, so the observers go away with the view and are added again
        // for each new view.
        viewModel.result.observe(viewLifecycleOwner) {
            handleRequestResult(it)
        }

        // Each emitted course id launches SelvoLiaDownloadActivity for that id.
        viewModel.selectedCourseId.observe(viewLifecycleOwner) {
            SelvoLiaDownloadActivity.start(requireContext(), it)
        }
    }

    private fun initViews() {
        // The empty-state panel is shown here without its retry button.
        binding.errorState.errorStateContent.errorStateRetry.isVisible = false
    }

    /**
     * Every error ends in the same empty state as an empty list; the error value is read but not
     * shown.
     */
    private fun handleError(result: RequestResult.Error<*>) {
        result.error
        showEmptyState()
    }

    private fun onLoading() {
        showLoading()
    }

    private fun handleRequestResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> onLoading()
            is RequestResult.Success -> handleSuccess(result)
            is RequestResult.Error -> handleError(result)
        }
    }

    private fun handleSuccess(result: RequestResult.Success<*>) {
        val videos = result.data
        // The data must be an ArrayList, or the cast throws. With zero downloaded courses the
        // empty state is shown and no adapter is built.
        if ((videos as ArrayList<*>).isEmpty()) {
            showEmptyState()
        } else {
            initAdapter(videos)
            hideLoading()
        }
    }

    /**
     * Logs a setting-style event whose key and value are both "Download", once per call of init,
     * so once per created view.
     */
    private fun sendScreenAnalytics() {
        val analytics = Setting()
        analytics.key = "Download"
        analytics.value = "Download"
        Analytics.logEvent(AnalyticsEvent(analytics), context)
    }

    /**
     * Shows the error-state panel but hides its error and no-network sub-containers, leaving only
     * the generic content; the list and the progress container are hidden too.
     */
    private fun showEmptyState() {
        binding.errorState.root.isVisible = true
        binding.errorState.errorStateContent.root.isVisible = true
        binding.recyclerView.isVisible = false
        view?.findViewById<View>(R.id.progress_bar_container)?.isVisible = false
        view?.findViewById<View>(R.id.empty_state_error_container)?.isVisible = false
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.isVisible = false
    }

    /**
     * Hides the list and the empty-state content but leaves errorState.root as it was.
     */
    private fun showLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.isVisible = true
        binding.errorState.errorStateContent.root.isGone = true
        binding.recyclerView.isVisible = false
    }

    /**
     * The screen view is logged on every resume, apart from the once-per-view event sent by
     * sendScreenAnalytics.
     */
    override fun onResume() {
        super.onResume()
        Analytics.logScreen(ScreenAnalyticsEvent("Downloaded Courses"), context)
    }
}
