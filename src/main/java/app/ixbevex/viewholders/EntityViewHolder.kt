package app.ixbevex.viewholders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.EventBusHelper
import com.dornerio.tbapp.models.ixbeVex.model.Entity

/**
 * One of the next videos: its name; a tap posts the video's id under "video_click", which the
 * video screen listens to and plays.
 */
class EntityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(entity: Entity) {
        itemView.findViewById<TextView>(R.id.video_name_tv).text = entity.name ?: ""
        itemView.setOnClickListener {
            entity.id?.let { EventBusHelper.post("video_click", it) }
        }
    }
}
