package priteVik

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.tests.unenrolledTargets.TargetResponseData

/**
 * Suggested targets are the same row when their ids match; other item types never match.
 */
class TargetDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem is TargetResponseData && newItem is TargetResponseData && oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem is TargetResponseData && newItem is TargetResponseData && oldItem == newItem
}
