/*
 * Shows a question's number and mark-for-review state, and reports changes to the box to an
 * optional listener. create inflates the header layout, and bind fills it for each item. The
 * listener that bind installs captures that item, so each change reports the question currently
 * bound.
 */
package app.questionnavigation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.asmtest.QuizActionListener
import app.ui.binding.AsmTestQuestionHeaderBinding
import com.dornerio.tbapp.models.tests.asm.ASMTestQuestionHeader
import com.dornerio.tbapp.test.R

/**
 * The row above an ASM question: its number and the mark-for-review box. Ticking or clearing the
 * box sends the question's mark with its chosen option (onOptionSelected).
 */
class AsmQuestionHeaderViewHolder(private val binding: AsmTestQuestionHeaderBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: ASMTestQuestionHeader, listener: QuizActionListener?) {
        // The text is the localized label, a space, then the number: a label Q with number 3 gives
        // "Q 3".
        binding.questionNumberText.text = itemView.context.getString(
            com.dornerio.tbapp.resource_module.R.string.question
        ) + " " + item.questionNumber
        // Removing the listener before setting isChecked stops the programmatic update, including
        // one on a reused row, from firing onOptionSelected as if the user had ticked the box.
        binding.markForReviewCb.setOnCheckedChangeListener(null)
        binding.markForReviewCb.isChecked = item.isMarked
        // With a null listener the box still toggles, but nothing is reported.
        binding.markForReviewCb.setOnCheckedChangeListener { _, isChecked ->
            listener?.onOptionSelected(
                item.formattedCurrentQuestion,
                item.questionId,
                isChecked,
                item.attemptedOption,
                item.sectionNumber
            )
        }
    }

    companion object {
        fun getLayoutRes(): Int = R.layout.asm_test_question_header

        fun create(inflater: LayoutInflater, parent: ViewGroup): AsmQuestionHeaderViewHolder =
            AsmQuestionHeaderViewHolder(DataBindingUtil.inflate(inflater, getLayoutRes(), parent, false))
    }
}
