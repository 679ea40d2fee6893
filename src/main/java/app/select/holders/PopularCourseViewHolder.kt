package app.select.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.popularcourses.PopularCourseViewModel
import app.databinding2.ItemDashboardPopularCourseBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.course.allCourses.PopularCourse

/** A popular course row of the select page and the exam lists: the dashboard's popular course card. */
class PopularCourseViewHolder(private val binding: ItemDashboardPopularCourseBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(popularCourse: PopularCourse) {
        binding.viewModel = PopularCourseViewModel(itemView.context, popularCourse.course)
        binding.executePendingBindings()
    }

    companion object {
        /** The course dashboard's names for the same row. */
        val factory get() = this
        val viewType get() = R.layout.item_dashboard_popular_course

        // The card opens the course itself (PopularCourseViewModel); fromScreen isn't needed.
        fun create(inflater: LayoutInflater, parent: ViewGroup, fromScreen: String) = PopularCourseViewHolder(
            DataBindingUtil.inflate(inflater, R.layout.item_dashboard_popular_course, parent, false)
        )
    }
}
