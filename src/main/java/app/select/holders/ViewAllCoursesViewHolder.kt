/*
 * Shows the view-all button under the suggested courses and asks the course category view model to
 * load them when it is tapped. The holder keeps no view model; bind receives the view model and
 * the item each time and captures them in the click handler.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.ViewAllCoursesBinding
import app.ui.util.setThrottledClickListener
import com.dornerio.tbapp.models.viewType.ViewAllSuggestedCourses
import com.dornerio.tbapp.select.R
import select.viewmodels.CourseCategoriesContentViewModel

class ViewAllCoursesViewHolder(private val binding: ViewAllCoursesBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /** The select feed's names for the same row. */
        val factory get() = this
        val layoutId = R.layout.item_view_all_suggested_courses

        fun inflate(inflater: LayoutInflater, viewGroup: ViewGroup): ViewAllCoursesViewHolder {
            // Inflates the same layout that layoutId names.
            val binding = DataBindingUtil.inflate<ViewAllCoursesBinding>(
                inflater,
                R.layout.item_view_all_suggested_courses,
                viewGroup,
                false
            )
            return ViewAllCoursesViewHolder(binding)
        }
    }

    fun bind(viewModel: CourseCategoriesContentViewModel, type: ViewAllSuggestedCourses) {
        // The throttled listener drops rapid repeat taps, so a quick double tap does not start two
        // loads; rebinding swaps in the new view model and item.
        binding.viewAllBtn.setThrottledClickListener { viewModel.loadSuggestedCourses(type) }
    }

}
