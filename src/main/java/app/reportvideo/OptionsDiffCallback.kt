/*
 * Tells ListAdapter which OptionsItem entries match. An item is the same only when it is fully
 * equal, and its contents count as unchanged only when both versions are checked.
 */
package app.reportvideo

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.courseVideo.reportVideo.firebaseOptions.OptionsItem

class OptionsDiffCallback : DiffUtil.ItemCallback<OptionsItem>() {
    override fun areItemsTheSame(oldItem: OptionsItem, newItem: OptionsItem): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: OptionsItem, newItem: OptionsItem): Boolean {
        // For example, an old and a new item that are both unchecked give false, so the row is
        // rebound.
        return oldItem.checked && newItem.checked
    }

}
