/*
 * Shows a heading text; the companion returns the layout id as both the layout and the view type.
 */
package app.course.sections

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.tb_super.R

/** The heading above the enrolled courses. */
class SuperEnrolledHeadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * The cast only works while the root of item_super_enrolled_heading is a TextView; any other
     * root throws ClassCastException.
     */
    fun bind(title: String) {
        (itemView as TextView).text = title
    }

    companion object factory {
        val layoutRes: Int get() = R.layout.item_super_enrolled_heading

        fun viewType(): Int = layoutRes

        fun create(inflater: LayoutInflater, parent: ViewGroup): SuperEnrolledHeadingViewHolder =
            SuperEnrolledHeadingViewHolder(inflater.inflate(layoutRes, parent, false))
    }
}
