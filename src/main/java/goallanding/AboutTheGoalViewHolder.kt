package goallanding

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.AboutTheGoalItem

/**
 * The about-the-goal row of a goal's overview: its heading (the goal's description title, else
 * "About" and the goal), the start of its description, and "Read more", which hands the item to
 * the view model (the landing then opens the whole text in its about-the-goal sheet).
 */
class AboutTheGoalViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val heading: TextView = view.findViewById(R.id.about_goal_heading)
    private val description: TextView = view.findViewById(R.id.about_goal_description)
    private val readMore: TextView = view.findViewById(R.id.about_goal_read_more)

    fun bind(item: AboutTheGoalItem, viewModel: ObreDexLandingSharedViewModel) {
        heading.text = item.goalSubTitle.ifEmpty { itemView.context.getString(R.string.goal_about_heading, item.goalTitle) }
        description.text = Html.fromHtml(item.goalDescription, Html.FROM_HTML_MODE_COMPACT).toString().trim()
        readMore.setOnClickListener { viewModel.onAboutTheGoalSelected(item) }
    }

    companion object {
        val layoutRes: Int = R.layout.layout_super_landing_about_goal

        fun create(inflater: LayoutInflater, parent: ViewGroup): AboutTheGoalViewHolder =
            AboutTheGoalViewHolder(inflater.inflate(layoutRes, parent, false))
    }
}
