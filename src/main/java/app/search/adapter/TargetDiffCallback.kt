/*
 * Tells a ListAdapter's DiffUtil whether two entries match. Only two Target instances with equal
 * _id count as a match. Any pair that involves a non-Target is treated as different, so that entry
 * is removed and inserted rather than kept.
 */
package app.search.adapter

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.common.Target

class TargetDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (oldItem) {
            is Target -> {
                when (newItem) {
                    is Target -> {
                        oldItem._id == newItem._id
                    }
                    else -> false
                }
            }
            else -> false
        }
    }

    /**
     * Contents are judged by _id alone, so a Target whose title or logo changes but keeps its _id
     * is not reported as changed and its tile is not rebound.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (oldItem) {
            is Target -> {
                when (newItem) {
                    is Target -> {
                        oldItem._id == newItem._id
                    }
                    else -> false
                }
            }
            else -> false
        }
    }
}
