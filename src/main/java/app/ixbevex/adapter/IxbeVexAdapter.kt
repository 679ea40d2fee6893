/*
 * Shows a mixed list of video info, instructor, entity and title-string items in one RecyclerView.
 * getItemViewType uses the layout resource id itself as the view type. onCreateViewHolder inflates
 * that layout and picks the holder class that matches it, and onBindViewHolder casts the item
 * according to the holder's class. IxbeVexDiffCallback decides which items changed between list
 * submissions.
 */
package app.ixbevex.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import com.dornerio.tbapp.models.ixbeVex.model.Instructor
import com.dornerio.tbapp.models.ixbeVex.model.VideoInfo
import app.ixbevex.viewholders.CourseDetailPointerViewHolder
import app.ixbevex.viewholders.EntityViewHolder
import app.ixbevex.viewholders.InstructorViewHolder
import app.ixbevex.viewholders.VideoInfoViewHolder

class IxbeVexAdapter :
    ListAdapter<Any, RecyclerView.ViewHolder>(IxbeVexDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        // The base result is discarded; only the layout chosen below is returned.
        super.getItemViewType(position)
        // Items of any other type, such as Statistics, fall back to the entity layout. The binder
        // then skips them because they are not Entity.
        val viewHolder = when (getItem(position)) {
            is VideoInfo -> R.layout.item_video_info
            is Instructor -> R.layout.item_instructor_info
            is Entity -> R.layout.item_video_share_horizontal
            is String -> R.layout.item_video_title
            else -> R.layout.item_video_share_horizontal
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder's type decides the cast. Unlisted item types share the Entity layout, so the
        // Entity holder binds only items that really are Entity.
        when (holder) {
            is VideoInfoViewHolder -> holder.bind(getItem(position) as VideoInfo)
            is InstructorViewHolder -> holder.bind(getItem(position) as Instructor)
            is EntityViewHolder -> (getItem(position) as? Entity)?.let { holder.bind(it) }
            is CourseDetailPointerViewHolder -> holder.bind(getItem(position) as String)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every view type that getItemViewType returns has a branch below, so the holder is set.
        // Any other viewType would leave it unset and make the return throw.
        lateinit var viewHolder: RecyclerView.ViewHolder
        when (viewType) {
            R.layout.item_video_info -> {
                viewHolder = VideoInfoViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
            }
            R.layout.item_instructor_info -> {
                viewHolder = InstructorViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
            }
            R.layout.item_video_share_horizontal -> {
                viewHolder = EntityViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
            }
            R.layout.item_video_title -> {
                viewHolder = CourseDetailPointerViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
            }
        }
        return viewHolder
    }
}
