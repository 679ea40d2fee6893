/*
 * Binds a RecyclerView row whose single ComposeView shows either a similar-goals list or a
 * recommended-goals list. bind picks the content: a non-empty similar-goals list in csatData wins,
 * otherwise data's goals are shown, and with neither the view renders nothing. Taps on recommended
 * goals behave differently depending on whether the host context is ObreDexLandingActivity.
 * Factory.create inflates the row layout without attaching it to the parent, as RecyclerView
 * expects.
 */
package app.goals.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.compose.ThemedContent
import app.databinding.ItemSuperSimilarGoalsParentComposeBinding
import app.prefs.AppPrefs
import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel
import com.dornerio.tbapp.models.events.tb_super.EventTellaNiaItemClicked
import com.dornerio.tbapp.models.tb_super.goalpage.GoalsByCategory
import com.dornerio.tbapp.models.tb_super.goalpage.MiniSimilarGoalsWrapper
import com.dornerio.tbapp.tb_super.R
import com.dornerio.tbapp.tb_super.landingScreen.ObreDexLandingActivity
import goalselection.renderGoalList
import de.greenrobot.event.EventBus

class SimilarGoalsViewHolder(private val binding: ItemSuperSimilarGoalsParentComposeBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(data: GoalsByCategory?, csatData: MiniSimilarGoalsWrapper?, viewModel: ObreDexLandingSharedViewModel) {
        val view = binding.composeView
        view.setContent {
            ThemedContent {
                // csatData takes precedence even when data is non-null; an empty similar-goals
                // list falls through to the recommended-goals branch.
                if (csatData != null && !csatData.similarGoalsList.isEmpty()) {
                    // The flag is true only when the host context is not ObreDexLandingActivity.
                    renderGoalList(csatData.similarGoalsList, view.context !is ObreDexLandingActivity, numberOfCardsToBeShown = 3)
                } else if (data != null) {
                    RecommendedGoals(goals = data.goals) {
                        // Inside the landing activity a tap logs and opens a new landing screen
                        // for the tapped goal; elsewhere it acts only when the tapped goal differs
                        // from the stored selected goal, so tapping the current goal again does
                        // nothing.
                        if (view.context is ObreDexLandingActivity) {
                            viewModel.postUnenrolledClick(
                                viewModel.getGoalTitle(),
                                "RecommendedGoalsClicked",
                                it.goalProperties?.title ?: "",
                                "",
                                view.context
                            )
                            ObreDexLandingActivity.launch(view.context, it.goalId, it.goalProperties?.title)
                        } else if (it.goalId != AppPrefs.getSelectedGoalId()) {
                            viewModel.postUnenrolledClick(
                                viewModel.getGoalTitle(),
                                "RecommendedGoalsClicked",
                                it.goalProperties?.title ?: "",
                                "",
                                view.context
                            )
                            // Storing the id before posting the event means any subscriber that
                            // reads AppPrefs.getSelectedGoalId while handling it gets the tapped
                            // goal.
                            AppPrefs.setSelectedGoalId(it.goalId)
                            EventBus.getDefault().post(EventTellaNiaItemClicked(it))
                        }
                    }

                }
            }
        }
    }

    companion object Factory {
        @LayoutRes
        val layoutRes = R.layout.item_super_similar_goals_parent_compose

        fun create(inflater: LayoutInflater, parent: ViewGroup): SimilarGoalsViewHolder =
            SimilarGoalsViewHolder(
                binding = DataBindingUtil.inflate(
                    inflater,
                    layoutRes,
                    parent,
                    false
                )
            )
    }
}
