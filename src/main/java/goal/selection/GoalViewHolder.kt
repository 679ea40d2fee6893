/*
 * Inflates a data-bound row layout and draws a goal card in it through a Compose view, for use in
 * a RecyclerView. create inflates the row without attaching it to the parent, because RecyclerView
 * attaches rows itself. bind sets new content on each call.
 */
package goal.selection

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.landing.combo.ComboGoalsV2
import com.dornerio.tbapp.base_tb_super.R
import com.dornerio.tbapp.models.tb_super.goalSelection.GoalCard
import databinding.StorylyView2
import app.compose.ThemedContent

class GoalViewHolder(private val binding: StorylyView2) : RecyclerView.ViewHolder(binding.root) {

    fun bind(goalsResponseData: GoalCard) {
        // setContent replaces whatever was drawn before, so a recycled holder shows only the card
        // from the latest bind.
        binding.composeView.setContent {
            ThemedContent {
                ComboGoalsV2(
                    goalsResponseData = goalsResponseData,
                    isFullView = false,
                    isSubscribed = goalsResponseData.isSubscribed
                )
            }
        }
    }

    companion object {
        val layoutResId = R.layout.layout_pre_super_landing_goals;

        fun create(inflater: LayoutInflater, parent: ViewGroup): GoalViewHolder {
            val binding: StorylyView2 = DataBindingUtil.inflate(inflater, layoutResId, parent, false);
            return GoalViewHolder(binding)
        }
    }
}
