/*
 * Builds its list of goals by hand. bind empties the LinearLayout and adds one plain TextView per
 * goal card, so the number of child views equals the number of cards in the item.
 */
package app.zaltetia.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel
import com.dornerio.tbapp.models.tb_super.goalSelection.GoalWithSubData

/** A row of goal cards: each card's goal title, one line a card; a tapped card posts its goal to [goalClicks]. */
class GoalSelectionViewHolder(itemView: LinearLayout) : RecyclerView.ViewHolder(itemView) {

    private val container: LinearLayout = itemView

    fun bind(item: GoalWithSubData, goalClicks: ObreDexLandingSharedViewModel? = null) {
        // Clearing first matters because holders are reused; without it a reused row would keep
        // the previous item's cards.
        container.removeAllViews()
        item.goalCards.orEmpty().forEach { card ->
            container.addView(TextView(container.context).apply {
                text = card.properties.title
                // Without a view model the cards get no click listener. A null title is posted as
                // an empty string.
                goalClicks?.let { clicks -> setOnClickListener { clicks.postGoalClicked(card.id, card.properties.title.orEmpty()) } }
            })
        }
    }

    companion object Factory {
        fun create(inflater: LayoutInflater, parent: ViewGroup): GoalSelectionViewHolder =
            GoalSelectionViewHolder(inflater.inflate(R.layout.item_goal_selection, parent, false) as LinearLayout)
    }
}
