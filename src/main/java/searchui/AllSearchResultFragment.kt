/*
 * Shows the "all results" tab of a search screen: the query travels in the fragment arguments into
 * a SearchViewModel shared with the host activity, whose profile LiveData is observed and, on
 * success, fed to a RecyclerView. onViewCreated runs init, which wires the retry views, creates
 * the view model, attaches the observer and then asks the model to load; the view model must be
 * assigned before the last two steps because both read the lateinit field. The list's layout
 * manager, adapter and divider are created lazily on the first successful result. Becoming visible
 * to the user records an "all_result" search type.
 */
package searchui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.mobileverification.MobileVerificationTrigger
import app.search.SearchResultsAdapter
import app.search.SearchViewModel
import app.search.SearchViewModelFactory
import app.search.binding.AllSearchResultBinding
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.search.R
import com.dornerio.tbapp.ui.R as UiR
import testseries.sections.CalculatorView

class AllSearchResultFragment : MobileVerificationTrigger() {

    companion object {

        /**
         * The query, possibly null, is stored under "search_bundle", the same key getSearchQuery
         * reads, so the two must change together.
         */
        fun newInstance(query: String?): AllSearchResultFragment {
            return AllSearchResultFragment().apply {
                arguments = Bundle().apply {
                    putString("search_bundle", query)
                }
            }
        }
    }

    private lateinit var binding: AllSearchResultBinding
    private lateinit var viewModel: SearchViewModel

    private var searchListLayoutManager: LinearLayoutManager? = null
    private var searchListAdapter: SearchResultsAdapter? = null

    private fun loadData() {
        viewModel.loadProfile()
    }

    /**
     * Yields null when the fragment has no arguments or the key was never set.
     */
    private fun getSearchQuery(): String? = arguments?.getString("search_bundle")

    private fun init() {
        initViews()
        initViewModel()
        initViewModelObservers()
        loadData()
    }

    /**
     * Each listener is attached only if that container and its retry TextView exist in the
     * inflated view; otherwise the safe calls skip it silently.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)
            ?.findViewById<TextView>(R.id.retry)
            ?.setOnClickListener {
                onNoNetworkRetryClick(it)
            }
        view?.findViewById<View>(UiR.id.empty_state_error_container)
            ?.findViewById<TextView>(R.id.retry)
            ?.setOnClickListener {
                onErrorRetryClick(it)
            }
    }

    private fun initViewModel() {
        // Scoped to requireActivity(), so fragments in the same activity share one
        // SearchViewModel; the factory's query and resources are used only when that instance is
        // first created.
        viewModel = ViewModelProvider(
            requireActivity(),
            SearchViewModelFactory(
                getSearchQuery(),
                resources
            )
        ).get(SearchViewModel::class.java)
    }

    private fun initViewModelObservers() {
        // Using viewLifecycleOwner stops delivery when the view is destroyed, and the next
        // onViewCreated registers a fresh observer.
        viewModel.profile.observe(viewLifecycleOwner) { requestResult ->
            handleResult(requestResult)
        }
    }

    private fun initViews() {
        initNetworkContainer()
    }

    private fun setupRecyclerView() {
        // Every successful result calls this method, and these null and count checks make only the
        // first call create the layout manager, adapter and decoration; without the decoration
        // check each result would stack another divider.
        if (binding.allSearchResultRv.layoutManager == null) {
            searchListLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            binding.allSearchResultRv.layoutManager = searchListLayoutManager
        }
        if (binding.allSearchResultRv.adapter == null) {
            searchListAdapter = SearchResultsAdapter(
                context = requireContext(),
                fromScreen = "All Search",
                lifecycle = lifecycle
            )
            binding.allSearchResultRv.adapter = searchListAdapter
            CalculatorView.applyDefaults(binding.allSearchResultRv)
        }
        if (binding.allSearchResultRv.itemDecorationCount == 0) {
            binding.allSearchResultRv.addItemDecoration(
                SearchItemDecoration(
                    requireContext(), R.drawable.horizontal_divider
                )
            )
        }
    }

    /**
     * Results other than Success are ignored, so the list keeps whatever it last showed.
     */
    private fun handleResult(requestResult: RequestResult<Any?>) {
        if (requestResult is RequestResult.Success) {
            submitResults(requestResult)
        }
    }

    private fun submitResults(requestResult: RequestResult.Success<Any?>) {
        setupRecyclerView()
        // The cast expects the success data to be an ArrayList; a Success carrying any other type
        // throws ClassCastException here.
        searchListAdapter?.submitList(requestResult.data as ArrayList<Any?>)
    }

    private fun trackAllResultsView() {
        // Records only while the fragment is attached and marked visible, so a hint change to
        // invisible is not reported.
        if (isAdded && userVisibleHint) {
            viewModel.recordSearchType("all_result")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The binding is inflated without attaching to the container; the fragment manager adds
        // the returned root itself.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.all_search_result_fragment, container, false
        )
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Called on every visibility change, visible or not; trackAllResultsView decides whether to
     * record.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        trackAllResultsView()
    }

    private fun onNoNetworkRetryClick(view: View) {
        // do nothing
    }

    private fun onErrorRetryClick(view: View) {
        // do nothing
    }
}
