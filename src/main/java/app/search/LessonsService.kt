/*
 * Shows an educator as a search result card and opens their educator screen on tap. create
 * inflates the card through data binding and wraps the binding. bind fills the name, designation
 * and photo from the faculty's properties, shows up to two pitches, and sets the card's click. The
 * click passes a Triple of context, bundle and navigation target to SearchModule.launch.
 */
package app.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.search.binding.TeacherCardBinding
import app.ui.util.ImageUtils
import com.dornerio.tbapp.models.common.Faculty
import com.dornerio.tbapp.models.tb_super.faculty.EducatorActivityBundle
import com.dornerio.tbapp.models.tb_super.faculty.GoalFacultyMarketingProperties
import com.dornerio.tbapp.search.R

/**
 * An educator in the search results: photo, name, designation and their first two pitches (a count
 * and its kind); a tap opens the educator in the first goal they teach.
 */
class LessonsService(
    private val binding: TeacherCardBinding,
    private val context: Context
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(faculty: Faculty) {
        val properties = faculty.properties
        binding.teacherName.text = properties?.name
        binding.teacherDesignation.text = properties?.designation
        ImageUtils.imageLoader.load(context, binding.teacherImage, properties?.photo)
        // A missing marketing block or pitch list becomes an empty list. Then both getOrNull calls
        // give null and both pitch groups hide. With a single pitch, only the second group hides.
        val pitches = faculty.marketingProperties?.pitch.orEmpty()
        bindPitch(pitches.getOrNull(0), binding.pitch1Count, binding.pitch1Type, binding.pitch1Dot)
        bindPitch(pitches.getOrNull(1), binding.pitch2Count, binding.pitch2Type, binding.pitch2Dot)
        binding.card.setOnClickListener { onEducatorClick(faculty) }
    }

    private fun bindPitch(pitch: GoalFacultyMarketingProperties.Pitch?, count: TextView, type: TextView, dot: View) {
        // The count, its label and its dot share one visibility, so a missing pitch hides all
        // three.
        val visibility = if (pitch == null) View.GONE else View.VISIBLE
        count.visibility = visibility
        type.visibility = visibility
        dot.visibility = visibility
        count.text = pitch?.count
        // The heading is used before the type. When both are null the label is cleared, but it
        // stays visible as long as the pitch itself exists.
        type.text = pitch?.heading ?: pitch?.type
    }

    private fun onEducatorClick(faculty: Faculty) {
        // With a null or empty goal list the tap does nothing. Otherwise the bundle is built from
        // the first goal id, the faculty id and the source "search".
        val goalId = faculty.properties?.goals?.firstOrNull() ?: return
        SearchModule.launch(
            Triple(
                context,
                EducatorActivityBundle(goalId, faculty.id, "search"),
                SearchModule.NavigationTarget.START_EDUCATORS_ACTIVITY
            )
        )
    }

    companion object factory {
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): LessonsService {
            val binding = DataBindingUtil.inflate<TeacherCardBinding>(inflater, R.layout.search_teacher_item, parent, false)
            return LessonsService(binding, context)
        }
    }
}
