package app.select.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.viewType.ExploreProfessionalSkillsCTA
import com.dornerio.tbapp.select.R

/** The "explore professional skills" button row under the skills list. */
class ExploreProfessionalSkillsViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    @Suppress("UNUSED_PARAMETER")
    fun bind(item: ExploreProfessionalSkillsCTA) {}

    companion object {
        val layoutRes = R.layout.explore_skill_professional_skills_cta

        /** The course dashboard's names for the same row. */
        val factory get() = this
        val viewType get() = layoutRes

        fun create(inflater: LayoutInflater, parent: ViewGroup): ExploreProfessionalSkillsViewHolder =
            ExploreProfessionalSkillsViewHolder(inflater.inflate(layoutRes, parent, false))
    }
}
