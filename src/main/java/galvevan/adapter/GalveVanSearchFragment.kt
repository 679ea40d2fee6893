/*
 * Inflates the bound layout, makes a fragment-scoped GalveVanViewModel and shows all its rows in
 * one adapter. The keyboard's search key starts a search. Each new result resets the list to all
 * sections, while a "view all" event swaps in one section and sets showingSection. handleBackPress
 * is public and reads that flag to decide between going back to all results and finishing the
 * activity.
 */
package galvevan.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.studybinding.GalveVanSearchFragmentBinding
import app.viewmodelfactory.ViewModelProviderFactory
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.galveVan.bundle.GalveVanSearchBundle
import com.dornerio.tbapp.network.RequestResult

/**
 * The study tab's search page, hosted by GalveVanSearchActivity: a term typed and searched lists
 * the lessons and practices found (GalveVanAdapter), or says that none was found. A section's
 * "view all" lists that section alone; back returns to all the results, then leaves the screen.
 */
class GalveVanSearchFragment : Fragment() {

    private lateinit var binding: GalveVanSearchFragmentBinding
    private lateinit var viewModel: GalveVanViewModel
    private lateinit var adapter: GalveVanAdapter
    /**
     * True only while one section's full list is shown. Every new search result sets it back to
     * false.
     */
    private var showingSection = false

    companion object {
        private const val SEARCH_SCREEN_TYPE = "search_screen_type"
        private const val PAGE_BUNDLE = "pageBundle"
        private const val ENTRY_POINT = "All Search"

        fun newInstance(searchScreen: String, bundle: GalveVanSearchBundle?): GalveVanSearchFragment =
            GalveVanSearchFragment().apply {
                arguments = Bundle().apply {
                    putString(SEARCH_SCREEN_TYPE, searchScreen)
                    putParcelable(PAGE_BUNDLE, bundle)
                }
            }

        /**
         * A fixed tag, the same for every instance, for finding this fragment in a manager.
         */
        fun fragmentTag(): String = "GalveVanSearchFragment"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.study_tab_search_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The factory hands the view model this fragment's resources, which it uses for the
        // section titles and the search repository.
        viewModel = ViewModelProvider(this, ViewModelProviderFactory(GalveVanViewModel::class) {
            GalveVanViewModel(resources)
        })[GalveVanViewModel::class.java]
        adapter = GalveVanAdapter(requireContext(), childFragmentManager, viewModel, ENTRY_POINT)
        binding.searchResultsRv.layoutManager = LinearLayoutManager(requireContext())
        binding.searchResultsRv.adapter = adapter
        binding.backButton.setOnClickListener { handleBackPress() }
        // Only the search action is consumed (the listener returns true). A blank term is consumed
        // without searching: "  " trims to "" and no search starts.
        binding.searchEditText.setOnEditorActionListener { field, actionId, _ ->
            val term = field.text.toString().trim()
            if (actionId == EditorInfo.IME_ACTION_SEARCH && term.isNotEmpty()) viewModel.search(term)
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
        binding.searchEditText.requestFocus()
        viewModel.searchResults.observe(viewLifecycleOwner) { showResults(it) }
        // The value is a section's position among the current results. An unknown position gives
        // an empty list.
        viewModel.viewMoreClicked.observe(viewLifecycleOwner) {
            showingSection = true
            adapter.submitList(viewModel.sectionResults(it))
        }
    }

    private fun showResults(result: RequestResult<Any>) {
        // Every state but Loading hides the progress bar.
        binding.progressBar.visibility = if (result is RequestResult.Loading) View.VISIBLE else View.GONE
        // Loading and error give null rows, which clear the list. A success with no sections gives
        // an empty list.
        val rows = (result as? RequestResult.Success)?.data as? List<*>
        showingSection = false
        adapter.submitList(rows?.filterNotNull())
        val term = binding.searchEditText.text.toString().trim()
        // The no-results text shows only for a success with zero rows. Null rows from loading or
        // error keep it hidden.
        val none = rows?.isEmpty() == true
        // The {term} placeholder becomes the trimmed field text in quotes: maths gives "maths".
        binding.noResultTv.text = getString(com.dornerio.tbapp.resource_module.R.string.no_results_found_for_term).replace("{term}", "\"$term\"")
        binding.noResultTv.visibility = if (none) View.VISIBLE else View.GONE
    }

    fun handleBackPress() {
        if (showingSection) {
            showingSection = false
            // Going back from a section restores the all-sections list, with each section cut to
            // its first items, without searching again.
            adapter.submitList(viewModel.allResults())
        } else {
            // From all results, back closes the host activity.
            activity?.finish()
        }
    }
}
