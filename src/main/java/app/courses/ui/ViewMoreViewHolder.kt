/*
 * Renders the "view more" row at the end of a course list and sends its taps to the
 * AllCoursesViewModel. create inflates the row. bind picks one of two layouts from the
 * ViewMoreItemViewType and wires both text views: the first acts on the item's type string, and
 * the second loads mock courses and reports this row's adapter position.
 */
package app.courses.ui

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.dornerio.tbapp.models.search.ViewMoreItemViewType
import com.dornerio.tbapp.resource_module.R

import app.databinding2.CourseTitleBinding

import app.allcourses.AllCoursesViewModel

class ViewMoreViewHolder(private val binding: CourseTitleBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * Inflates with attachToParent false because the RecyclerView adds the row itself.
         */
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): ViewMoreViewHolder {
            val binding = DataBindingUtil.inflate<CourseTitleBinding>(
                inflater,
                com.dornerio.tbapp.R.layout.courses_view_more_item,
                viewGroup,
                false
            )
            return ViewMoreViewHolder(binding)
        }

        /**
         * Any type other than the two matched strings leaves the tap with no effect.
         */
        private fun handleViewMoreClick(viewMoreItemViewType: ViewMoreItemViewType, allCoursesViewModel: AllCoursesViewModel, view: View) {
            when (viewMoreItemViewType.type) {
                ("completeCourses") -> {
                    allCoursesViewModel.loadTestPitches()
                }
                ("subjectTagsCourses") -> {
                    allCoursesViewModel.loadCourseBundles()
                }
            }
        }

        private fun onExpandClick(allCoursesViewModel: AllCoursesViewModel, viewHolder: ViewMoreViewHolder, view: View) {
            allCoursesViewModel.loadMockCourses()
            // adapterPosition is read when the tap happens, so it gives the row's current place in
            // the adapter.
            allCoursesViewModel.refreshCategoryPosition(viewHolder.adapterPosition)

        }
    }

    fun bind(allCoursesViewModel: AllCoursesViewModel, viewMoreItemViewType: ViewMoreItemViewType) {
        // The badge layout needs both a nonzero remaining count and an expanded subject list; for
        // example 4 remaining tags give "View 4 More Subjects ". Any other case shows the plain
        // view-more title.
        if(viewMoreItemViewType.remainingTags != 0 && viewMoreItemViewType.isForExpandedSubjectLists) {
            binding.titleLayout.visibility = View.GONE
            binding.badgeLayout.visibility = View.VISIBLE
            binding.secondText.text = "View ${viewMoreItemViewType.remainingTags} More Subjects "
            binding.secondText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        } else {
            binding.titleLayout.visibility = View.VISIBLE
            binding.badgeLayout.visibility = View.GONE
            binding.firstText.text = itemView.context.getString(R.string.view_more)
            binding.firstText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)

        }
        // Both listeners are set on every bind, whichever layout is visible, so a recycled holder
        // acts on its latest item.
        binding.firstText.setOnClickListener {
            handleViewMoreClick(viewMoreItemViewType, allCoursesViewModel, it)
        }

        binding.secondText.setOnClickListener {
            onExpandClick(allCoursesViewModel, this, it)
        }
    }

}
