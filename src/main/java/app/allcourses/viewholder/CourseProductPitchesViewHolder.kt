/*
 * Shows a title over a sideways-scrolling list of pitch cards. factory inflates the row. bind sets
 * the title, wires the inner list to this holder's own adapter on the first bind only, and then
 * hands that adapter the block's pitches.
 */
package app.allcourses.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.allcourses.CourseProductPitchAdapter
import app.databinding2.ItemCourseProductPitchLayoutBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.courses.allcourses.CourseProductPitches

/** A titled row of the course products' selling points, side by side. */
class CourseProductPitchesViewHolder(private val binding: ItemCourseProductPitchLayoutBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * One adapter per holder, kept across rebinds, so a recycled row reuses it instead of building
     * a new one.
     */
    private val adapter = CourseProductPitchAdapter()

    fun bind(pitches: CourseProductPitches) {
        binding.titleTv.text = pitches.title
        // The null check sets the layout manager and adapter once per holder; later binds of a
        // recycled row only swap the list.
        if (binding.pitchesRv.adapter == null) {
            binding.pitchesRv.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            binding.pitchesRv.adapter = adapter
        }
        // Runs on every bind, so a recycled row shows the new block's pitches rather than the old
        // ones.
        adapter.submitList(pitches.pitches)
    }

    companion object {
        fun layoutId(): Int = R.layout.item_course_product_pitch_layout

        fun factory(inflater: LayoutInflater, parent: ViewGroup): CourseProductPitchesViewHolder =
            CourseProductPitchesViewHolder(DataBindingUtil.inflate(inflater, layoutId(), parent, false))
    }
}
