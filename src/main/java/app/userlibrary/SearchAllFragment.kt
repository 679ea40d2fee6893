/*
 * Shows a list of search results in a vertical RecyclerView through SavedItemsAdapter in its "all"
 * mode, and passes search analytics events to the shared ReferralListViewModel. onCreateView
 * inflates the binding, and onActivityCreated then runs init, which sets up the list before it
 * submits the results. While the fragment is started, it is registered on the default EventBus so
 * that analytics events reach the view model.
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
import analytics.AnalyticsEvent

class SearchAllFragment(
    private val searchResult: List<Any>,
    private val viewModel: ReferralListViewModel,
) : BaseFragment() {

    lateinit var binding: SavedItemSearchTabFragmentBinding
    private lateinit var mSearchLayoutManager: LinearLayoutManager
    private lateinit var mSearchAdapter: SavedItemsAdapter
    private val searchResults: MutableList<Any> = mutableListOf()
    private var searchQuery: String = ""

    private fun setupRecyclerView() {
        // These guards keep setup idempotent: a repeated init on the same view keeps its layout
        // manager, and the adapter is created only once and reused for each new view.
        if (binding.searchResultsTabRv.layoutManager == null) {
            mSearchLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            binding.searchResultsTabRv.layoutManager = mSearchLayoutManager
            // With no item animator, submitted updates show without change animations.
            binding.searchResultsTabRv.itemAnimator = null
        }

        if (!this::mSearchAdapter.isInitialized) {
            fragmentManager?.let {
                // The adapter needs the fragment manager, so it is built only when one is
                // attached.
                mSearchAdapter = SavedItemsAdapter(requireContext(), it, viewModel, "all")
            }
        }
        binding.searchResultsTabRv.adapter = mSearchAdapter

        // The decoration is added only when none exists, so repeated setup cannot stack
        // decorations.
        if (binding.searchResultsTabRv.itemDecorationCount == 0) {
            binding.searchResultsTabRv.addItemDecoration(SearchItemDecoration(requireContext()))
        }
    }

    private fun submitSearchResults() {
        // The list from the constructor goes to the adapter as given, and an empty list shows no
        // rows.
        mSearchAdapter.submitList(searchResult)
    }

    private fun init() {
        // Setup must come first because submitSearchResults uses the lateinit adapter that setup
        // assigns.
        setupRecyclerView()
        submitSearchResults()
    }

    companion object {
        fun newInstance(
            searchResult: List<Any>,
            viewModel: ReferralListViewModel
        ) =
            SearchAllFragment(searchResult, viewModel)
    }

    /**
     * This runs after onCreateView, so the binding is already inflated when init touches the
     * RecyclerView.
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

    /**
     * EventBus calls this method by its name on the main thread for each posted AnalyticsEvent.
     */
    fun onEventMainThread(searchAnalyticsEvent: AnalyticsEvent) {
        viewModel.onSearchAnalyticsEvent(searchAnalyticsEvent)
    }

    override fun onStart() {
        super.onStart()
        // Registration here is paired with unregistration in onStop, so events arrive only while
        // the fragment is started.
        de.greenrobot.event.EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        de.greenrobot.event.EventBus.getDefault().unregister(this)
    }
}
