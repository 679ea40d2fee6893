package app.dashboard.livecoaching

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.viewType.WhyCalveDexTitle

/** The "why skill academy" row of the skill landing page: its title and description. */
class WhyCalveDexViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val title: TextView = view.findViewById(R.id.why_title_tv)
    private val description: TextView = view.findViewById(R.id.why_description_tv)

    /** isEnabled: the page's new-design flag; the row looks the same either way. */
    fun bind(item: WhyCalveDexTitle, isEnabled: Boolean) {
        title.setText(item.title)
        description.setText(item.description)
    }

    companion object factory {
        val layoutId: Int = R.layout.why_skill_academy
        val viewType get() = layoutId

        fun create(inflater: LayoutInflater, parent: ViewGroup): WhyCalveDexViewHolder =
            WhyCalveDexViewHolder(inflater.inflate(layoutId, parent, false))
    }
}
