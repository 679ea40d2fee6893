/*
 * create inflates the title layout into a holder, and bind fills its single TextView from a
 * SkillLandingScreenTitle.
 */
package app.skilllanding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.calveDex.SkillLandingScreenTitle

/** A title row of the skill landing page: its text, else its string resource. */
class SkillLandingTitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val title: TextView = view.findViewById(R.id.skill_landing_title_tv)

    fun bind(item: SkillLandingScreenTitle) {
        // A non-null title wins even if titleKey is also set; only a null title falls back to the
        // titleKey string resource.
        if (item.title != null) title.text = item.title else title.setText(item.titleKey)
    }

    companion object factory {
        val layoutId: Int = R.layout.skill_landing_screen_title_item
        /**
         * The layout id doubles as the view type.
         */
        val viewType get() = layoutId

        fun create(inflater: LayoutInflater, parent: ViewGroup): SkillLandingTitleViewHolder =
            SkillLandingTitleViewHolder(inflater.inflate(layoutId, parent, false))
    }
}
