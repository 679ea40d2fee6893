/*
 * Lists skill titles without a nested RecyclerView: bind rebuilds the children of a LinearLayout
 * from the item's data each time.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.testbookSelect.professionalSkills.TBSelectProfessionalSkillsData
import com.dornerio.tbapp.select.R

/** The professional skills row: each skill's title, one a line. */
class TBSelectProfessionalSkillsViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val container: LinearLayout = view.findViewById(R.id.skills_container)

    fun bind(item: TBSelectProfessionalSkillsData) {
        // Clearing first is needed because a recycled holder still has the previous item's text
        // views; without it the titles would pile up. An empty data list leaves the container
        // empty.
        container.removeAllViews()
        // Each skill gets a plain TextView with default styling, added in list order.
        item.data.forEach { skill ->
            container.addView(TextView(container.context).apply { text = skill.title })
        }
    }

    companion object {
        val layoutRes = R.layout.item_tbselect_professional_skills_parent

        /** The course dashboard's names for the same row. */
        val factory get() = this
        val viewType get() = layoutRes

        /**
         * Takes the same four arguments as ProfessionalSkillViewHolder.create.
         */
        @Suppress("UNUSED_PARAMETER")
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            fragmentManager: FragmentManager,
            fromScreen: String
        ): TBSelectProfessionalSkillsViewHolder =
            TBSelectProfessionalSkillsViewHolder(inflater.inflate(layoutRes, parent, false))
    }
}
