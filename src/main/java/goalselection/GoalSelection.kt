/*
 * Renders one selectable goal row, with a radio button, the goal's title, an "active" tag and an
 * optional expiry date, and handles taps on it. The row's selected state is a remembered boolean
 * that starts true when the goal's id equals selectedGoalId. Taps on the row surface and on the
 * radio button both go to onGoalClicked. That handler stores the goal id, then either posts an
 * EventBus event in landing mode or, outside landing mode, closes the screen or marks the row
 * selected and sends fragment params through VelriVio.
 */
package goalselection

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.events.tb_super.EventTellaNiaItemClicked
import com.dornerio.tbapp.models.params.ZaltetiaFragmentParams
import com.dornerio.tbapp.models.tb_super.goalpage.Goal
import com.dornerio.tbapp.tb_super.R
import app.compose.AppTextStyles
import app.compose.ThemeColors
import app.prefs.AppPrefs
import velrivio.VelriVio
import app.ui.util.ThemeUtils
import de.greenrobot.event.EventBus

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun GoalSelectionScreen(
    goal: Goal,
    selectedGoalId: String,
    showLanding: Boolean
) {
    val context = LocalContext.current
    // remember has no key, so the state keeps its first value even if selectedGoalId changes for
    // the same composition. In this file it is only ever written to true, never reset to false.
    val goalExpiryVisible = remember { mutableStateOf(goal.goalId == selectedGoalId) }
    Surface(
        onClick = { onGoalClicked(goal, showLanding, context, goalExpiryVisible) },
        modifier = Modifier.fillMaxWidth()
    ) {
        ConstraintLayout(
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 16.dp)
        ) {
            // All four references are created, but validity is only attached when goal.expiry is
            // non-null.
            val (goalSelection, title, tag, validity) = createRefs()

            val circleColors = RadioButtonDefaults.colors(
                selectedColor = if (ThemeUtils.isDarkTheme()) ThemeColors.getSwatch5() else ThemeColors.getSwatch6(),
                unselectedColor = if (ThemeUtils.isDarkTheme()) ThemeColors.getSwatch17() else ThemeColors.getSwatch18()
            )

            // The radio button repeats the Surface's handler, so tapping the button itself behaves
            // the same as tapping the row.
            RadioButton(
                selected = goalExpiryVisible.readSelected(),
                onClick = {
                    onGoalClicked(goal, showLanding, context, goalExpiryVisible)
                },
                modifier = Modifier
                    .size(18.dp)
                    .constrainAs(goalSelection) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start, margin = 12.dp)
                    },
                colors = circleColors
            )

            Text(
                text = goal.goalTitle ?: "",
                modifier = Modifier.constrainAs(title) {
                    top.linkTo(goalSelection.top)
                    bottom.linkTo(goalSelection.bottom)
                    start.linkTo(goalSelection.end, margin = 12.dp)
                },
                color = MaterialTheme.colors.onSurface,
                style = AppTextStyles.titleStyle()
            )

            // Modifier order matters here: clip comes before background so the gradient is cut to
            // the 4dp rounded shape, and padding comes after so the gradient also fills the space
            // around the label text.
            Text(
                text = stringResource(R.string.active_label),
                modifier = Modifier
                    .clip(RoundedCornerShape(4.dp))
                    .background(
                        Brush.horizontalGradient(
                            listOf(
                                ThemeColors.getSwatch53(),
                                ThemeColors.getSwatch54()
                            )
                        )
                    )
                    .padding(horizontal = 6.dp, vertical = 2.dp)
                    .constrainAs(tag) {
                        // The tag sits 8dp under the title and shares its start edge, so it lines
                        // up with the title rather than with the radio button.
                        top.linkTo(title.bottom, margin = 8.dp)
                        start.linkTo(title.start)
                    },
                color = Color.White,
                style = AppTextStyles.labelStyle()
            )

            // With no expiry, no validity text is drawn and the row shows only the radio button,
            // title and tag.
            goal.expiry?.let {
                Text(
                    text = "Valid till " + DateUtils2.getFormattedDate(it),
                    modifier = Modifier.constrainAs(validity) {
                        top.linkTo(tag.top)
                        bottom.linkTo(tag.bottom)
                        start.linkTo(tag.end, margin = 8.dp)
                    },
                    color = ThemeColors.secondaryTextColor(MaterialTheme.colors),
                    style = AppTextStyles.captionStyle()
                )
            }
        }
    }
}

/**
 * Thin accessors over the state's value, used by the composable and by the click handler.
 */
private fun MutableState<Boolean>.readSelected(): Boolean = value

private fun MutableState<Boolean>.writeSelected(value: Boolean) {
    this.value = value
}

private fun onGoalClicked(
    goal: Goal,
    showLanding: Boolean,
    context: Context,
    goalExpiryVisible: MutableState<Boolean>
) {
    // The id is saved before branching, so every tap persists it in both modes, including the tap
    // that finishes the Activity.
    AppPrefs.setSelectedGoalId(goal.goalId)
    // In landing mode the row is marked selected and the event carries the whole goal; this branch
    // never finishes the Activity.
    if (showLanding) {
        goalExpiryVisible.writeSelected(value = true)
        EventBus.getDefault()
            .post(EventTellaNiaItemClicked(goal))

    } else {
        // Tapping the goal that is already selected closes the screen
        if (goalExpiryVisible.readSelected()) {
            (context as? Activity)?.finish()
        } else {
            // Marking the row selected first means a second tap on the same row takes the finish
            // branch above.
            goalExpiryVisible.writeSelected(value = true)

            // The suggestion is recorded before the params are sent.
            AppPrefs.setDashboardPageSuggestion("goalSelectionPage")
            val params = ZaltetiaFragmentParams(
                goalId = goal.goalId,
                from = "JalvoZaSelectionExplore"
            )

            // The context travels with the params so the receiver has both.
            VelriVio.sendChannelData(Pair(context, params))
        }
    }
}
