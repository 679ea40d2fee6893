/*
 * Draws a list of goal cards under a heading, over a vertical gradient backdrop. A
 * ConstraintLayout places a fixed 170dp gradient Box and a Column on the same parent anchors, so
 * the heading and cards overlap the top of the gradient. The heading comes from a string resource,
 * with "Passes" swapped for a value from RemoteConfigHelper. Only the first numberOfCardsToBeShown
 * goals are considered, and subscribed ones among them are skipped.
 */
package goalselection

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.dornerio.tbapp.analytics.RemoteConfigHelper
import com.dornerio.tbapp.models.tb_super.goalSelection.GoalCard
import com.dornerio.tbapp.tb_super.R
import app.ui.components.SectionHeading
import app.landing.combo.ComboGoalsV2
import app.compose.ThemeColors
import app.ui2.isDarkTheme

@Composable
fun renderGoalList(
    listOfGoals: List<GoalCard>,
    showWithTransparentBackground: Boolean = true,
    numberOfCardsToBeShown: Int = listOfGoals.size
) {
    // With no keys, remember reads this once and reuses it across recompositions, so a later
    // config change shows only after the composable re-enters composition.
    val goalSuffix = remember { RemoteConfigHelper.getInstance().goalPagePassesPacksKey }
    // Gradients fade from the theme colour to fully transparent
    val titleTextLight = listOf(ThemeColors.passesGradientLight(), ThemeColors.passesGradientLight().copy(alpha = 0f))
    val titleTextDark = listOf(ThemeColors.passesGradientDark(), ThemeColors.passesGradientDark().copy(alpha = 0f))
    ConstraintLayout(modifier = Modifier.fillMaxWidth().padding(top = 24.dp, bottom = 8.dp)) {
        val (gradientBackground, passesList) = createRefs()
        // Declared before the Column so it is drawn beneath the heading and cards.
        Box(
            modifier = Modifier.fillMaxWidth().height(170.dp)
                .background(Brush.verticalGradient(if (isDarkTheme()) titleTextDark else titleTextLight))
                .constrainAs(gradientBackground, PassesListConstraints)
        )
        Column(
            modifier = Modifier.fillMaxWidth().wrapContentHeight()
                .background(Color.Transparent)
                .constrainAs(passesList, PassesTitleConstraints)
        ) {
            // The replace is case-sensitive, so a localized string without the exact word "Passes"
            // is shown unchanged.
            val editedTitle = stringResource(R.string.explore_similar_passes).replace(
                "Passes",
                goalSuffix
            )
            SectionHeading(
                text = editedTitle,
                horizontalPadding = 16.dp,
                bottomPadding = 10.dp
            )
            // take runs before the subscription filter, so with a limit of 3 and two subscribed
            // goals among the first three, only one card appears. A limit above the list size
            // shows every goal, and a negative limit makes take throw.
            listOfGoals.take(numberOfCardsToBeShown).forEach {
                if(!it.isSubscribed) {
                    ComboGoalsV2(
                        it,
                        showWithTransparentBackground
                    )
                }
            }
        }
    }
}
