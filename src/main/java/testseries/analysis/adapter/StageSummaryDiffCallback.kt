/*
 * Answers false to both checks, so each list submitted to StageSummaryAdapter is treated as
 * entirely new and every row is rebound.
 */
package testseries.analysis.adapter

import androidx.recyclerview.widget.DiffUtil

class StageSummaryDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any) = false

    override fun areContentsTheSame(oldItem: Any, newItem: Any) = false
}
