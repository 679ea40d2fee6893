/*
 * Shows one category tab of search results. It reads a SearchesCategoryBundle from its arguments
 * and gets a fragment-scoped SearchesViewModel and an activity-scoped SearchViewModel, both keyed
 * by categoryKey. It observes the results and sends each success to a SearchResultsAdapter. Most
 * search types load once in init, while quizzes, pyp, freeTests and testSeries load through retry
 * on every onResume with the refresh flag set. Scrolling down to the end asks for the next page,
 * guarded by isLoadingMore, and a visible tab reports its search type to the view model.
 */
package com.dornerio.tbapp.search.tabLayout.searchTab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.search.R
import app.mobileverification.MobileVerificationTrigger
import search.SearchesViewModel
import search.SearchesViewModelFactory
import searchbinding.FragmentSuperLandingBinding
import app.search.SearchResultsAdapter
import app.search.SearchViewModel
import app.search.SearchViewModelFactory
import searchui.SearchItemDecoration
import app.ui.ext.isAtEnd
import app.ui.util.ViewUtils

class SearchesCategoryFragment : MobileVerificationTrigger() {

    /**
     * Created lazily by initRecyclerView on the first successful result, not at view creation.
     */
    private lateinit var searchListLayoutManager: LinearLayoutManager
    private lateinit var searchListAdapter: SearchResultsAdapter

    private lateinit var binding: FragmentSuperLandingBinding
    /**
     * Starts true, is cleared in onPause and set again in onResume. fetchData passes its current
     * value to search.
     */
    private var isResumed = true
    /**
     * Set only when the arguments hold a "search_bundle" parcelable. categoryKey, fetchData, retry
     * and loadIfVisible all read it, so the fragment has to be made through newInstance.
     */
    private lateinit var searchesCategoryBundle: SearchesCategoryBundle
    private lateinit var viewModel: SearchesViewModel
    private var isLoadingMore = false
    private lateinit var searchViewModel: SearchViewModel

    private val categoryKey: String
        get() = searchesCategoryBundle.categoryKey

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.searches_cateogory_fragment, container, false)

        return binding.root
    }

    override fun onPause() {
        isResumed = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
        // Runs on every resume, including the first one after onViewCreated, so the four deferred
        // search types reload each time the tab comes back.
        retry()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Order matters here. readArguments must run before initViewModel, because categoryKey reads
     * the bundle, and the observers need the view model to exist.
     */
    private fun init() {
        readArguments()
        initViews()
        setupScrollListener()
        initViewModel()
        initViewModelObservers()
        // These search types are loaded by retry() from onResume instead.
        when (searchesCategoryBundle.searchType!!) {
            "quizzes", "pyp", "freeTests", "testSeries" -> return
        }
        fetchData(false)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The hint can change before the fragment is added, and loadIfVisible checks for that.
        loadIfVisible()
    }

    private fun loadIfVisible() {
        // Saves the type only for an added tab the user can see. It also runs after every success,
        // so the visible tab keeps reporting its type.
        if (isAdded && userVisibleHint)
            viewModel.saveSearchType(searchesCategoryBundle.searchType!!)
    }

    private fun initNetworkContainer() {
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)
            ?.findViewById<TextView?>(R.id.retry)
            ?.setOnClickListener { }
        view?.findViewById<View?>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)
            ?.findViewById<TextView?>(R.id.retry)
            ?.setOnClickListener { }
    }

    private fun initViewModel() {
        viewModel = ViewModelProviders.of(
            this,
            SearchesViewModelFactory(categoryKey, resources)
        ).get(
            SearchesViewModel::class.java
        )

        // Scoped to the activity, so every fragment of that activity asking for SearchViewModel
        // gets the same instance.
        searchViewModel = ViewModelProviders.of(
            requireActivity(),
            SearchViewModelFactory(categoryKey, resources)
        ).get(
            SearchViewModel::class.java
        )
    }

    private fun initViewModelObservers() {
        viewModel.getResults().observe(viewLifecycleOwner) { result ->
            dispatchResult(result as RequestResult<*>)
        }
    }


    private fun initViews() {
        initNetworkContainer()
    }

    private fun fetchData(isSwipeToRefresh: Boolean) {
        // targetId may be null and is then sent as "". searchTerm and searchType must be present,
        // or !! throws.
        viewModel.search(searchesCategoryBundle.searchTerm!!, searchesCategoryBundle.searchType!!, isSwipeToRefresh, isResumed, searchesCategoryBundle.targetId?:"")
    }

    fun retry() {
        // Only these search types reload here.
        when (searchesCategoryBundle.searchType!!) {
            "quizzes", "pyp", "freeTests", "testSeries" -> fetchData(true)
        }
    }

    private fun readArguments() {
        arguments?.let {
            val searchBundle =
                it.getParcelable<SearchesCategoryBundle>("search_bundle")
            searchBundle?.let {
                searchesCategoryBundle = it
            }
        }
    }

    private fun initRecyclerView() {
        // handleSuccess calls this on every page. These guards make the second and later pages
        // reuse the same layout manager, adapter and divider instead of stacking new ones.
        if (binding.searchesCategoryRv.layoutManager == null) {
            searchListLayoutManager = LinearLayoutManager(
                activity, LinearLayoutManager.VERTICAL, false
            )
            binding.searchesCategoryRv.layoutManager = searchListLayoutManager
        }

        if (binding.searchesCategoryRv.adapter == null) {
            searchListAdapter = SearchResultsAdapter(requireContext(), "Search Category", lifecycle)
            binding.searchesCategoryRv.adapter = searchListAdapter
            ViewUtils.prepareRecyclerView(binding.searchesCategoryRv)
        }
        if (binding.searchesCategoryRv.itemDecorationCount == 0)
            binding.searchesCategoryRv.addItemDecoration(
                SearchItemDecoration(
                    requireContext(),
                    com.dornerio.tbapp.resource_module.R.drawable.horizontal_divider,
                    searchesCategoryBundle.searchType!!
                )
            )
    }

    private fun setupScrollListener() {
        binding.searchesCategoryRv
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // Only downward scrolls, where dy is above 0, can reach the end of the list,
                    // so upward scrolls never ask for more.
                    if (dy > 0) {
                        checkLoadMore()
                    }
                }
            })
    }

    private fun dispatchResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> showLoading()
            is RequestResult.Success -> handleSuccess(result)
            is RequestResult.Error -> showError()
        }
    }

    private fun handleSuccess(success: RequestResult.Success<*>) {
        success.data?.let {

            initRecyclerView()
            // Each success replaces the adapter's whole list with the one the view model
            // delivered, and clearing the flag allows the next page request.
            searchListAdapter.submitList(it as ArrayList<Any>)
            isLoadingMore = false
            loadIfVisible()
        }
    }

    private fun checkLoadMore() {
        // isLoadingMore blocks repeated loadMore calls while a page is pending. handleSuccess
        // and showError clear it.
        if (searchListLayoutManager.isAtEnd() && !isLoadingMore) {
            isLoadingMore = true
            viewModel.loadMore()
        }
    }

    private fun showError() {
        // Clearing the flag after a failed page lets the next downward scroll at the end request
        // it again.
        isLoadingMore = false
    }

    private fun showLoading() {
    }

    companion object {
        /**
         * Stores the bundle under the "search_bundle" key that readArguments looks up.
         */
        fun newInstance(searchesCategoryBundle: SearchesCategoryBundle): SearchesCategoryFragment {
            val arguments = Bundle()
            arguments.putParcelable("search_bundle", searchesCategoryBundle)
            val fragment = SearchesCategoryFragment()
            fragment.arguments = arguments
            return fragment
        }
    }
}
