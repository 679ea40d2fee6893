package courseprogress

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.CourseProgressItemBinding
import com.dornerio.tbapp.R

/** A course's progress card (layout course_progress_item). */
class CourseProgressViewHolder(val binding: CourseProgressItemBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        @LayoutRes
        fun getLayoutRes(): Int = R.layout.course_progress_item

        fun create(inflater: LayoutInflater, parent: ViewGroup): CourseProgressViewHolder =
            CourseProgressViewHolder(DataBindingUtil.inflate(inflater, getLayoutRes(), parent, false))
    }
}
