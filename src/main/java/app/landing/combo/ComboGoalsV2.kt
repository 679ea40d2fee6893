package app.landing.combo

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.zaltetia.BaseObreDexModule
import com.dornerio.tbapp.models.params.ZaltetiaFragmentParams
import com.dornerio.tbapp.models.tb_super.goalSelection.GoalCard

/**
 * A goal's pass card: the goal's title and, for a goal the student hasn't subscribed to, its
 * pass price. The full view also shows the old price struck through and the discount. A tap opens
 * the goal's page (the dashboard's goal page, through the goal module's router).
 */
/** The passes list's form: with loadOnlyGoals the card shows the goal and its price only, else the full view. */
@Composable
fun ComboGoalsV2(card: GoalCard, loadOnlyGoals: Boolean) {
    ComboGoalsV2(goalsResponseData = card, isFullView = !loadOnlyGoals)
}

@Composable
fun ComboGoalsV2(
    goalsResponseData: GoalCard,
    isFullView: Boolean = false,
    isSubscribed: Boolean = goalsResponseData.isSubscribed
) {
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                val params = ZaltetiaFragmentParams(goalsResponseData.id, goalsResponseData.properties.title, "Goal Card")
                BaseObreDexModule.postEvent(Triple(context, params, BaseObreDexModule.NavigationTarget.START_ZALTETIA_FRAGMENT))
            }
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        Text(
            text = goalsResponseData.properties.title ?: "",
            style = MaterialTheme.typography.subtitle1
        )
        val subs = goalsResponseData.goalSubs
        if (!isSubscribed && subs != null) {
            Row(modifier = Modifier.padding(top = 4.dp)) {
                Text(text = "\u20B9${subs.cost}", fontSize = 14.sp)
                if (isFullView && subs.oldCost > subs.cost) {
                    Text(
                        text = "\u20B9${subs.oldCost}",
                        modifier = Modifier.padding(start = 8.dp),
                        fontSize = 12.sp,
                        textDecoration = TextDecoration.LineThrough
                    )
                }
                goalsResponseData.discountPercent?.takeIf { isFullView && it > 0 }?.let {
                    Text(text = "$it%", modifier = Modifier.padding(start = 8.dp), fontSize = 12.sp)
                }
            }
        }
    }
}
