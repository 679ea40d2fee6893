/*
 * Shows a list of saved videos driven by a CyroLiaSharedViewModel shared across the host activity.
 * onViewCreated registers LiveData observers before loadVideos asks the view model to search.
 * Results arrive as RequestResult values on videosResult or searchResult, and dispatchResult
 * routes them to the loading, content, empty or error screens. The progress, no-network and error
 * containers are looked up by id in the fragment view, and each state method sets their visibility
 * itself. Between onStart and onStop the fragment is registered on EventBus, so an
 * EventLessonExplore.OnClose event runs the search again.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.R.id as Id
import com.dornerio.tbapp.android.navdrawer.vault.videos.CyroLiaActivity
import com.dornerio.tbapp.base.AppConfig
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.events.EventLessonExplore
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.ui.R.id as UiIds
import app.databinding2.ButtonListBaseBinding
import app.ui.ext.toRefreshable
import de.greenrobot.event.EventBus
import savedfilter.SavedItemsFilterBottomSheet
import app.saved.viewmodel.SavedItemsViewModel
import cyrolia.CyroLiaSharedViewModel
import cyrolia.CyroLiaViewModelFactory
import app.ui.util.ToastUtils
import app.ui.util.ThrottleListeners
import app.ui.util.ViewUtils
import videolist.ListItemDecoration
import videolist.SavedVideosAdapter

/**
 * Fragment showing saved videos under a particular subject
 */
class CyroLiaFragment : BaseFragment() {

    // Instance Variables
    private lateinit var binding: ButtonListBaseBinding
    /**
     * Taken from the activity's ViewModelProvider in initViewModel, so it must not be read before
     * init runs.
     */
    private lateinit var activityViewModel: SavedItemsViewModel

    private var filterApplied = false
    /**
     * Built once in initRV; the isInitialized check keeps the same adapter, and its list, when the
     * view is recreated.
     */
    private lateinit var adapter: SavedVideosAdapter
    /**
     * Stays empty if the arguments lack "subject_id"; it is passed to the filter bottom sheet.
     */
    private var subjectId = ""
    private var subjectName = ""
    private var configValue = AppConfig.getInstance().getValue()
    private var hasPendingRequest = false
    /**
     * Scoped to the activity, so other fragments of the same activity get this instance, and the
     * lazy block must not run before the fragment is attached.
     */
    private val viewModel: CyroLiaSharedViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            CyroLiaViewModelFactory(resources)
        ).get(CyroLiaSharedViewModel::class.java)
    }
    /**
     * Holds its own clone of the last non-empty result, separate from the list given to the
     * adapter.
     */
    private var currentItems = mutableListOf<Any>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_saved_video_list, container, false)
        return binding.root
    }

    /**
     * Called by EventBus on the main thread for OnClose events, but only while registered between
     * onStart and onStop.
     */
    fun onEventMainThread(event: EventLessonExplore.OnClose) {
        retry()
    }

    override fun onPause() {
        super.onPause()
        // Hides the undo snackbar so a stale one is not shown when the fragment resumes.
        binding.removedItemSnackbar.root.visibility = View.GONE
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * init() runs before loadVideos() so the observers are registered before a search is started.
     * The cast below throws if the host activity is not a CyroLiaActivity.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        loadVideos()
        setupClickListeners()
        initNetworkContainer()
        (activity as CyroLiaActivity).showSearchView()
    }

    fun setFilterApplied(applied: Boolean) {
        filterApplied = applied
    }

    /**
     * Arguments are read first so subjectId is set, and the adapter is created before the
     * observers, because dispatchResult may call submitList as soon as an observer fires.
     */
    private fun init() {
        readArguments()
        initViewModel()
        initRV()
        initViewModelObservers()
        showContent()
    }

    /**
     * Both retry buttons call retry; the safe calls skip any container missing from the layout.
     */
    private fun initNetworkContainer() {
        val noNetworkContainer =
            view?.findViewById<View>(UiIds.empty_state_no_network_container)
        noNetworkContainer
            ?.findViewById<TextView>(Id.retry)
            ?.setOnClickListener(this::onNoNetworkRetryClick)

        val errorContainer =
            view?.findViewById<View>(UiIds.empty_state_error_container)
        errorContainer
            ?.findViewById<TextView>(Id.retry)
            ?.setOnClickListener(this::onErrorRetryClick)
    }

    private fun initRV() {
        val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.itemRv.layoutManager = layoutManager
        if (!::adapter.isInitialized) {
            adapter = SavedVideosAdapter(viewModel, childFragmentManager)
        }
        binding.itemRv.adapter = adapter

        // With no item animator, submitList replaces rows without change animations.
        binding.itemRv.itemAnimator = null

        // Adds at most one decoration even if initRV runs again on the same RecyclerView.
        if (binding.itemRv.itemDecorationCount == 0) {
            binding.itemRv.addItemDecoration(ListItemDecoration(requireContext()))
        }

        binding.savedItemFilter.visibility = View.GONE
    }

    private fun initViewModel() {
        activityViewModel = ViewModelProvider(requireActivity()).get(SavedItemsViewModel::class.java)
    }

    private fun initViewModelObservers() {
        // Null values are ignored; every other result goes to dispatchResult.
        viewModel.videosResult.observe(viewLifecycleOwner, Observer {
            it?.let { result -> dispatchResult(result) }
        })

        // Re-dispatches the latest videos result, then clears the flag
        viewModel.noVideosFlag.toRefreshable().observe(viewLifecycleOwner, Observer { noScreenVisible ->
            if (noScreenVisible) {
                // Resetting the flag to false stops the replay from repeating; that false value
                // comes back through this observer and does nothing.
                viewModel.videosResult.value?.let { dispatchResult(it) }
                viewModel.noVideosFlag.value = false
            }
        })

        viewModel.searchResult.toRefreshable().observe(viewLifecycleOwner, Observer { requestResult ->
            dispatchResult(requestResult)
        })

        // The emitted value is ignored; any emission shows listLayout, and hideLoading hides it
        // again.
        viewModel.loadingMoreLiveData.toRefreshable().observe(viewLifecycleOwner, Observer {
            binding.listLayout.visibility = View.VISIBLE
        })

        viewModel.messageLiveData.observe(viewLifecycleOwner, Observer {
            if (it.isNullOrEmpty()) binding.emptyTv.visibility = View.GONE
            else {
                // The "{query}" placeholder is replaced with the message, e.g. "cats" is inserted
                // where the placeholder sits.
                binding.emptyTv.text = getString(ResourceR.string.search_result_query)
                    .replace("{query}", it!!)
                binding.emptyTv.visibility = View.VISIBLE
            }
        })

        // Only true switches to the empty state; false leaves the screen as it is.
        viewModel.questionsEmpty.observe(viewLifecycleOwner, Observer {
            if(it) showEmptyState()
        })
    }

    /**
     * Shows the list and hides the progress, no-network and error containers and the empty-state
     * header.
     */
    private fun showContent() {
        binding.itemRv.visibility = View.VISIBLE

        view?.findViewById<View>(UiIds.progress_bar_container)
            ?.visibility = View.GONE
        view?.findViewById<View>(UiIds.empty_state_no_network_container)
            ?.visibility = View.GONE
        view?.findViewById<View>(UiIds.empty_state_error_container)
            ?.visibility = View.GONE

        binding.run {
            headerBinding.root.visibility = View.GONE
        }
    }

    /**
     * A missing argument keeps the empty-string default.
     */
    private fun readArguments() {
        arguments?.getString("subject_id")?.let {
            subjectId = it
        }
        arguments?.getString("subject_name")?.let {
            subjectName = it
        }
    }

    private fun setupClickListeners() {
        // The throttled listener limits how often the sheet can be opened by repeated taps; it
        // gets subjectId and the "Video" type.
        ThrottleListeners.setThrottledClickListener(binding.savedItemFilter) {
            val filterBottomSheet = SavedItemsFilterBottomSheet.newInstance(subjectId, "Video")
            filterBottomSheet.show(childFragmentManager, "SavedItemsFilterBottomSheetFragment")
        }

        ThrottleListeners.setThrottledClickListener(binding.removedItemSnackbar.undoIv) {
            // The view model does the restore; the list is then updated only by whatever result
            // its LiveData emit.
            viewModel.restoreRemovedVideo()
        }
    }

    /**
     * Shows the no-network container, fades it in and shows a toast.
     */
    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(UiIds.empty_state_no_network_container)
            ?.visibility = View.VISIBLE
        view?.findViewById<View>(UiIds.empty_state_error_container)
            ?.visibility = View.GONE
        view?.findViewById<View>(UiIds.progress_bar_container)
            ?.visibility = View.GONE

        ViewUtils.fadeIn(
            view?.findViewById<View>(UiIds.empty_state_no_network_container)
        )
        ToastUtils.show(requireContext(), getString(ResourceR.string.network_not_found))
    }

    /**
     * Shows the error container, fades it in, and shows a toast whose text NetworkErrorHandler
     * derives from the throwable.
     */
    private fun onServerError(throwable: Throwable) {
        throwable.printStackTrace()
        view?.findViewById<View>(UiIds.empty_state_error_container)
            ?.visibility = View.VISIBLE
        view?.findViewById<View>(UiIds.empty_state_no_network_container)
            ?.visibility = View.GONE
        view?.findViewById<View>(UiIds.progress_bar_container)
            ?.visibility = View.GONE

        ViewUtils.fadeIn(
            view?.findViewById<View>(UiIds.empty_state_error_container)
        )
        val errorMessage = NetworkUtils.NetworkErrorHandler
            .getErrorMessage(requireContext(), throwable)
        ToastUtils.show(requireContext(), errorMessage)
    }

    private fun onNoNetworkRetryClick(@Suppress("UNUSED_PARAMETER") view: View) {
        retry()
    }

    private fun onErrorRetryClick(@Suppress("UNUSED_PARAMETER") view: View) {
        retry()
    }

    private fun dispatchResult(requestResult: RequestResult<Any>) {
        // Loading shows the spinner, Success shows the list or the empty state, and Error shows an
        // error screen.
        when (requestResult) {
            is RequestResult.Loading -> showLoading()
            is RequestResult.Success -> handleSuccess(requestResult)
            is RequestResult.Error -> handleError(requestResult)
        }
    }

    private fun handleError(requestResult: RequestResult.Error<Any>) {
        val throwable = requestResult.throwable
        // Connectivity is checked when the error is handled, not when the request failed, so a
        // server error seen after the connection drops is shown as no network.
        if (!NetworkUtils.isConnected(requireContext())) onNetworkError(throwable)
        else onServerError(throwable)
    }

    private fun retry() {
        loadVideos()
    }

    @Suppress("UNCHECKED_CAST")
    private fun handleSuccess(requestResult: RequestResult.Success<Any>) {
        // A success clears the pending-request flag before the data is inspected.
        hasPendingRequest = false

        // The data must be an ArrayList or the cast throws; e.g. three items show the list, zero
        // items show the empty state.
        if ((requestResult.data as ArrayList<*>).size > 0) {
            showContent()
            val items = requestResult.data as ArrayList<*>
            // The adapter and currentItems each get their own clone, so changing one list does not
            // change the other or the result's data.
            adapter.submitList(items.clone() as MutableList<Any>)
            currentItems = items.clone() as MutableList<Any>
            hideLoading()
            binding.removedItemSnackbar.root.visibility = View.GONE
        } else {
            showEmptyState()
        }
    }

    /**
     * Hides the list and filter button and all three containers, then shows the header with the
     * no-videos subtitle.
     */
    private fun showEmptyState() {
        binding.savedItemFilter.visibility = View.GONE
        binding.itemRv.visibility = View.GONE
        binding.run {
            view?.findViewById<View>(UiIds.progress_bar_container)
                ?.visibility = View.GONE
            view?.findViewById<View>(UiIds.empty_state_no_network_container)
                ?.visibility = View.GONE
            view?.findViewById<View>(UiIds.empty_state_error_container)
                ?.visibility = View.GONE

            headerBinding.root.visibility = View.VISIBLE
            headerBinding.subTitleTv.text =
                getString(ResourceR.string.no_content_sub_title_video)
        }
    }

    /**
     * The list is hidden while the spinner shows and reappears through hideLoading or showContent.
     */
    private fun showLoading() {
        view?.findViewById<View>(UiIds.progress_bar_container)
            ?.visibility = View.VISIBLE
        view?.findViewById<View>(UiIds.empty_state_no_network_container)
            ?.visibility = View.GONE
        view?.findViewById<View>(UiIds.empty_state_error_container)
            ?.visibility = View.GONE
        binding.itemRv.visibility = View.GONE
    }

    /**
     * Also hides listLayout, which loadingMoreLiveData may have shown.
     */
    private fun hideLoading() {
        view?.findViewById<View>(UiIds.progress_bar_container)
            ?.visibility = View.GONE
        view?.findViewById<View>(UiIds.empty_state_no_network_container)
            ?.visibility = View.GONE
        view?.findViewById<View>(UiIds.empty_state_error_container)
            ?.visibility = View.GONE
        binding.listLayout.visibility = View.GONE
        binding.itemRv.visibility = View.VISIBLE
    }

    /**
     * Searches with the view model's current message as the query and an empty second argument;
     * e.g. with a message of "cats", searchCyroLia("cats", "") runs.
     */
    fun loadVideos() {
        // When offline, nothing happens and no loading or error state is shown.
        if (NetworkUtils.isConnected(requireContext())) {
            viewModel.messageLiveData.value?.let {
                // This return exits loadVideos itself, so an empty message starts no search.
                if (it.isNullOrEmpty()) return
                viewModel.searchCyroLia(it, "")
            }
        }
    }

    companion object {

        /**
         * The bundle becomes the arguments that readArguments later reads for "subject_id" and
         * "subject_name".
         */
        fun newInstance(bundle: Bundle): CyroLiaFragment {
            val fragment = CyroLiaFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
