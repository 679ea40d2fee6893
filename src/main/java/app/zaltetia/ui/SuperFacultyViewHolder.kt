package app.zaltetia.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinFacultyListItem

/**
 * The goal's educators row: its heading (the goal's title when it has none), then each educator's
 * name and designation; with openOnTap a tap opens the educator (posted on the landing's view model
 * with the goal).
 */
class SuperFacultyViewHolder(view: ViewGroup) : RecyclerView.ViewHolder(view) {

    private val heading: TextView = view.findViewById(R.id.faculty_heading)
    private val container: LinearLayout = view.findViewById(R.id.faculty_container)

    fun bind(item: SyriLinFacultyListItem, viewModel: ObreDexLandingSharedViewModel, openOnTap: Boolean) {
        heading.text = item.heading.ifEmpty { item.title }
        container.removeAllViews()
        val inflater = LayoutInflater.from(itemView.context)
        item.faculties.forEach { faculty ->
            val row = inflater.inflate(R.layout.item_super_faculty, container, false) as TextView
            row.text = listOfNotNull(faculty.properties?.name, faculty.properties?.designation)
                .filter { it.isNotEmpty() }.joinToString("\n")
            val id = faculty.id
            if (openOnTap && id != null) row.setOnClickListener { viewModel.postEducatorSelected(id, item.goalId) }
            container.addView(row)
        }
    }

    companion object Factory {
        /** The companion under the name the course list adapter reads (factory.layoutRes). */
        val factory: Factory get() = this

        @get:JvmName("layoutResValue")
        val layoutRes: Int get() = getLayoutRes()

        fun getLayoutRes(): Int = R.layout.layout_super_faculty_list

        fun create(inflater: LayoutInflater, parent: ViewGroup): SuperFacultyViewHolder =
            SuperFacultyViewHolder(inflater.inflate(getLayoutRes(), parent, false) as ViewGroup)
    }
}
