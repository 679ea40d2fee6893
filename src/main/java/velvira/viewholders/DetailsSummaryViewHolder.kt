/*
 * Inflates the summary layout with plain inflation, not attached to the parent. On each bind it
 * looks up name_tv and writes the details name into it.
 */
package velvira.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.course.Details

/** A course details line in the summary list: its name, as a bullet. */
class DetailsSummaryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(details: Details) {
        itemView.findViewById<TextView>(R.id.name_tv).text = details.name
    }

    companion object {
        /**
         * JvmStatic lets Java callers call getLayoutRes directly on the class.
         */
        @JvmStatic
        fun getLayoutRes() = R.layout.item_course_details_summary

        fun create(inflater: LayoutInflater, parent: ViewGroup) =
            DetailsSummaryViewHolder(inflater.inflate(getLayoutRes(), parent, false))
    }
}
