/*
 * Shows the landing page of saved videos in one list. The fragment inflates its layout, then wires
 * the adapter and the retry button, and observes the view model's subjects result before asking
 * for a load. show maps each RequestResult to the visibility of the progress, error, list and
 * empty views. The view model is scoped to the activity, so the activity and its other pages share
 * its state.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding2.FragmentSavedVideoSubjectsBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import cyrolia.CyroLiaSharedViewModel
import cyrolia.CyroLiaViewModelFactory
import videolist.SavedVideosAdapter

/**
 * The first page of the saved videos screen: the subjects with saved videos (a tap opens the subject's list
 * through the activity) and the recently saved videos, from the activity's CyroLiaSharedViewModel landing page.
 */
class CyroLiaSubjectFragment : Fragment() {

    private lateinit var binding: FragmentSavedVideoSubjectsBinding
    private lateinit var adapter: SavedVideosAdapter

    private val viewModel: CyroLiaSharedViewModel by lazy {
        // ViewModelProvider uses requireActivity(), so the instance outlives this fragment. The
        // lazy first access happens in onViewCreated, when the activity is attached.
        ViewModelProvider(requireActivity(), CyroLiaViewModelFactory(resources))
            .get(CyroLiaSharedViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_saved_video_subjects, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = SavedVideosAdapter(viewModel, childFragmentManager)
        binding.itemRv.layoutManager = LinearLayoutManager(requireContext())
        binding.itemRv.adapter = adapter
        // Retry reloads through the same view model; the observer stays registered, so the new
        // result reaches show.
        binding.retry.setOnClickListener { viewModel.loadLandingPage() }
        viewModel.getSubjectsResult().observe(viewLifecycleOwner) { result -> result?.let { show(it) } }
        // The observer is attached first, so the Loading state and the outcome of this load both
        // pass through show.
        viewModel.loadLandingPage()
    }

    private fun show(result: RequestResult<Any?>) {
        binding.progressBarContainer.visibility = if (result is RequestResult.Loading) View.VISIBLE else View.GONE
        binding.errorContainer.visibility = if (result is RequestResult.Error) View.VISIBLE else View.GONE
        // In the Loading case itemRv keeps its last visibility, so earlier rows stay visible under
        // the progress bar.
        when (result) {
            is RequestResult.Success -> {
                // A non-list payload yields no rows, and null entries are dropped. For example,
                // [a, null, b] becomes two rows.
                val rows = (result.data as? List<*>)?.filterNotNull().orEmpty()
                adapter.submitList(rows)
                // An empty success hides the list and shows emptyTv instead.
                binding.itemRv.visibility = if (rows.isEmpty()) View.GONE else View.VISIBLE
                binding.emptyTv.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
            }
            is RequestResult.Error -> {
                binding.itemRv.visibility = View.GONE
                binding.emptyTv.visibility = View.GONE
                // The error text is written only here; the error container itself was made visible
                // above.
                binding.message.text = NetworkUtils.getErrorMessage(requireContext(), result.error)
            }
            is RequestResult.Loading -> binding.emptyTv.visibility = View.GONE
        }
    }

    companion object {
        fun newInstance() = CyroLiaSubjectFragment()
    }
}
