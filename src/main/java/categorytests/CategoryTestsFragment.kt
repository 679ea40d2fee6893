/*
 * Loads one category's test series and lists them as plain text rows in a scrolling column built
 * in code. The category id travels in the arguments set by newInstance. Once the view exists, a
 * coroutine tied to the view's lifecycle fetches the series and adds a row for each one. If the
 * fetch throws, a single row with the error message is added instead.
 */
package categorytests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.dashboard2.ExploreTestSeriesRepo
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.TestSeriesSectionsActivity
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestSeries
import com.dornerio.tbapp.network.NetworkUtils
import kotlinx.coroutines.launch

/**
 * The test series of one exam category (TestsCategoryActivity's page), as the explore request
 * gives its first page: a row per series, whose tap opens the series.
 */
class CategoryTestsFragment : Fragment() {

    companion object {
        private const val CATEGORY_ID = "categoryId"

        fun newInstance(categoryId: String): CategoryTestsFragment =
            CategoryTestsFragment().apply { arguments = bundleOf(CATEGORY_ID to categoryId) }
    }

    private lateinit var list: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        return ScrollView(requireContext()).apply { addView(list) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument becomes an empty id, and the request is still sent with it.
        val categoryId = arguments?.getString(CATEGORY_ID).orEmpty()
        val repo = ExploreTestSeriesRepo(resources)
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // Fetches with "0" and "10" as the page arguments; only the PopularTestSeries
                // items of the result get a row, and any other item type is skipped.
                repo.getCategoryDetail(categoryId, "0", "10")
                    .filterIsInstance<PopularTestSeries>()
                    .forEach { addRow(it) }
            } catch (e: Exception) {
                // Any exception from the request leaves the list with one text row holding the
                // network error handler's message.
                list.addView(TextView(requireContext()).apply {
                    text = NetworkUtils.NetworkErrorHandler.getErrorMessage(context, e)
                })
            }
        }
    }

    private fun addRow(testSeries: PopularTestSeries) {
        list.addView(TextView(requireContext()).apply {
            text = testSeries.name
            setPadding(32, 24, 32, 24)
            setOnClickListener {
                // A series with a null id still gets a row, but tapping it does nothing.
                testSeries.id?.let { TestSeriesSectionsActivity.launchForTestSeries(context, it) }
            }
        })
    }
}
