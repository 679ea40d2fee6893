/*
 * Binds one course to the popular course item layout. It builds a fresh PopularCourseViewModel on
 * every bind.
 */
package app.dashboard.popularcourses

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemDashboardPopularCourseBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.coursesCategory.Course

class PopularCourseViewHolder(private val binding: ItemDashboardPopularCourseBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(tbClass: Course, position: Int) {
        // Writes the adapter position onto the course. Click tracking later reads it with a
        // non-null assertion.
        tbClass.position = position
        val context = itemView.context
        val viewModel = PopularCourseViewModel(context, tbClass)
        binding.viewModel = viewModel

        // Applies the bindings now, so a recycled row shows the new course at once.
        binding.executePendingBindings()
    }

    companion object {
        const val itemSpacing = 8

        @LayoutRes
        private val layoutId = R.layout.item_dashboard_popular_course
    }
}
