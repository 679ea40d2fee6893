/*
 * Shows a filter dialog built in code: a vertical list of category and choice rows above Clear all
 * and Apply buttons. The rows come from the results of the activity-scoped FilterSharedViewModel.
 * onViewCreated starts observing those results and then asks for the data, and each tap calls
 * straight into the view model. The arguments are set through newInstance.
 */
package app.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.viewmodelfactory.ViewModelProviderFactory
import com.example.filter_dialog.models.CategoryItem
import com.example.filter_dialog.models.FilterItem
import com.dornerio.tbapp.R
import com.dornerio.tbapp.network.RequestResult

/**
 * The filter dialog of a list (filterType, e.g. "quizzes"; filter_pos picks the category shown
 * first). It lists the shared view model's categories and choices; Apply publishes the selection
 * through the view model's applyResult, which the list observes.
 */
class FilterDialogFragment : DialogFragment() {

    /**
     * Read from the arguments on each access; without a filterType argument it is empty.
     */
    private val filterType: String get() = arguments?.getString("filterType").orEmpty()

    /**
     * Scoped to the activity, so the factory runs only when the activity has no
     * FilterSharedViewModel yet; later dialogs reuse that one along with its filterType.
     */
    private val viewModel by activityViewModels<FilterSharedViewModel> {
        ViewModelProviderFactory(FilterSharedViewModel::class) { FilterSharedViewModel(filterType) }
    }

    private lateinit var rows: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        rows = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val buttons = LinearLayout(context).apply {
            addView(Button(context).apply {
                text = context.getString(R.string.clear_all)
                setOnClickListener { viewModel.resetFilters() }
            })
            addView(Button(context).apply {
                text = context.getString(R.string.apply)
                setOnClickListener { viewModel.applyFilter() }
            })
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(rows)
            addView(buttons)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a Success result redraws the rows, and data that is not a list draws none.
        // Observing with the view's lifecycle stops updates once the view is gone.
        viewModel.results.observe(viewLifecycleOwner) { result ->
            if (result is RequestResult.Success) showItems(result.data as? List<*> ?: emptyList<Any>())
        }
        // Without a filter_pos argument the request is made for "0".
        viewModel.getFilterData(arguments?.getString("filter_pos") ?: "0")
    }

    private fun showItems(items: List<*>) {
        rows.removeAllViews()
        addRows(items)
    }

    /**
     * Nested lists are walked in place, so [[a, b], c] gives rows a, b, c; items of any other type
     * add nothing.
     */
    private fun addRows(items: List<*>) {
        items.forEach { item ->
            when (item) {
                is CategoryItem -> rows.addView(TextView(requireContext()).apply {
                    text = item.title
                    isSelected = item.isSelected
                    setOnClickListener { viewModel.onCategorySelected(item) }
                })
                is FilterItem -> rows.addView(CheckBox(requireContext()).apply {
                    text = item.name
                    isChecked = item.isSelected
                    // By the time the click fires the box has already toggled, so isSelected takes
                    // the new state before the view model is told.
                    setOnClickListener { item.isSelected = isChecked; viewModel.onFilterSelected(item) }
                })
                is List<*> -> addRows(item)
            }
        }
    }

    companion object {
        fun newInstance(bundle: Bundle): FilterDialogFragment =
            FilterDialogFragment().apply { arguments = bundle }
    }
}
