/*
 * Shows a paged list of saved videos for one subject, whose id and name come from the fragment
 * arguments, and lets the user filter it by chapter or undo a removal. onViewCreated first runs
 * init, which reads the arguments, gets an activity-scoped CyroLiaSharedViewModel and
 * SavedItemsViewModel, sets up the RecyclerView, attaches LiveData observers and adds the paging
 * scroll listener; loadItems then asks the view model for the list. Each RequestResult that
 * arrives is routed by dispatchResult to the loading, content, empty or error views. A change in
 * the chapter selection shared through SavedItemsViewModel clears the lists and fetches again, and
 * an EventBus close event, received only between onStart and onStop, reloads the list.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ButtonListBaseBinding
import app.ui.util.ToastUtils
import app.saved.viewmodel.SavedItemsViewModel
import app.ui.ext.toRefreshable
import app.ui.util.setThrottledClickListener
import app.ui.util.ViewUtils
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.AppConfig
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.android.navdrawer.vault.videos.CyroLiaActivity
import com.dornerio.tbapp.models.events.EventLessonExplore
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import cyrolia.CyroLiaSharedViewModel
import cyrolia.CyroLiaViewModelFactory
import de.greenrobot.event.EventBus
import filter.SavedItemsFilterBottomSheet
import videolist.ListItemDecoration
import videolist.SavedVideosAdapter

class CyroLiaListFragment : BaseFragment() {
    private lateinit var binding: ButtonListBaseBinding
    private lateinit var savedItemsSharedViewModel: SavedItemsViewModel
    private lateinit var adapter: SavedVideosAdapter
    /**
     * Keeps the scroll listener from asking for the next page twice; the scroll listener sets it
     * before calling refresh, and only handleSuccess clears it.
     */
    var loadingMore = false
    /**
     * True when the shared chapter selection holds at least one chapter id, false when it is
     * empty.
     */
    var filtersApplied = false
    /**
     * Both values stay empty if the arguments lack the matching key.
     */
    private var subjectId: String = ""
    private var subjectName: String = ""
    /**
     * Read once, when the fragment object is created, and reused for every list request.
     */
    private val defaultSource =
        AppConfig.LanguageManager.getInstance().getDefaultSource()
    /**
     * Scoped to the activity, so fragments in the same activity share one instance; created on
     * first access, which needs the fragment to be attached.
     */
    val viewModel: CyroLiaSharedViewModel by lazy {
        ViewModelProvider(
            requireActivity(), CyroLiaViewModelFactory(this.resources)
        ).get(
            CyroLiaSharedViewModel::class.java
        )
    }
    /**
     * Copy of the last non-empty result list; the scroll listener compares positions against its
     * size, not the adapter's.
     */
    private var items: MutableList<Any> = mutableListOf()

    /**
     * The host must be a CyroLiaActivity, or this cast throws.
     */
    private fun passSubjectNameToActivity() {
        (activity as CyroLiaActivity).showTitle(subjectName)
    }

    // Loads the next page once the last item of the list becomes visible.
    private fun handleRVScroll() {
        binding.itemRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Example: with 20 items, reaching completely visible position 19 calls refresh
                // once.
                val lastVisiblePosition =
                    (binding.itemRv.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
                if (items.size > 0 && lastVisiblePosition == items.size - 1) {
                    if (!loadingMore) {
                        loadingMore = true
                        viewModel.refresh()
                    }
                }
            }
        })
    }

    /**
     * Also hides listLayout, which the loading-more observer makes visible, so the page-loading
     * indicator goes away once a page arrives.
     */
    private fun hideLoading() {
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility =
            View.GONE
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility =
            View.GONE
        binding.listLayout.visibility = View.GONE
        binding.itemRv.visibility = View.VISIBLE
    }

    /**
     * Order matters: arguments are read before anything uses subjectId, the saved-items view model
     * exists before its observer is added, and handleRVScroll runs after initRV because it casts
     * the layout manager that initRV installs.
     */
    private fun init() {
        readArguments()
        initViewModel()
        initRV()
        initViewModelObservers()
        handleRVScroll()
    }

    /**
     * Both empty-state containers hold a view with the id retry, and each one reloads the list.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)
            ?.findViewById<TextView?>(R.id.retry)
            ?.setOnClickListener { retry() }
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)
            ?.findViewById<TextView?>(R.id.retry)
            ?.setOnClickListener { retry() }
    }

    private fun initRV() {
        val linearLayout = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.itemRv.layoutManager = linearLayout
        // The fragment object can outlive its view, so the same adapter is reused when the view is
        // created again.
        if (!this::adapter.isInitialized) {
            adapter = SavedVideosAdapter(
                viewModel, this.childFragmentManager
            )
        }
        binding.itemRv.adapter = adapter
        // With no item animator, list updates are shown without change animations.
        binding.itemRv.itemAnimator = null
        // Stops a second decoration being added if initRV runs again on the same RecyclerView.
        if (binding.itemRv.itemDecorationCount == 0) {
            binding.itemRv.addItemDecoration(ListItemDecoration(requireContext()))
        }
    }

    private fun initViewModel() {
        savedItemsSharedViewModel =
            ViewModelProvider(requireActivity()).get(SavedItemsViewModel::class.java)
    }

    private fun initViewModelObservers() {
        viewModel.getVideos().observe(
            viewLifecycleOwner,
            androidx.lifecycle.Observer { result ->
                result?.let { dispatchResult(it) }
            })

        // When the flag turns true, the current videos result is dispatched again and the flag is
        // reset to false, so a later true is seen as a new change.
        viewModel.getNoVideosFlag().toRefreshable()
            .observe(viewLifecycleOwner, androidx.lifecycle.Observer {
                if (it) {
                    viewModel.getVideos().value?.let { result -> dispatchResult(result) }
                    viewModel.getNoVideosFlag().value = false
                }
            })

        viewModel.getSearchResult().toRefreshable()
            .observe(viewLifecycleOwner, androidx.lifecycle.Observer { dispatchResult(it) })

        // The selection value is not used; the observer reads the chapter ids and returns early
        // when they are null.
        savedItemsSharedViewModel.getSelectionActive()
            .toRefreshable()
            .observe(
                viewLifecycleOwner,
                androidx.lifecycle.Observer { selection ->
                    val chapterIds =
                        savedItemsSharedViewModel.getSelectedChapterIds().value ?: return@Observer
                    if (chapterIds.isEmpty()) {
                        binding.actionButton.text =
                            getString(com.dornerio.tbapp.resource_module.R.string.filters_cap)
                        filtersApplied = false
                    } else {
                        // Example: with three selected chapter ids the button shows the filters
                        // string followed by " (3)".
                        binding.actionButton.text =
                            getString(com.dornerio.tbapp.resource_module.R.string.filters_cap) + " (" + chapterIds.size + ")"
                        filtersApplied = true
                    }
                    // Clears the view model's lists before fetching with the new chapter ids, so
                    // the new result starts from an empty list.
                    viewModel.resetLists()
                    viewModel.getSavedVideoList(defaultSource, subjectId, chapterIds, subjectName)
                })

        viewModel.getLoadingMoreLiveData().toRefreshable().observe(
            viewLifecycleOwner, androidx.lifecycle.Observer {
                // Shows the page-loading layout; hideLoading hides it again after a successful
                // page.
                binding.listLayout.visibility = View.VISIBLE
            })
        viewModel.getMessageLiveData().observe(
            viewLifecycleOwner, androidx.lifecycle.Observer {
                if (it.isNullOrEmpty()) {
                    binding.emptyTv.visibility = View.GONE
                } else {
                    // Puts the message into the {query} placeholder of the search-result string; a
                    // null or empty message hides the text view instead.
                    val message =
                        getString(com.dornerio.tbapp.resource_module.R.string.search_result_query).replace("{query}", it)
                    binding.emptyTv.setText(message)
                    binding.emptyTv.visibility = View.VISIBLE
                }
            })
        // Only true has an effect; false leaves the current views unchanged.
        viewModel.getQuestionsEmpty()
            .observe(viewLifecycleOwner, androidx.lifecycle.Observer { isEmpty ->
                if (isEmpty) {
                    showEmptyState()
                }
            })
    }

    /**
     * Shows only the no-network container, animates it in and shows a toast.
     */
    private fun onNetworkError(e: Throwable) {
        e.printStackTrace()
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility =
            View.GONE
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility =
            View.GONE
        ViewUtils.revealView(view?.findViewById(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container))
        ToastUtils.show(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
    }

    private fun onServerError(e: Throwable) {
        e.printStackTrace()
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility =
            View.GONE
        ViewUtils.revealView(view?.findViewById(com.dornerio.tbapp.ui.R.id.empty_state_error_container))
        // The toast text comes from NetworkUtils, based on the thrown error.
        val errorMessage = NetworkUtils.getActualErrorMessage(requireContext(), e)
        ToastUtils.show(requireContext(), errorMessage)
    }

    /**
     * Opposite of showEmptyState: the list and filter button are shown and the empty-state header
     * is hidden.
     */
    private fun showContent() {
        binding.actionButton.visibility = View.VISIBLE
        binding.itemRv.visibility = View.VISIBLE
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility =
            View.GONE
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility =
            View.GONE
        binding.headerBinding.root.visibility = View.GONE
    }

    private fun readArguments() {
        arguments?.getString("subject_id")?.let { subjectId = it }
        arguments?.getString("subject_name")?.let { subjectName = it }
    }

    private fun retry() {
        loadItems()
    }

    /**
     * With no connection nothing is requested and the views stay as they are; the chapter ids come
     * from the view model, not from the shared selection.
     */
    fun loadItems() {
        if (NetworkUtils.isNetworkConnected(requireContext())) {
            viewModel.getSavedVideoList(
                defaultSource,
                subjectId,
                viewModel.getChapterIds(),
                subjectName
            )
        }
    }

    private fun setupFilterAndUndo() {
        binding.actionButton.setThrottledClickListener {
            // The sheet gets the subject id and the "Video" type so it can list that subject's
            // chapters.
            val filterBottomSheet = SavedItemsFilterBottomSheet.newInstance(subjectId, "Video")
            filterBottomSheet.show(
                childFragmentManager,
                "SavedItemsFilterBottomSheetFragment"
            )
        }
        binding.footerBinding.undoIv.setThrottledClickListener {
            viewModel.restoreRemovedVideo()
        }
    }

    private fun showEmptyState() {
        binding.actionButton.visibility = View.GONE
        binding.itemRv.visibility = View.GONE
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility =
            View.GONE
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility =
            View.GONE
        binding.headerBinding.root.visibility = View.VISIBLE
        binding.headerBinding.subtitleTv.text =
            getString(com.dornerio.tbapp.resource_module.R.string.no_content_sub_title_video)
    }

    private fun showLoading() {
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility =
            View.GONE
        binding.itemRv.visibility = View.GONE
    }

    /**
     * Connectivity is checked when the error is handled, which decides whether the server-error or
     * the no-network view is shown.
     */
    private fun handleError(it: RequestResult.Error<*>) {
        val e = it.error
        binding.itemRv.visibility = View.GONE
        if (NetworkUtils.isNetworkConnected(requireContext())) {
            onServerError(e)
        } else {
            onNetworkError(e)
        }
    }

    /**
     * The payload must be an ArrayList or the cast throws; an empty list shows the empty state and
     * leaves items as it was.
     */
    private fun handleSuccess(it: RequestResult.Success<*>) {
        loadingMore = false
        @Suppress("UNCHECKED_CAST")
        val data = it.data as ArrayList<*>
        if (data.size > 0) {
            showContent()
            @Suppress("UNCHECKED_CAST")
            val tempList = it.data as ArrayList<*>
            // The adapter and items each get their own shallow copy, so neither is the ArrayList
            // stored in the result.
            adapter.submitList(tempList.clone() as MutableList<Any>)
            items = tempList.clone() as MutableList<Any>
            hideLoading()
            binding.actionButton.visibility = View.VISIBLE
            binding.footerBinding.root.visibility = View.GONE
        } else {
            showEmptyState()
        }
    }

    /**
     * Used by the videos, no-videos and search-result observers, so all three update the views the
     * same way.
     */
    private fun dispatchResult(it: RequestResult<*>) {
        when (it) {
            is RequestResult.Loading -> showLoading()
            is RequestResult.Success<*> -> handleSuccess(it)
            is RequestResult.Error -> handleError(it)
        }
    }

    /**
     * Inflates through data binding, and the fragment's view is the binding root; the value
     * returned by the superclass call is ignored.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_saved_video_list,
            container,
            false
        )
        return binding.root
    }

    /**
     * Called by EventBus on the main thread while the fragment is registered; a close event
     * reloads the list.
     */
    fun onEventMainThread(event: EventLessonExplore.OnClose) {
        retry()
    }

    override fun onPause() {
        super.onPause()
        // Hides the footer (the undo bar) whenever the fragment is paused.
        binding.footerBinding.root.visibility = View.GONE
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with onStop, so events posted while the fragment is stopped are
        // not delivered.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init must run before loadItems, because loadItems needs the view model and subjectId;
        // passSubjectNameToActivity needs the name that readArguments sets inside init.
        init()
        loadItems()
        setupFilterAndUndo()
        initNetworkContainer()
        passSubjectNameToActivity()
    }

    companion object
}
