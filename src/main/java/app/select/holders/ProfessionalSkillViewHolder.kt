/*
 * Builds a horizontal professional-skill card: create inflates its layout, and bind copies the
 * skill's texts and loads its logo.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dornerio.tbapp.models.testbookSelect.professionalSkills.TbSelectProfessionalSkills
import com.dornerio.tbapp.select.R

/** A professional skill card: the course's logo, title, subtitle, rating and enrolments. */
class ProfessionalSkillViewHolder(
    view: View,
    private val fragmentManager: FragmentManager,
    private val fromScreen: String
) : RecyclerView.ViewHolder(view) {

    private val logoIv: ImageView = view.findViewById(R.id.logo_iv)
    private val titleTv: TextView = view.findViewById(R.id.title_tv)
    private val subtitleTv: TextView = view.findViewById(R.id.subtitle_tv)
    private val ratingTv: TextView = view.findViewById(R.id.rating_tv)
    private val enrolledTv: TextView = view.findViewById(R.id.enrolled_tv)

    /**
     * Each bind sets every field, so a recycled card keeps nothing of its last skill.
     */
    fun bind(skill: TbSelectProfessionalSkills) {
        titleTv.text = skill.title
        subtitleTv.text = skill.subtitle
        ratingTv.text = skill.rating
        enrolledTv.text = skill.enrolled
        // Glide cancels any load still pending on this view, so a fast-scrolled card doesn't end
        // up showing an older skill's logo.
        Glide.with(itemView.context).load(skill.logo).into(logoIv)
    }

    /**
     * Naming the companion factory lets callers write ProfessionalSkillViewHolder.factory.create,
     * as with the holders whose factory property returns their companion.
     */
    companion object factory {
        val layoutRes: Int = R.layout.item_tbselect_professional_skills_horizontal

        fun create(inflater: LayoutInflater, parent: ViewGroup, fragmentManager: FragmentManager, fromScreen: String) =
            ProfessionalSkillViewHolder(inflater.inflate(layoutRes, parent, false), fragmentManager, fromScreen)
    }
}
