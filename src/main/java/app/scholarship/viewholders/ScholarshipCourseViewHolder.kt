package app.scholarship.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R

/** A course promoted to scholarship test takers (fromScreen names the list it is in). */
class ScholarshipCourseViewHolder(view: View, private val fromScreen: String) : RecyclerView.ViewHolder(view) {

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup, fromScreen: String): ScholarshipCourseViewHolder =
            ScholarshipCourseViewHolder(inflater.inflate(R.layout.scholarship_course_promotion_card, parent, false), fromScreen)
    }
}
