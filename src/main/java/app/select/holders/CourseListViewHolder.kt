package app.select.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.ext.loadImage
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.select.velviRa.VelviRaActivity

/**
 * A premium course row in the course lists: its title and logo; a tap opens the course selling
 * screen, telling it which screen the course was opened from.
 */
class CourseListViewHolder(
    itemView: android.view.View,
    private val fromScreen: String
) : RecyclerView.ViewHolder(itemView) {

    companion object {
        /** The course dashboard's name for the same row. */
        val factory get() = this

        val layoutRes = R.layout.item_select_course_list

        fun create(inflater: LayoutInflater, parent: ViewGroup, fromScreen: String): CourseListViewHolder =
            CourseListViewHolder(inflater.inflate(layoutRes, parent, false), fromScreen)
    }

    private val titleTv: TextView = itemView.findViewById(R.id.course_title_tv)
    private val logoIv: ImageView = itemView.findViewById(R.id.course_logo_iv)

    fun bind(course: Course) {
        titleTv.text = course.titles
        if (course.courseLogo.isNotEmpty()) logoIv.loadImage(course.courseLogo)
        itemView.setOnClickListener {
            VelviRaActivity.launchCourse(
                itemView.context,
                course._id,
                isSkillCourse = course.isSkillCourse,
                fromScreen = fromScreen
            )
        }
    }
}
