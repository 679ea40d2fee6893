package app.solutions.holder

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.solutions.filter.TestSolutionSharedViewModel
import app.ui.binding.QuestionTypeFilterItemBinding
import com.dornerio.tbapp.models.tests.solutions.QuestionTypeFiltersItem
import com.dornerio.tbapp.test.R

/**
 * A question-type filter chip of the solutions list (All Questions, Correct, Incorrect, ...): shows
 * the filter's name, the applied one in bold; a tap selects it through the shared view model.
 */
class FilterViewHolder(private val binding: QuestionTypeFilterItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: QuestionTypeFiltersItem, viewModel: TestSolutionSharedViewModel) {
        binding.filterNameTv.text = item.filterName
        binding.filterNameTv.setTypeface(null, if (item.isSelected) Typeface.BOLD else Typeface.NORMAL)
        binding.filterNameTv.isEnabled = item.isActive
        itemView.setOnClickListener { viewModel.selectQuestionTypeFilter(item) }
    }

    companion object {
        @JvmStatic
        fun getLayoutRes(): Int = R.layout.question_type_filter_item

        @JvmStatic
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): FilterViewHolder =
            FilterViewHolder(DataBindingUtil.inflate(inflater, getLayoutRes(), parent, false))
    }
}
