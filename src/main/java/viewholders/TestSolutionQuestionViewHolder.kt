package viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.solutions.filter.TestSolutionSharedViewModel
import app.ui.binding.TestQuestionSolutionItemBinding
import com.dornerio.tbapp.models.tests.solutions.TestSolutionQuestionItem
import com.dornerio.tbapp.test.R

/**
 * A question row of the test's solutions: its number, name and time taken. A tap makes it the
 * active question, which the solutions screen opens.
 */
class TestSolutionQuestionViewHolder(private val binding: TestQuestionSolutionItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: TestSolutionQuestionItem, viewModel: TestSolutionSharedViewModel) {
        binding.questionNumberTv.text = item.questionNumber.toString()
        binding.questionNameTv.text = item.questionName
        binding.timeTv.text = item.timeText
        itemView.setOnClickListener { viewModel.setActiveQuestionId(item.quesId) }
    }

    companion object {
        @JvmStatic
        fun getViewType(): Int = R.layout.test_question_solution_item

        @JvmStatic
        fun create(inflater: LayoutInflater, parent: ViewGroup): TestSolutionQuestionViewHolder =
            TestSolutionQuestionViewHolder(DataBindingUtil.inflate(inflater, getViewType(), parent, false))
    }
}
