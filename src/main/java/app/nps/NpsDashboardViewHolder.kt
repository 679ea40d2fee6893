package app.nps

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.compose.ThemedContent
import app.nps.style.NpsDashboard
import com.dornerio.tbapp.models.nps.NPSStartParams
import com.dornerio.tbapp.models.nps.uiState.NPSDashboardUIState
import weldafen.ComponentCallbacks
import app.kotlin.function.ComponentSeenListener
import explore.ExploreListener

/**
 * The rating (NPS) card of a dashboard in a RecyclerView row. Binding it reports the card as seen;
 * a tapped score opens the survey with that score, the card's survey type and the goal.
 */
class NpsDashboardViewHolder(private val composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {

    fun bind(data: NPSDashboardUIState, listener: ComponentCallbacks, goalId: String?) {
        listener.trackComponentSeen(data.type)
        composeView.setContent {
            ThemedContent {
                NpsDashboard(data) { rating ->
                    listener.onRatingClickedAction(NPSStartParams(rating, data.type, goalId ?: ""))
                }
            }
        }
    }

    /** The same card for a view model that hears of it as a ComponentSeenListener; no goal goes with the score. */
    fun bind(data: NPSDashboardUIState, listener: ComponentSeenListener) {
        listener.onComponentSeen(data.type)
        composeView.setContent {
            ThemedContent {
                NpsDashboard(data) { rating ->
                    listener.onRatingClicked(NPSStartParams(rating, data.type, ""))
                }
            }
        }
    }

    /** The same card for the test series explore page, whose view model hears of it as an ExploreListener; no goal goes with the score. */
    fun bind(data: NPSDashboardUIState, listener: ExploreListener) {
        listener.onDashboardComponentSeen(data.type)
        composeView.setContent {
            ThemedContent {
                NpsDashboard(data) { rating ->
                    listener.onRatingClicked(NPSStartParams(rating, data.type, ""))
                }
            }
        }
    }

    companion object factory {
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): NpsDashboardViewHolder {
            val view = ComposeView(context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            return NpsDashboardViewHolder(view)
        }
    }
}
