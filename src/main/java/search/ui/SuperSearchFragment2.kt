/*
 * Shows one page of super search, chosen by the position argument. The page lists the terms that
 * the activity-scoped SuperSearchViewModel holds for that position, and it redraws a course row
 * when the enrolled or unenrolled course LiveData emits that course. newInstance stores the
 * arguments, onCreateView inflates the binding, and onActivityCreated then runs init.
 */
package search.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.search.R
import app.search.binding.SuperSearchAllFragmentBinding
import app.ui.ext.toRefreshable
import app.viewmodelfactory.ViewModelProviderFactory
import app.search2.SearchRepository

class SuperSearchFragment2 : BaseFragment() {
    /**
     * Key into the view model's search filter map; it stays 0 when there are no arguments.
     */
    private var position = 0
    private var type = ""
    lateinit var viewModel: SuperSearchViewModel
    private lateinit var searchAdapter: SearchAdapter
    /**
     * The list last submitted to the adapter; refreshItem looks up positions in it.
     */
    private var terms: List<Any> = ArrayList()

    lateinit var binding: SuperSearchAllFragmentBinding

    private lateinit var searchLayoutManager: LinearLayoutManager

    private fun readArguments() {
        arguments?.let {
            position = it.getInt(KEY_POSITION)
            type = it.getString(KEY_TYPE, "")
        }
    }

    private fun setupRecyclerView() {
        // The adapter is created only once per fragment instance. Each new view gets its own
        // layout manager, since one cannot be attached to two RecyclerViews, and the adapter.
        if (binding.recyclerView.layoutManager == null) {
            searchLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            binding.recyclerView.layoutManager = searchLayoutManager
            // With no item animator, notifyItemChanged from refreshItem redraws the row without a
            // change animation.
            binding.recyclerView.itemAnimator = null
        }

        if (!::searchAdapter.isInitialized) {
            fragmentManager?.let {
                searchAdapter = SearchAdapter(requireContext(), it, viewModel, type)
            }
        }

        binding.recyclerView.adapter = searchAdapter

        // Stops a second decoration from stacking up when setup runs again on the same
        // RecyclerView.
        if(binding.recyclerView.itemDecorationCount == 0){
            binding.recyclerView.addItemDecoration(ItemSpacingDecoration(requireContext()))
        }
    }

    /**
     * Order matters: readArguments supplies type for the adapter and position for submitTerms, the
     * adapter takes viewModel, and submitTerms needs the adapter.
     */
    private fun init() {
        readArguments()
        initViewModel()
        initViewModelObservers()
        setupRecyclerView()
        submitTerms()
    }

    private fun initViewModel() {

        // Scoped to the activity, so every fragment in that activity shares one view model; the
        // factory lambda runs only when none exists yet.
        viewModel = ViewModelProvider(requireActivity(), ViewModelProviderFactory(SuperSearchViewModel::class) {
            SuperSearchViewModel(
                SearchRepository(resources)
            )
        }).get(SuperSearchViewModel::class.java)
    }

    private fun initViewModelObservers() {
        // Tied to viewLifecycleOwner, so the observers stop when the view is destroyed and are
        // added again for a new view.
        viewModel.getEnrolledCourseLiveData().toRefreshable()
            .observe(viewLifecycleOwner, Observer(::onTrendingCourseChanged))

        viewModel.getUnenrolledCourseLiveData().toRefreshable()
            .observe(viewLifecycleOwner, Observer(::onSearchCourseChanged))
    }

    private fun submitTerms() {
        // Without a map entry for this position, terms keeps its previous value, which is an empty
        // list on the first run.
        if (::viewModel.isInitialized && viewModel.getSearchFilterMap()[position] != null) {
            terms = viewModel.getSearchFilterMap()[position]!! as List<Any>
        }

        searchAdapter.submitList(terms)
    }

    private fun onTrendingCourseChanged(course: Course) {
        refreshItem(course._id)
    }

    private fun onSearchCourseChanged(course: Course) {
        refreshItem(course._id)
    }

    fun refreshItem(cid: String) {
        // Only the first Course with that _id is refreshed. Its index in terms is used as the
        // adapter position, and no match (-1) does nothing.
        val index = terms.indexOfFirst { it is Course && it._id == cid }
        if (index >= 0) {
            searchAdapter.notifyItemChanged(index)
        }
    }

    companion object {
        private const val KEY_POSITION = "position"
        private const val KEY_TYPE = "type"
        /**
         * For example, newInstance(2, "all") stores position 2 and type "all"; readArguments reads
         * them back, with type falling back to "" if it is absent.
         */
        fun newInstance(position: Int,type: String): SuperSearchFragment2 {
            val bundle = Bundle()
            bundle.putInt(
                KEY_POSITION,
                position
            )
            bundle.putString(
                KEY_TYPE,
                type
            )
            val SuperSearchFragment2 = SuperSearchFragment2()
            SuperSearchFragment2.arguments = bundle
            return SuperSearchFragment2
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.super_search_all_fragment, container, false
        )

        return binding.root
    }
}
