/*
 * Shows one of five views at a time: the list, progress, empty text, no-network container or error
 * container. The choice follows each RequestResult that the view model posts. The adapter is a
 * ListAdapter that diffs series by id and then by equality, and PopularTestSeriesViewHolder binds
 * each row. Scrolling to the end asks the view model for the next page, and both retry buttons
 * reload from an empty list.
 */
package suggestedtests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.FragmentSuggestedTestsBinding
import app.ui.ext.ScrollListener
import app.ui.util.ToastUtils
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestSeries
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import testseries.viewholder.PopularTestSeriesViewHolder

/**
 * The suggested test series screen's page (SuggestedTestsActivity, the "your exam" section's view
 * all): created without arguments, it lists the suggested test series, more as the list is scrolled
 * to its end; a tapped series opens its sections. Shows loading, empty, no-network and error
 * states, the last two with a retry.
 */
class SuggestedTestsFragment : Fragment() {

    private lateinit var binding: FragmentSuggestedTestsBinding
    /**
     * Scoped to this fragment by viewModels(), so the loaded pages survive a configuration change.
     */
    private val viewModel: SuggestedTestsViewModel by viewModels()
    /**
     * Held by the fragment, so its current list stays across a recreated view. That list is what
     * handleResult checks to tell a first load from a later one.
     */
    private val adapter = SuggestedTestsAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_suggested_tests, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = LinearLayoutManager(requireContext())
        binding.suggestedTestsRv.layoutManager = layoutManager
        binding.suggestedTestsRv.adapter = adapter
        // ScrollListener passes a page number and an item count. Both are ignored, because the
        // view model derives the next start from the number of series it already holds.
        binding.suggestedTestsRv.addOnScrollListener(object : ScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
                viewModel.loadMore()
            }
        })
        // Both retries clear the loaded series and fetch again from the start.
        binding.emptyStateNoNetworkContainer.findViewById<View>(R.id.retry).setOnClickListener { viewModel.refresh() }
        binding.emptyStateErrorContainer.findViewById<View>(R.id.retry).setOnClickListener { viewModel.refresh() }
        // Observed with the view's lifecycle, so LiveData replays the latest result to a recreated
        // view.
        viewModel.result.observe(viewLifecycleOwner) { handleResult(it) }
    }

    private fun handleResult(result: RequestResult<List<PopularTestSeries>>) {
        when (result) {
            // A refresh over a shown list keeps the list.
            is RequestResult.Loading -> if (adapter.currentList.isEmpty()) showState(binding.progressBarContainer)
            is RequestResult.Success -> {
                // result.data is a new list of all series loaded so far, so ListAdapter diffs it
                // against the old one and inserts only the new rows.
                adapter.submitList(result.data)
                showState(if (result.data.isEmpty()) binding.emptyStateTv else binding.suggestedTestsRv)
            }
            is RequestResult.Error -> when {
                // A failed further page leaves the list and tells only of the failure.
                adapter.currentList.isNotEmpty() ->
                    ToastUtils.showToast(requireContext(), getString(R.string.network_not_found))
                // With nothing shown and the device connected, the error state appears along with
                // a toast of the error's message. Without a connection only the no-network state
                // is shown.
                NetworkUtils.isConnected(requireContext()) -> {
                    showState(binding.emptyStateErrorContainer)
                    ToastUtils.showToast(requireContext(), NetworkUtils.getErrorMessage(requireContext(), result.error))
                }
                else -> showState(binding.emptyStateNoNetworkContainer)
            }
        }
    }

    /**
     * Afterwards exactly one of the five views is visible, compared by identity. Passing any other
     * view hides all five.
     */
    private fun showState(shown: View) {
        listOf(
            binding.suggestedTestsRv, binding.progressBarContainer, binding.emptyStateTv,
            binding.emptyStateNoNetworkContainer, binding.emptyStateErrorContainer
        ).forEach { it.visibility = if (it === shown) View.VISIBLE else View.GONE }
    }

    /**
     * Rows match by series id, and a row is rebound only when its series is no longer equal to the
     * old one.
     */
    private class SuggestedTestsAdapter :
        ListAdapter<PopularTestSeries, PopularTestSeriesViewHolder>(object : DiffUtil.ItemCallback<PopularTestSeries>() {
            override fun areItemsTheSame(oldItem: PopularTestSeries, newItem: PopularTestSeries) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: PopularTestSeries, newItem: PopularTestSeries) = oldItem == newItem
        }) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            PopularTestSeriesViewHolder.create(LayoutInflater.from(parent.context), parent)

        override fun onBindViewHolder(holder: PopularTestSeriesViewHolder, position: Int) = holder.bind(getItem(position))
    }
}
