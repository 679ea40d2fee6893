/*
 * Marks every pair of items as different, so LeaderBoardAdapter rebinds each row whenever a list
 * is submitted.
 */
package testseries.analysis.adapter

import androidx.recyclerview.widget.DiffUtil

class LeaderBoardDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(old: Any, new: Any) = false

    override fun areContentsTheSame(old: Any, new: Any) = false
}
