package app.ixbevex.adapter

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import com.dornerio.tbapp.models.ixbeVex.model.Instructor
import com.dornerio.tbapp.models.ixbeVex.model.Statistics
import com.dornerio.tbapp.models.ixbeVex.model.VideoInfo

/**
 * Items of different types never match, and any two Statistics items always match each other.
 */
class IxbeVexDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(old: Any, new: Any): Boolean {
        // Any Statistics item counts as the same item as another Statistics item. Other types match
        // by id, and unlisted types never match, so they are removed and reinserted.
        return when (old) {
            is Statistics -> new is Statistics
            is Instructor -> {
                if (new is Instructor) {
                    return old.id == new.id
                }
                false
            }
            is Entity -> {
                if (new is Entity) {
                    return old.id == new.id
                }
                false
            }
            is VideoInfo -> {
                if (new is VideoInfo) {
                    return old.videoId == new.videoId
                }
                false
            }
            else -> false
        }
    }

    override fun areContentsTheSame(old: Any, new: Any): Boolean {
        // Instructor compares the whole object. Entity and VideoInfo compare only ids, so rows
        // with the same id count as unchanged and are not rebound.
        return when (old) {
            is Statistics -> true
            is Instructor -> {
                if (new is Instructor) {
                    return old == new
                }
                false
            }
            is Entity -> {
                if (new is Entity) {
                    return old.id == new.id
                }
                false
            }
            is VideoInfo -> {
                if (new is VideoInfo) {
                    return old.videoId == new.videoId
                }
                false
            }
            else -> false
        }
    }
}
