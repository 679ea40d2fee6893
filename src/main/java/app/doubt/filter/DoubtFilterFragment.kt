/*
 * Shows subject data loaded by GlobalFilterViewModel for the filter_type argument in a main list,
 * plus a second list of search results driven by debounced query text, and toggles which list is
 * visible. onCreateView inflates the binding, then onViewCreated runs init, which registers with
 * EventBus, reads the argument, sets up the views and the scroll listener, observes the view model
 * and starts the first load. Downward scrolls on the search list request more results.
 * DoubtFilterEvent messages on the EventBus either apply the selection and close the activity, or
 * reload the subjects when the filter is cleared.
 */
package app.doubt.filter

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.doubt.answer.DoubtsRepositoryProvider
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import doubt.DoubtAdapter
import io.reactivex.disposables.CompositeDisposable
import app.ui.util.ViewUtils
import databinding.TestSeriesFeatureBinding
import app.ui.util.DimensionUtils
import de.greenrobot.event.EventBus
import adapters.DoubtSearchAdapter
import adapters.HorizontalDividerDecoration
import java.util.concurrent.TimeUnit

class DoubtFilterFragment : BaseFragment() {
    private lateinit var binding: TestSeriesFeatureBinding

    /**
     * True while a search page request is pending, so repeated scroll events send only one
     * retrySearch; showSearchResults resets it.
     */
    private var isPaging = false
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: DoubtAdapter
    private lateinit var searchLayoutManager: LinearLayoutManager
    private lateinit var searchAdapter: DoubtSearchAdapter
    /**
     * Set from the latest query text and read when a search result arrives, to choose which list
     * to show.
     */
    private var isSearching = false
    /**
     * Set by the host through setApplyFilter; ON_APPLY_FILTER events are acted on only while this
     * is true.
     */
    private var applyFilter = false
    /**
     * Last list received from subjectsLiveData; getDoubtList hands out this same object, not a
     * copy.
     */
    private var doubtList: ArrayList<Any> = arrayListOf()
    /**
     * Stays empty when the argument is missing; the value "other" hides the search view, and it is
     * passed to loadSubjects.
     */
    private var filterType: String = ""

    /**
     * Created on first access and scoped to this fragment, so both lists and the event handler
     * share one instance.
     */
    private val viewModel by lazy {
        val factory = DoubtsRepositoryProvider.createAnalysisUseCase()

        ViewModelProvider(
            this,
            factory
        ).get(GlobalFilterViewModel::class.java)
    }

    /**
     * Cleared when the view is destroyed so it can be reused for the next view, and disposed only
     * in onDestroy.
     */
    private val disposables = CompositeDisposable()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        init()
    }

    private fun showMainLoading() {
    }

    /**
     * The adapter gets a shallow copy, so later changes to doubtList do not change the list it
     * holds; a null data value keeps the previous list.
     */
    private fun showMainResults(resource: RequestResult.Success<Any?>) {
        initAdapter()
        resource.data?.let {
            doubtList = it as ArrayList<Any>
            adapter.submitList(doubtList.clone() as ArrayList<Any>)
        }
    }

    private fun showSearchLoading() {
    }

    private fun showSearchError() {
    }

    private fun showMainError() {
    }

    /**
     * Both the last-item check and the isPaging flag must pass; without the flag each scroll near
     * the end would request again.
     */
    private fun loadNextPage() {
        if (ViewUtils.isLastItemVisible(searchLayoutManager) && !isPaging) {
            isPaging = true
            viewModel.retrySearch()
        }
    }

    /**
     * filterType must be read before initViews and loadSubjects, because both depend on it.
     */
    private fun init() {
        EventBus.getDefault().register(this)
        readFilterArgs()
        initViews()
        attachScrollListener()
        initViewModelObservers()
        viewModel.loadSubjects(filterType)
    }

    /**
     * Runs on every main result. The layout manager, adapter and itemDecorationCount checks stop
     * repeat calls from adding a second adapter or divider.
     */
    private fun initAdapter(){
        if(binding.mainList.layoutManager == null) {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            binding.mainList.layoutManager = layoutManager
        }
        if (binding.mainList.adapter == null) {
            adapter = DoubtAdapter(viewModel)
            (binding.mainList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            binding.mainList.adapter = adapter
        }

        if(binding.mainList.itemDecorationCount == 0)
            binding.mainList.addItemDecoration(
                HorizontalDividerDecoration(
                    requireContext(),
                    R.drawable.horizontal_divider
                )
            )
    }

    /**
     * Observing with viewLifecycleOwner stops delivery when the view is destroyed and starts again
     * with a new view.
     */
    private fun initViewModelObservers() {
        viewModel.subjectsLiveData.observe(viewLifecycleOwner) { resource ->
            onMainResult(resource)
        }

        viewModel.searchResult.observe(viewLifecycleOwner) { resource ->
            onSearchResult(resource)
        }
    }

    private fun initViews() {
        // The search list stays hidden until a search result arrives with a non-empty query.
        binding.searchList.visibility = View.GONE
        customizeSearchView()
        bindSearchView()
    }

    private fun readFilterArgs() {
        arguments?.getString("filter_type")?.let {
            filterType = it
        }
    }

    /**
     * Called on every search result; like initAdapter, the null and count checks keep repeat calls
     * from adding a second adapter or divider.
     */
    private fun setupSearchList() {
        if(binding.searchList.layoutManager == null) {
            searchLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            binding.searchList.layoutManager = searchLayoutManager
        }
        if (binding.searchList.adapter == null) {
            searchAdapter = DoubtSearchAdapter(viewModel)
            (binding.searchList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            binding.searchList.adapter = searchAdapter
        }

        if(binding.searchList.itemDecorationCount == 0)
            binding.searchList.addItemDecoration(
                HorizontalDividerDecoration(
                    requireContext(),
                    R.drawable.horizontal_divider
                )
            )
    }

    /**
     * With a 300 ms debounce, typing "abc" quickly sends only "abc", 300 ms after the last
     * keystroke; results are handled on the main thread.
     */
    private fun bindSearchView() {
        disposables.add(
            DimensionUtils.searchTextChanges(binding.examSv)
                .debounce(300, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    onSearchQuery(it)
                }
        )
    }

    /**
     * An empty query still runs a refreshed search, but isSearching becomes false, so that result
     * brings the main list back.
     */
    private fun onSearchQuery(query: String) {
        isSearching = query.isNotEmpty()
        viewModel.searchDoubts(query, refresh = true)
    }

    /**
     * Finds the platform SearchView's inner text field and close button by their android resource
     * names and restyles the text.
     */
    private fun customizeSearchView() {
        if (filterType == "other") {
            binding.examSv.visibility = View.GONE
        } else {
            val searchPlateId = binding.examSv.context.resources
                .getIdentifier(
                    "android:id/search_src_text",
                    null,
                    null
                )

            binding.examSv.findViewById<EditText>(searchPlateId).apply {
                this.setTextColor(requireContext().resources.getColor(R.color.black))
                this.setHintTextColor(this@DoubtFilterFragment.context?.resources?.getColor(R.color.grey)!!)
                this.textSize = DimensionUtils.spToPx(requireContext(), 6f)
            }

            binding.examSv.context.resources.getIdentifier(
                "android:id/search_close_btn",
                null,
                null
            ).let { closeBtnId ->
                binding.examSv.findViewById<ImageView>(closeBtnId).apply {
                    // This replaces the close button's default click handling, so clearing goes
                    // through onSearchCleared.
                    setOnClickListener {
                        onSearchCleared(it)
                    }
                }
            }
        }
    }

    /**
     * Shows the main list at once without waiting for a search result; isSearching is not changed
     * here.
     */
    private fun onSearchCleared(view: View) {
        binding.examSv.setQuery("", false)
        binding.mainList.visibility = View.VISIBLE
        binding.searchList.visibility = View.GONE
    }

    private fun attachScrollListener() {
        binding.searchList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Only downward scrolls (dy > 0) can load another page; upward scrolls and dy of 0
                // are ignored.
                if (dy > 0) {
                    loadNextPage()
                }
            }
        })
    }

    /**
     * Sends each subjectsLiveData state to its matching show method.
     */
    private fun onMainResult(resource: RequestResult<Any>) {
        when (resource) {
            is RequestResult.Loading -> {
                showMainLoading()
            }
            is RequestResult.Success -> {
                showMainResults(resource)
            }
            is RequestResult.Error -> {
                showMainError()
            }
        }
    }

    /**
     * Sends each searchResult state to its matching show method.
     */
    private fun onSearchResult(resource: RequestResult<Any>) {
        when (resource) {
            is RequestResult.Loading -> {
                showSearchLoading()
            }
            is RequestResult.Success -> {
                showSearchResults(resource)
            }
            is RequestResult.Error -> {
                showSearchError()
            }
        }
    }

    /**
     * The search adapter gets the list even when the main list is shown. For example, a result for
     * the query "" leaves the main list visible and the search list hidden.
     */
    private fun showSearchResults(resource: RequestResult.Success<Any?>) {
        isPaging = false
        setupSearchList()
        if (isSearching) {
            binding.mainList.visibility = View.GONE
            binding.searchList.visibility = View.VISIBLE
        } else {
            binding.mainList.visibility = View.VISIBLE
            binding.searchList.visibility = View.GONE
        }
        searchAdapter.submitList(resource.data as ArrayList<Any>)
    }

    /**
     * Must be set to true before ON_APPLY_FILTER arrives, or that event is ignored.
     */
    fun setApplyFilter(applyFilter: Boolean) {
        this.applyFilter = applyFilter
    }

    fun getDoubtList(): ArrayList<Any> {
        return doubtList
    }

    companion object {
        /**
         * Stores the type under "filter_type", the key readFilterArgs reads back.
         */
        fun newInstance(type: String): DoubtFilterFragment {
            val bundle = Bundle()

            bundle.putString("filter_type", type)

            val fragment = DoubtFilterFragment()

            fragment.arguments = bundle

            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit and set only here, so touching it before onCreateView throws.
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.doubt.R.layout.global_filter_fragment,
            container,
            false
        )
        return binding.root
    }

    //region lifecycle
    override fun onDestroy() {
        super.onDestroy()
        // After dispose, any later add to the container is disposed immediately instead of being
        // kept.
        disposables.dispose()
    }

    override fun onDestroyView() {
        disposables.clear()
        // Unregistering here matches the register call in init, so a recreated view registers
        // again without a double registration, which EventBus rejects.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }
    //endregion

    @SuppressLint("FragmentLiveDataObserve")
    @Throws(CloneNotSupportedException::class)
    fun onEventMainThread(event: DoubtFilterEvent) {
        // A new event with key ON_FILTER_APPLIED and the joined selected ids goes to the default EventBus,
        // then the hosting activity finishes.
        if (applyFilter) {
            if (event.key == DoubtFilterEvent.ON_APPLY_FILTER) {
                // event.tags may be null when the poster used the two-argument constructor.
                viewModel.updateSelectedFilters(event.tags)

                val filterData = viewModel.joinSelectedIds()
                // This fragment also receives the posted ON_FILTER_APPLIED event, but that key
                // matches neither branch, so it is ignored here.
                EventBus.getDefault().post(
                    DoubtFilterEvent(
                        DoubtFilterEvent.ON_FILTER_APPLIED,
                        filterData
                    )
                )
                activity?.finish()
            }
        }
        // Runs whatever applyFilter is, reloading the subject list and the saved selection.
        if (event.key == DoubtFilterEvent.ON_CLEAR_FILTER_TAP) {
            viewModel.loadSubjectsList()
            viewModel.loadSelectedSubjects()
        }
    }
}
