package app.ixbevex.viewholders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.ixbeVex.model.VideoInfo

/** The row of the video that plays above the list: its name. */
class VideoInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(videoInfo: VideoInfo) {
        itemView.findViewById<TextView>(R.id.video_info_title_tv).text = videoInfo.name ?: ""
    }
}
