package app.scholarship.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import app.testseries3.BaseTestSeriesModule
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.course.allCourses.ScholarshipPopularCourse

/** A course promoted to scholarship test takers (fromScreen names the list it is in). */
class ScholarshipCourseViewHolder(view: View, private val fromScreen: String) : RecyclerView.ViewHolder(view) {

    /** Shows the course's title; a touch opens the course's selling page, labelled with fromScreen. */
    fun bind(item: ScholarshipPopularCourse) {
        itemView.findViewById<TextView>(R.id.scholarship_course_title).text = item.course.titles
        itemView.setOnClickListener {
            BaseTestSeriesModule.emitTriple(
                Triple(
                    itemView.context,
                    android.util.Pair(item.course._id, fromScreen),
                    BaseTestSeriesModule.NavigationTarget.START_COURSE_SELLING_ACTIVITY
                )
            )
        }
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup, fromScreen: String): ScholarshipCourseViewHolder =
            ScholarshipCourseViewHolder(inflater.inflate(R.layout.scholarship_course_promotion_card, parent, false), fromScreen)
    }
}
