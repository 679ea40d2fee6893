package app.select.holders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.dashboard3.DashboardViewModel
import blog.BlogScreenListener
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategoryData
import com.dornerio.tbapp.select.R

/**
 * A course category of the select page: its title and how many courses it has. A tap opens the
 * category's courses as the courses tab shows them: the dashboard's courses tab, opened on the
 * category (the tab starts on the category whose id the dashboard's view model holds).
 */
class CourseCategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val titleTv: TextView = view.findViewById(R.id.category_title_tv)
    private val countTv: TextView = view.findViewById(R.id.category_count_tv)

    @Suppress("UNUSED_PARAMETER")
    fun bind(item: CourseCategoryData, isSkillCourse: Boolean) {
        titleTv.text = item.tsgTitle
        countTv.text = item.count?.let {
            itemView.resources.getQuantityString(R.plurals.select_category_course_count, it, it)
        }.orEmpty()
        itemView.setOnClickListener { openCategory(item) }
    }

    private fun openCategory(item: CourseCategoryData) {
        val activity = itemView.context as? FragmentActivity ?: return
        ViewModelProvider(activity)[DashboardViewModel::class.java].setTagKey(item.tsgId.orEmpty())
        (activity as? BlogScreenListener)?.navigate(DashboardActivity.COURSES, Bundle())
    }

    companion object {
        val layoutRes = R.layout.item_tbselect_course_category

        /** The course dashboard's names for the same row. */
        val factory get() = this
        val viewType get() = layoutRes

        fun create(inflater: LayoutInflater, parent: ViewGroup): CourseCategoryViewHolder =
            CourseCategoryViewHolder(inflater.inflate(layoutRes, parent, false))
    }
}
