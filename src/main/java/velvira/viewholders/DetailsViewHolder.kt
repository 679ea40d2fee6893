/*
 * Follows the same steps as the summary row but with the item_course_details layout: inflate it
 * unattached, then on each bind find name_tv and write the details name into it.
 */
package velvira.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.course.Details

/** A course details line: its name. */
class DetailsViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(details: Details) {
        // The view is looked up on every bind rather than kept in a field.
        itemView.findViewById<TextView>(R.id.name_tv).text = details.name
    }

    companion object {
        @JvmStatic
        fun getLayoutRes() = R.layout.item_course_details

        fun create(inflater: LayoutInflater, parent: ViewGroup) =
            DetailsViewHolder(inflater.inflate(getLayoutRes(), parent, false))
    }
}
