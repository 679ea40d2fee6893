/*
 * Builds one text view per subject tag inside the binding's tags_ll each time the holder is bound,
 * and sends each tapped tag's id to AllCoursesViewModel.
 */
package app.courses.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.allcourses.AllCoursesViewModel
import app.databinding2.CourseSubjectTagBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.courses.courseSubjects.SubjectTagsList

/** The subjects the all-courses list can be narrowed to; a tap on one loads that subject's courses. */
class SubjectTagViewHolder(private val binding: CourseSubjectTagBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(subjectTags: SubjectTagsList, allCoursesViewModel: AllCoursesViewModel) {
        // Recycled holders keep their old views, so without this the tags of an earlier bind would
        // stay in the row.
        binding.tagsLl.removeAllViews()
        subjectTags.tags.forEach { tag ->
            val tagView = TextView(itemView.context).apply {
                text = tag.name
                // setPadding takes raw pixels, so this padding does not scale with screen density.
                setPadding(16, 8, 16, 8)
                // Each listener captures its own tag, so a tap loads the courses of the tag it
                // shows.
                setOnClickListener { allCoursesViewModel.getDataAccoringToSubjectCourses(tag.id) }
            }
            binding.tagsLl.addView(tagView)
        }
    }

    companion object {
        fun factory(inflater: LayoutInflater, parent: ViewGroup): SubjectTagViewHolder =
            SubjectTagViewHolder(DataBindingUtil.inflate(inflater, R.layout.course_subject_tag, parent, false))
    }
}
