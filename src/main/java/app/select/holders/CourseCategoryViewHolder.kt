package app.select.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategoryData
import com.dornerio.tbapp.select.R

/** A course category of the select page: its title and how many courses it has. */
class CourseCategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val titleTv: TextView = view.findViewById(R.id.category_title_tv)
    private val countTv: TextView = view.findViewById(R.id.category_count_tv)

    @Suppress("UNUSED_PARAMETER")
    fun bind(item: CourseCategoryData, isSkillCourse: Boolean) {
        titleTv.text = item.tsgTitle
        countTv.text = item.count?.toString().orEmpty()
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
