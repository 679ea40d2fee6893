/*
 * Shows one row with a test's name, duration and maximum marks in a RecyclerView. The Factory
 * companion inflates the data-binding layout and wraps it in a holder, and bind fills its text
 * views from a TestInstructionTitle.
 */
package app.test.instructions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tests.instructions.TestInstructionTitle
import com.dornerio.tbapp.test.R
import app.ui.binding.InstructionTitleBinding

class InstructionTitleViewHolder(
    private val binding: InstructionTitleBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Overwrites all three text views on each call, so a reused holder shows no stale values.
     */
    fun bind(testInstructionTitle: TestInstructionTitle) = binding.run {
        title.text = testInstructionTitle.testName
        duration.text = testInstructionTitle.duration
        maxMarks.text = testInstructionTitle.maxMarks
    }

    companion object Factory {

        val layoutRes = R.layout.item_instructions_test_title_info

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): InstructionTitleViewHolder {
            // attachToParent is false because RecyclerView adds the item view itself. Passing the
            // parent still gives the root the right layout params.
            val binding =
                    DataBindingUtil.inflate<InstructionTitleBinding>(
                            inflater,
                            layoutRes,
                            viewGroup,
                            false
                    )
            return InstructionTitleViewHolder(binding)
        }
    }
}
