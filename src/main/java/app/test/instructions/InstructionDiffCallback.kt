/*
 * Tells DiffUtil how to match and compare the mixed rows of the instructions list: title, info and
 * optional-section items. Items match by equality within one type, and a matched pair is rebound
 * only when the fields compared below differ.
 */
package app.test.instructions

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.tests.instructions.OptionalSection
import com.dornerio.tbapp.models.tests.instructions.TestInstructionInfo
import com.dornerio.tbapp.models.tests.instructions.TestInstructionTitle

class InstructionDiffCallback : DiffUtil.ItemCallback<Any>() {

    /**
     * Only the displayed fields are compared. For example, an optional section whose
     * agreeAndContinueClicked flips from false to true reports changed contents, so its row is
     * rebound with the new border. Every other pairing returns true.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is TestInstructionTitle && newItem is TestInstructionTitle) {
            return oldItem.testName == newItem.testName
        } else if (oldItem is TestInstructionInfo && newItem is TestInstructionInfo) {
            return oldItem.instruction == newItem.instruction
        } else if (oldItem is OptionalSection && newItem is OptionalSection) {
            return oldItem.let {
                it.sectionSerialNumber == newItem.sectionSerialNumber &&
                    it.selectedOptionalSectionTitle == newItem.selectedOptionalSectionTitle &&
                    it.agreeAndContinueClicked == newItem.agreeAndContinueClicked  }
        }
        return true
    }

    /**
     * Identity uses equals() within one type. Mixed type pairs are different items; unlisted pairs
     * of one type are treated as the same item.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is TestInstructionTitle && newItem is TestInstructionTitle) {
            return oldItem == newItem
        } else if (oldItem is TestInstructionInfo && newItem is TestInstructionInfo) {
            return oldItem == newItem
        } else if (oldItem is OptionalSection && newItem is OptionalSection) {
            return oldItem == newItem
        }
        return oldItem.javaClass == newItem.javaClass
    }
}
