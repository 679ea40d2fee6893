package app.torderen

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.courseVideo.TordeRenViewType

class TordeRenDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(
        oldItem: Any,
        newItem: Any
    ): Boolean {
        // Title alone identifies an item, so notes sharing a title count as one row being updated.
        // Items that are not TordeRenViewType make the casts throw.
        return (oldItem as TordeRenViewType).title == (newItem as TordeRenViewType).title
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        val oldIt = oldItem as TordeRenViewType
        val newIt = newItem as TordeRenViewType

        return oldIt.title == newIt.title &&
                oldIt.url == newIt.url
    }
}
