package app.ixbevex.viewholders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R

/** A heading row of the video list (such as the "next videos" title). */
class CourseDetailPointerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(title: String) {
        itemView.findViewById<TextView>(R.id.video_title_tv).text = title
    }
}
