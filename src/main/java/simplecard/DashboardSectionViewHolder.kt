/*
 * Fills the inflated item_simple_card view with a SimpleCard's title and subtitle. create inflates
 * the row, and bind may run again each time the holder is reused.
 */
package simplecard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.study_module.R
import com.dornerio.tbapp.models.galveVan.components.SimpleCard

/** A study landing card (item_simple_card): its title and subtitle (hidden when absent). */
class DashboardSectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val title: TextView = view.findViewById(R.id.title_text)
    private val subTitle: TextView = view.findViewById(R.id.sub_title_text)

    fun bind(data: SimpleCard) {
        title.text = data.title
        subTitle.text = data.subtitle ?: ""
        // A null subtitle becomes empty text, and a null or empty one is set to GONE so it takes
        // no space.
        subTitle.visibility = if (data.subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    companion object factory {
        fun getLayoutId() = R.layout.item_simple_card

        /**
         * Inflated with attachToRoot false, since RecyclerView adds the row itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup, fragmentManager: FragmentManager) =
            DashboardSectionViewHolder(inflater.inflate(getLayoutId(), parent, false))
    }
}
