/*
 * Shows a LandingScreenHeader in a title view and a subtitle view. The factory companion inflates
 * item_landing_screen_header, and bind sets the text and the subtitle's visibility.
 */
package header

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.study_module.R
import com.dornerio.tbapp.models.galveVan.components.LandingScreenHeader

/** The study landing list's heading: its title and subtitle (hidden when empty). */
class LandingScreenHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val title: TextView = view.findViewById(R.id.title_text)
    private val subTitle: TextView = view.findViewById(R.id.sub_title_text)

    fun bind(data: LandingScreenHeader) {
        title.text = data.title
        subTitle.text = data.subtitle
        // Both branches are needed because holders are recycled: a header shown after one with an
        // empty subtitle would otherwise stay hidden.
        subTitle.visibility = if (data.subtitle.isEmpty()) View.GONE else View.VISIBLE
    }

    companion object factory {
        fun getLayoutId() = R.layout.item_landing_screen_header

        fun create(inflater: LayoutInflater, parent: ViewGroup) =
            LandingScreenHeaderViewHolder(inflater.inflate(getLayoutId(), parent, false))
    }
}
