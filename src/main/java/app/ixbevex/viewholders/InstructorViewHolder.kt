/*
 * Fills an instructor row of the video page with the instructor's name and short bio.
 */
package app.ixbevex.viewholders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.ixbeVex.model.Instructor

/** An instructor of the playing video: name and short bio. */
class InstructorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(instructor: Instructor) {
        // A null name or bio shows empty text, so a recycled row never keeps the last instructor's
        // values.
        itemView.findViewById<TextView>(R.id.instructor_name_tv).text = instructor.name ?: ""
        itemView.findViewById<TextView>(R.id.instructor_bio_tv).text = instructor.shortBio ?: ""
    }
}
