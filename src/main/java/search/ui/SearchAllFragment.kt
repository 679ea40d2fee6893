/*
 * Shows the combined search results list, read from a SuperSearchViewModel shared across the
 * hosting activity. After the activity is created, init fetches the view model, observes course
 * enrollment changes, sets up the RecyclerView with a SearchAdapter and fills it with results
 * capped at three per item class. Enrollment updates refresh only the matching course's row. The
 * view model and the read results live in the companion, so every instance of the fragment shares
 * them.
 */
package search.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.search.binding.SuperSearchAllFragmentBinding
import app.search2.SearchRepository
import app.ui.ext.toRefreshable
import app.viewmodelfactory.ViewModelProviderFactory
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.galveVan.components.SimpleCard
import com.dornerio.tbapp.models.galveVan.components.SimpleCardWithProgress
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestSeries
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.search.R

class SearchAllFragment : BaseFragment() {

    lateinit var binding: SuperSearchAllFragmentBinding
    /**
     * Mirrors the list last submitted to the adapter, in the same order, so notifyCourseChanged
     * can use its indices as adapter positions.
     */
    private val items = ArrayList<Any>()
    private lateinit var searchLayoutManager: LinearLayoutManager
    private lateinit var searchAdapter: SearchAdapter
    private var query: String = ""

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.super_search_all_fragment,
            container,
            false
        )

        return binding.root
    }

    companion object {
        /**
         * Set on every init from the activity-scoped provider, so all fragments in the same
         * activity share one instance.
         */
        lateinit var viewModel: SuperSearchViewModel
        private var searchResults: List<Any>? = null
        fun newInstance(): SearchAllFragment {
            return SearchAllFragment()
        }
    }

    /**
     * Order matters: the view model must be set before observers attach and before the adapter,
     * which takes it as its click listener, and the adapter must exist before populateSearchList
     * submits to it.
     */
    private fun init() {
        setupEmptyHook()
        initViewModels()
        initViewModelObservers()
        setupRecyclerView()
        populateSearchList()
    }

    private fun setupEmptyHook() {
    }

    fun initViewModels() {
        // The factory builds a new view model from a SearchRepository only when the activity has
        // none yet; otherwise the existing one is returned.
        val factory = ViewModelProviderFactory(SuperSearchViewModel::class) {
            SuperSearchViewModel(
                SearchRepository(
                    resources
                )
            )
        }
        viewModel =
            ViewModelProvider(requireActivity(), factory).get(SuperSearchViewModel::class.java)
        searchResults = viewModel.getSearchResults()
    }

    private fun initViewModelObservers() {
        // Enrollment and unenrollment events lead to the same row refresh, keyed by course id, and
        // stop with the view's lifecycle.
        viewModel.getEnrolledCourseLiveData().toRefreshable().observe(viewLifecycleOwner) { course ->
            notifyCourseChanged(course._id)
        }

        viewModel.getUnenrolledCourseLiveData().toRefreshable().observe(viewLifecycleOwner) { course ->
            notifyCourseChanged(course._id)
        }
    }

    private fun setupRecyclerView() {
        // These guards let init run again on the same instance without replacing the adapter;
        // each new view gets its own layout manager.
        if(binding.recyclerView.layoutManager == null){
            searchLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            binding.recyclerView.layoutManager = searchLayoutManager
            // With no item animator, notifyItemChanged redraws a course row without the default
            // change animation.
            binding.recyclerView.itemAnimator = null
        }

        if(!::searchAdapter.isInitialized) {
            fragmentManager?.let { searchAdapter = SearchAdapter(requireContext(), it, viewModel, "All") }
        }
        binding.recyclerView.adapter = searchAdapter

        if (binding.recyclerView.itemDecorationCount == 0) {
            binding.recyclerView.addItemDecoration(
                ItemSpacingDecoration(requireContext())
            )
        }
    }

    /**
     * The caps count across all groups, not per group. For example, groups holding 2 and then 2
     * SimpleCards add both from the first and only the first from the second. Items of any other
     * type inside a list are dropped. A null searchResults submits an empty list.
     */
    private fun populateSearchList() {
        // At most three results of each type are shown across all result groups
        var simpleCardCount = 0
        var progressCardCount = 0
        var testSeriesCount = 0
        var sectionTestCount = 0
        var courseCount = 0
        // Cleared first so a repeated run rebuilds the list instead of appending to it.
        items.clear()
        searchResults?.forEach{search ->
            if(search is MutableList<*>){
                search.forEach{item ->
                    when(item){
                        is SimpleCard -> {
                            // The counter keeps growing past three, so every later card of this
                            // type fails the check.
                            simpleCardCount++
                            if(simpleCardCount <= 3)
                            items.add(item)
                        }
                        is SimpleCardWithProgress -> {
                            progressCardCount++
                            if(progressCardCount <= 3)
                            items.add(item)
                        }
                        is PopularTestSeries -> {
                            testSeriesCount++
                            if(testSeriesCount <= 3)
                            items.add(item)
                        }
                        is TestSeriesSectionTest -> {
                            sectionTestCount++
                            if(sectionTestCount <= 3)
                            items.add(item)
                        }
                        is Course -> {
                            courseCount++
                            if(courseCount <= 3)
                            items.add(item)
                        }
                    }
                }
            } else items.add(search)
        }
        // A fresh copy is submitted because ListAdapter ignores a list identical to its current
        // one, and later changes to items then cannot alter the adapter's list.
        searchAdapter.submitList(ArrayList(items))

    }

    fun notifyCourseChanged(cid: String) {
        // Only the first row holding this course id is refreshed; indexOfFirst returns -1 when the
        // course is not among the shown results.
        val position = items.indexOfFirst { it is Course && it._id == cid }
        if (position < 0) {
            return
        }
        searchAdapter.notifyItemChanged(position)
    }
}
