package app.basecourse.ui

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.viewType.ModuleItemViewType

/** Module rows are the same row when they carry the same module id; other rows when they are equal. */
class ModuleItemDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        if (oldItem is ModuleItemViewType && newItem is ModuleItemViewType) oldItem.id == newItem.id
        else oldItem == newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
