/*
 * Loads the exam categories through a view model scoped to this fragment each time the view is
 * created. On each Success it rebuilds a LinearLayout with one padded TextView per category, and
 * any other result leaves the rows as they were.
 */
package app.dalrenix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.testSeries.TestsCategoryActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.testSeries.examCategories.TestCategoryResponse
import com.dornerio.tbapp.network.RequestResult

/** The exam categories a student can pick a new test series from, in the server's order; a tapped one opens its series. */
class EnrollNewTestSeriesFragment : BaseFragment() {

    private lateinit var viewModel: EnrollNewTestSeriesViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_enroll_new_test_series, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(EnrollNewTestSeriesViewModel::class.java)
        viewModel.examCategoriesState.observe(viewLifecycleOwner) { result ->
            if (result is RequestResult.Success) showCategories(result.data as TestCategoryResponse)
        }
        // Called after the observer is registered, so the observer receives the result of this
        // fetch. Because it runs on every view creation, coming back to the fragment fetches the
        // categories again.
        viewModel.getExamCategories()
    }

    private fun showCategories(response: TestCategoryResponse) {
        val list = view?.findViewById<LinearLayout>(R.id.enroll_categories_ll) ?: return
        // Cleared first, so a repeated Success replaces the rows instead of adding a second set.
        list.removeAllViews()
        // A null data list leaves the layout empty.
        response.data?.forEach { category ->
            list.addView(TextView(requireContext()).apply {
                text = category.categoryName
                // These are raw pixels, not dp, so the rows have 32 px on every side whatever the
                // screen density.
                setPadding(32, 32, 32, 32)
                // As the Tests tab's category chips: the category's series, to enrol in one.
                setOnClickListener { TestsCategoryActivity.start(requireContext(), category.categoryId, category.categoryName) }
            })
        }
    }
}
