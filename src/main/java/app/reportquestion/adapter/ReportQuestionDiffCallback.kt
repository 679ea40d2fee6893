/*
 * Tells ListAdapter how to compare report options: items other than ReportQuestionData never
 * match, identity is plain equality, and contents count as the same when isClicked agrees, so a
 * change in isClicked rebinds the row.
 */
package app.reportquestion.adapter

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.tests.asm.customClasses.ReportQuestionData

class ReportQuestionDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is ReportQuestionData && newItem is ReportQuestionData)
            oldItem == newItem else false
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem is ReportQuestionData && newItem is ReportQuestionData &&
            oldItem.isClicked == newItem.isClicked
    }
}
