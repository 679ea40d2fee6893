/*
 * Shows the top recruiters row. create inflates layoutId, and the constructor looks up the three
 * views once. bind then sets the title and description and loads the companies' image through
 * ImageUtils, using the holder's own context.
 */
package velvira.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.ImageUtils
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.calveDex.CalveDexTopRecruitersInfo

/** The top recruiters row of the skill landing page: title, description and the companies' picture. */
class CalveDexTopRecruitersViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val title: TextView = view.findViewById(R.id.top_recruiters_title_tv)
    private val description: TextView = view.findViewById(R.id.top_recruiters_description_tv)
    private val companies: ImageView = view.findViewById(R.id.top_recruiters_companies_iv)

    fun bind(item: CalveDexTopRecruitersInfo) {
        title.text = item.title
        description.text = item.description
        ImageUtils.loadImage(itemView.context, companies, item.companyImages)
    }

    /**
     * The companion is named factory, so callers can write
     * CalveDexTopRecruitersViewHolder.factory.create. viewType returns the same layout id, so the
     * layout also serves as the row's view type.
     */
    companion object factory {
        val layoutId: Int = R.layout.top_recruiting_companies_layout
        val viewType get() = layoutId

        fun create(inflater: LayoutInflater, parent: ViewGroup): CalveDexTopRecruitersViewHolder =
            CalveDexTopRecruitersViewHolder(inflater.inflate(layoutId, parent, false))
    }
}
