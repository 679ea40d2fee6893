/*
 * Shows a weekly leaderboard row in a RecyclerView by hosting a Compose screen inside a data-bound
 * layout; the factory inflates the row and each bind rebuilds the composed content from the given
 * data and listeners.
 */
package analytics.dashboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.compose.ThemedContent
import app.leaderboard.ui.WeeklyLeaderboardScreen
import com.dornerio.tbapp.base_tb_super.R
import com.dornerio.tbapp.models.tb_super.analytics.ui.WeeklyLeaderboardUiData
import leaderboard.WeeklyLeaderboardViewModel
import listeners.SuperEventListener
import ui.binding.ComposeHostBase

class StudyStreakViewHolder(private val binding: ComposeHostBase) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: WeeklyLeaderboardUiData, tabNavigationListener: SuperEventListener, actionListener: WeeklyLeaderboardViewModel?) {
       // Calling setContent on every bind replaces the previous composition, so a recycled holder
       // shows only the latest data.
       binding.composeView.setContent {
           ThemedContent {
               WeeklyLeaderboardScreen(data, tabNavigationListener, actionListener)
           }
       }
    }

    companion object factory {
        val layoutRes = R.layout.item_study_streak

        /**
         * The binding type is inferred from the constructor, so this layout must produce a
         * ComposeHostBase binding; attachToRoot is false because the RecyclerView attaches the row
         * itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): StudyStreakViewHolder {
            return StudyStreakViewHolder(DataBindingUtil.inflate(inflater, layoutRes, parent, false))
        }
    }
}
