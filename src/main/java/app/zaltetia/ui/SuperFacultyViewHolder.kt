/*
 * Fills the faculty block. bind sets the heading and title, then rebuilds the list by inflating
 * one TextView row per faculty into the LinearLayout. Two factories produce the holder: the
 * companion factory, and the nested Factory object, which delegates to it.
 */
package app.zaltetia.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinFacultyListItem

/**
 * The faculty block of a goal's landing and course pages (layout_super_landing_faculty): its
 * heading and title, then one row per teacher with the name and designation.
 */
class SuperFacultyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val headingTv: TextView = view.findViewById(R.id.faculty_heading_tv)
    private val titleTv: TextView = view.findViewById(R.id.faculty_title_tv)
    private val facultyList: LinearLayout = view.findViewById(R.id.faculty_list)

    fun bind(item: SyriLinFacultyListItem, listener: ObreDexLandingSharedViewModel, showTitle: Boolean) {
        headingTv.text = item.heading
        titleTv.text = item.title
        // The title shows only when the caller asks for it and it is not empty; otherwise it is
        // GONE and takes no space.
        titleTv.visibility = if (showTitle && item.title.isNotEmpty()) View.VISIBLE else View.GONE
        // Old rows are removed first because the holder is reused across items.
        facultyList.removeAllViews()
        item.faculties.forEach { faculty ->
            val row = LayoutInflater.from(itemView.context)
                .inflate(R.layout.item_super_landing_faculty_row, facultyList, false) as TextView
            val name = faculty.properties?.name.orEmpty()
            val designation = faculty.properties?.designation
            // A designation goes on a second line, so name "A" with designation "B" gives "A\nB".
            // A missing name leaves the first line empty.
            row.text = if (designation.isNullOrEmpty()) name else "$name\n$designation"
            facultyList.addView(row)
        }
    }

    companion object factory {
        val layoutRes: Int = R.layout.layout_super_landing_faculty

        fun create(inflater: LayoutInflater, parent: ViewGroup): SuperFacultyViewHolder =
            SuperFacultyViewHolder(inflater.inflate(layoutRes, parent, false))
    }

    /** The same factory under the name the course selling list uses. */
    object Factory {
        /**
         * Both factories read the same layoutRes, so a change in factory carries over here.
         */
        fun getLayoutRes(): Int = factory.layoutRes

        fun create(inflater: LayoutInflater, parent: ViewGroup): SuperFacultyViewHolder = factory.create(inflater, parent)
    }
}
