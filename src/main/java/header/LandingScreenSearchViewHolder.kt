/*
 * Shows the hint of a LandingScreenSearch and makes the whole row open GalveVanSearchActivity. The
 * factory companion inflates item_landing_screen_search and takes the holder's parent, inflater
 * and the screen objects.
 */
package header

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.study_module.R
import com.dornerio.study_module.ui.searchScreen.GalveVanSearchActivity
import com.dornerio.tbapp.models.galveVan.components.LandingScreenSearch

/** The study landing's search bar: it shows the hint the repository gives it; a tap opens the study search. */
class LandingScreenSearchViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val hint: TextView = view.findViewById(R.id.search_hint_tv)

    fun bind(data: LandingScreenSearch) {
        hint.text = data.hint
        // The listener is set again on each bind and replaces the previous one. Each tap passes
        // the row's context and SEARCH_SCREEN.
        itemView.setOnClickListener { GalveVanSearchActivity.start(itemView.context, SEARCH_SCREEN) }
    }

    companion object factory {
        /**
         * This fixed value is the second argument that every tap passes to
         * GalveVanSearchActivity.start.
         */
        private const val SEARCH_SCREEN = "study_tab"

        fun getLayoutId() = R.layout.item_landing_screen_search

        fun create(inflater: LayoutInflater, parent: ViewGroup, fragmentManager: FragmentManager, activity: Activity) =
            LandingScreenSearchViewHolder(inflater.inflate(getLayoutId(), parent, false))
    }
}
