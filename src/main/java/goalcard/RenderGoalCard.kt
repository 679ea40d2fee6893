package goalcard

import androidx.compose.runtime.Composable
import app.landing.combo.ComboGoalsV2
import com.dornerio.tbapp.models.tb_super.goalSelection.GoalCard

/**
 * A goal's pass card on the goal selection page: the passes list's card (ComboGoalsV2), with the
 * page's flag in the place of that card's loadOnlyGoals (goal and price only when set, else the
 * full view with the old price and the discount).
 */
@Composable
fun renderGoalCard(card: GoalCard, isEnabled: Boolean) {
    ComboGoalsV2(card, isEnabled)
}
