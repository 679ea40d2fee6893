/*
 * Binds one question bubble in a chapter's horizontal question strip, colouring it by the
 * question's attempt status and showing its number. The circle background and text colour are
 * picked per QuestionState. A click passes the item to the view model's setSelectedQuestion. The
 * companion inflates the layout whose id ChapterWiseQuestionsAdapter uses as the view type.
 */
package app.testanalysis.strengths

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ChapterQuestionItemBinding
import com.dornerio.tbapp.models.misc.Questions.QuestionState
import com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses.ChapterQuestionItem
import com.dornerio.tbapp.test.R
import com.dornerio.tbapp.resource_module.R as ResourceR
import test.analysis.TestAnalysis2ViewModel

class ChapterQuestionViewHolder(
    private val context: Context,
    private val binding: ChapterQuestionItemBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: ChapterQuestionItem, viewModel: TestAnalysis2ViewModel) {
        binding.apply {

            // Personality, correct, wrong and partial questions each get their own circle with
            // white text. Any other state gets the light skip circle with black text. Every branch
            // sets both the background and the text colour, so a recycled holder never keeps the
            // previous question's colours.
            when (item.attemptStatus) {
                QuestionState.PERSONALITY_QUESTION -> {
                    questionNumber.setBackgroundResource(ResourceR.drawable.circle_personality_question_drawable)
                    questionNumber.setTextColor(itemView.context.resources.getColor(ResourceR.color.white))
                }
                QuestionState.CORRECT -> {
                    questionNumber.setBackgroundResource(ResourceR.drawable.circle_correct_drawable)
                    questionNumber.setTextColor(itemView.context.resources.getColor(ResourceR.color.white))
                }
                QuestionState.WRONG -> {
                    questionNumber.setBackgroundResource(ResourceR.drawable.circle_wrong_drawable)
                    questionNumber.setTextColor(itemView.context.resources.getColor(ResourceR.color.white))
                }
                QuestionState.PARTIAL -> {
                    questionNumber.setBackgroundResource(ResourceR.drawable.circle_partial_drawable)
                    questionNumber.setTextColor(itemView.context.resources.getColor(ResourceR.color.white))
                }
                else -> {
                    questionNumber.setBackgroundResource(ResourceR.drawable.circle_test_skip_drawable_light)
                    questionNumber.setTextColor(itemView.context.resources.getColor(ResourceR.color.black))
                }
            }

            questionNumber.text = item.questionNum

            // This is a plain click listener, unlike the throttled one on chapter rows, so each
            // tap calls setSelectedQuestion. It is replaced on every bind and captures the item
            // bound last.
            root.setOnClickListener { viewModel.setSelectedQuestion(item) }
        }
    }

    companion object {
        @LayoutRes
        private val layoutId =
            R.layout.item_test_analysis2_strengths_weaknesses_question_item

        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup
        ): ChapterQuestionViewHolder {
            // attachToParent is false because RecyclerView attaches the row itself.
            val binding: ChapterQuestionItemBinding =
                DataBindingUtil.inflate(
                    inflater,
                    getLayoutId(),
                    parent,
                    false
                )
            return ChapterQuestionViewHolder(context, binding)
        }

        @LayoutRes
        fun getLayoutId() = layoutId
    }


}
