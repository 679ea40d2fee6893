/*
 * Shows one category of search results in a vertical RecyclerView through SavedItemsAdapter in its
 * "specific" mode. onCreateView inflates the binding, and onActivityCreated then runs init, which
 * sets up the list before it submits the results. A null result list leaves the list the fragment
 * already holds, which starts empty.
 */
package app.userlibrary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.BaseFragment
import saved.items.adapter.SavedItemsAdapter
import app.databinding2.SavedItemSearchTabFragmentBinding

class SearchTypeFragment(
    private val searchResult: List<Any>?,
    private val type: String,
    private val viewModel: ReferralListViewModel,
) : BaseFragment() {

    lateinit var binding: SavedItemSearchTabFragmentBinding
    private lateinit var mSearchLayoutManager: LinearLayoutManager
    private lateinit var mSearchAdapter: SavedItemsAdapter
    private var searchResults: List<Any> = mutableListOf()
    private var searchQuery: String = ""

    private fun setupRecyclerView() {
        // The guards keep repeated calls from replacing the layout manager or adapter already set
        // on the current view.
        if (binding.searchResultsTabRv.layoutManager == null) {
            mSearchLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            binding.searchResultsTabRv.layoutManager = mSearchLayoutManager
            binding.searchResultsTabRv.itemAnimator = null
        }

        // This checks the view rather than the field, so each newly inflated view gets its own new
        // adapter.
        if (binding.searchResultsTabRv.adapter == null) {
            fragmentManager?.let {
                // The adapter needs the fragment manager, so it is created only when one is
                // attached.
                mSearchAdapter = SavedItemsAdapter(requireContext(), it, viewModel, "specific")
            }
            binding.searchResultsTabRv.adapter = mSearchAdapter
        }

        if (binding.searchResultsTabRv.itemDecorationCount == 0) {
            binding.searchResultsTabRv.addItemDecoration(SearchItemDecoration(requireContext()))
        }
    }

    private fun submitSearchResults() {
        // When searchResult is null, searchResults keeps its current value, which is empty on
        // first use, so the adapter shows no rows.
        searchResult?.let {
            searchResults = it
        }
        mSearchAdapter.submitList(searchResults)
    }

    private fun init() {
        // Setup runs first because submitSearchResults reads the lateinit adapter that setup
        // assigns.
        setupRecyclerView()
        submitSearchResults()
    }

    companion object Factory {
        fun newInstance(
            searchResult: List<Any>?,
            type: String,
            viewModel: ReferralListViewModel
        ) =
            SearchTypeFragment(searchResult, type, viewModel)
    }

    /**
     * This is called after onCreateView, so the binding exists by the time init uses it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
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
            R.layout.saved_item_search_tab_fragment,
            container,
            false
        )
        return binding.root
    }
}
