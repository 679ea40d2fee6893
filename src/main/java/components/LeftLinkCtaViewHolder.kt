/*
 * Shows a LeftLinkCTA's title in a row. The companion gives the row's layout and a factory for the
 * adapter.
 */
package components

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.study_module.R
import com.dornerio.tbapp.models.galveVan.components.LeftLinkCTA

/** A text link row of the group picker. */
class LeftLinkCtaViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Looked up once when the holder is created, so each bind only sets the text.
     */
    private val title: TextView = view.findViewById(R.id.title_text)

    fun bind(data: LeftLinkCTA) {
        title.text = data.title
    }

    companion object {
        val layoutRes = R.layout.left_link_cta_item

        /**
         * Inflates without attaching to the parent, because RecyclerView attaches the row itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup, fragmentManager: FragmentManager) =
            LeftLinkCtaViewHolder(inflater.inflate(layoutRes, parent, false))
    }
}
