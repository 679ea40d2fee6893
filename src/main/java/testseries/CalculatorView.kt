/*
 * Whether the fragment has arguments decides which list fills its one RecyclerView. With
 * arguments, the test series view model fetches the category's series, each success sets a new
 * adapter, and a selected series launches its sections activity. Without them, the attempted live
 * tests view model feeds pages into a single JallaRixAdapter as scrolling asks for more. Both view
 * models are lazy and scoped to this fragment, so only the one its mode touches is built.
 */
package testseries

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.testseries.live.AttemptedLiveTestViewModel
import app.testseries.live.JallaRixAdapter
import app.ui.ext.ScrollListener
import app.zalrorio.TestSeriesAdapter
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.TestSeriesSectionsActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.network.RequestResult
import testpass.TestSeriesViewModel

/**
 * A tab of the test pass series page (ZalroRioFragment): the test series of one category, made
 * with create(classType, categoryId). A picked series opens its sections.
 * Made with no arguments, it is the live tests page's Attempted tab (DalbeNexFragment): the
 * student's attempted live tests, the next page asked as the list nears its end.
 */
class CalculatorView : BaseFragment() {

    private val viewModel: TestSeriesViewModel by lazy {
        ViewModelProvider(this, TestSeriesViewModel.Factory())[TestSeriesViewModel::class.java]
    }

    private val attemptedViewModel: AttemptedLiveTestViewModel by lazy {
        // The view model gets the application context, which outlives this fragment.
        val factory = viewModelFactory { initializer { AttemptedLiveTestViewModel(requireContext().applicationContext) } }
        ViewModelProvider(this, factory)[AttemptedLiveTestViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_test_pass_series_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.test_series_rv)
        // A null bundle means the Attempted tab; a bundle set by create takes the series path.
        if (arguments == null) return showAttemptedLiveTests(list)
        viewModel.result.observe(viewLifecycleOwner) { result ->
            if (result is RequestResult.Success) {
                // Each success replaces the adapter, which is built on a fresh ArrayList of the
                // result with null entries dropped.
                list.adapter = TestSeriesAdapter(ArrayList((result.data as List<*>).filterNotNull()), viewModel)
            }
        }
        viewModel.selectedSeries.observe(viewLifecycleOwner) {
            TestSeriesSectionsActivity.launchForTestSeries(requireContext(), it.id)
        }
        // Both keys must be in the arguments, as create puts them; a bundle missing either one
        // throws here.
        viewModel.fetchSeries(requireArguments().getString(CATEGORY_ID)!!, requireArguments().getString(CLASS_TYPE)!!)
    }

    private fun showAttemptedLiveTests(list: RecyclerView) {
        val adapter = JallaRixAdapter(requireContext())
        list.adapter = adapter
        // The cast needs the layout's RecyclerView to use a LinearLayoutManager; each onLoadMore
        // asks the view model for its next page.
        list.addOnScrollListener(object : ScrollListener(list.layoutManager as LinearLayoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) = attemptedViewModel.callNextPage()
        })
        attemptedViewModel.jallaRixResult.observe(viewLifecycleOwner) { result ->
            if (result is RequestResult.Success) {
                // A next page (offset past 0) goes under the tests already listed.
                val tests = (result.data as List<*>).filterNotNull()
                // At offset 0 the list is replaced, so a reload does not stack rows; otherwise 10
                // listed tests and a 10-test page show as 20.
                adapter.submitList(if (attemptedViewModel.pageOffset == 0L) tests else adapter.currentList + tests)
            }
        }
        // Loads the first page; in this code, later pages are asked for only by scrolling.
        attemptedViewModel.getJallaRix()
    }

    companion object {
        private const val CLASS_TYPE = "CLASS_TYPE"
        private const val CATEGORY_ID = "CATEGORY_ID"

        fun create(classType: String, categoryId: String) = CalculatorView().apply {
            arguments = bundleOf(CLASS_TYPE to classType, CATEGORY_ID to categoryId)
        }
    }
}
