package app.velvira

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.velviRa.VelviRaInfo

/**
 * Only VelviRaInfo pairs can match; any other item type is treated as removed and reinserted
 * on every diff.
 */
class VelviRaDiffCallback2 : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any , newItem: Any): Boolean {
        return if (oldItem is VelviRaInfo && newItem is VelviRaInfo) {
           oldItem.title == newItem.title
        } else {
            false
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is VelviRaInfo && newItem is VelviRaInfo) {
           // Contents are compared with equals, and identity with the title alone.
           oldItem== newItem
        } else {
            false
        }
    }
}
