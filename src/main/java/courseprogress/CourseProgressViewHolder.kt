/*
 * Binds one enrolled class to a progress card: its title, a 0–100 bar with matching percentage
 * text, the next live-class status, and a click that hands the class to the listener. create
 * inflates the layout through data binding and wraps it, and bind runs for each row the holder is
 * reused for.
 */
package courseprogress

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.allcourses.EnrolledClassListener
import app.databinding2.CourseProgressItemBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.course.allCourses.EnrolledClassData

/** A course's progress card (layout course_progress_item). */
class CourseProgressViewHolder(val binding: CourseProgressItemBinding) : RecyclerView.ViewHolder(binding.root) {

    /** An enrolled class: its title, the share of its modules done and its next live class; a tap opens it. */
    fun bind(context: Context, listener: EnrolledClassListener?, data: EnrolledClassData) {
        binding.titleTv.text = data.classes.titles
        // Guards a zero module total: such a class shows 0%, and getPercentage is never called for
        // it.
        val percentage = if (data.progress.totalCount > 0) data.getPercentage() else 0
        // With the maximum fixed at 100, the percentage can be used directly as the bar's
        // progress.
        binding.progressBar.max = 100
        binding.progressBar.progress = percentage
        binding.progressTv.text = context.getString(R.string.course_progress_percentage, percentage)
        binding.statusTv.text = data.getNextLiveClassStatusString(context)
        // With a null listener the card still takes taps, but they do nothing.
        binding.root.setOnClickListener { listener?.onEnrolledClassClick(data) }
    }

    companion object {
        @LayoutRes
        fun getLayoutRes(): Int = R.layout.course_progress_item

        fun create(inflater: LayoutInflater, parent: ViewGroup): CourseProgressViewHolder =
            CourseProgressViewHolder(DataBindingUtil.inflate(inflater, getLayoutRes(), parent, false))
    }
}
